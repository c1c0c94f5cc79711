/*
 * JUnit tests that play the game headless through Emu, which steps one frame or sends one key
 * press to a MyCanvas. Each test holds the canvas lock and calls game first, which sets MyCanvas's
 * static fields so that a single frame loads a new game or a save. The tests then set up the role
 * and monsters directly and check what the following frames do. The helper alone replaces the
 * map's NPC list, and attack puts a monster into its first attack.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class YouxiTest {
	static GJ gj = new GJ();

	/** GAME 110 as the slot list leaves it; one frame loads the game. */
	static MyCanvas game(int loading_n) throws Exception {
		MyCanvas mc = Emu.canvas();
		MyCanvas.GAME = 110;
		MyCanvas.loading_n = loading_n;
		MyCanvas.shangdian_k = false;
		Emu.frame(mc);
		// If the frame did not move GAME on to 111, the game never loaded, and the test stops
		// here.
		assertEquals(111, MyCanvas.GAME);
		return mc;
	}

	/** A monster of the type alone on the map at x, its AI waiting out its second. */
	static NPC alone(MyCanvas mc, int zhonglei, int x) {
		NPC n = new NPC();
		n.jiazai(mc.map, zhonglei, 1, x);
		n.AI_l = gj.HQ_xtsj();
		// The list is cleared before the add, so only this monster acts on the next frames.
		mc.map.npc.removeAllElements();
		mc.map.npc.addElement(n);
		return n;
	}

	/** Starts the monster's first attack, its sprite on that action's first frame. */
	static void attack(NPC n) {
		n.ZT = NPC.ZT_gongji1;
		n.gongji = true;
		n.huanzhen(n.ZT);
	}

	@Test
	public void newAndSavedGamesLoadEveryValue() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			game(1);
			Role r = mc.role;
			assertEquals(1, r.LV);
			// A new game's four levels must sum to 4.
			assertEquals(1, r.WP_LV + r.FJ_LV + r.yp_lv[0] + r.yp_lv[1] - 3);
			assertEquals(0, r.yp_sl[0] + r.yp_sl[1] + r.EXP);
			assertTrue(r.money > 0 && r.x < MyCanvas.PMW / 2);
			assertEquals(0, mc.map.map_n);
			assertTrue(r.HP > 0 && r.HP == r.HPmax);
			long t = MyCanvas.shijian;
			Emu.frame(mc);
			assertEquals(t + 1, MyCanvas.shijian);

			// Every value is distinct, so a field that is saved into another field's place shows
			// up as a mismatch.
			int[] v = { 7, 3, 4, 2, 5, 321, 4567, 890, 1, 6 };
			r.LV = v[0];
			r.WP_LV = v[1];
			r.FJ_LV = v[2];
			r.yp_lv[0] = v[3];
			r.yp_lv[1] = v[4];
			r.EXP = v[5];
			r.money = v[6];
			r.x = v[7];
			mc.map.map_n = v[8];
			r.renwu = v[9];
			MyCanvas.cundang = 2;
			new shangdian().cundang(r, mc.map);
			// cundang is set to 2 before saving, and game(2) loads that save back.
			game(2);
			r = mc.role;
			int[] back = { r.LV, r.WP_LV, r.FJ_LV, r.yp_lv[0], r.yp_lv[1], r.EXP, r.money, r.x, mc.map.map_n, r.renwu };
			for (int i = 0; i < v.length; i++) {
				assertEquals("value " + i, v[i], back[i]);
			}
			// The loaded FJ_LV of 4 gives 30 * 4 = 120.
			assertEquals("sxbl ran on the loaded levels", 30 * 4, r.FJ_HP);
		}
	}

	@Test
	public void aMonsterHitsOnceThenACriticalHitShakesTheScreen() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			Role r = game(1).role;
			r.x = 300;
			NPC n = alone(mc, 1, 310);
			r.SB = -1;
			n.BJ = -1;
			attack(n);
			int hp = r.HP;
			Emu.frame(mc);
			assertEquals(hp - (n.AP - r.DPmax), r.HP);
			assertTrue(r.wudi);
			// The role starts at 300 with the monster at 310, so it is pushed 5 pixels left.
			assertEquals("pushed away", 295, r.x);
			assertFalse(Map.HD);
			assertEquals(n.AP - r.DPmax, ((fenshu) fenshu.fs.lastElement()).n);
			Emu.frame(mc);
			assertEquals("once", hp - (n.AP - r.DPmax), r.HP);
			// The loop is capped at 10 frames, so a reaction that never ends fails the assert
			// below instead of hanging.
			for (int i = 0; i < 10 && r.wudi; i++) {
				Emu.frame(mc);
			}
			assertFalse("the hurt reaction ends", r.wudi);

			hp = r.HP;
			n.AI_l = gj.HQ_xtsj();
			n.x = r.x + 10;
			n.BJ = 100;
			attack(n);
			Emu.frame(mc);
			// This second hit takes twice AP - DPmax.
			assertEquals(hp - 2 * (n.AP - r.DPmax), r.HP);
			assertTrue(Map.HD);
			assertTrue(mc.map.gy != 0);
			for (int i = 0; i < 8; i++) {
				Emu.frame(mc);
			}
			assertFalse(Map.HD);
			assertEquals(0, mc.map.gy);

			r.HP = 1;
			r.wudi = false;
			attack(n);
			Emu.frame(mc);
			// One HP against a full hit must stop at 0.
			assertEquals("never below 0", 0, r.HP);
		}
	}

	@Test
	public void theHeroineKnocksBackWhatIsInFrontAndAKillPays() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			Role r = game(1).role;
			r.x = 300;
			r.WP_BJ = 0;
			NPC n = alone(mc, 4, 330);
			NPC behind = new NPC();
			behind.jiazai(mc.map, 4, 1, 280);
			mc.map.npc.addElement(behind);
			Emu.key(mc, -5);
			assertEquals(n.HPmax - (r.AP - n.DP), n.HP);
			// The monster at 280 is behind the role at 300 and must be left untouched.
			assertEquals(behind.HPmax, behind.HP);
			assertEquals(4, n.dx);
			assertEquals(10, n.dy);
			Emu.frame(mc);
			assertTrue("in the air", n.y < n.GPY);

			for (int i = 0; i < 10 && r.ZT != 0; i++) {
				Emu.frame(mc);
			}
			r.f = 1;
			behind.HP = 1;
			int money = r.money, exp = r.EXP;
			Emu.key(mc, 52);
			Emu.key(mc, 53);
			// The kill removes the monster from the map before its money and exp are checked.
			assertFalse(mc.map.npc.contains(behind));
			assertEquals(money + behind.money, r.money);
			assertEquals(exp + behind.exp, r.EXP);
			assertTrue(behind.money > 0 && behind.exp > 0);
		}
	}
}
