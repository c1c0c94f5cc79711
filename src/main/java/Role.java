import javax.microedition.lcdui.Image;

public class Role {
	int x, y, SB, DPmax, money, LV, EXP, renwu, WP_LV, FJ_LV, WP_AP, WP_BJ, FJ_DP, FJ_HP, FJ_MP, hf_hpmax, hf_mpmax;
	boolean wudi;
	int[] yp_lv = new int[2];
	int[] yp_sl = new int[2];
	Image[] img_kj = new Image[2];
	Image img_wp, img_fj;

	public void jiazai_sh(int n) {
	}

	public void sxbl() {
	}
}
