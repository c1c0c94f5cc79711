import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the sprite runtime the game was written against; not that runtime. It reads a tiny
 * .sprite text format of its own: the first line holds the frame width and height, each further
 * line one action as a list of frame indices. Frame k is the k-th w*h cell of the image, read left
 * to right, then top to bottom. The point of a sprite is its centre x and its feet y.
 */
public class SpriteX {
	Image img;
	int w, h;
	int[][] dz;
	int dz_n, zhen, x, y;
	boolean visible = true;

	public SpriteX(String sprite, Image img) {
		this.img = img;
		String s = "";
		try {
			InputStream is = getClass().getResourceAsStream(sprite);
			StringBuffer sb = new StringBuffer();
			int b;
			while ((b = is.read()) != -1) {
				sb.append((char) b);
			}
			is.close();
			s = sb.toString();
		} catch (Exception e) {
			System.out.println("sprite? " + sprite);
		}
		int[][] hs = new int[64][];
		int n = 0;
		int k = 0;
		while (k < s.length()) {
			int e = s.indexOf('\n', k);
			if (e < 0) {
				e = s.length();
			}
			int[] sz = shuzi(s.substring(k, e));
			if (sz.length > 0) {
				hs[n++] = sz;
			}
			k = e + 1;
		}
		w = hs[0][0];
		h = hs[0][1];
		dz = new int[n - 1][];
		System.arraycopy(hs, 1, dz, 0, n - 1);
	}

	public SpriteX(String sprite, String image) {
		this(sprite, tu(image));
	}

	public SpriteX(SpriteX spx) {
		img = spx.img;
		w = spx.w;
		h = spx.h;
		dz = spx.dz;
	}

	static Image tu(String image) {
		try {
			return Image.createImage(image);
		} catch (Exception e) {
			return null;
		}
	}

	static int[] shuzi(String s) {
		int[] hs = new int[s.length()];
		int n = 0;
		int k = -1;
		for (int i = 0; i <= s.length(); i++) {
			boolean sz = i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '9';
			if (sz && k < 0) {
				k = i;
			} else if (!sz && k >= 0) {
				hs[n++] = Integer.parseInt(s.substring(k, i));
				k = -1;
			}
		}
		int[] r = new int[n];
		System.arraycopy(hs, 0, r, 0, n);
		return r;
	}

	public void setVisible(boolean b) {
		visible = b;
	}

	/** Switching to another action starts it at its first frame; the same action keeps going. */
	public void setAction(int n) {
		if (n != dz_n) {
			dz_n = n;
			zhen = 0;
		}
	}

	public void nextFrame() {
		zhen = (zhen + 1) % dz[dz_n].length;
	}

	public boolean isLastFrame() {
		return zhen == dz[dz_n].length - 1;
	}

	public int getActionCount() {
		return dz.length;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getWidth() {
		return w;
	}

	public int getHeight() {
		return h;
	}

	public void paint(Graphics g) {
		if (!visible) {
			return;
		}
		int k = dz[dz_n][zhen];
		int ls = img.getWidth() / w;
		g.drawRegion(img, k % ls * w, k / ls * h, w, h, 0, x - w / 2, y - h, Graphics.TOP | Graphics.LEFT);
	}
}
