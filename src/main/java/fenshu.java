import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Damage numbers rising from a map point for about a second. A critical one is larger and red; b
 * marks the heroine's own hits, drawn white, and the hits she takes are yellow.
 */
public class fenshu {
	static Vector fs = new Vector();
	static GJ gj = new GJ();
	int n, x, y, t;
	boolean baoji, b;

	public static void jiazai(int n, int x, int y, int f, boolean baoji, boolean b) {
		fenshu s = new fenshu();
		s.n = n;
		s.x = x;
		s.y = y - 40;
		s.baoji = baoji;
		s.b = b;
		fs.addElement(s);
	}

	public static void move() {
		for (int i = fs.size() - 1; i >= 0; i--) {
			fenshu s = (fenshu) fs.elementAt(i);
			s.y -= 2;
			if (++s.t > 12) {
				fs.removeElementAt(i);
			}
		}
	}

	public static void paint(Graphics g, Map map) {
		for (int i = 0; i < fs.size(); i++) {
			fenshu s = (fenshu) fs.elementAt(i);
			String str = String.valueOf(s.n);
			String dx = s.baoji ? "中" : "小";
			gj.HZ_wz(g, str, s.baoji ? 0xFF2020 : s.b ? 0xFFFFFF : 0xFFE040, s.x + map.x - gj.HQ_wzkg(str, dx, "宽") / 2,
					s.y + map.gy, dx);
		}
	}
}
