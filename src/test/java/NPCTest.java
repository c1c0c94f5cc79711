/*
 * Tests the NPC's damage to the heroine, its knockback, edge clamping, the story freeze and its
 * speech bubbles. It holds the canvas lock because Map.HD and MyCanvas.jq are static and shared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NPCTest {
	@Test
	public void shanghaiDodgesDoublesOnACriticalKeepsAtLeastOneAndScalesByAttack() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			Map map = new Map();
			Role r = new Role();
			r.sxbl();
			NPC n = new NPC();
			n.jiazai(map, 1, 5, 100);
			n.AP = r.DPmax + 10;
			// The rows expect attack states 2, 3 and 4 to deal 1, 1.2 and 1.5 times AP - DPmax,
			// with a critical doubling it and at least 1 always dealt. SB 100 gives 0, and states
			// below 2 return -10 with no effect.
			int[][] cases = { // SB, BJ, ZT, AP - DPmax, damage
					{ 100, -1, 2, 10, 0 }, { -1, -1, 2, 10, 10 }, { -1, -1, 3, 10, 12 }, { -1, -1, 4, 10, 15 },
					{ -1, 100, 2, 10, 20 }, { -1, 100, 4, 10, 30 }, { -1, -1, 2, -5, 1 }, { -1, -1, 4, -5, 1 },
					{ -1, 100, 3, -5, 1 }, { -1, -1, 0, 10, -10 }, { -1, -1, 1, 10, -10 } };
			for (int i = 0; i < cases.length; i++) {
				int[] c = cases[i];
				r.SB = c[0];
				n.BJ = c[1];
				n.ZT = c[2];
				n.AP = r.DPmax + c[3];
				// Reset for each row. Any result of 0 or more must set wudi and push her from 120
				// to 125, and only a critical in an attack state shakes the map.
				r.x = 120;
				r.wudi = false;
				Map.HD = false;
				assertEquals("case " + i, c[4], n.shanghai(r));
				assertEquals("case " + i, c[4] >= 0, r.wudi);
				assertEquals("case " + i, c[4] >= 0 ? 125 : 120, r.x);
				assertEquals("case " + i, c[1] == 100 && c[2] >= 2, Map.HD);
			}
			Map.HD = false;
		}
	}

	@Test
	public void knockbackArcsAndLandsOnTheGroundLineAndEdgesHoldAtBothEnds() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			Map map = new Map();
			NPC n = new NPC();
			n.jiazai(map, 1, 1, 500);
			// A push of 4 with height 10 must peak 30 above GPY, land back on it and move 4 px per
			// step.
			n.guijijiazai(4, 10);
			int top = n.y, steps = 0;
			while (n.dx != 0) {
				n.guiji();
				top = Math.min(top, n.y);
				steps++;
			}
			assertEquals(n.GPY - 30, top);
			assertEquals(n.GPY, n.y);
			assertEquals(500 + 4 * steps, n.x);
			NPC tz = new NPC();
			tz.jiazai(map, 8, 1, 500);
			tz.guijijiazai(-7, 10);
			// zhonglei 8 halves both values: -7 becomes -3 and 10 becomes 5.
			assertEquals("rabbits take half", -3, tz.dx);
			assertEquals(5, tz.dy);
			NPC boss = new NPC();
			boss.jiazai(map, 100, 1, 500);
			assertEquals("the boss takes its sprite's size", boss.spx.getWidth() + "x" + boss.spx.getHeight(),
					boss.w + "x" + boss.h);
			n.guijijiazai(0, 6);
			n.guiji();
			assertEquals("no push without dx", n.GPY, n.y);

			// The map is 125 * 16 = 2000 px wide, so x is held between 12 and 1988.
			n.x = -40;
			n.bianyuan(map);
			assertEquals(12, n.x);
			n.x = 99999;
			n.bianyuan(map);
			assertEquals(map.w * map.p - 12, n.x);
		}
	}

	@Test
	public void monstersFreezeAtStoryStep13() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			Map map = new Map();
			Role r = new Role();
			NPC n = new NPC();
			n.jiazai(map, 1, 1, 500);
			n.AI_l = new GJ().HQ_xtsj();
			n.ZT = NPC.ZT_yidong;
			try {
				// The finally block resets the shared story step even if the assert fails.
				MyCanvas.jq.renwu_n = 13;
				n.move(map, r);
				assertEquals(500, n.x);
			} finally {
				MyCanvas.jq.renwu_n = 0;
			}
			n.move(map, r);
			assertEquals(500 + n.s, n.x);
		}
	}

	@Test
	public void bubbleTagsPickTheirEmote() throws Exception {
		MyCanvas mc = Emu.canvas();
		synchronized (mc) {
			Map map = new Map();
			NPC n = new NPC();
			n.jiazai(map, 201, 1, 88);
			String[] tags = { "Im lặng", "Giận", "Mồ hôi", "Ngất", "Sốc", "Tâm", "Khí", "Thán", "Hỏi", "..." };
			int[] bq = { duihua.wuyu, duihua.nu, duihua.han, duihua.yun, duihua.jing, duihua.xin, duihua.qi,
					duihua.tan, duihua.wen, 0 };
			for (int i = 0; i < tags.length; i++) {
				// Tags are matched inside padded text; an unknown tag gives 0.
				assertEquals(tags[i], bq[i], n.pd(" " + tags[i] + " "));
			}

			n.move(map, new Role());
			n.str_dh = new String[] { "[ Giận ]: Đau thật !", "[ Sốc ]" };
			for (int i = 0; i < 2; i++) {
				n.dh_n = i;
				n.dh_l = new GJ().HQ_xtsj();
				// The screen is cleared to black each time, so the count sees only this bubble.
				Emu.screen.getGraphics().fillRect(0, 0, MyCanvas.PMW, MyCanvas.PMH);
				n.duihua(Emu.screen.getGraphics(), map);
				n.duihua(Emu.screen.getGraphics(), map);
				assertEquals(i == 0 ? duihua.nu : duihua.jing, n.spx_bq.dz_n);
				assertEquals("text after the tag, or none", i == 0, Emu.count(0xF7E6C8, 0, MyCanvas.PMH) > 0);
			}
			// Moving dh_l back 3000 ms closes the bubble.
			n.dh_l -= 3000;
			n.duihua(Emu.screen.getGraphics(), map);
			assertEquals("closed after 3 s", 99, n.dh_n);
		}
	}
}
