import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The game's only screen. GAME says what runs: 100 the opening, 101 the title menu (over the
 * opening), 110 loading a game, 107 the end. The loop moves, then paints, about 12 times a second;
 * a frame's move, its paint and the keys never run at the same time.
 */
public class MyCanvas extends Canvas implements Runnable {
	public static final int PMW = 176, PMH = 208;
	public static int GAME = 100;
	public static int loading_n = 0;
	public static int cundang = 0;
	public static long shijian = 0;
	public static String name = "youxi";
	public static boolean yinyue = true;
	public static int liangdu = 0;
	public static boolean shangdian_k;
	public static String[] str_dh;
	public static juqing jq = new juqing();
	MIDlet midlet;
	GJ gj = new GJ();
	kaichang kc = new kaichang();
	caidan cd;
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
		}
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
		}
		if (liangdu != 0) {
			gj.HZ_tm_jx(g, liangdu < 0 ? 0 : 0xFFFFFF, gj.SF_jdz(liangdu) * 255 / 100, 0, 0, PMW, PMH);
		}
	}

	protected synchronized void keyPressed(int k) {
		switch (GAME) {
		case 100:
			cd = new caidan(2);
			GAME = 101;
			if (yinyue) {
				yinyuejiazai(0);
			}
			break;
		case 101:
			cd.keyPressed(this, k);
			break;
		}
	}

	protected synchronized void keyReleased(int k) {
		if (GAME == 101) {
			cd.keyReleased(k);
		}
	}

	public void yinyuejiazai(int n) {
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
