/*
 * Runs a four-tab shop screen over a Role: buying and selling two stocked items, raising four
 * levels, and saving the game. keyPressed and keyReleased only change selection state: the tab JD,
 * the row wz, the count sl, the mode flags gm, cs, sj and cd, and the dialog step ts. paint draws
 * from that state and recomputes the pending signed amount in money. When ts holds an even step,
 * paint also applies the change to the Role. Saving goes through cundang, which writes two record
 * stores named from MyCanvas.name and MyCanvas.cundang.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * One instance keeps all screen state between frames. The key handlers and paint share the same
 * fields, and a pending transaction lives in money, sl and wz until ts reaches its even step.
 */
public class shangdian {
   GJ gj = new GJ();
   int w = 162;
   int h = 160;
   /**
    * The panel is centred once, at construction, from MyCanvas.PMW and PMH. A later change to
    * either does not move it. For example, PMW 240 gives x = 120 - 81 = 39.
    */
   int x = MyCanvas.PMW / 2 - this.w / 2;
   int y = MyCanvas.PMH / 2 - this.h / 2;
   /**
    * Set in the constructor from the frame image's size. The vertical position is 15 pixels above
    * centre.
    */
   int qd_x = 0;
   int qd_y = 0;
   /**
    * Its length, 4, is the bound keyPressed uses for JD.
    */
   String[] str = new String[]{"Mua", "Bán", "C.hóa", "Lưu trữ"};
   /**
    * Index of the selected tab, kept in 0..3 by the left and right keys.
    */
   int JD = 0;
   /**
    * At most one of gm, cs, sj and cd is true at a time. keyPressed sets one only when all four
    * are false, and keyReleased clears all four together.
    */
   boolean gm;
   boolean cs;
   boolean sj;
   boolean cd;
   // -10 means the saved time has not been loaded yet
   long xd_l = -10L;
   Image img_bk;
   Image img_bk_;
   Image img_bk_d;
   Image img_fk;
   Image img_wpk;
   /**
    * Signed pending amount: negative for a purchase or upgrade, positive for a sale, zero when
    * nothing is pending.
    */
   int money = 0;
   /**
    * Count for a buy or sale, kept in 0..99 by keyPressed. It is reset to 0 on every tab or row
    * change.
    */
   int sl = 0;
   /**
    * Selected row: 0..1 on the buy and sell tabs, 0..3 on the upgrade tab. A tab change resets it
    * to 0, so a value from the upgrade tab never reaches the buy or sell rows.
    */
   int wz = 0;
   // dialog state: odd values ask for confirmation, even values carry out the action
   int ts = 0;

   public shangdian() {
      // img_bk is loaded first because qd_x and qd_y are computed from its width and height.
      this.img_bk = this.gj.img("/UI/UIkuang.bin");
      this.qd_x = MyCanvas.PMW / 2 - this.img_bk.getWidth() / 2;
      this.qd_y = MyCanvas.PMH / 2 - this.img_bk.getHeight() / 2 - 15;
      this.img_fk = this.gj.img("/UI/xuankuang2.bin");
      this.img_wpk = this.gj.img("/UI/wupinkuang.bin");
      this.img_bk_ = this.gj.img("/UI/UIxuankuang.bin");
      this.img_bk_d = this.gj.img("/UI/dikuang.bin");
   }

   /**
    * Does nothing with the Role it is given.
    */
   public void move(Role ry) {
   }

