import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once in this JVM through MicroEmulator's Headless host. Tests hold the
 * canvas's lock while they drive frames by hand, so the canvas's own loop waits meanwhile.
 */
class Emu {
	static MyMIDlet midlet;
	static Image screen;

	static synchronized MyCanvas canvas() throws Exception {
		if (midlet == null) {
			Headless.main(new String[] { "--appclassloader", "system", "MyMIDlet" });
			while (midlet == null || midlet.mc == null) {
				Thread.sleep(20);
				if (MIDletBridge.getCurrentMIDlet() instanceof MyMIDlet) {
					midlet = (MyMIDlet) MIDletBridge.getCurrentMIDlet();
				}
			}
			screen = Image.createImage(MyCanvas.PMW, MyCanvas.PMH);
		}
		return midlet.mc;
	}

	/** One frame as the loop runs it: move, then paint into the off-screen image. */
	static void frame(MyCanvas mc) {
		mc.move();
		mc.paint(screen.getGraphics());
	}

	static void key(MyCanvas mc, int k) {
		mc.keyPressed(k);
		mc.keyReleased(k);
	}

	/**
	 * In rows y0..y1 of the last painted frame: how many pixels have the colour, or with rgb -1 the
	 * sum of all their red, green and blue values.
	 */
	static int count(int rgb, int y0, int y1) {
		int[] p = new int[MyCanvas.PMW * (y1 - y0)];
		screen.getRGB(p, 0, MyCanvas.PMW, 0, y0, MyCanvas.PMW, y1 - y0);
		int n = 0;
		for (int i = 0; i < p.length; i++) {
			if (rgb == -1) {
				n += (p[i] >> 16 & 0xFF) + (p[i] >> 8 & 0xFF) + (p[i] & 0xFF);
			} else if ((p[i] & 0xFFFFFF) == rgb) {
				n++;
			}
		}
		return n;
	}
}
