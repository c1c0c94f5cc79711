/*
 * Plays a looping intro of eight stages, 0 to 7, in which move() runs a timing state machine and
 * paint() draws the current stage's layered artwork, then a full-screen 0x000000 layer driven by
 * hei, then captions chosen by stage and phase. move() takes phase through a fade-in that lowers
 * hei to 0, a hold timed from t1, a fade-out that raises hei back to 255 and a black hold. Only at
 * the end of that black hold does it advance stage and clear the per-stage counters that paint()
 * advances. The constructor loads the nine images that paint() takes sizes from.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stages build on each other: every stage from 1 to 7 redraws ty_s_z, ty_s_y and ty_q as a base
 * layer, and later stages add the pieces that earlier ones introduced.
 */
public class kaichang {
    GJ HX = new GJ();

    // 核心逻辑变量
    int stage = 0;       // 阶段 0-7
    int phase = 0;       // 阶段内步骤 (0:淡入, 1:停留, 2:淡出, 3:黑屏停留)
    long t1 = 0;         // 计时器
    /**
     * hei starts at 255, so the first stage 0 fades in from fully black. As long as only move()
     * changes it, hei moves in steps of 5 from 0 or 255, and since 255 = 51 * 5 it lands exactly
     * on both ends.
     */
    int hei = 255;       // 黑屏透明度 (0-255)

    // 图片资源
    Image ty_s_z, ty_s_y, ty_q, ty_tian, ty_di, ty_niao, ty_jingyu, ty_yuqun, ty_ren;

    // 动画变量
    int ren_w = 0;
    /**
     * reveal is the side of the growing clip square in stages 2 and 3; it grows by 2 per paint
     * until it reaches the image height.
     */
    int reveal = 0;
    /**
     * Advanced once per move() call in every stage and phase and kept in 0..359; stages 4 to 7
     * pass angle and angle + 180 to TX_yxz, and the latter can reach 539 because it is not
     * wrapped.
     */
    int angle = 0;
    /**
     * niao_x shifts the ty_niao and ty_yuqun images in stages 5 to 7; jy_tm is passed to img_tm in
     * those stages and also sets the wall offset in stage 7.
     */
    int niao_x, jy_tm;

    /**
     * paint() calls getWidth and getHeight on every one of these images without null checks, so
     * each resource path must give a usable Image.
     */
    public kaichang() {
        // 加载所有图片
        ty_s_z = HX.img("/kc/zuo.bin");
        ty_s_y = HX.img("/kc/you.bin");
        ty_q = HX.img("/kc/qiu.bin");
        ty_tian = HX.img("/kc/tian.bin");
        ty_di = HX.img("/kc/di.bin");
        ty_niao = HX.img("/kc/niao.bin");
        ty_jingyu = HX.img("/kc/jingyu.bin");
        ty_yuqun = HX.img("/kc/yuqun.bin");
        ty_ren = HX.img("/kc/ren.bin");
    }

    public void move() {
        // angle keeps advancing through fades and holds, so the two bodies drawn in stages 4 to 7
        // keep moving even while the screen is fading.
        angle++;
        if (angle >= 360)
            angle = 0;

        // 全局转场逻辑
        switch (phase) {
            case 0:
                // Fade-in: from hei = 255 it takes 51 calls to reach 0, and one more call, the one
                // that sees 0, moves on to phase 1.
                if (hei > 255)
                    hei = 255;
                else if (hei > 0)
                    hei -= 5;
                else {
                    phase++;
                    // t1 is recorded on the call that finds hei at 0, so the phase 1 hold is
                    // measured from the end of the fade-in rather than its start.
                    t1 = HX.HQ_xtsj();
                }
                break;

            case 1: // 停留5秒
                // Phase 1 ends on the first call where PD_t returns false for t1 and 5000L;
                // nothing else changes during the hold.
                if (!HX.PD_t(t1, 5000L))
                    phase++;
                break;

            case 2:
                // Fade-out mirrors the fade-in: 51 calls take hei from 0 back to 255, and the call
                // that sees 255 enters phase 3 and records a new t1.
                if (hei < 255)
                    hei += 5;
                else {
                    phase = 3;
                    t1 = HX.HQ_xtsj();
                }
                break;

            case 3:
                // Phase 3 ends on the first call where PD_t returns false for the t1 set when the
                // fade-out finished and 2000.
                if (!HX.PD_t(t1, 2000)) { // 黑屏停留2秒
                    // The screen is fully black at this point, so the stage can switch and the
                    // counters can reset without a visible jump. Every stage's reveal starts again
                    // from 0, including the wall offset in stage 7, which is derived from jy_tm.
                    phase = 0;
                    // hei is left at 255 by the fade-out, so the next stage's phase 0 starts from
                    // fully black. After stage 7 the sequence wraps to stage 0, so the intro loops
                    // with no end state in this class.
                    if (stage < 7)
                        stage++;
                    else
                        stage = 0;
                    reveal = 0;
                    niao_x = 0;
                    jy_tm = 0;
                    ren_w = 0;
                }
                break;
        }
    }

