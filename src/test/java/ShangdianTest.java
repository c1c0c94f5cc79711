/*
 * Tests the shop over a new game: buying, selling, upgrades and saving. Each key is followed by a
 * frame, gold is set up front, and the outcome is read from the Role.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShangdianTest {
	/** A new game, the heroine beside the shopkeeper, Enter opens the shop. */
	static Role shop(MyCanvas mc, int money) throws Exception {
		Role r = YouxiTest.game(1).role;
		// Places her 20 px right of the first NPC, the shopkeeper, inside the 40 px range that
		// pangbian accepts.
		r.x = ((NPC) mc.map.npc.elementAt(0)).x + 20;
		r.money = money;
		Emu.key(mc, -5);
		assertTrue(MyCanvas.shangdian_k);
		return r;
	}

	/** Keys, each followed by a frame, as the shop acts on its dialogs while it paints. */
	static void keys(MyCanvas mc, int... ks) {
		for (int i = 0; i < ks.length; i++) {
			Emu.key(mc, ks[i]);
			Emu.frame(mc);
		}
	}

	@Test
	public void buyPaysForPotionsAndRefusesWhenGoldIsShort() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			Role r = shop(mc, 500);
			long t = MyCanvas.shijian;
			keys(mc, -5, -4, -4, -5, -5);
			// Two potions at 130 each.
			assertEquals(500 - 2 * 130, r.money);
			assertEquals(2, r.yp_sl[0]);
			assertEquals("the world stands still", t, MyCanvas.shijian);
			keys(mc, 56, 54, 54, 54, -5, -5);
			assertEquals(240, r.money);
			assertEquals(0, r.yp_sl[1]);
			keys(mc, -7, -7);
			assertFalse(MyCanvas.shangdian_k);
			// The clock moves again, by exactly the one frame after the shop closes.
			assertEquals("and moves on once it closes", t + 1, MyCanvas.shijian);
		}
	}

	@Test
	public void sellPaysHalfAndRefusesMoreThanThereIs() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			Role r = shop(mc, 100);
			r.yp_sl[0] = 2;
			// Asking to sell three when two are held is refused, with nothing changed.
			keys(mc, -4, -5, -4, -4, -4, -5, -5);
			assertEquals(100, r.money);
			assertEquals(2, r.yp_sl[0]);
			keys(mc, -3, -5, -5);
			// Each potion sells for half of 130.
			assertEquals(100 + 2 * 65, r.money);
			assertEquals(0, r.yp_sl[0]);
		}
	}

	@Test
	public void upgradeRaisesALevelAndItsNumbersUnlessGoldIsShort() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			Role r = shop(mc, 2500);
			int ap = r.AP, hf = r.hf_hpmax;
			// The weapon upgrade costs 1000, and sxbl makes WP_AP 10 * 2.
			keys(mc, -4, -4, -5, -5, -5);
			assertEquals(2, r.WP_LV);
			assertEquals(20, r.WP_AP);
			assertTrue(r.AP > ap);
			assertEquals(1500, r.money);
			keys(mc, -4, -4, -5, -5);
			assertEquals("the third box is the HP potion", 2, r.yp_lv[1]);
			assertTrue(r.hf_hpmax > hf);
			assertEquals(500, r.money);
			// With 500 gold left, the armour upgrade is refused.
			keys(mc, -3, -5, -5);
			assertEquals(1, r.FJ_LV);
			assertEquals(500, r.money);
		}
	}

	@Test
	public void saveWritesTheSlotThatTheGameLoadsBack() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			MyCanvas.cundang = 2;
			new GJ().DX_delete_neicun(MyCanvas.name + "duqu2");
			Role r = shop(mc, 777);
			r.LV = 3;
			MyCanvas.shijian = 1234;
			keys(mc, -4, -4, -4, -5, -5);
			// The slot's duqu2 store holds shijian first; it stays missing, and reads 0, until the
			// confirmation.
			assertEquals("asks first", 0, new GJ().DX_Load_neicun(MyCanvas.name + "duqu2"));
			keys(mc, -5);
			assertEquals(1234, new GJ().DX_Load_neicun(MyCanvas.name + "duqu2"));
			mc.sd.paint(Emu.screen.getGraphics(), r, mc.map);
			assertEquals("the tab shows the saved day", 1234, mc.sd.xd_l);
			MyCanvas.shangdian_k = false;
			// game(2) loads slot 2 back into a new Role.
			Role back = YouxiTest.game(2).role;
			assertEquals(777, back.money);
			assertEquals(3, back.LV);
			assertEquals(r.x, back.x);
		}
	}
}