   /**
    * Draws in a fixed order, each layer over the last: two full-screen and panel layers, the
    * frame, the tab strip, the selected tab's content, the gold line, then the ts dialog. The
    * dialog steps at the end can change the Role and this object.
    */
   public void paint(Graphics g, Role role, Map map) {
      this.gj.HZ_tm_jx(g, 0, 100, 0, 0, MyCanvas.PMW, MyCanvas.PMH);
      this.gj.HZ_tm_jx(g, 0, 150, this.qd_x + 6, this.qd_y + 6, this.w, this.h + 30);
      this.gj.img_xs(g, this.img_bk, this.qd_x, this.qd_y);

      for(int i = 0; i < this.str.length; ++i) {
         // Each label is centred in a quarter of w. With w 162, tab 2 starts at qd_x + 20 + 80,
         // minus half the label width, plus 6.
         int wz_x = this.qd_x + this.w / 8 + this.w / 4 * i - this.gj.HQ_wzkg("单单", "小", "宽") / 2 + 6;
         int wz_y = this.qd_y + 15 - this.gj.HQ_wzkg("单", "小", "高") / 2;
         if (i == this.JD) {
            // The highlight image for the selected tab is stepped by its own width plus 5 pixels
            // per index.
            this.gj.img_xs(g, this.img_fk, this.qd_x + this.img_fk.getWidth() * i + 5 * i + 8, this.qd_y + 7);
         }

         // Four copies in colour 0, offset by one pixel in each direction, go under the white
         // copy, so the label gets a dark edge.
         this.gj.HZ_wz(g, this.str[i], 0, wz_x - 1, wz_y, "小");
         this.gj.HZ_wz(g, this.str[i], 0, wz_x + 1, wz_y, "小");
         this.gj.HZ_wz(g, this.str[i], 0, wz_x, wz_y - 1, "小");
         this.gj.HZ_wz(g, this.str[i], 0, wz_x, wz_y + 1, "小");
         this.gj.HZ_wz(g, this.str[i], 0xFFFFFF, wz_x, wz_y, "小");
      }

      switch(this.JD) {
      case 0:
         this.gj.HZ_wz(g, "Giá ", 0xFFFFFF, this.x + 40, this.y + 3, "小");
         this.gj.HZ_wz(g, "Số", 0xFFFFFF, this.x + 85, this.y + 3, "小");
         this.gj.HZ_wz(g, "Có", 0xFFFFFF, this.x + 120, this.y + 3, "小");

         int i;
         // Two rows, one per item slot. Index i selects the same slot in role.img_kj, yp_lv and
         // yp_sl, and rows are 25 pixels apart.
         for(i = 0; i < 2; ++i) {
            // The selected row uses the colours 0xFFFFFF and 0x3E6F9F, and the others use 0xBEBEBE
            // and 0, through the same calls.
            if (this.wz == i) {
               this.gj.HZ_y(g, 0xFFFFFF, true, this.x + 23, this.y + 30 + 25 * i, 10);
               this.gj.HZ_y(g, 0x3E6F9F, true, this.x + 23, this.y + 30 + 25 * i, 9);
            } else {
               this.gj.HZ_y(g, 0xBEBEBE, true, this.x + 23, this.y + 30 + 25 * i, 10);
               this.gj.HZ_y(g, 0, true, this.x + 23, this.y + 30 + 25 * i, 9);
            }

            this.gj.img_xs(g, role.img_kj[i], this.x + 13, this.y + 20 + 25 * i);
            if (this.wz == i) {
               // Only the selected row shows its description: slot 0 lists hf_mpmax and slot 1
               // lists hf_hpmax.
               switch(this.wz) {
               case 0:
                  String[] str_l = new String[]{"Khôi phục MP " + role.hf_mpmax};
                  this.wpsx(g, role.yp_lv[i], str_l, this.x + 5, this.y + 70, this.w - 10);
                  break;
               case 1:
                  str_l = new String[]{"Khôi phục HP " + role.hf_hpmax};
                  this.wpsx(g, role.yp_lv[i], str_l, this.x + 5, this.y + 70, this.w - 10);
               }
            }

            int n = 0;
            switch(i) {
            case 0:
               // Unit price is 100 * level + 30 for slot 0 and 80 * level + 20 for slot 1. For
               // example, slot 1 at level 1 costs 100.
               n = 100;
               this.gj.HZ_wz(g, String.valueOf(n * role.yp_lv[i] + 30), 0xFFFFFF, this.x + 40, this.y + 25, "小");
               // The count box with its arrows appears only in buy mode and only on the selected
               // row.
               if (this.wz == i && this.gm) {
                  this.gj.HZ_jx(g, 0x3E6F9F, true, this.x + 87, this.y + 25, 20, 15);
                  this.gj.HZ_jx(g, 0xFFFFFF, false, this.x + 87, this.y + 25, 20, 15);
                  this.gj.HZ_wz(g, "<", 0xFFFFFF, this.x + 80, this.y + 25, "小");
                  this.gj.HZ_wz(g, ">", 0xFFFFFF, this.x + 110, this.y + 25, "小");
                  this.gj.HZ_wz(g, String.valueOf(this.sl), 0xFFFFFF, this.x + 90, this.y + 25, "小");
                  // The price of a purchase is stored as a negative amount, so the status line
                  // shows it as a loss. The confirmation steps compare and deduct SF_jdz of it.
                  // For example, slot 0 at level 2 with sl 3 gives -(100*2+30)*3 = -690. The
                  // value is refreshed only while this row is drawn, so the dialog uses whatever
                  // the last frame computed.
                  this.money = -(n * role.yp_lv[i] + 30) * this.sl;
               }

               // The last column shows the stock held in yp_sl.
               this.gj.HZ_wz(g, String.valueOf(role.yp_sl[i]), 0xFFFFFF, this.x + 125, this.y + 25, "小");
               break;
            case 1:
               n = 80;
               this.gj.HZ_wz(g, String.valueOf(n * role.yp_lv[i] + 20), 0xFFFFFF, this.x + 40, this.y + 50, "小");
               if (this.wz == i && this.gm) {
                  this.gj.HZ_jx(g, 0x3E6F9F, true, this.x + 87, this.y + 50, 20, 15);
                  this.gj.HZ_jx(g, 0xFFFFFF, false, this.x + 87, this.y + 50, 20, 15);
                  this.gj.HZ_wz(g, "<", 0xFFFFFF, this.x + 80, this.y + 50, "小");
                  this.gj.HZ_wz(g, ">", 0xFFFFFF, this.x + 110, this.y + 50, "小");
                  this.gj.HZ_wz(g, String.valueOf(this.sl), 0xFFFFFF, this.x + 90, this.y + 50, "小");
                  this.money = -(n * role.yp_lv[i] + 20) * this.sl;
               }

               this.gj.HZ_wz(g, String.valueOf(role.yp_sl[i]), 0xFFFFFF, this.x + 125, this.y + 50, "小");
            }
         }

         // Every frame on this tab clears xd_l, so the save tab reloads the saved time each time
         // it is entered.
         this.xd_l = -10L;
         break;
      case 1:
         this.gj.HZ_wz(g, "Giá ", 0xFFFFFF, this.x + 40, this.y + 3, "小");
         this.gj.HZ_wz(g, "Bán ", 0xFFFFFF, this.x + 85, this.y + 3, "小");
         this.gj.HZ_wz(g, "Có", 0xFFFFFF, this.x + 120, this.y + 3, "小");

         for(i = 0; i < 2; ++i) {
            if (this.wz == i) {
               this.gj.HZ_y(g, 0xFFFFFF, true, this.x + 23, this.y + 30 + 25 * i, 10);
               this.gj.HZ_y(g, 0x3E6F9F, true, this.x + 23, this.y + 30 + 25 * i, 9);
            } else {
               this.gj.HZ_y(g, 0xBEBEBE, true, this.x + 23, this.y + 30 + 25 * i, 10);
               this.gj.HZ_y(g, 0, true, this.x + 23, this.y + 30 + 25 * i, 9);
            }

            this.gj.img_xs(g, role.img_kj[i], this.x + 13, this.y + 20 + 25 * i);
            if (this.wz == i) {
               switch(this.wz) {
               case 0:
                  String[] str_l = new String[]{"Khôi phục MP " + role.hf_mpmax};
                  this.wpsx(g, role.yp_lv[i], str_l, this.x + 5, this.y + 70, this.w - 10);
                  break;
               case 1:
                  str_l = new String[]{"Khôi phục HP " + role.hf_hpmax};
                  this.wpsx(g, role.yp_lv[i], str_l, this.x + 5, this.y + 70, this.w - 10);
               }
            }

            int n = 0;
            switch(i) {
            case 0:
               n = 100;
               // Selling pays half the unit price using integer division. For example, slot 0 at
               // level 1 gives (100 + 30) / 2 = 65.
               this.gj.HZ_wz(g, String.valueOf((n * role.yp_lv[i] + 30) / 2), 0xFFFFFF, this.x + 40, this.y + 25, "小");
               if (this.wz == i && this.cs) {
                  this.gj.HZ_jx(g, 0x3E6F9F, true, this.x + 87, this.y + 25, 20, 15);
                  this.gj.HZ_jx(g, 0xFFFFFF, false, this.x + 87, this.y + 25, 20, 15);
                  this.gj.HZ_wz(g, "<", 0xFFFFFF, this.x + 80, this.y + 25, "小");
                  this.gj.HZ_wz(g, ">", 0xFFFFFF, this.x + 110, this.y + 25, "小");
                  this.gj.HZ_wz(g, String.valueOf(this.sl), 0xFFFFFF, this.x + 90, this.y + 25, "小");
                  // Positive, because a sale adds gold. Slot 0 at level 1 with sl 4 gives 65 * 4 =
                  // 260.
                  this.money = (n * role.yp_lv[i] + 30) / 2 * this.sl;
               }

               this.gj.HZ_wz(g, String.valueOf(role.yp_sl[i]), 0xFFFFFF, this.x + 125, this.y + 25, "小");
               break;
            case 1:
               n = 80;
               this.gj.HZ_wz(g, String.valueOf((n * role.yp_lv[i] + 20) / 2), 0xFFFFFF, this.x + 40, this.y + 50, "小");
               if (this.wz == i && this.cs) {
                  this.gj.HZ_jx(g, 0x3E6F9F, true, this.x + 87, this.y + 50, 20, 15);
                  this.gj.HZ_jx(g, 0xFFFFFF, false, this.x + 87, this.y + 50, 20, 15);
                  this.gj.HZ_wz(g, "<", 0xFFFFFF, this.x + 80, this.y + 50, "小");
                  this.gj.HZ_wz(g, ">", 0xFFFFFF, this.x + 110, this.y + 50, "小");
                  this.gj.HZ_wz(g, String.valueOf(this.sl), 0xFFFFFF, this.x + 90, this.y + 50, "小");
                  this.money = (n * role.yp_lv[i] + 20) / 2 * this.sl;
               }

               this.gj.HZ_wz(g, String.valueOf(role.yp_sl[i]), 0xFFFFFF, this.x + 125, this.y + 50, "小");
            }
         }

         this.xd_l = -10L;
         break;
      case 2:
         for(i = 0; i < 4; ++i) {
            // Four boxes, each one image wide, start two box widths left of the panel's centre.
            this.gj.img_xs(g, this.img_wpk, this.x + this.w / 2 - this.img_wpk.getWidth() * 2 + this.img_wpk.getWidth() * i, this.y + 15);
            // The highlight on the selected box appears only in upgrade mode.
            if (i == this.wz && this.sj) {
               this.gj.HZ_jx(g, 0xFFFFFF, true, this.x + this.w / 2 - this.img_wpk.getWidth() * 2 + this.img_wpk.getWidth() * i + 5, this.y + 19, 22, 22);
               this.gj.HZ_jx(g, 0x3E6F9F, true, this.x + this.w / 2 - this.img_wpk.getWidth() * 2 + this.img_wpk.getWidth() * i + 6, this.y + 20, 20, 20);
            }
         }

         this.gj.img_xs(g, role.img_wp, this.x + this.w / 2 - this.img_wpk.getWidth() * 2 + this.img_wpk.getWidth() * 0 + 6, this.y + 20);
         this.gj.img_xs(g, role.img_fj, this.x + this.w / 2 - this.img_wpk.getWidth() * 2 + this.img_wpk.getWidth() * 1 + 6, this.y + 20);
         // Box 2 shows slot 1 and box 3 shows slot 0, matching the yp_lv index that cases 2 and 3
         // below use.
         this.gj.img_xs(g, role.img_kj[1], this.x + this.w / 2 - this.img_wpk.getWidth() * 2 + this.img_wpk.getWidth() * 2 + 6, this.y + 20);
         this.gj.img_xs(g, role.img_kj[0], this.x + this.w / 2 - this.img_wpk.getWidth() * 2 + this.img_wpk.getWidth() * 3 + 6, this.y + 20);
         // Unlike the buy and sell tabs, money is set on every frame here, with or without sj.
         // Costs are level * 1000 for the first two boxes and level * 500 + 500 for the items.
         // WP_LV 3 gives -3000, and yp_lv 0 gives -500.
         switch(this.wz) {
         case 0:
            String[] str_l = new String[]{"Thăng cấp cần " + role.WP_LV * 1000, "Công +" + role.WP_AP, "Bạo +" + role.WP_BJ};
            this.wpsx(g, role.WP_LV, str_l, this.x + 5, this.y + 50, this.w - 10);
            this.money = -role.WP_LV * 1000;
            break;
         case 1:
            str_l = new String[]{"Thăng cấp cần " + role.FJ_LV * 1000, "Phòng +" + role.FJ_DP, "HP+" + role.FJ_HP, "MP+" + role.FJ_MP};
            this.wpsx(g, role.FJ_LV, str_l, this.x + 5, this.y + 50, this.w - 10);
            this.money = -role.FJ_LV * 1000;
            break;
         case 2:
            str_l = new String[]{"Thăng cấp cần " + (role.yp_lv[1] * 500 + 500), "Khôi phục HP " + role.hf_hpmax, "Số lượng " + role.yp_sl[1]};
            this.wpsx(g, role.yp_lv[1], str_l, this.x + 5, this.y + 50, this.w - 10);
            this.money = -(role.yp_lv[1] * 500 + 500);
            break;
         case 3:
            str_l = new String[]{"Thăng cấp cần " + (role.yp_lv[0] * 500 + 500), "Khôi phục MP " + role.hf_mpmax, "Số lượng " + role.yp_sl[0]};
            this.wpsx(g, role.yp_lv[0], str_l, this.x + 5, this.y + 50, this.w - 10);
            this.money = -(role.yp_lv[0] * 500 + 500);
         }

         this.xd_l = -10L;
         break;
      case 3:
         // The game time is divided by 600 for display, so 1500 shows as 2.
         this.gj.HZ_wz(g, "Thời gian : Thứ " + MyCanvas.shijian / 600L + " Ngày ", 0xFFFFFF, this.x + 5, this.y + 10, "中");
         // The slot number is stored from 0 and shown from 1.
         this.gj.HZ_wz(g, "Lưu trữ : " + (MyCanvas.cundang + 1), 0xFFFFFF, this.x + 5, this.y + 40, "中");
         // The first frame on this tab only loads the saved time, so the saved-time line appears
         // from the second frame on.
         if (this.xd_l == -10L) {
            this.xd_l = this.gj.DX_Load_neicun(MyCanvas.name + "duqu" + MyCanvas.cundang);
         } else {
            this.gj.HZ_wz(g, "Thời gian lưu : Thứ " + this.xd_l / 600L + " Ngày ", 0xFFFFFF, this.x + 5, this.y + 70, "中");
         }

         this.gj.img_xs(g, this.img_bk_, this.x + this.w / 2 - this.img_bk_.getWidth() / 2, this.y + this.h - 20 - this.img_bk_.getHeight() / 2);
         // While cd is set, the second button image is drawn over the first.
         if (this.cd) {
            this.gj.img_xs(g, this.img_bk_d, this.x + this.w / 2 - this.img_bk_d.getWidth() / 2, this.y + this.h - 20 - this.img_bk_d.getHeight() / 2);
         }

         // The button label uses the same edge technique as the tab labels: four dark copies, then
         // the white one.
         this.gj.HZ_wz(g, "Lưu trữ", 0, this.x + this.w / 2 - this.gj.HQ_wzkg("Lưu trữ", "中", "宽") / 2 - 1, this.y + this.h - 20 - this.gj.HQ_wzkg("Lưu trữ", "中", "高") / 2, "中");
         this.gj.HZ_wz(g, "Lưu trữ", 0, this.x + this.w / 2 - this.gj.HQ_wzkg("Lưu trữ", "中", "宽") / 2 + 1, this.y + this.h - 20 - this.gj.HQ_wzkg("Lưu trữ", "中", "高") / 2, "中");
         this.gj.HZ_wz(g, "Lưu trữ", 0, this.x + this.w / 2 - this.gj.HQ_wzkg("Lưu trữ", "中", "宽") / 2, this.y + this.h - 20 - this.gj.HQ_wzkg("Lưu trữ", "中", "高") / 2 - 1, "中");
         this.gj.HZ_wz(g, "Lưu trữ", 0, this.x + this.w / 2 - this.gj.HQ_wzkg("Lưu trữ", "中", "宽") / 2, this.y + this.h - 20 - this.gj.HQ_wzkg("Lưu trữ", "中", "高") / 2 + 1, "中");
         this.gj.HZ_wz(g, "Lưu trữ", 0xFFFFFF, this.x + this.w / 2 - this.gj.HQ_wzkg("Lưu trữ", "中", "宽") / 2, this.y + this.h - 20 - this.gj.HQ_wzkg("Lưu trữ", "中", "高") / 2, "中");
      }

      String str;
      // The gold line appears only in buy, sell or upgrade mode. Positive amounts get a "+",
      // because negative ones already carry their sign, and a zero amount is hidden.
      if (this.gm || this.cs || this.sj) {
         this.gj.HZ_wz(g, "Vàng " + role.money, 0xFFFFFF, this.x + 5, this.y + this.h - 20, "小");
         str = "+";
         if (this.money < 0) {
            str = "";
         }

         if (this.money != 0) {
            this.gj.HZ_wz(g, str + this.money, 0xFFFFFF, this.x + this.gj.HQ_wzkg("Vàng " + role.money, "小", "宽") + 5, this.y + this.h - 20, "小");
         }
      }

      // The dialog box is drawn for every non-zero step, and the case below fills it in.
      if (this.ts != 0) {
         this.gj.HZ_jx(g, 0, true, this.x, MyCanvas.PMH / 2 - 50, this.w, 100);
         this.gj.HZ_jx(g, 0xFFFFFF, false, this.x, MyCanvas.PMH / 2 - 50, this.w, 100);
      }

      // Purchases, sales, upgrades and saves are carried out here during painting, not in
      // keyPressed. The confirm key only moves ts from an odd value to the next even one, and the
      // next frame applies the change and returns ts to 0, or to 7 when a save fails.
      switch(this.ts) {
      case 1:
         // Either message ends with ok and ko. Confirming moves to step 2, which checks the gold
         // again before deducting anything.
         if (role.money >= this.gj.SF_jdz(this.money)) {
            this.gj.HZ_wz(g, "Cộng " + this.gj.SF_jdz(this.money), 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 - 50 + 3, "小");
            this.gj.HZ_wz(g, "Xác nhận mua ?", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 - 50 + 20, "小");
            this.gj.HZ_wz(g, "ok", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 + 50 - 30, "小");
            this.gj.HZ_wz(g, "ko", 0xFFFFFF, this.x + 150 - 13, MyCanvas.PMH / 2 + 50 - 30, "小");
         } else {
            this.gj.HZ_wz(g, "Vàng chưa đủ", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 - 50 + 3, "小");
            this.gj.HZ_wz(g, "Cần " + this.gj.SF_jdz(this.money), 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 - 50 + 20, "小");
            this.gj.HZ_wz(g, "ok", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 + 50 - 30, "小");
            this.gj.HZ_wz(g, "ko", 0xFFFFFF, this.x + 150 - 13, MyCanvas.PMH / 2 + 50 - 30, "小");
         }
         break;
      case 2:
         // The check is repeated because this runs on a later frame than the one the player saw.
         // If the gold is short, the dialog just closes with money and sl kept.
         if (role.money >= this.gj.SF_jdz(this.money)) {
            role.money -= this.gj.SF_jdz(this.money);
            // In buy mode wz is 0 or 1, so it indexes yp_sl directly. With sl 0 the check passes
            // and nothing changes.
            role.yp_sl[this.wz] += this.sl;
            // Clearing money, sl and ts makes the change apply once, because this case runs only
            // while ts is 2.
            this.money = 0;
            this.sl = 0;
            this.ts = 0;
         } else {
            this.ts = 0;
         }
         break;
      case 3:
         // A sale needs at least sl units in stock. Otherwise the dialog reports too few items,
         // and confirming only closes it.
         if (role.yp_sl[this.wz] >= this.sl) {
            this.gj.HZ_wz(g, "Cộng " + this.gj.SF_jdz(this.money), 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 - 50 + 3, "小");
            this.gj.HZ_wz(g, "Xác nhận bán ?", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 - 50 + 20, "小");
            this.gj.HZ_wz(g, "ok", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 + 50 - 30, "小");
            this.gj.HZ_wz(g, "ko", 0xFFFFFF, this.x + 150 - 13, MyCanvas.PMH / 2 + 50 - 30, "小");
         } else {
            this.gj.HZ_wz(g, "Vật phẩm số lượng chưa đủ", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 - 50 + 3, "小");
            this.gj.HZ_wz(g, "Xác nhận số lượng ", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 - 50 + 20, "小");
            this.gj.HZ_wz(g, "ok", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 + 50 - 30, "小");
            this.gj.HZ_wz(g, "ko", 0xFFFFFF, this.x + 150 - 13, MyCanvas.PMH / 2 + 50 - 30, "小");
         }
         break;
      case 4:
         // A sale with too few items closes the dialog and keeps sl, so the player can lower the
         // count and try again.
         if (role.yp_sl[this.wz] >= this.sl) {
            role.money += this.gj.SF_jdz(this.money);
            role.yp_sl[this.wz] -= this.sl;
            this.money = 0;
            this.sl = 0;
            this.ts = 0;
         } else {
            this.ts = 0;
         }
         break;
      case 5:
         // Same funds test as a purchase, with the cost that the upgrade tab wrote into money.
         if (role.money >= this.gj.SF_jdz(this.money)) {
            this.gj.HZ_wz(g, "Cộng " + this.gj.SF_jdz(this.money), 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 - 50 + 3, "小");
            this.gj.HZ_wz(g, "Xác nhận thăng cấp ?", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 - 50 + 20, "小");
            this.gj.HZ_wz(g, "ok", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 + 50 - 30, "小");
            this.gj.HZ_wz(g, "ko", 0xFFFFFF, this.x + 150 - 13, MyCanvas.PMH / 2 + 50 - 30, "小");
         } else {
            this.gj.HZ_wz(g, "Vàng chưa đủ", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 - 50 + 3, "小");
            this.gj.HZ_wz(g, "Cần " + this.gj.SF_jdz(this.money), 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 - 50 + 20, "小");
            this.gj.HZ_wz(g, "ok", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 + 50 - 30, "小");
            this.gj.HZ_wz(g, "ko", 0xFFFFFF, this.x + 150 - 13, MyCanvas.PMH / 2 + 50 - 30, "小");
         }
         break;
      case 6:
         if (role.money >= this.gj.SF_jdz(this.money)) {
            role.money -= this.gj.SF_jdz(this.money);
            // Box 2 raises yp_lv[1] and box 3 raises yp_lv[0], in the same reversed order as the
            // icons.
            switch(this.wz) {
            case 0:
               ++role.WP_LV;
               break;
            case 1:
               ++role.FJ_LV;
               break;
            case 2:
               ++role.yp_lv[1];
               break;
            case 3:
               ++role.yp_lv[0];
            }

            this.money = 0;
            this.sl = 0;
            this.ts = 0;
            // Called only after the level and the gold have both changed.
            role.sxbl();
         } else {
            this.ts = 0;
         }
         break;
      case 7:
         // Besides the overwrite prompt, step 8 returns here when cundang fails, so the same
         // prompt is offered again.
         this.gj.HZ_wz(g, "Xác nhận lưu đè ?", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 - 50 + 15, "小");
         this.gj.HZ_wz(g, "ok", 0xFFFFFF, this.x + 3, MyCanvas.PMH / 2 + 50 - 30, "小");
         this.gj.HZ_wz(g, "ko", 0xFFFFFF, this.x + 150 - 13, MyCanvas.PMH / 2 + 50 - 30, "小");
         break;
      case 8:
         // Clearing xd_l makes the next frame reload the saved time and show the value just
         // written.
         this.ts = this.cundang(role, map) ? 0 : 7;
         this.xd_l = -10L;
      }

   }

