/*
 * The first startApp builds the canvas, shows it and starts its loop thread; later calls change
 * nothing.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MyMIDlet extends MIDlet {
	MyCanvas mc;

	protected void startApp() {
		if (mc == null) {
			mc = new MyCanvas(this);
			Display.getDisplay(this).setCurrent(mc);
			new Thread(mc).start();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean b) {
	}
}
