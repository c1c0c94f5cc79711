import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The one map: w tiles of p pixels with a plain ground below the line PMH - 50, and its NPCs. x
 * scrolls it to keep the heroine on screen; gy, its vertical offset, shakes for a few frames after
 * a critical hit (HD).
 */
public class Map {
	public static boolean HD;
	GJ gj = new GJ();
	int x = 0, gy = 0, w = 125, p = 16, map_n = 0, hd_t = 0;
	Vector npc = new Vector();

	public Map() {
		jia(0, 1, 90);
		jia(200, 1, 170);
		jia(201, 1, 240);
		for (int i = 1; i <= 10; i++) {
			jia(i, i, 250 + i * 150);
		}
		jia(100, 12, w * p - 60);
	}

	void jia(int zhonglei, int LV, int x) {
		NPC n = new NPC();
		n.jiazai(this, zhonglei, LV, x);
		npc.addElement(n);
	}

	/** A monster in an attack state that touches the heroine hits her once; wudi blocks the rest. */
	public void move(Role role) {
		for (int i = 0; i < npc.size(); i++) {
			NPC n = (NPC) npc.elementAt(i);
			n.move(this, role);
			if (n.ZT >= NPC.ZT_gongji1 && !role.wudi
					&& gj.SF_jdz(n.x - role.x) < (gj.DB_w(n.spx) + gj.DB_w(role.spx)) / 2) {
				int sh = n.shanghai(role);
				if (sh >= 0) {
					role.HP = Math.max(0, role.HP - sh);
				}
			}
		}
		x = Math.max(MyCanvas.PMW - w * p, Math.min(0, MyCanvas.PMW / 2 - role.x));
		gy = 0;
		if (HD) {
			gy = hd_t % 2 == 0 ? 3 : -3;
			if (++hd_t > 6) {
				HD = false;
				hd_t = 0;
			}
		}
	}

	/** The heroine's attack: every NPC within 45 px in front of her is hit and knocked back. */
	public void gongji(Role role) {
		for (int i = npc.size() - 1; i >= 0; i--) {
			NPC n = (NPC) npc.elementAt(i);
			int d = (n.x - role.x) * (role.f == 0 ? 1 : -1);
			if (d >= 0 && d <= 45) {
				boolean baoji = gj.HQ_suiji(1, 100) <= role.WP_BJ;
				int sh = (role.AP - n.DP) * (baoji ? 2 : 1);
				if (sh < 1) {
					sh = 1;
				}
				n.HP -= sh;
				fenshu.jiazai(sh, n.x, n.y, role.f, baoji, true);
				n.guijijiazai(role.f == 0 ? 4 : -4, 10);
				if (n.HP <= 0) {
					npc.removeElementAt(i);
					role.money += n.money;
					role.EXP += n.exp;
				}
			}
		}
	}

	/** Whether the heroine stands beside the shopkeeper. */
	public boolean pangbian(Role role) {
		for (int i = 0; i < npc.size(); i++) {
			NPC n = (NPC) npc.elementAt(i);
			if (n.zhonglei == 0 && gj.SF_jdz(n.x - role.x) <= 40) {
				return true;
			}
		}
		return false;
	}

	public void paint(Graphics g, Role role) {
		gj.HZ_jx(g, 0x9CC8E8, true, 0, 0, MyCanvas.PMW, MyCanvas.PMH);
		for (int i = -x / p; i <= (MyCanvas.PMW - x) / p && i < w; i++) {
			gj.HZ_jx(g, i % 2 == 0 ? 0x7A5530 : 0x6E4C2A, true, x + i * p, MyCanvas.PMH - 50 + gy, p, 50);
		}
		for (int i = 0; i < npc.size(); i++) {
			((NPC) npc.elementAt(i)).paint(g, this, gj.HQ_suiji(0, 300));
		}
		role.paint(g, this);
	}
}