   public void wpsx(Graphics g, int LV, String[] str, int x, int y, int w) {
      // The level goes on the first line, and each entry i sits i + 1 row heights below it.
      this.gj.HZ_wz(g, "LV " + LV, 0xFFFFFF, x, y, "小");

      for(int i = 0; i < str.length; ++i) {
         // Every entry shares the same x, since i % 1 is always 0, and the full width w.
         this.gj.HZ_wz(g, str[i], 0xFFFFFF, x + w / 1 * (i % 1), y + this.gj.HQ_wzkg("单", "小", "高") * (i + 1), w / 1, this.h, 0, 0, "小");
      }

   }

   public void keyPressed(int k) {
      switch(k) {
      case -6:
      case -5:
      case Canvas.KEY_NUM5:
         // The first press on a tab enters its mode. After that, a press with no dialog opens the
         // odd step, and a press while any dialog step is set moves to the even step that paint
         // carries out.
         if (!this.gm && !this.cs && !this.sj && !this.cd) {
            switch(this.JD) {
            case 0:
               this.gm = true;
               break;
            case 1:
               this.cs = true;
               break;
            case 2:
               this.sj = true;
               break;
            case 3:
               this.cd = true;
            }
         } else if (this.gm) {
            if (this.ts == 0) {
               this.ts = 1;
            } else {
               // Any non-zero ts leads here, including a 2 that paint has not handled yet, so a
               // repeated press does not skip past it.
               this.ts = 2;
            }
         } else if (this.cs) {
            if (this.ts == 0) {
               this.ts = 3;
            } else {
               this.ts = 4;
            }
         } else if (this.sj) {
            if (this.ts == 0) {
               this.ts = 5;
            } else {
               this.ts = 6;
            }
         } else if (this.cd) {
            if (this.ts == 0) {
               this.ts = 7;
            } else {
               this.ts = 8;
            }
         }
         break;
      case -4:
      case Canvas.KEY_NUM6:
         // Outside a mode this moves one tab right, resetting wz and sl. Inside buy or sell it
         // raises sl up to 99, and inside upgrade it moves wz up to 3. Save mode and open dialogs
         // ignore it.
         if (!this.gm && !this.cs && !this.sj && !this.cd) {
            if (this.JD < this.str.length - 1) {
               ++this.JD;
               this.wz = 0;
               this.sl = 0;
            }
         } else if (this.ts == 0) {
            if (this.gm || this.cs) {
               if (this.sl < 99) {
                  ++this.sl;
               }
            } else if (this.sj && this.wz < 3) {
               ++this.wz;
            }
         }
         break;
      case -3:
      case Canvas.KEY_NUM4:
         // Mirror of the right key: the tab stops at 0, sl at 0 and wz at 0.
         if (!this.gm && !this.cs && !this.sj && !this.cd) {
            if (this.JD > 0) {
               --this.JD;
               this.wz = 0;
               this.sl = 0;
            }
         } else if (this.ts == 0) {
            if (this.gm || this.cs) {
               if (this.sl > 0) {
                  --this.sl;
               }
            } else if (this.sj && this.wz > 0) {
               --this.wz;
            }
         }
         break;
      case -2:
      case Canvas.KEY_NUM8:
         // The condition comes down to no dialog plus buy or sell mode. wz stays at most 1, and sl
         // is reset so a count is not carried to the other item.
         if ((this.gm || this.cs || this.sj || this.cd) && this.ts == 0 && (this.gm || this.cs)) {
            if (this.wz < 1) {
               ++this.wz;
            }
            this.sl = 0;
         }
         break;
      case -1:
      case Canvas.KEY_NUM2:
         // Moves up one row, stopping at 0, and clears sl as the down key does.
         if ((this.gm || this.cs || this.sj || this.cd) && this.ts == 0 && (this.gm || this.cs)) {
            if (this.wz > 0) {
               --this.wz;
            }
            this.sl = 0;
         }
      }

   }

