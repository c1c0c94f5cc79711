import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The heroine. Her point is her centre x and her feet on the ground line. Her sprite's actions are
 * 0 stand, 1 walk, 2 attack, 3 hurt facing right, then the same four facing left (f = 1).
 */
public class Role {
	GJ gj = new GJ();
	SpriteX spx;
	int x = 30, y = MyCanvas.PMH - 50, f = 0, ZT = 0;
	boolean zou, wudi;
	int LV = 1, EXP = 0, money = 500, renwu = 0, HP = 0, HPmax = 0, AP = 0, DPmax = 0, SB = 5;
	int WP_LV = 1, FJ_LV = 1, WP_AP, WP_BJ, FJ_DP, FJ_HP, FJ_MP, hf_hpmax, hf_mpmax;
	int[] yp_lv = { 1, 1 };
	int[] yp_sl = new int[2];
	Image[] img_kj = new Image[2];
	Image img_wp, img_fj;

	public Role() {
		spx = new SpriteX("/role/zhujue_g.sprite", "/role/zhujue_g.bin");
		spx.setVisible(true);
		img_kj[0] = gj.img("/role/kj0.bin");
		img_kj[1] = gj.img("/role/kj1.bin");
		img_wp = gj.img("/role/wp.bin");
		img_fj = gj.img("/role/fj.bin");
	}

	/** Recomputes what follows from the levels. */
	public void sxbl() {
		WP_AP = 10 * WP_LV;
		WP_BJ = 5 + 2 * WP_LV;
		FJ_DP = 4 * FJ_LV;
		FJ_HP = 30 * FJ_LV;
		FJ_MP = 10 * FJ_LV;
		hf_mpmax = 50 * yp_lv[0];
		hf_hpmax = 80 * yp_lv[1];
		AP = 10 * LV + WP_AP;
		DPmax = 2 * LV + FJ_DP;
		HPmax = 100 + 20 * LV + FJ_HP;
	}

	/** Starts the hurt reaction; wudi ends with it. */
	public void jiazai_sh(int n) {
		ZT = 3;
	}

	public void gongji(Map map) {
		if (ZT < 2) {
			ZT = 2;
			map.gongji(this);
		}
	}

	public void move(Map map) {
		// An attack or a hurt reaction plays to its last frame before she walks or stands again.
		if (ZT >= 2 && gj.DB_dzjs(spx)) {
			if (ZT == 3) {
				wudi = false;
			}
			ZT = 0;
		}
		if (ZT < 2) {
			ZT = zou ? 1 : 0;
			if (zou) {
				x += f == 0 ? 5 : -5;
			}
		}
		x = Math.max(gj.DB_w(spx) / 2, Math.min(x, map.w * map.p - gj.DB_w(spx) / 2));
		gj.DB_hz(spx, gj.DB_dh_max(spx) / 2 * f + ZT);
		gj.DB_move(spx);
	}

	public void paint(Graphics g, Map map) {
		gj.DB_paint(g, spx, x + map.x, y + map.gy);
	}
}
