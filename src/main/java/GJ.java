/*
 * Gathers the low-level calls that every other class makes through its own GJ instance. These
 * cover drawing on the fixed PMW by PMH screen, making recoloured or flipped copies of images,
 * drawing and measuring text, reading the clock, random numbers and record stores, and stepping
 * SpriteX animations. The methods keep no state of their own except the static Random, which all
 * instances share. Image helpers copy the source's ARGB pixels into an array and return a new
 * image, leaving the source as it was. Text helpers pick their font through zt and measure with
 * that same font, so measured widths and line heights match what is drawn.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

/**
 * Shared helpers: drawing, text, timing, random numbers, record stores and sprites. Every drawing
 * helper first opens the clip to the whole screen, so a clip left by a caller never cuts it.
 */
public class GJ {
	/**
	 * Static, so every GJ instance draws from one sequence of numbers.
	 */
	static Random random = new Random();

	/**
	 * Returns null when the image can't be created, after printing the path.
	 */
	public Image img(String lj) {
		try {
			return Image.createImage(lj);
		} catch (Exception e) {
			System.out.println("图片加载错误 " + lj);
			return null;
		}
	}

	void qp(Graphics g) {
		g.setClip(0, 0, MyCanvas.PMW, MyCanvas.PMH);
	}

	public void img_xs(Graphics g, Image img, int x, int y) {
		qp(g);
		g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Shows only the w by h region at (sx, sy) of img, placed at (x, y). The image is shifted left
	 * and up by sx and sy, and the clip cuts off the rest; for example, sx 16 puts column 16 of
	 * img at x. The clip is reset afterwards.
	 */
	public void img_xs(Graphics g, Image img, int x, int y, int w, int h, int sx, int sy) {
		g.setClip(x, y, w, h);
		g.drawImage(img, x - sx, y - sy, Graphics.TOP | Graphics.LEFT);
		qp(g);
	}

	/**
	 * Scales every pixel's alpha by a/255 and keeps its colour. For example, alpha 200 with a 128
	 * gives 200*128/255 = 100. Only values above 255 are capped.
	 */
	public Image img_tm(Image img, int a) {
		if (a > 255) {
			a = 255;
		}
		int w = img.getWidth(), h = img.getHeight();
		int[] rgb = new int[w * h];
		img.getRGB(rgb, 0, w, 0, 0, w, h);
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] = ((rgb[i] >>> 24) * a / 255 << 24) | (rgb[i] & 0xFFFFFF);
		}
		return Image.createRGBImage(rgb, w, h, true);
	}

	int xz(int c) {
		return c < 0 ? 0 : c > 255 ? 255 : c;
	}

	/**
	 * Stretches each colour channel away from 128 by dbd, then adds ld, clamping through xz; alpha
	 * is kept. For example, with dbd 1.5 and ld 10, channel 200 gives 72*1.5+128+10 = 246, and
	 * channel 20 gives -24, which is clamped to 0.
	 */
	public Image img_ld_dbd(Image img, double dbd, int ld) {
		int w = img.getWidth(), h = img.getHeight();
		int[] rgb = new int[w * h];
		img.getRGB(rgb, 0, w, 0, 0, w, h);
		for (int i = 0; i < rgb.length; i++) {
			int c = rgb[i] & 0xFF000000;
			for (int s = 16; s >= 0; s -= 8) {
				c |= xz((int) (((rgb[i] >> s & 0xFF) - 128) * dbd) + 128 + ld) << s;
			}
			rgb[i] = c;
		}
		return Image.createRGBImage(rgb, w, h, true);
	}

	public Image img_zyjx(Image img) {
		return Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR);
	}

	/**
	 * TRANS_MIRROR_ROT180 flips the image top to bottom.
	 */
	public Image img_sxjx(Image img) {
		return Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR_ROT180);
	}

	public void HZ_jx(Graphics g, int ys, boolean tc, int x, int y, int w, int h) {
		qp(g);
		g.setColor(ys);
		if (tc) {
			g.fillRect(x, y, w, h);
		} else {
			g.drawRect(x, y, w, h);
		}
	}

	public void HZ_tm_jx(Graphics g, int ys, int tm, int x, int y, int w, int h) {
		// Nothing is drawn for an empty size or for alpha 0 or less. Alpha 255 or more draws a
		// plain filled box.
		if (w <= 0 || h <= 0 || tm <= 0) {
			return;
		}
		if (tm >= 255) {
			HZ_jx(g, ys, true, x, y, w, h);
			return;
		}
		int[] rgb = new int[w * h];
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] = tm << 24 | (ys & 0xFFFFFF);
		}
		// The host's drawRGB writes pixels without blending them, so the box goes through an image.
		img_xs(g, Image.createRGBImage(rgb, w, h, true), x, y);
	}

	public void HZ_y(Graphics g, int ys, boolean tc, int x, int y, int r) {
		qp(g);
		g.setColor(ys);
		if (tc) {
			g.fillArc(x - r, y - r, r * 2, r * 2, 0, 360);
		} else {
			g.drawArc(x - r, y - r, r * 2, r * 2, 0, 360);
		}
	}

	public void HZ_yjjx(Graphics g, int ys, boolean tc, int x, int y, int w, int h, int aw, int ah) {
		qp(g);
		g.setColor(ys);
		if (tc) {
			g.fillRoundRect(x, y, w, h, aw, ah);
		} else {
			g.drawRoundRect(x, y, w, h, aw, ah);
		}
	}

	public void HZ_xd(Graphics g, int ys, int x1, int y1, int x2, int y2) {
		qp(g);
		g.setColor(ys);
		g.drawLine(x1, y1, x2, y2);
	}

	/**
	 * Blends each of red, green and blue from c1 toward c2 by i/n, using integer division. For
	 * example, red 0 toward 255 at i 1 and n 2 gives 127. The result's alpha byte is 0, which
	 * setColor ignores.
	 */
	int jb(int c1, int c2, int i, int n) {
		int c = 0;
		for (int s = 16; s >= 0; s -= 8) {
			int a = c1 >> s & 0xFF;
			c |= (a + ((c2 >> s & 0xFF) - a) * i / n) << s;
		}
		return c;
	}

	/**
	 * Draws one line per row, with row i coloured jb(c1, c2, i, h). The top row is c1, and the
	 * last row stops one step short of c2.
	 */
	public void HZ_ysjb_jx(Graphics g, int x, int y, int w, int h, int c1, int c2, int fx) {
		for (int i = 0; i < h; i++) {
			HZ_xd(g, jb(c1, c2, i, h), x, y + i, x + w - 1, y + i);
		}
	}

	/**
	 * Draws filled circles from radius r down to 1, each smaller one painted over the last. The
	 * rim is therefore c2, and the colour moves toward c1 near the centre.
	 */
	public void HZ_ysjb_yx(Graphics g, int x, int y, int r, int c1, int c2) {
		for (int i = r; i > 0; i--) {
			HZ_y(g, jb(c1, c2, i, r), true, x, y, i);
		}
	}

	/**
	 * Finds the point at angle jd degrees on a circle of radius r around (x, y); "x" returns its x
	 * and any other value its y. Screen y grows downward, so 90 degrees points down: r 10 gives x
	 * + 0 and y + 10.
	 */
	public int TX_yxz(String zb, int x, int y, int r, int jd) {
		double hd = Math.toRadians(jd);
		if (zb.equals("x")) {
			return x + (int) (r * Math.cos(hd));
		}
		return y + (int) (r * Math.sin(hd));
	}

	/**
	 * Size "小" gives the small system font; any other value gives medium.
	 */
	Font zt(String dx) {
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, dx.equals("小") ? Font.SIZE_SMALL : Font.SIZE_MEDIUM);
	}

	public void HZ_wz(Graphics g, String s, int ys, int x, int y, String dx) {
		qp(g);
		g.setFont(zt(dx));
		g.setColor(ys);
		g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * fx and fy are fractions of the screen; for example, 0.5 gives x 88. "中" centres the text on
	 * that point by half its width and height. Otherwise the point is the bottom corner, on the
	 * left if qd equals the literal below and on the right for any other value.
	 */
	public void HZ_wz(Graphics g, String s, int ys, double fx, double fy, String qd, String dx) {
		int x = (int) (MyCanvas.PMW * fx), y = (int) (MyCanvas.PMH * fy);
		if (qd.equals("中")) {
			HZ_wz(g, s, ys, x - HQ_wzkg(s, dx, "宽") / 2, y - HQ_wzkg(s, dx, "高") / 2, dx);
		} else {
			qp(g);
			g.setFont(zt(dx));
			g.setColor(ys);
			g.drawString(s, x, y, Graphics.BOTTOM | (qd.equals("Bên trái hạ") ? Graphics.LEFT : Graphics.RIGHT));
		}
	}

	/**
	 * Draws only inside the box (x, y, w, h), with the text offset by dx and dy, so changing the
	 * offsets scrolls the text through the box.
	 */
	public void HZ_wz(Graphics g, String s, int ys, int x, int y, int w, int h, int dx, int dy, String zt) {
		g.setFont(zt(zt));
		g.setColor(ys);
		g.setClip(x, y, w, h);
		g.drawString(s, x + dx, y + dy, Graphics.TOP | Graphics.LEFT);
		qp(g);
	}

	/**
	 * Cuts each string into pieces of n characters, one line per piece; dq 1 centres each piece on
	 * x. An empty string still takes one line, matching how HQ_STR_l counts it. n must be
	 * positive.
	 */
	public void HZ_wz_huanhang(Graphics g, String[] str, int ys, int dq, int x, int y, String dx, int n) {
		int hg = HQ_wzkg("单", dx, "高");
		for (int i = 0; i < str.length; i++) {
			int k = 0;
			do {
				String s = str[i].substring(k, Math.min(k + n, str[i].length()));
				HZ_wz(g, s, ys, dq == 1 ? x - HQ_wzkg(s, dx, "宽") / 2 : x, y, dx);
				y += hg;
				k += n;
			} while (k < str[i].length());
		}
	}

	public int HQ_STR_l(String[] str, int n) {
		int l = 0;
		for (int i = 0; i < str.length; i++) {
			// Rounds up: length 10 with n 4 gives 3 lines.
			l += Math.max(1, (str[i].length() + n - 1) / n);
		}
		return l;
	}

	public int HQ_wzkg(String s, String dx, String kg) {
		Font f = zt(dx);
		return kg.equals("宽") ? f.stringWidth(s) : f.getHeight();
	}

	public long HQ_xtsj() {
		return System.currentTimeMillis();
	}

	public boolean PD_t(long t, long ms) {
		return HQ_xtsj() - t < ms;
	}

	/**
	 * Compares squared distances, so no square root is needed, and the bound is inclusive: (0,0)
	 * and (3,4) with d 5 give 25 <= 25, which is true.
	 */
	public boolean PD_jl(int x1, int y1, int x2, int y2, int d) {
		return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) <= d * d;
	}

	/**
	 * Includes both ends, in either order: (1, 100) gives 1 + nextInt(100), so a value from 1 to
	 * 100.
	 */
	public int HQ_suiji(int a, int b) {
		return Math.min(a, b) + random.nextInt(SF_jdz(b - a) + 1);
	}

	public int SF_jdz(int n) {
		return n < 0 ? -n : n;
	}

	/**
	 * Uses sj / 600 with integer division, so 1800 gives 3.
	 */
	public String SF_sj(long sj) {
		return "Thứ " + sj / 600 + " Ngày";
	}

	public boolean PD_String(String s, String gjz) {
		return s.indexOf(gjz) >= 0;
	}

	/**
	 * Reads the first long of record 1. Any failure, such as a missing store, gives 0.
	 */
	public long DX_Load_neicun(String mz) {
		try {
			RecordStore rs = RecordStore.openRecordStore(mz, false);
			long l = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1))).readLong();
			rs.closeRecordStore();
			return l;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Deleting a store that doesn't exist does nothing.
	 */
	public void DX_delete_neicun(String mz) {
		try {
			RecordStore.deleteRecordStore(mz);
		} catch (Exception e) {
		}
	}

	/**
	 * Splits the UTF-8 text on \n and strips a trailing \r from each line. A final newline adds no
	 * empty line, so "a\r\nb\n" gives a and b. If reading or decoding fails, it prints the path
	 * and returns an empty array.
	 */
	public String[] DX_Load_TXT(String lj) {
		Vector v = new Vector();
		try {
			InputStream is = getClass().getResourceAsStream(lj);
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			int b;
			while ((b = is.read()) != -1) {
				bo.write(b);
			}
			is.close();
			String s = new String(bo.toByteArray(), "UTF-8");
			int k = 0;
			while (k < s.length()) {
				int e = s.indexOf('\n', k);
				if (e < 0) {
					e = s.length();
				}
				String h = s.substring(k, e);
				v.addElement(h.endsWith("\r") ? h.substring(0, h.length() - 1) : h);
				k = e + 1;
			}
		} catch (Exception e) {
			System.out.println("文本加载错误 " + lj);
		}
		String[] str = new String[v.size()];
		v.copyInto(str);
		return str;
	}

	public void DB_move(SpriteX spx) {
		spx.nextFrame();
	}

	public void DB_paint(Graphics g, SpriteX spx) {
		qp(g);
		spx.paint(g);
	}

	/**
	 * Positions the sprite before painting it with the clip reset.
	 */
	public void DB_paint(Graphics g, SpriteX spx, int x, int y) {
		DB_xy(spx, x, y);
		DB_paint(g, spx);
	}

	public void DB_xy(SpriteX spx, int x, int y) {
		spx.setPosition(x, y);
	}

	public void DB_hz(SpriteX spx, int n) {
		spx.setAction(n);
	}

	public int DB_dh_max(SpriteX spx) {
		return spx.getActionCount();
	}

	public boolean DB_dzjs(SpriteX spx) {
		return spx.isLastFrame();
	}

	public int DB_w(SpriteX spx) {
		return spx.getWidth();
	}

	public int DB_h(SpriteX spx) {
		return spx.getHeight();
	}
}
