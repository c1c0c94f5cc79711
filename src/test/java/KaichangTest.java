/*
 * Steps the opening frame by frame through all eight stages, shifting kc.t1 back instead of
 * waiting out its timers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KaichangTest {
	static boolean caption() {
		// A caption shows as white pixels in rows 30 to 70.
		return Emu.count(0xFFFFFF, 30, 70) > 0;
	}

	@Test
	public void openingFadesHoldsAndLoopsThroughItsStagesThenAKeyOpensTheTitle() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			MyCanvas.GAME = 100;
			mc.kc = new kaichang();
			kaichang kc = mc.kc;
			for (int s = 0; s < 8; s++) {
				assertEquals(s, kc.stage);
				int n = 0;
				do {
					Emu.frame(mc);
					n++;
					if (n == 1) {
						assertTrue("stage " + s + " fades in with a caption", caption());
					}
				} while (kc.phase == 0);
				assertEquals("51 steps of 5 from 255, then the hold", 52, n);
				Emu.frame(mc);
				assertEquals(1, kc.phase);
				assertEquals(0, kc.hei);
				assertEquals("only stage 0 has a caption while it holds", s == 0, caption());
				// Going back 4900 ms keeps the hold; 100 ms more reaches the 5 s that ends it.
				kc.t1 -= 4900;
				Emu.frame(mc);
				assertEquals("still under 5 s", 1, kc.phase);
				kc.t1 -= 100;
				Emu.frame(mc);
				assertEquals(2, kc.phase);
				assertTrue("stage " + s + " fades out with a caption", caption());
				n = 0;
				do {
					Emu.frame(mc);
					n++;
				} while (kc.phase == 2);
				assertEquals(52, n);
				assertEquals(255, kc.hei);
				assertEquals(false, caption());
				Emu.frame(mc);
				assertEquals(s, kc.stage);
				// Another 2000 ms starts the next fade-in; after stage 7 the stage wraps to 0.
				kc.t1 -= 2000;
				Emu.frame(mc);
				assertEquals(0, kc.phase);
			}
			assertEquals(0, kc.stage);
			mc.keyPressed(-5);
			mc.keyReleased(-5);
			assertEquals(101, MyCanvas.GAME);
			for (int i = 0; i < 6; i++) {
				Emu.frame(mc);
			}
			assertTrue("the title prompt", Emu.count(0xFFFFFF, 175, 200) > 0);
		}
	}
}