    /**
     * paint() changes reveal, niao_x, jy_tm and ren_w, so these animations run at the paint
     * rate rather than the move() rate. Stage 0 draws no artwork: only the black layer and its
     * text.
     */
    public void paint(Graphics g) {
        // r is the orbit value shared by stages 4 to 7: half the height of ty_q plus 20, for
        // example 60 for a ty_q 80 pixels tall.
        int r;
        // ================= 动画绘制区域 =================
        switch (stage) {
            case 1: // 球
                // ty_s_z sits at the bottom-left corner and ty_s_y at the bottom-right; ty_q is
                // centred horizontally with its bottom edge on the screen's vertical middle.
                HX.img_xs(g, ty_s_z, 0, MyCanvas.PMH - ty_s_z.getHeight());
                HX.img_xs(g, ty_s_y, MyCanvas.PMW - ty_s_y.getWidth(), MyCanvas.PMH - ty_s_y.getHeight());
                HX.img_xs(g, ty_q, MyCanvas.PMW / 2 - ty_q.getWidth() / 2, MyCanvas.PMH / 2 - ty_q.getHeight());
                break;

            case 2: // 天 (从中心展开)
                HX.img_xs(g, ty_s_z, 0, MyCanvas.PMH - ty_s_z.getHeight());
                HX.img_xs(g, ty_s_y, MyCanvas.PMW - ty_s_y.getWidth(), MyCanvas.PMH - ty_s_y.getHeight());
                HX.img_xs(g, ty_q, MyCanvas.PMW / 2 - ty_q.getWidth() / 2, MyCanvas.PMH / 2 - ty_q.getHeight());

                // reveal climbs in steps of 2 from 0 and stops at the first value not below the
                // height, so for a ty_tian 51 pixels tall it ends at 52.
                if (reveal < ty_tian.getHeight())
                    reveal += 2;
                // The clip is a reveal-by-reveal square centred on (PMW/2, PMH/2 - ty_q height/2);
                // with reveal = 40 it spans PMW/2 - 20 to PMW/2 + 20, so the image appears to grow
                // out of that point.
                g.setClip(MyCanvas.PMW / 2 - reveal / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2 - reveal / 2,
                        reveal, reveal);
                // Anchor 0 places the image by its top-left corner, and only the part inside the
                // square clip is painted.
                g.drawImage(ty_tian, MyCanvas.PMW / 2 - ty_tian.getWidth() / 2, MyCanvas.PMH / 2 - ty_q.getHeight(), 0);
                // The clip must be reset to the full screen here, or the black layer and the
                // captions drawn later in paint() would be cut to the square.
                g.setClip(0, 0, MyCanvas.PMW, MyCanvas.PMH);
                break;

            case 3: // 地 (从中心展开)
                HX.img_xs(g, ty_s_z, 0, MyCanvas.PMH - ty_s_z.getHeight());
                HX.img_xs(g, ty_s_y, MyCanvas.PMW - ty_s_y.getWidth(), MyCanvas.PMH - ty_s_y.getHeight());
                HX.img_xs(g, ty_q, MyCanvas.PMW / 2 - ty_q.getWidth() / 2, MyCanvas.PMH / 2 - ty_q.getHeight());

                // reveal was cleared to 0 when stage 2 ended, so this stage grows its own square
                // from nothing, stopping at the height of ty_di.
                if (reveal < ty_di.getHeight())
                    reveal += 2;
                g.setClip(MyCanvas.PMW / 2 - reveal / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2 - reveal / 2,
                        reveal, reveal);
                g.drawImage(ty_di, MyCanvas.PMW / 2 - ty_di.getWidth() / 2,
                        MyCanvas.PMH / 2 - ty_q.getHeight() / 2 - ty_di.getHeight() / 2, 0);
                g.setClip(0, 0, MyCanvas.PMW, MyCanvas.PMH);

                // ty_tian is drawn after ty_di and without a clip, so it stays whole and on top of
                // the growing ty_di square.
                HX.img_xs(g, ty_tian, MyCanvas.PMW / 2 - ty_tian.getWidth() / 2, MyCanvas.PMH / 2 - ty_q.getHeight());
                break;

            case 4: // 天地 + 日月
                HX.img_xs(g, ty_s_z, 0, MyCanvas.PMH - ty_s_z.getHeight());
                HX.img_xs(g, ty_s_y, MyCanvas.PMW - ty_s_y.getWidth(), MyCanvas.PMH - ty_s_y.getHeight());
                HX.img_xs(g, ty_q, MyCanvas.PMW / 2 - ty_q.getWidth() / 2, MyCanvas.PMH / 2 - ty_q.getHeight());
                HX.img_xs(g, ty_di, MyCanvas.PMW / 2 - ty_di.getWidth() / 2,
                        MyCanvas.PMH / 2 - ty_q.getHeight() / 2 - ty_di.getHeight() / 2);
                HX.img_xs(g, ty_tian, MyCanvas.PMW / 2 - ty_tian.getWidth() / 2, MyCanvas.PMH / 2 - ty_q.getHeight());

                // 日月
                r = ty_q.getHeight() / 2 + 20;
                // The two HZ_ysjb_yx calls take the same centre and r; the first uses angle with
                // colours 0xF7941C and 0xFF0000, and the second uses angle + 180 with 0xFFFF00 and
                // 0x000000.
                HX.HZ_ysjb_yx(g, HX.TX_yxz("x", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle),
                        HX.TX_yxz("y", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle), 10, 0xF7941C,
                        0xFF0000);
                HX.HZ_ysjb_yx(g,
                        HX.TX_yxz("x", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle + 180),
                        HX.TX_yxz("y", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle + 180), 10,
                        0xFFFF00, 0x000000);
                break;

            case 5: // 鸟和鱼
                HX.img_xs(g, ty_s_z, 0, MyCanvas.PMH - ty_s_z.getHeight());
                HX.img_xs(g, ty_s_y, MyCanvas.PMW - ty_s_y.getWidth(), MyCanvas.PMH - ty_s_y.getHeight());
                HX.img_xs(g, ty_q, MyCanvas.PMW / 2 - ty_q.getWidth() / 2, MyCanvas.PMH / 2 - ty_q.getHeight());
                HX.img_xs(g, ty_di, MyCanvas.PMW / 2 - ty_di.getWidth() / 2,
                        MyCanvas.PMH / 2 - ty_q.getHeight() / 2 - ty_di.getHeight() / 2);
                HX.img_xs(g, ty_tian, MyCanvas.PMW / 2 - ty_tian.getWidth() / 2, MyCanvas.PMH / 2 - ty_q.getHeight());

                r = ty_q.getHeight() / 2 + 20;
                HX.HZ_ysjb_yx(g,
                        HX.TX_yxz("x", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle),
                        HX.TX_yxz("y", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle), 10,
                        0xF7941C, 0xFF0000);
                HX.HZ_ysjb_yx(g,
                        HX.TX_yxz("x", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle + 180),
                        HX.TX_yxz("y", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle + 180), 10,
                        0xFFFF00, 0x000000);

                // 鸟和鱼群
                niao_x++;
                // niao_x grows by 1 per paint; the ty_niao offset adds 1 pixel every 20 paints, so
                // after 400 paints it has moved 20 pixels.
                HX.img_xs(g, ty_niao, MyCanvas.PMW / 2 - 20 + niao_x / 20, MyCanvas.PMH / 2 - ty_q.getHeight() + 20);
                // ty_yuqun divides by 40 and so drifts at half that speed: 10 pixels after 400
                // paints.
                HX.img_xs(g, ty_yuqun, MyCanvas.PMW / 2 - 30 + niao_x / 40,
                        MyCanvas.PMH / 2 - ty_q.getHeight() + 120);

                // jy_tm, the whale's alpha, grows by 2 per paint and is passed to img_tm on every frame.
                jy_tm += 2;
                HX.img_xs(g, HX.img_tm(ty_jingyu, jy_tm), MyCanvas.PMW / 2 + 50,
                        MyCanvas.PMH / 2 - ty_q.getHeight() + 90);
                break;

            case 6: // 人 (从中心展开) + 保留上一阶段内容
                // Stage 6 repeats all of stage 5's drawing, including the niao_x and jy_tm steps,
                // so those counters restart from 0 here as well.
                HX.img_xs(g, ty_s_z, 0, MyCanvas.PMH - ty_s_z.getHeight());
                HX.img_xs(g, ty_s_y, MyCanvas.PMW - ty_s_y.getWidth(), MyCanvas.PMH - ty_s_y.getHeight());
                HX.img_xs(g, ty_q, MyCanvas.PMW / 2 - ty_q.getWidth() / 2, MyCanvas.PMH / 2 - ty_q.getHeight());
                HX.img_xs(g, ty_di, MyCanvas.PMW / 2 - ty_di.getWidth() / 2,
                        MyCanvas.PMH / 2 - ty_q.getHeight() / 2 - ty_di.getHeight() / 2);
                HX.img_xs(g, ty_tian, MyCanvas.PMW / 2 - ty_tian.getWidth() / 2, MyCanvas.PMH / 2 - ty_q.getHeight());

                r = ty_q.getHeight() / 2 + 20;
                HX.HZ_ysjb_yx(g,
                        HX.TX_yxz("x", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle),
                        HX.TX_yxz("y", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle), 10,
                        0xF7941C, 0xFF0000);
                HX.HZ_ysjb_yx(g,
                        HX.TX_yxz("x", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle + 180),
                        HX.TX_yxz("y", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle + 180), 10,
                        0xFFFF00, 0x000000);

                niao_x++;
                HX.img_xs(g, ty_niao, MyCanvas.PMW / 2 - 20 + niao_x / 20, MyCanvas.PMH / 2 - ty_q.getHeight() + 20);
                HX.img_xs(g, ty_yuqun, MyCanvas.PMW / 2 - 30 + niao_x / 40,
                        MyCanvas.PMH / 2 - ty_q.getHeight() + 120);
                jy_tm += 2;
                HX.img_xs(g, HX.img_tm(ty_jingyu, jy_tm), MyCanvas.PMW / 2 + 50,
                        MyCanvas.PMH / 2 - ty_q.getHeight() + 90);

                // 人运动
                if (ren_w < ty_ren.getHeight() * 2)
                    ren_w++;
                // ren_w grows by 1 per paint up to twice the height of ty_ren, and the clip side
                // is ren_w / 2, so the square ends as wide as the image is tall; for a height of
                // 80, ren_w stops at 160 and the square is 80 by 80.
                int centerY = MyCanvas.PMH / 2 - 100;
                // The square is centred on (PMW/2 + width/2, centerY + height/2), which is the
                // middle of ty_ren as drawn with its top-left corner at (PMW/2, centerY).
                g.setClip(MyCanvas.PMW / 2 + ty_ren.getWidth() / 2 - ren_w / 4,
                        centerY + ty_ren.getHeight() / 2 - ren_w / 4, ren_w / 2, ren_w / 2);
                g.drawImage(ty_ren, MyCanvas.PMW / 2, centerY, 0);
                g.setClip(0, 0, MyCanvas.PMW, MyCanvas.PMH);
                // Both HZ_jx calls use the same growing square as the clip; the second, in
                // 0xBEBEBE, is inset by 1 pixel on each side, so it is 2 pixels smaller.
                HX.HZ_jx(g, 0x000000, false, MyCanvas.PMW / 2 + ty_ren.getWidth() / 2 - ren_w / 4,
                        centerY + ty_ren.getHeight() / 2 - ren_w / 4, ren_w / 2, ren_w / 2);
                HX.HZ_jx(g, 0xBEBEBE, false, MyCanvas.PMW / 2 + ty_ren.getWidth() / 2 - ren_w / 4 + 1,
                        centerY + ty_ren.getHeight() / 2 - ren_w / 4 + 1, ren_w / 2 - 2, ren_w / 2 - 2);
                break;

            case 7: // 人静止 + 土地墙下移
                // 土地墙向下移动
                int offset = jy_tm / 3;
                // offset is jy_tm / 3 taken before this frame's jy_tm += 2, so it lags one frame
                // and grows by 2/3 pixel per paint: when jy_tm reaches 600, ty_s_z and ty_s_y sit
                // 200 pixels lower.
                HX.img_xs(g, ty_s_z, 0, MyCanvas.PMH - ty_s_z.getHeight() + offset);
                HX.img_xs(g, ty_s_y, MyCanvas.PMW - ty_s_y.getWidth(), MyCanvas.PMH - ty_s_y.getHeight() + offset);

                // 保留球和背景
                HX.img_xs(g, ty_q, MyCanvas.PMW / 2 - ty_q.getWidth() / 2, MyCanvas.PMH / 2 - ty_q.getHeight());
                HX.img_xs(g, ty_di, MyCanvas.PMW / 2 - ty_di.getWidth() / 2,
                        MyCanvas.PMH / 2 - ty_q.getHeight() / 2 - ty_di.getHeight() / 2);
                HX.img_xs(g, ty_tian, MyCanvas.PMW / 2 - ty_tian.getWidth() / 2, MyCanvas.PMH / 2 - ty_q.getHeight());

                r = ty_q.getHeight() / 2 + 20;
                HX.HZ_ysjb_yx(g,
                        HX.TX_yxz("x", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle),
                        HX.TX_yxz("y", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle), 10,
                        0xF7941C, 0xFF0000);
                HX.HZ_ysjb_yx(g,
                        HX.TX_yxz("x", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle + 180),
                        HX.TX_yxz("y", MyCanvas.PMW / 2, MyCanvas.PMH / 2 - ty_q.getHeight() / 2, r, angle + 180), 10,
                        0xFFFF00, 0x000000);

                niao_x++;
                HX.img_xs(g, ty_niao, MyCanvas.PMW / 2 - 20 + niao_x / 20, MyCanvas.PMH / 2 - ty_q.getHeight() + 20);
                HX.img_xs(g, ty_yuqun, MyCanvas.PMW / 2 - 30 + niao_x / 40,
                        MyCanvas.PMH / 2 - ty_q.getHeight() + 120);
                jy_tm += 2;
                HX.img_xs(g, HX.img_tm(ty_jingyu, jy_tm), MyCanvas.PMW / 2 + 50,
                        MyCanvas.PMH / 2 - ty_q.getHeight() + 90);

                // 人静止
                HX.img_xs(g, ty_ren, MyCanvas.PMW / 2, MyCanvas.PMH / 2 - 100);
                // ty_ren is drawn here at the same top-left point as in stage 6 but unclipped, and
                // the two HZ_jx calls span its full width and height, with the 0xBEBEBE one again
                // inset by 1 pixel.
                HX.HZ_jx(g, 0x000000, false, MyCanvas.PMW / 2, MyCanvas.PMH / 2 - 100, ty_ren.getWidth(),
                        ty_ren.getHeight());
                HX.HZ_jx(g, 0xBEBEBE, false, MyCanvas.PMW / 2 + 1, MyCanvas.PMH / 2 - 100 + 1, ty_ren.getWidth() - 2,
                        ty_ren.getHeight() - 2);
                break;
        }

        // ================= 文字与转场图层 =================
        // 黑色过渡转场图层
        HX.HZ_tm_jx(g, 0x000000, hei, 0, 0, MyCanvas.PMW, MyCanvas.PMH);

        // 文字逻辑
        switch (stage) {
            // Captions are drawn after the full-screen 0x000000 HZ_tm_jx call that takes hei, so
            // they are painted over it and stay readable while the artwork below is still hidden
            // by that layer.
            case 0:
                // Stage 0 is the only stage with a caption during phase 1; phase 3 has no caption
                // in any stage.
                if (phase == 0)
                    HX.HZ_wz(g, "Ban đầu cả vùng đất trôi lơ lửng trên không", 0xFFFFFF, 0.5, 0.2, "中", "小");
                else if (phase == 1)
                    HX.HZ_wz(g, "Ảm đạm không ánh sáng, chỉ có nước biển", 0xFFFFFF, 0.5, 0.2, "中", "小");
                else if (phase == 2)
                    HX.HZ_wz(g, "Linh hồn thần thánh ngự trị phía trên", 0xFFFFFF, 0.5, 0.2, "中", "小");
                break;
            case 1:
                // From stage 1 on, one caption shows during the fade-in and another during the
                // fade-out, with nothing during the holds.
                if (phase == 0)
                    HX.HZ_wz(g, "Thần nói phải có ánh sáng", 0xFFFFFF, 0.5, 0.2, "中", "小");
                else if (phase == 2)
                    HX.HZ_wz(g, "Ngày thứ nhất - quá khứ", 0xFFFFFF, 0.5, 0.2, "中", "小");
                break;
            case 2:
                if (phase == 0)
                    HX.HZ_wz(g, "Thần nói phải có bầu trời", 0xFFFFFF, 0.5, 0.2, "中", "小");
                else if (phase == 2)
                    HX.HZ_wz(g, "Ngày thứ hai - quá khứ", 0xFFFFFF, 0.5, 0.2, "中", "小");
                break;
            case 3:
                if (phase == 0)
                    HX.HZ_wz(g, "Thần nói phải có lục địa", 0xFFFFFF, 0.5, 0.2, "中", "小");
                else if (phase == 2)
                    HX.HZ_wz(g, "Ngày thứ ba - quá khứ", 0xFFFFFF, 0.5, 0.2, "中", "小");
                break;
            case 4:
                if (phase == 0)
                    HX.HZ_wz(g, "Thần nói phải có tinh thần", 0xFFFFFF, 0.5, 0.2, "中", "小");
                else if (phase == 2)
                    HX.HZ_wz(g, "Ngày thứ tư - quá khứ", 0xFFFFFF, 0.5, 0.2, "中", "小");
                break;
            case 5:
                if (phase == 0) {
                    HX.HZ_wz(g, "Thần nói bầu trời phải có chim", 0xFFFFFF, 0.5, 0.2, "中", "小");
                    // A second caption line passes 0.3 where the first passes 0.2, with every
                    // other argument the same.
                    HX.HZ_wz(g, "Dưới nước phải có cá", 0xFFFFFF, 0.5, 0.3, "中", "小");
                } else if (phase == 2)
                    HX.HZ_wz(g, "Ngày thứ năm - quá khứ", 0xFFFFFF, 0.5, 0.2, "中", "小");
                break;
            case 6:
                if (phase == 0) {
                    HX.HZ_wz(g, "Thần nói lục địa phải có động vật", 0xFFFFFF, 0.5, 0.2, "中", "小");
                    HX.HZ_wz(g, "Dùng đất làm người", 0xFFFFFF, 0.5, 0.3, "中", "小");
                } else if (phase == 2)
                    HX.HZ_wz(g, "Ngày thứ sáu - quá khứ", 0xFFFFFF, 0.5, 0.2, "中", "小");
                break;
            case 7:
                if (phase == 0)
                    HX.HZ_wz(g, "Thần nghỉ ngơi", 0xFFFFFF, 0.5, 0.2, "中", "小");
                else if (phase == 2) {
                    HX.HZ_wz(g, "Ngày thứ bảy - quá khứ", 0xFFFFFF, 0.5, 0.2, "中", "小");
                    // Stage 7 pairs two captions on its fade-out before move() wraps stage back to
                    // 0.
                    HX.HZ_wz(g, "Kết thúc thế kỷ", 0xFFFFFF, 0.5, 0.3, "中", "小");
                }
                break;
        }
    }
}
