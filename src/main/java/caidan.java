/*
 * Drives a menu screen with five layout variants chosen by the constructor's argument; only
 * variant 2 draws and navigates a list of entries. The list can open three panels (save slots,
 * settings, scrolling help or about text) or exit through MyCanvas.GAME. The game loop calls
 * move() each tick, then paint(), and forwards keys to keyPressed/keyReleased. While a panel flag
 * is set, move() runs only jindu(), and keys reach the panel only once ZT is 1. A panel's flag is
 * cleared only after its closing animation ends with ZT back at 0.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class caidan {
	public static final byte CD_KAISHIYOUXI = 0;
	public static final byte CD_YOUXISHEZHI = 1;
	public static final byte CD_YOUXIBANGZHU = 2;
	public static final byte CD_GUANYUWOMEN = 3;
	public static final byte CD_TUICHUYOUXI = 4;
	/**
	 * Static, so the chosen entry outlives this instance; caidan_() dispatches on it, and the
	 * constants follow the order of str_cd_name.
	 */
	public static int CD = CD_KAISHIYOUXI;
	GJ helper = new GJ();
	boolean bzgy;
	String str_bzgy[] = { "" };
	/**
	 * yd is the help text's scroll offset in pixels; yd_s is how many pixels it moves per frame.
	 */
	int yd = 0, yd_s = 1;
	int bzgy_max = 0;
	boolean shezhi;
	boolean ccdq;
	/**
	 * Stored time of each of the three save slots; 0 marks an empty slot.
	 */
	long shijian[] = new long[3];
	int cd_xz = 0;
	boolean jszs;
	int jinruyouxi = 0;
	int kaishixuanxiang = 0;
	SpriteX spx;
	Image img;
	/**
	 * ZTT_y and ZTT_h give the panel band's top offset from mid-screen and its height; ZT is the
	 * panel state: 0 closed or opening, 1 and 2 open, 99 closing.
	 */
	int ZTT_y = 0;
	int ZTT_h = 0;
	int ZT = 0;
	String str_cd_name[] = { "Bắt đầu", "Cài đặt", "Trợ giúp", "Thông tin", "Thoát" };
	int cd_max = 0;
	/**
	 * Index of the highlighted main-menu entry; cd_max bounds it to 0..cd_max-1.
	 */
	int cd_d = 0;
	Image img_cd_kq;
	Image img_cd_wzq;
	Image img_cd_kh;
	Image img_cd_wzh;
	Image img_cd_bj;
	int lx = 0;
	/**
	 * Animation phase read by move(); for layout 2, keys are accepted only once it returns to 0.
	 */
	int t = 0;
	int x = 0;
	int y = 0;
	/**
	 * px1 has a different job in each layout; in layout 2 it is the spacing between rows, grown
	 * from 0 during the entry animation.
	 */
	int px1 = 0;
	int px2 = 0;
	int px3 = 0;
	int py1 = 0;
	int py2 = 0;
	int py3 = 0;
	boolean jinru;
	/**
	 * Frame counter for the blinking prompt shown before the first key press.
	 */
	int shan = 0;

	/**
	 * Only layouts 1 to 4 load images; layout 0 uses weizhi mode 99, which never reads img_cd_kq
	 * while it is still null.
	 */
	public caidan(int i) {
		lx = i;
		switch (i) {
		case 0:
			cd_d = 0;
			weizhi(MyCanvas.PMW / 2, MyCanvas.PMH / 2, 0, 99);
			break;
		case 1:
			cd_d = 0;
			img_cd_kq = helper.img("/cd/caidan.bin");
			img_cd_kh = helper.img_ld_dbd(img_cd_kq, 1.0, -100);
			weizhi(MyCanvas.PMW / 2, MyCanvas.PMH / 2 + MyCanvas.PMH / 4, 0, 0);
			break;
		case 2:
			cd_max = str_cd_name.length;
			cd_d = 0;
			img_cd_kq = helper.img("/UI/UIxuankuang.bin");
			img_cd_kh = helper.img("/UI/dikuang.bin");
			// Places the list centred horizontally, with its first row half an image height above
			// the top edge; t = 1 starts the entry animation in move().
			weizhi(MyCanvas.PMW / 2, -img_cd_kq.getHeight() / 2, 0, 0);
			t = 1;
			break;
		case 3:
			cd_d = 0;
			img_cd_kq = helper.img("/cd/caidan.bin");
			img_cd_kh = helper.img_ld_dbd(img_cd_kq, 1.0, -100);
			weizhi(MyCanvas.PMW / 2, MyCanvas.PMH / 2 + MyCanvas.PMH / 4, 0, 0);
			break;
		case 4:
			cd_d = 0;
			img_cd_kq = helper.img("/cd/caidan.bin");
			img_cd_kh = helper.img_sxjx(helper.img_zyjx(img_cd_kq));
			weizhi(MyCanvas.PMW / 2, MyCanvas.PMH / 2, 0, 1);
			break;
		}
	}

	/**
	 * Turns an anchor point (x, y) into the top-left corner of img_cd_kq. In mode 0, qd picks the
	 * anchor: 0 centre, 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right. Mode 1 puts the
	 * image left of a measured label, with a 5 px gap, centred on that label's height. Mode 99
	 * takes the point unchanged.
	 */
	public void weizhi(int x, int y, int qd, int ys) {
		switch (ys) {
		case 0:
			switch (qd) {
			case 0:
				this.x = x - img_cd_kq.getWidth() / 2;
				this.y = y - img_cd_kq.getHeight() / 2;
				break;
			case 1:
				this.x = x;
				this.y = y;
				break;
			case 2:
				this.x = x - img_cd_kq.getWidth();
				this.y = y;
				break;
			case 3:
				this.x = x;
				this.y = y - img_cd_kq.getHeight();
				break;
			case 4:
				this.x = x - img_cd_kq.getWidth();
				this.y = y - img_cd_kq.getHeight();
				break;
			}
			break;
		case 1:
			this.x = x - helper.HQ_wzkg("Bắt đầu chơi", "中", "宽") / 2 - 5 - img_cd_kq.getWidth();
			this.y = y - helper.HQ_wzkg("Bắt đầu chơi", "中", "高") / 2;
			break;
		case 99:
			this.x = x;
			this.y = y;
			break;
		}
	}

	public void move() {
		// Nothing animates until the first key press sets jinru; an open panel takes over each
		// tick.
		if (jinru) {
			if (ccdq) {
				jindu();
			} else {
				if (bzgy) {
					jindu();
				} else {
					if (shezhi) {
						jindu();
					} else {
						switch (lx) {
						case 1:
							if (t == 1) {
								px1 = px1 + 5;
								px2 = px2 + 5;
								px3 = px3 - 10;
								// Offsets reset only when px1 lands on exactly 0, so they advance
								// in steps of 5 until then.
								if (px1 == 0) {
									t = 0;
									px1 = 0;
									px2 = 0;
									px3 = 0;
									py1 = 0;
									py2 = 0;
									py3 = 0;
								}
							} else if (t == 2) {
								px1 = px1 - 5;
								px2 = px2 - 5;
								px3 = px3 + 10;
								if (px1 == 0) {
									t = 0;
									px1 = 0;
									px2 = 0;
									px3 = 0;
									py1 = 0;
									py2 = 0;
									py3 = 0;
								}
							} else {
								px1 = 0;
								px2 = 0;
								px3 = 0;
								py1 = 0;
								py2 = 0;
								py3 = 0;
							}
							break;
						case 2:
							// Each tick moves the list down 5 px and widens the row spacing by 5
							// until it exceeds the image height plus 2. For a 30 px image, that
							// takes 7 ticks to reach 35, and t becomes 0 on the 8th.
							if (t == 1) {
								y += 5;
								if (px1 < img_cd_kq.getHeight() + 2) {
									px1 = px1 + 5;
								} else {
									t = 0;
								}
							}
							break;
						case 3:
							if (t == 1) {
								// A bounce in quarter-width steps. For an 80 px image, px1 goes 0,
								// 20, 40, then t becomes 2 and it goes back 20, 0, then t becomes
								// 0. Phases 3 and 4 do the same with the height.
								if (px1 < img_cd_kq.getWidth() / 2) {
									px1 = px1 + img_cd_kq.getWidth() / 4;
								} else {
									t = 2;
								}
							} else if (t == 2) {
								if (px1 > 0) {
									px1 = px1 - img_cd_kq.getWidth() / 4;
								} else {
									t = 0;
								}
							} else if (t == 3) {
								if (px1 < img_cd_kq.getHeight() / 2) {
									px1 = px1 + img_cd_kq.getHeight() / 4;
								} else {
									t = 4;
								}
							} else if (t == 4) {
								if (px1 > 0) {
									px1 = px1 - img_cd_kq.getHeight() / 4;
								} else {
									t = 0;
								}
							}
							break;
						case 4:
							// px1 moves one unit toward 0 per tick; px2 flips between 0 and 1 on
							// every tick.
							if (t == 1) {
								if (px1 > 0) {
									px1--;
								}
								if (px1 < 0) {
									px1++;
								}
								if (px1 == 0) {
									t = 0;
								}
							}
							if (px2 == 0) {
								px2 = 1;
							} else {
								px2 = 0;
							}
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Opening moves the band's top up 20 and makes it 40 taller each tick, so it grows evenly
	 * about mid-screen. With PMH 320, it reaches top -160 and height 320 after 8 ticks, and ZT
	 * becomes 1 on the next tick. Closing runs in reverse and then clears all three panel flags.
	 */
	public void jindu() {
		switch (ZT) {
		case 0:
			if (ZTT_y > -MyCanvas.PMH / 2) {
				ZTT_y -= 20;
				ZTT_h += 40;
			} else {
				ZT = 1;
			}
			break;
		case 99:
			if (ZTT_y < 0) {
				ZTT_y += 20;
				ZTT_h -= 40;
			} else {
				bzgy = false;
				shezhi = false;
				ccdq = false;
				ZT = 0;
			}
			break;
		}
	}

	public void paint(Graphics g) {
		if (jinru) {
			helper.HZ_tm_jx(g, 0, 200, 0, 0, MyCanvas.PMW, MyCanvas.PMH);
		} else {
			// shan cycles from 0 to 15, and the prompt shows when it is above 5, which is 10 of
			// every 16 frames.
			shan++;
			if (shan > 15) {
				shan = 0;
			}
			if (shan > 5) {
				helper.HZ_wz(g, "Nhấn phím bất kì", 0xffffff, 0.5, 0.9, "中", "中");
			}
		}
		switch (lx) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			for (int i = 0; i < str_cd_name.length; i++) {
				// Row i is drawn at y + i*px1, so the rows spread apart as px1 grows; the
				// highlight image is inset by 6 and 5 px.
				helper.img_xs(g, img_cd_kq, x, y + i * px1);
				if (cd_d == i) {
					helper.img_xs(g, img_cd_kh, x + 6, y + cd_d * px1 + 5);
				}
			}
			for (int i = 0; i < str_cd_name.length; i++) {
				// Four black copies offset by 1 px left, right, down and up sit under a white
				// copy, giving each label a dark outline.
				helper.HZ_wz(g, str_cd_name[i], 0, x + img_cd_kq.getWidth() / 2
						- helper.HQ_wzkg(str_cd_name[i], "中", "宽") / 2 + 1, y + i * px1 + img_cd_kq.getHeight() / 2
								- helper.HQ_wzkg(str_cd_name[i], "中", "高") / 2,
						"中");
				helper.HZ_wz(g, str_cd_name[i], 0, x + img_cd_kq.getWidth() / 2
						- helper.HQ_wzkg(str_cd_name[i], "中", "宽") / 2 - 1, y + i * px1 + img_cd_kq.getHeight() / 2
								- helper.HQ_wzkg(str_cd_name[i], "中", "高") / 2,
						"中");
				helper.HZ_wz(g, str_cd_name[i], 0,
						x + img_cd_kq.getWidth() / 2 - helper.HQ_wzkg(str_cd_name[i], "中", "宽") / 2,
						y + i * px1 + img_cd_kq.getHeight() / 2
								- helper.HQ_wzkg(str_cd_name[i], "中", "高") / 2 + 1,
						"中");
				helper.HZ_wz(g, str_cd_name[i], 0,
						x + img_cd_kq.getWidth() / 2 - helper.HQ_wzkg(str_cd_name[i], "中", "宽") / 2,
						y + i * px1 + img_cd_kq.getHeight() / 2
								- helper.HQ_wzkg(str_cd_name[i], "中", "高") / 2 - 1,
						"中");
				helper.HZ_wz(g, str_cd_name[i], 0xffffff,
						x + img_cd_kq.getWidth() / 2 - helper.HQ_wzkg(str_cd_name[i], "中", "宽") / 2,
						y + i * px1 + img_cd_kq.getHeight() / 2 - helper.HQ_wzkg(str_cd_name[i], "中", "高") / 2,
						"中");
			}
			break;
		case 3:
			break;
		case 4:
			break;
		}
		if (bzgy) {
			helper.HZ_tm_jx(g, 0, 200, 0, MyCanvas.PMH / 2 + ZTT_y, MyCanvas.PMW, ZTT_h);
			helper.HZ_jx(g, 0xb9b9b9, true, 0, MyCanvas.PMH / 2 + ZTT_y, MyCanvas.PMW, 1);
			helper.HZ_jx(g, 0xb9b9b9, true, 0, MyCanvas.PMH / 2 + ZTT_y + ZTT_h, MyCanvas.PMW, 1);
			if (ZT == 1) {
				wenzi(g);
			}
		}
		if (shezhi) {
			helper.HZ_tm_jx(g, 0, 200, 0, MyCanvas.PMH / 2 + ZTT_y, MyCanvas.PMW, ZTT_h);
			helper.HZ_jx(g, 0xb9b9b9, true, 0, MyCanvas.PMH / 2 + ZTT_y, MyCanvas.PMW, 1);
			helper.HZ_jx(g, 0xb9b9b9, true, 0, MyCanvas.PMH / 2 + ZTT_y + ZTT_h, MyCanvas.PMW, 1);
			// The panel text is hidden while the band animates; ZT 1 or 2 also marks which row is
			// selected, shown in white while the other is grey.
			if (ZT > 0 && ZT < 99) {
				String str = "Tắt";
				if (MyCanvas.yinyue) {
					str = "Mở";
				}
				int ys1 = 0;
				int ys2 = 0;
				if (ZT == 1) {
					ys1 = 0xffffff;
					ys2 = 0x7f7f7f;
				} else {
					ys1 = 0x7f7f7f;
					ys2 = 0xffffff;
				}
				helper.HZ_wz(g, "Âm nhạc :<" + str + ">", ys1, MyCanvas.PMW / 2 - 50, MyCanvas.PMH / 4 * 1,
						helper.HQ_wzkg("Âm nhạc :<" + str + ">", "中", "宽"),
						helper.HQ_wzkg("Âm nhạc :<" + str + ">", "中", "高"), 0, 0, "中");
				helper.HZ_wz(g, "Độ sáng :<" + MyCanvas.liangdu + ">", ys2, MyCanvas.PMW / 2 - 50, MyCanvas.PMH / 4 * 2,
						helper.HQ_wzkg("Độ sáng :<" + MyCanvas.liangdu + ">", "中", "宽"),
						helper.HQ_wzkg("Độ sáng :<" + MyCanvas.liangdu + ">", "中", "高"), 0, 0, "中");
			}
		}
		if (ccdq) {
			helper.HZ_tm_jx(g, 0, 200, 0, MyCanvas.PMH / 2 + ZTT_y, MyCanvas.PMW, ZTT_h);
			helper.HZ_jx(g, 0xb9b9b9, true, 0, MyCanvas.PMH / 2 + ZTT_y, MyCanvas.PMW, 1);
			helper.HZ_jx(g, 0xb9b9b9, true, 0, MyCanvas.PMH / 2 + ZTT_y + ZTT_h, MyCanvas.PMW, 1);
			if (ZT > 0 && ZT < 99) {
				// Three slots, each PMH/6 tall with a 2 px gap, starting at PMH/2 - 6. With PMH
				// 320, the slots are 53 px tall at y 154, 209 and 264.
				for (int i = 0; i < 3; i++) {
					helper.HZ_jx(g, 0, true, 5, (MyCanvas.PMH / 6 + 2) * i + MyCanvas.PMH / 2 - 6, MyCanvas.PMW - 10,
							MyCanvas.PMH / 6);
					if (i != cd_xz) {
						helper.HZ_ysjb_jx(g, 5, (MyCanvas.PMH / 6 + 2) * i + MyCanvas.PMH / 2 - 6, MyCanvas.PMW - 10,
								MyCanvas.PMH / 6 / 2, 0xdddddd, 0, 0);
						helper.HZ_ysjb_jx(g, 5, (MyCanvas.PMH / 6 + 2) * i + MyCanvas.PMH / 2 - 6 + MyCanvas.PMH / 6 / 2,
								MyCanvas.PMW - 10, MyCanvas.PMH / 6 / 2, 0, 0x1f1f1f, 0);
						helper.HZ_jx(g, 0, false, 5, (MyCanvas.PMH / 6 + 2) * i + MyCanvas.PMH / 2 - 6, MyCanvas.PMW - 10,
								MyCanvas.PMH / 6);
						helper.HZ_wz(g, "Lưu trữ " + (i + 1), 0x42a8fe, 10, (MyCanvas.PMH / 6 + 2) * i
								+ MyCanvas.PMH / 2 - 6 + MyCanvas.PMH / 12 - helper.HQ_wzkg("Lưu trữ " + (i + 1), "小", "高")
								/ 2, helper.HQ_wzkg("Lưu trữ " + (i + 1), "小", "宽"),
								helper.HQ_wzkg("Lưu trữ " + (i + 1), "小", "高"), 0, 0, "小");
						helper.HZ_wz(g, " Thời gian : Thứ " + shijian[i] / 600 + " Ngày ", 0x42a8fe, 60,
								(MyCanvas.PMH / 6 + 2) * i + MyCanvas.PMH / 2 - 6 + MyCanvas.PMH / 12
										- helper.HQ_wzkg("Thời gian : " + helper.SF_sj(shijian[i]), "小",
												"高")
										/ 2,
								helper.HQ_wzkg("Thời gian : " + helper.SF_sj(shijian[i]), "小", "宽"),
								helper.HQ_wzkg("Thời gian : " + helper.SF_sj(shijian[i]), "小", "高"), 0, 0, "小");
					} else {
						helper.HZ_ysjb_jx(g, 5, (MyCanvas.PMH / 6 + 2) * i + MyCanvas.PMH / 2 - 6, MyCanvas.PMW - 10,
								MyCanvas.PMH / 6 / 2, 0xdddddd, 0xa9caea, 0);
						helper.HZ_ysjb_jx(g, 5, (MyCanvas.PMH / 6 + 2) * i + MyCanvas.PMH / 2 - 6 + MyCanvas.PMH / 6 / 2,
								MyCanvas.PMW - 10, MyCanvas.PMH / 6 / 2, 0xa9caea, 0x1f1f1f, 0);
						helper.HZ_jx(g, 0, false, 5, (MyCanvas.PMH / 6 + 2) * i + MyCanvas.PMH / 2 - 6, MyCanvas.PMW - 10,
								MyCanvas.PMH / 6);
						helper.HZ_wz(g, "Lưu trữ " + (i + 1), 0, 10, (MyCanvas.PMH / 6 + 2) * i + MyCanvas.PMH / 2 - 6
								+ MyCanvas.PMH / 12 - helper.HQ_wzkg("Lưu trữ " + (i + 1), "小", "高") / 2,
								helper.HQ_wzkg("Lưu trữ " + (i + 1), "小", "宽"),
								helper.HQ_wzkg("Lưu trữ " + (i + 1), "小", "高"), 0, 0, "小");
						helper.HZ_wz(g, " Thời gian : Thứ " + shijian[i] / 600 + " Ngày ", 0, 60,
								(MyCanvas.PMH / 6 + 2) * i + MyCanvas.PMH / 2 - 6 + MyCanvas.PMH / 12
										- helper.HQ_wzkg("Thời gian : " + helper.SF_sj(shijian[i]),
												"小", "高")
										/ 2,
								helper.HQ_wzkg("Thời gian : " + helper.SF_sj(shijian[i]), "小", "宽"),
								helper.HQ_wzkg("Thời gian : " + helper.SF_sj(shijian[i]), "小", "高"), 0, 0, "小");
						// Only the selected slot shows a preview: the sprite if the slot holds a
						// time, otherwise a "Không có" label.
						if (shijian[i] != 0) {
							zhanshi(g);
						} else {
							helper.HZ_wz(g, "Không có", 0xffffff, 0.5, 0.2, "中", "中");
						}
					}
				}
			}
		}
		if (jszs) {
			helper.HZ_jx(g, 0, true, 0, 0, MyCanvas.PMW, MyCanvas.PMH);
			String zj = "_g";
			// The sprite is built on the first frame and drawn only from the next frame; spx is
			// shared with zhanshi().
			if (spx == null) {
				img = helper.img("/role/zhujue" + zj + ".bin");
				spx = new SpriteX("/role/zhujue" + zj + ".sprite", img);
				spx.setVisible(true);
			} else {
				helper.DB_move(spx);
				helper.DB_paint(g, spx, MyCanvas.PMW / 2, 90);
				String str[] = { " -- Eva --",
						"Nhân vật  chính của chúng ta... Upload by downloads.example" };
				helper.HZ_wz_huanhang(g, str, 0xffffff, 0x00, 10, 100, "小",
						(MyCanvas.PMW - 20) / helper.HQ_wzkg("đ", "小", "宽"));
			}
		}
		// jinruyouxi 1 shows the two-option submenu for an occupied slot, and 2 adds the delete
		// confirmation on top.
		if (jinruyouxi != 0) {
			helper.HZ_jx(g, 0, true, 5, MyCanvas.PMH / 2 - 6, MyCanvas.PMW - 10, MyCanvas.PMH / 6 * 3);
			for (int i = 0; i < 2; i++) {
				helper.img_xs(g, img_cd_kq, MyCanvas.PMW / 2 - img_cd_kq.getWidth() / 2,
						MyCanvas.PMH / 2 - 6 + img_cd_kq.getHeight() * i);
				if (kaishixuanxiang == i) {
					helper.img_xs(g, img_cd_kh, MyCanvas.PMW / 2 - img_cd_kq.getWidth() / 2 + 6,
							MyCanvas.PMH / 2 - 6 + img_cd_kq.getHeight() * i + 5);
				}
				String str = "";
				if (i == 0) {
					str = "Chọn lưu trữ";
				} else if (i == 1) {
					str = "Xóa lưu trữ";
				}
				helper.HZ_wz(g, str, 0,
						MyCanvas.PMW / 2 - helper.HQ_wzkg(str, "中", "宽") / 2 + 1, MyCanvas.PMH / 2 - 6
								+ img_cd_kq.getHeight() * i + img_cd_kq.getHeight() / 2
								- helper.HQ_wzkg(str, "中", "高") / 2,
						"中");
				helper.HZ_wz(g, str, 0,
						MyCanvas.PMW / 2 - helper.HQ_wzkg(str, "中", "宽") / 2
								- 1, MyCanvas.PMH / 2 - 6
										+ img_cd_kq.getHeight() * i + img_cd_kq.getHeight() / 2
										- helper.HQ_wzkg(str, "中", "高") / 2,
						"中");
				helper.HZ_wz(g, str, 0, MyCanvas.PMW / 2 - helper.HQ_wzkg(str, "中", "宽") / 2,
						MyCanvas.PMH / 2 - 6 + img_cd_kq.getHeight() * i + img_cd_kq.getHeight() / 2
								- helper.HQ_wzkg(str, "中", "高") / 2 + 1,
						"中");
				helper.HZ_wz(g, str, 0, MyCanvas.PMW / 2 - helper.HQ_wzkg(str, "中", "宽") / 2,
						MyCanvas.PMH / 2 - 6 + img_cd_kq.getHeight() * i + img_cd_kq.getHeight() / 2
								- helper.HQ_wzkg(str, "中", "高") / 2 - 1,
						"中");
				helper.HZ_wz(g, str, 0xffffff, MyCanvas.PMW / 2 - helper.HQ_wzkg(str, "中", "宽") / 2,
						MyCanvas.PMH / 2 - 6 + img_cd_kq.getHeight() * i + img_cd_kq.getHeight() / 2
								- helper.HQ_wzkg(str, "中", "高") / 2,
						"中");
			}
			if (jinruyouxi == 2) {
				helper.HZ_jx(g, 0, true, 5, MyCanvas.PMH / 2 - 6, MyCanvas.PMW - 10, MyCanvas.PMH / 6 * 3);
				helper.HZ_wz(g, "Xác nhận xóa bỏ lưu trữ ?", 0xffffff, 0.5, 0.7, "中", "中");
				helper.HZ_wz(g, "Xác định", 0xffffff, 0.0, 1.0, "Bên trái hạ", "中");
				helper.HZ_wz(g, "Trở về", 0xffffff, 1.0, 1.0, "Bên phải hạ", "中");
			}
		}
	}

	/**
	 * Same lazy sprite creation as the character panel, but it loads the image through the
	 * path-based SpriteX constructor.
	 */
	public void zhanshi(Graphics g) {
		String zj = "_g";
		if (spx == null) {
			spx = new SpriteX("/role/zhujue" + zj + ".sprite", "/role/zhujue" + zj + ".bin");
			spx.setVisible(true);
		} else {
			helper.DB_move(spx);
			helper.DB_paint(g, spx, MyCanvas.PMW / 2, 90);
		}
	}

	public void wenzi(Graphics g) {
		// Text is drawn at PMH + yd, so it starts just below the screen and rises yd_s px per
		// frame. It restarts once it has risen past PMH, plus the line height times bzgy_max, plus
		// 100.
		yd -= yd_s;
		if (yd < -(MyCanvas.PMH + helper.HQ_wzkg("đan", "小", "高") * bzgy_max + 100)) {
			yd = 0;
		}
		// d is how many characters fit on a line: the screen width minus 20, divided by the width
		// of "đ".
		int d = (MyCanvas.PMW - 20) / helper.HQ_wzkg("đ", "小", "宽");
		helper.HZ_wz_huanhang(g, str_bzgy, 0xffffff, 1, MyCanvas.PMW / 2, MyCanvas.PMH + yd, "小", d);
	}

	/**
	 * Stores the wrapped line count of str_bzgy in bzgy_max; it must run after each text load so
	 * that wenzi() knows when to wrap.
	 */
	public void zong() {
		int d = (MyCanvas.PMW - 20) / helper.HQ_wzkg("đ", "小", "宽");
		bzgy_max = helper.HQ_STR_l(str_bzgy, d);
	}

	/**
	 * Treats img_wz as a vertical strip of cd_max equal frames, copies frame n (source y =
	 * n*h/cd_max) and centres it over img_bj.
	 */
	public void cd_d_p(Graphics g, Image img_bj, Image img_wz, int x, int y, int n) {
		helper.img_xs(g, img_bj, x, y, img_bj.getWidth(), img_bj.getHeight(), 0, 0);
		helper.img_xs(g, img_wz, x + img_bj.getWidth() / 2 - img_wz.getWidth() / 2,
				y + img_bj.getHeight() / 2 - img_wz.getHeight() / cd_max / 2, img_wz.getWidth(),
				img_wz.getHeight() / cd_max, 0, n * img_wz.getHeight() / cd_max);
	}

	public void caidan_() {
		switch (CD) {
		case CD_KAISHIYOUXI:
			// Reads each slot's stored time under the key MyCanvas.name + "duqu" + index, then
			// opens the slot panel with the first slot selected.
			for (int i = 0; i < 3; i++) {
				shijian[i] = helper.DX_Load_neicun(MyCanvas.name + "duqu" + i);
			}
			ccdq = true;
			cd_xz = 0;
			break;
		case CD_YOUXISHEZHI:
			shezhi = true;
			break;
		case CD_YOUXIBANGZHU:
			bzgy = true;
			// Both text panels reset the scroll to the start at normal speed before loading, and
			// zong() then recounts the lines.
			yd = 0;
			yd_s = 1;
			str_bzgy = helper.DX_Load_TXT("/bangzhu");
			zong();
			break;
		case CD_GUANYUWOMEN:
			bzgy = true;
			yd = 0;
			yd_s = 1;
			str_bzgy = helper.DX_Load_TXT("/guanyu");
			zong();
			break;
		case CD_TUICHUYOUXI:
			MyCanvas.GAME = 107;
			break;
		}
	}

	// Key codes: -6/-7 soft keys, -1..-5 navigation keys, then the number keys 2/4/5/6/8
	public void keyPressed(MyCanvas mc, int key) {
		// The first key only sets jinru and does nothing else. After that, the open panels take
		// priority in order: save slots, then help, then settings, then the main menu.
		if (jinru == false) {
			jinru = true;
		} else if (ccdq) {
			if (ZT == 1) {
				switch (key) {
				case -7:
					// Back steps out one level at a time: the submenu, then the character panel,
					// and only then starts closing the slot panel.
					if (jinruyouxi != 0) {
						jinruyouxi = 0;
						kaishixuanxiang = 0;
					} else {
						if (jszs == false) {
							ZT = 99;
						} else {
							jszs = false;
						}
					}
					break;
				case -6:
				case -5:
				case Canvas.KEY_NUM5:
					// On an empty slot, the first confirm opens the character panel and the second
					// starts a game with loading_n 1. On an occupied slot, it opens the submenu,
					// where option 0 loads the slot with loading_n 2.
					if (shijian[cd_xz] == 0) {
						if (jszs == false) {
							jszs = true;
						} else {
							MyCanvas.cundang = cd_xz;
							MyCanvas.shijian = helper.DX_Load_neicun(MyCanvas.name + "duqu" + cd_xz);
							MyCanvas.loading_n = 1;
							MyCanvas.GAME = 110;
						}
					} else {
						if (jinruyouxi == 0) {
							jinruyouxi = 1;
						} else if (jinruyouxi == 1) {
							if (kaishixuanxiang == 0) {
								MyCanvas.cundang = cd_xz;
								MyCanvas.shijian = helper.DX_Load_neicun(MyCanvas.name + "duqu" + cd_xz);
								MyCanvas.loading_n = 2;
								MyCanvas.GAME = 110;
							} else if (kaishixuanxiang == 1) {
								jinruyouxi = 2;
							}
						} else if (jinruyouxi == 2) {
							// Deletes both records of the slot, then reloads all three times so
							// the list shows the slot as empty.
							helper.DX_delete_neicun(MyCanvas.name + "duqu" + cd_xz);
							helper.DX_delete_neicun(MyCanvas.name + cd_xz);
							for (int i = 0; i < 3; i++) {
								shijian[i] = helper.DX_Load_neicun(MyCanvas.name + "duqu" + i);
							}
							jinruyouxi = 0;
						}
					}
					break;
				case -2:
				case Canvas.KEY_NUM8:
					// While the submenu is open, up and down move within its two options and then
					// stop; otherwise they move the slot selection between 0 and 2, unless the
					// character panel is shown.
					if (jinruyouxi != 0) {
						if (kaishixuanxiang < 1) {
							kaishixuanxiang++;
						}
						break;
					}
					if (jszs == false) {
						if (cd_xz < 2) {
							cd_xz++;
						}
					}
					break;
				case -1:
				case Canvas.KEY_NUM2:
					if (jinruyouxi != 0) {
						if (kaishixuanxiang > 0) {
							kaishixuanxiang--;
						}
						break;
					}
					if (jszs == false) {
						if (cd_xz > 0) {
							cd_xz--;
						}
					}
					break;
				}
			}
		} else if (bzgy) {
			if (ZT == 1) {
				switch (key) {
				case -7:
				case -6:
					ZT = 99;
					break;
				case -5:
				case Canvas.KEY_NUM5:
					// Holding confirm scrolls at 5 px per frame; keyReleased sets it back to 1.
					yd_s = 5;
					break;
				}
			}
		} else if (shezhi) {
			// In settings, ZT is both the open state and the selected row: 1 is music and 2 is
			// brightness. Up or down swaps them.
			switch (ZT) {
			case 1:
				switch (key) {
				case -7:
				case -6:
					ZT = 99;
					break;
				case -4:
				case -3:
				case Canvas.KEY_NUM4:
				case Canvas.KEY_NUM6:
					if (MyCanvas.yinyue) {
						MyCanvas.yinyue = false;
						mc.yinyuezanting();
					} else {
						MyCanvas.yinyue = true;
						mc.yinyuejiazai(0);
					}
					break;
				case -2:
				case -1:
				case Canvas.KEY_NUM2:
				case Canvas.KEY_NUM8:
					ZT = 2;
					break;
				}
				break;
			case 2:
				switch (key) {
				case -7:
					ZT = 99;
					break;
				case -4:
				case Canvas.KEY_NUM6:
					// Brightness moves in steps of 10 within -50..50; from 40, one press gives 50,
					// and further presses leave it there.
					if (MyCanvas.liangdu < 50) {
						MyCanvas.liangdu += 10;
					}
					break;
				case -3:
				case Canvas.KEY_NUM4:
					if (MyCanvas.liangdu > -50) {
						MyCanvas.liangdu -= 10;
					}
					break;
				case -2:
				case -1:
				case Canvas.KEY_NUM2:
				case Canvas.KEY_NUM8:
					ZT = 1;
					break;
				}
				break;
			}
		} else {
			switch (lx) {
			case 0:
				break;
			case 1:

				break;
			case 2:
				// Input is ignored until the entry animation sets t to 0; confirm copies the
				// highlighted index into CD before dispatching.
				if (t == 0) {
					switch (key) {
					case -6:
					case -5:
					case Canvas.KEY_NUM5:
						CD = cd_d;
						caidan_();
						break;
					case -2:
					case Canvas.KEY_NUM8:
						if (cd_d < cd_max - 1) {
							cd_d++;
						}
						break;
					case -1:
					case Canvas.KEY_NUM2:
						if (cd_d > 0) {
							cd_d--;
						}
						break;
					}
				}
				break;
			case 3:
				break;
			case 4:

				break;
			}
		}
	}

	/**
	 * Only the help panel reacts to key release, by restoring the normal scroll speed.
	 */
	public void keyReleased(int key) {
		if (bzgy) {
			switch (key) {
			case -6:
			case -5:
			case Canvas.KEY_NUM5:
				yd_s = 1;
				break;
			}
		} else if (shezhi) {

		} else {
			switch (lx) {
			case 0:
				break;
			case 1:

				break;
			case 2:
				break;
			case 3:
				break;
			case 4:

				break;
			}
		}
	}

}