   public void keyReleased(int k) {
      switch(k) {
      case -7:
         // With a dialog open, -7 closes it without applying anything. With a mode active, it
         // leaves the mode but keeps wz, sl and money. Otherwise it closes the shop by clearing
         // MyCanvas.shangdian_k.
         if (this.ts == 0) {
            if (this.gm || this.cs || this.sj || this.cd) {
               this.gm = false;
               this.cs = false;
               this.sj = false;
               this.cd = false;
            } else {
               MyCanvas.shangdian_k = false;
            }
         } else {
            this.ts = 0;
         }
      }

   }

   /**
    * Writes two record stores for the current slot. The first is name + "duqu" + slot, holding one
    * long: the game time. The second is name + slot, holding ten ints in a fixed order. Whatever
    * reads these stores must use the same order. Each store has its own try block, so a failure in
    * the first still lets the second be written. Returns false when either store failed.
    */
   public boolean cundang(Role ry, Map map) {
      boolean ok = true;
      try {
         // The second argument, true, creates the store if it does not exist yet.
         RecordStore rms1 = RecordStore.openRecordStore(MyCanvas.name + "duqu" + MyCanvas.cundang, true);
         ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
         DataOutputStream dos1 = new DataOutputStream(baos1);
         // DataOutputStream writes the long as 8 big-endian bytes, and those bytes are the whole
         // record.
         dos1.writeLong(MyCanvas.shijian);
         byte[] buf1 = baos1.toByteArray();
         // Once a store has a record, record 1 is overwritten, so each slot keeps a single entry.
         // An empty store gets its first record added instead.
         if (rms1.getNumRecords() >= 1) {
            rms1.setRecord(1, buf1, 0, buf1.length);
         } else {
            rms1.addRecord(buf1, 0, buf1.length);
         }

         dos1.close();
         rms1.closeRecordStore();
      } catch (Exception e) {
         // Only the flag records the failure. The second store is still attempted.
         System.out.println("时间储存错误!");
         ok = false;
      }

      try {
         RecordStore rms = RecordStore.openRecordStore(MyCanvas.name + MyCanvas.cundang, true);
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(baos);
         // Ten ints at 4 bytes each make a 40-byte record. A reader must take them back in this
         // order: LV, WP_LV, FJ_LV, yp_lv[0], yp_lv[1], EXP, money, x, map_n, renwu.
         dos.writeInt(ry.LV);
         dos.writeInt(ry.WP_LV);
         dos.writeInt(ry.FJ_LV);
         dos.writeInt(ry.yp_lv[0]);
         dos.writeInt(ry.yp_lv[1]);
         dos.writeInt(ry.EXP);
         dos.writeInt(ry.money);
         dos.writeInt(ry.x);
         dos.writeInt(map.map_n);
         dos.writeInt(ry.renwu);
         byte[] buf = baos.toByteArray();
         // Uses the same overwrite-or-add rule as the time store.
         if (rms.getNumRecords() >= 1) {
            rms.setRecord(1, buf, 0, buf.length);
         } else {
            rms.addRecord(buf, 0, buf.length);
         }

         dos.close();
         rms.closeRecordStore();
      } catch (Exception e) {
         System.out.println("数据储存错误!");
         ok = false;
      }

      // paint maps true to ts 0 and false to ts 7.
      return ok;
   }
}
