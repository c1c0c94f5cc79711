/*
 * Runs the whole game on the thread that MyMIDlet starts. run loops through move, repaint and
 * serviceRepaints until GAME turns 107, then stops the music and ends the MIDlet. move, paint and
 * the key handlers each switch on GAME, and the menu and shop steer the game by changing static
 * fields such as GAME, loading_n, cundang, shijian, liangdu and shangdian_k. Loading, state 110,
 * takes a single frame: jiazai builds a new Role and Map, fills them from a save if asked, then
 * switches to 111.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The game's only screen. GAME says what runs: 100 the opening, 101 the title menu (over the
 * opening), 110 loading, 111 the game, 107 the end. The loop moves, then paints, about 12 times a
 * second; a frame's move, its paint and the keys never run at the same time.
 */
public class MyCanvas extends Canvas implements Runnable {
	/**
	 * Every helper clips and lays out against these fixed sizes rather than the canvas's reported
	 * size.
	 */
	public static final int PMW = 176, PMH = 208;
	public static int GAME = 100;
	public static int loading_n = 0;
	public static int cundang = 0;
	/**
	 * Counts game frames while the shop is closed; saves store this count.
	 */
	public static long shijian = 0;
	public static String name = "youxi";
	public static boolean yinyue = true;
	/**
	 * Signed brightness in percent. paint lays black over the screen for negative values and white
	 * for positive ones, with alpha |liangdu| * 255 / 100; for example, 50 gives 127.
	 */
	public static int liangdu = 0;
	public static boolean shangdian_k;
	public static String[] str_dh;
	public static juqing jq = new juqing();
	MIDlet midlet;
	GJ gj = new GJ();
	kaichang kc = new kaichang();
	caidan cd;
	Role role;
	Map map;
	shangdian sd;
	Player player;

	public MyCanvas(MIDlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
	}

	public void run() {
		while (GAME != 107) {
			long t = gj.HQ_xtsj();
			synchronized (this) {
				move();
			}
			repaint();
			serviceRepaints();
			try {
				// t is taken before move and read again after the paint, so each frame aims at 80
				// ms in total. A frame with 30 ms of work sleeps 50 ms, and slow frames still
				// sleep 10 ms.
				Thread.sleep(Math.max(10, 80 - (gj.HQ_xtsj() - t)));
			} catch (InterruptedException e) {
			}
		}
		yinyuezanting();
		midlet.notifyDestroyed();
	}

	void move() {
		switch (GAME) {
		case 100:
			kc.move();
			break;
		case 101:
			kc.move();
			cd.move();
			break;
		case 110:
			jiazai();
			break;
		case 111:
			// While the shop is open, the clock, the heroine, the monsters and the damage numbers
			// all stand still.
			if (!shangdian_k) {
				shijian++;
				role.move(map);
				map.move(role);
				fenshu.move();
			}
			break;
		}
	}

	/**
	 * loading_n 1 starts a new game, 2 reads slot cundang back in the order shangdian.cundang writes
	 * it: LV, WP_LV, FJ_LV, yp_lv[0], yp_lv[1], EXP, money, x, map_n, renwu.
	 */
	void jiazai() {
		// Both are rebuilt first, so a save only overwrites defaults. If reading fails partway,
		// the fields read so far are kept and the rest keep new-game values.
		role = new Role();
		map = new Map();
		if (loading_n == 2) {
			try {
				RecordStore rs = RecordStore.openRecordStore(name + cundang, false);
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
				role.LV = dis.readInt();
				role.WP_LV = dis.readInt();
				role.FJ_LV = dis.readInt();
				role.yp_lv[0] = dis.readInt();
				role.yp_lv[1] = dis.readInt();
				role.EXP = dis.readInt();
				role.money = dis.readInt();
				role.x = dis.readInt();
				map.map_n = dis.readInt();
				role.renwu = dis.readInt();
				rs.closeRecordStore();
			} catch (Exception e) {
				System.out.println("数据读取错误!");
			}
		}
		// The derived stats are computed from the levels just loaded, and HP starts full.
		role.sxbl();
		role.HP = role.HPmax;
		GAME = 111;
	}

	protected synchronized void paint(Graphics g) {
		gj.HZ_jx(g, 0, true, 0, 0, PMW, PMH);
		switch (GAME) {
		case 100:
			kc.paint(g);
			break;
		case 101:
			kc.paint(g);
			cd.paint(g);
			break;
		case 111:
			map.paint(g, role);
			fenshu.paint(g, map);
			gj.HZ_wz(g, "LV " + role.LV + "  HP " + role.HP + "/" + role.HPmax + "  Vàng " + role.money, 0xFFFFFF, 2, 2, "小");
			if (shangdian_k) {
				sd.paint(g, role, map);
			}
			break;
		}
		// Drawn last, so the tint covers the shop too.
		if (liangdu != 0) {
			gj.HZ_tm_jx(g, liangdu < 0 ? 0 : 0xFFFFFF, gj.SF_jdz(liangdu) * 255 / 100, 0, 0, PMW, PMH);
		}
	}

	protected synchronized void keyPressed(int k) {
		switch (GAME) {
		case 100:
			// Any key leaves the opening for the title menu and starts track 0 if music is on.
			cd = new caidan(2);
			GAME = 101;
			if (yinyue) {
				yinyuejiazai(0);
			}
			break;
		case 101:
			cd.keyPressed(this, k);
			break;
		case 111:
			if (shangdian_k) {
				sd.keyPressed(k);
				break;
			}
			switch (k) {
			case -3:
			case KEY_NUM4:
			case -4:
			case KEY_NUM6:
				// Left keys set f to 1 and right keys set f to 0; walking lasts until the key is
				// released.
				role.f = k == -3 || k == KEY_NUM4 ? 1 : 0;
				role.zou = true;
				break;
			case -5:
			case KEY_NUM5:
				// Beside the shopkeeper, -5 or the 5 key opens the shop instead of attacking.
				if (map.pangbian(role)) {
					sd = new shangdian();
					shangdian_k = true;
					role.zou = false;
				} else {
					role.gongji(map);
				}
				break;
			}
			break;
		}
	}

	protected synchronized void keyReleased(int k) {
		if (GAME == 101) {
			cd.keyReleased(k);
		} else if (shangdian_k) {
			sd.keyReleased(k);
		} else if (GAME == 111 && (k == -3 || k == KEY_NUM4 || k == -4 || k == KEY_NUM6)) {
			role.zou = false;
		}
	}

	public void yinyuejiazai(int n) {
		// Closes any current track first, so only one player exists. A loop count of -1 repeats
		// the track until it is closed.
		yinyuezanting();
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream("/yy/" + n + ".mid"), "audio/midi");
			player.setLoopCount(-1);
			player.start();
		} catch (Exception e) {
			System.out.println("音乐加载错误 " + n);
		}
	}

	public void yinyuezanting() {
		if (player != null) {
			player.close();
			player = null;
		}
	}
}
