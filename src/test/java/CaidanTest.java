/*
 * Checks the title menu's settings, help, save-slot and exit rows by sending key codes to the
 * running canvas and stepping frames by hand while holding its lock.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class CaidanTest {
	/** From the opening: a key to the title, a key to bring in the menu, then row n confirmed. */
	static caidan menu(MyCanvas mc, int n) {
		MyCanvas.GAME = 100;
		MyCanvas.liangdu = 0;
		// 53 is the 5 key: the first press leaves the opening, and the second brings in the menu.
		Emu.key(mc, 53);
		Emu.key(mc, 53);
		caidan cd = mc.cd;
		while (cd.t != 0) {
			Emu.frame(mc);
		}
		for (int i = 0; i < n; i++) {
			// Each -2 moves one row, so n picks the row. The eight frames after the confirm let
			// the chosen screen open.
			Emu.key(mc, -2);
		}
		Emu.key(mc, -5);
		for (int i = 0; i < 8; i++) {
			Emu.frame(mc);
		}
		return cd;
	}

	@Test
	public void settingsSwitchTheMusicAndSetTheBrightnessWithinItsBounds() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			MyCanvas.yinyue = true;
			caidan cd = menu(mc, 1);
			assertTrue(cd.shezhi);
			assertEquals("track 0 plays from the title on", Player.STARTED, mc.player.getState());
			// -3 switches music off and closes the player; 54, the 6 key, switches it back on.
			Emu.key(mc, -3);
			assertFalse(MyCanvas.yinyue);
			assertNull(mc.player);
			Emu.key(mc, 54);
			assertTrue(MyCanvas.yinyue);
			assertEquals(Player.STARTED, mc.player.getState());

			Emu.key(mc, -2);
			Emu.frame(mc);
			// Brightness is measured as the summed red, green and blue of the whole frame.
			int normal = Emu.count(-1, 0, MyCanvas.PMH);
			// Seven presses go past 50, and twelve presses of the 4 key go past -50, so the
			// asserts show where liangdu stops.
			for (int i = 0; i < 7; i++) {
				Emu.key(mc, -4);
			}
			assertEquals(50, MyCanvas.liangdu);
			Emu.frame(mc);
			assertTrue("lighter", Emu.count(-1, 0, MyCanvas.PMH) > normal);
			for (int i = 0; i < 12; i++) {
				Emu.key(mc, 52);
			}
			assertEquals(-50, MyCanvas.liangdu);
			Emu.frame(mc);
			assertTrue("darker", Emu.count(-1, 0, MyCanvas.PMH) < normal);
			// -6 does nothing on this row; -7 closes the settings.
			Emu.key(mc, -6);
			assertTrue("F1 closes only from the music row", cd.shezhi);
			Emu.key(mc, -7);
			for (int i = 0; i < 8; i++) {
				Emu.frame(mc);
			}
			assertFalse(cd.shezhi);
		}
	}

	@Test
	public void helpScrollsItsTextFasterWhileEnterIsHeld() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			caidan cd = menu(mc, 2);
			assertTrue(cd.bzgy);
			assertEquals("Trợ giúp", cd.str_bzgy[0]);
			assertTrue(cd.bzgy_max > cd.str_bzgy.length);
			int yd = cd.yd;
			Emu.frame(mc);
			assertEquals(yd - 1, cd.yd);
			assertTrue("the text shows", Emu.count(0xFFFFFF, 0, MyCanvas.PMH) > 0);
			// Holding Enter scrolls 5 per frame instead of 1: yd falls from yd-1 to yd-6, then by
			// 1 again after release.
			mc.keyPressed(-5);
			Emu.frame(mc);
			assertEquals(yd - 6, cd.yd);
			mc.keyReleased(-5);
			Emu.frame(mc);
			assertEquals(yd - 7, cd.yd);
			while (cd.yd < 0) {
				Emu.frame(mc);
			}
			assertEquals("it starts again after its end", 0, cd.yd);
		}
	}

	@Test
	public void slotsStartANewGameLoadASavedOneAndDeleteIt() throws Exception {
		MyCanvas mc = Emu.canvas();
		caidan cd;
		synchronized (mc) {
			GJ gj = new GJ();
			// Removes every slot's stores, then writes only slot 1, with shijian 1800, through the
			// shop's save.
			for (int i = 0; i < 3; i++) {
				gj.DX_delete_neicun(MyCanvas.name + "duqu" + i);
				gj.DX_delete_neicun(MyCanvas.name + i);
			}
			MyCanvas.cundang = 1;
			MyCanvas.shijian = 1800;
			new shangdian().cundang(new Role(), new Map());

			cd = menu(mc, 0);
			assertTrue(cd.ccdq);
			assertEquals(0, cd.shijian[0]);
			assertEquals(1800, cd.shijian[1]);
			Emu.key(mc, -5);
			// In empty slot 0, Enter first shows the heroine and -7 backs out; then Enter, two
			// frames and Enter start a new game.
			assertTrue("an empty slot shows the heroine first", cd.jszs);
			Emu.key(mc, -7);
			assertFalse(cd.jszs);
			Emu.key(mc, -5);
			Emu.frame(mc);
			Emu.frame(mc);
			Emu.key(mc, -5);
			assertEquals(110, MyCanvas.GAME);
			assertEquals(1, MyCanvas.loading_n);
			assertEquals(0, MyCanvas.cundang);

			cd = menu(mc, 0);
			// 56, the 8 key, moves to slot 1, and loading that slot restores its 1800.
			Emu.key(mc, 56);
			Emu.key(mc, -5);
			assertEquals(1, cd.jinruyouxi);
			Emu.key(mc, -5);
			assertEquals(110, MyCanvas.GAME);
			assertEquals(2, MyCanvas.loading_n);
			assertEquals(1, MyCanvas.cundang);
			assertEquals(1800, MyCanvas.shijian);

			cd = menu(mc, 0);
			Emu.key(mc, 56);
			Emu.key(mc, -5);
			// Delete asks first. Confirming clears the slot's time, and its duqu1 store then reads
			// 0, the same as a missing store.
			Emu.key(mc, 56);
			Emu.key(mc, -5);
			assertEquals("asks first", 2, cd.jinruyouxi);
			Emu.key(mc, -5);
			assertEquals(0, cd.shijian[1]);
			assertEquals(0, gj.DX_Load_neicun(MyCanvas.name + "duqu1"));
			Emu.key(mc, -5);
			assertTrue("now an empty slot", cd.jszs);
		}
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			menu(mc, 4);
			assertEquals(107, MyCanvas.GAME);
		}
		// GAME 107 was set while the lock was held. Once the lock is released, the loop ends and
		// notifies the host; the test polls for up to 2 s.
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == Emu.midlet; i++) {
			Thread.sleep(20);
		}
		assertFalse(MIDletBridge.getCurrentMIDlet() == Emu.midlet);
	}
}
