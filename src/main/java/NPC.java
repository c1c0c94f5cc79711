/*
 * Builds, moves, drives and draws one map NPC, which is either a talk-only character or a levelled
 * monster chosen by a type code. jiazai must run first: it sets the sprite (copied from a static
 * per-type template cache), the stats and the dialogue lines. After that, move runs each frame to
 * apply knockback, AI, walking, attack completion, edge clamping and the animation frame. paint
 * draws the sprite and manages a timed speech bubble, which duihua parses into an emote tag and
 * text. shanghai turns the current attack state into damage on the Role.
 */
import javax.microedition.lcdui.Graphics;

public class NPC {
	/**
	 * Action states held in ZT. Their values are also added to the frame index in huanzhen, so
	 * they double as per-facing animation offsets.
	 */
	public static final int ZT_zhanli = 0,ZT_yidong = 1,ZT_gongji1 = 2,ZT_gongji2 = 3,ZT_gongji3 = 4;
	
	GJ gj = new GJ();
	
	/**
	 * f is facing (0 moves x up, 1 moves x down) and s is walk speed in pixels per frame. dx/dy is
	 * the knockback velocity. GPY is the ground row that y is reset to and clamped at.
	 */
	int x = 0,y = 0,w = 0,h = 0,f = 0,s = 0,dx = 0,dy = 0,GPY = MyCanvas.PMH-50;
	boolean gongji;
	SpriteX spx;
	int zhen = 0;
	/**
	 * One template sprite per monster type, shared by every NPC and filled on first use. Each
	 * instance copies its template, so its animation state stays separate.
	 */
	public static SpriteX[] spx_hc = new SpriteX[11];
	
	int ZT = 0;
	long AI_l = 0;
	String name = "";
	int LV = 0,HP = 0,HPmax = 0,AP = 0,DP = 0,
			BJ = 0,SB = 0,money = 0,exp = 0,BGJ = 0;
	/**
	 * Multipliers applied to the money and exp rewards in jiazai.
	 */
	int bs_jq = 2,bs_jy = 2;
	
	String[] str_dh;
    /**
     * Index of the bubble line currently shown; 99 means no bubble is open.
     */
    int dh_n = 99;
    long dh_l = 0;
    SpriteX spx_bq;
    
    int zhonglei = 0;
    
	/**
	 * Type codes 0, 200 and 201 are talk-only: 20000 HP, zero AP, s of 0 and money of -100. Every
	 * other listed code scales its stats with m_LV. A code not listed leaves the sprite and stats
	 * as they were before the call.
	 */
	public void jiazai(Map ditu,int m_type,int m_LV,int m_x){
		zhonglei = m_type;
		LV = m_LV;
		x = m_x;
		y = GPY;
		String zhong = "";
		switch(zhonglei){
		case 0:
			spx = new SpriteX("/NPC/shangdian.sprite","/NPC/shangdian.bin");
			spx.setVisible(true);
			name = "Cửa hàng \n";
			str_dh = new String[] {
					"[ Mồ hôi ]: Đánh ta làm gì  ",
					": Không tốn kém , ah",
					": Ta có thể giúp ngươi tăng cấp bậc vật phẩm",
					"[ Tâm ]: Có phải ta rất đẹp không !",
					": Thuốc men cấp bậc càng cao thì giá tiền càng đắt",
					": Trang bị khi thăng cấp sẽ được thêm nhiều thuộc tính",
					": Cấp bậc càng cao thăng cấp càng đắt",
					": Nói chuyện với ta có thể giúp bạn hồi phục nha" 
			};
			
			HPmax = 20000;
			HP = HPmax;
			AP = 0;
			DP = 10;
			BJ =  0;;//暴击几率
			SB =  0;//闪避几率
			
			money = -100;
			exp = 0;
			
			s = 0;
			break;
		case 1:
			zhong = "mg2";
			// Only the first NPC of this type reads the resource files; later ones copy the cached
			// template.
			if(spx_hc[0] == null){
				spx_hc[0] = new SpriteX("/NPC/mg.sprite","/NPC/"+zhong+".bin");
			}
			spx = new SpriteX(spx_hc[0]);
			spx.setVisible(true);
			name = "Nấm ( lam )";
			str_dh = new String[] {
					"[ Sốc ]",
					": -_-||",
					"Ta là nấm lùn ",
					": Vh bởi bandich nha !",
					": Đừng xem thường ta " 
			};
			// At LV 10 this type gets HPmax 350, AP 70, DP 28, BJ and SB 11, and exp 20 when bs_jy
			// is 2.
			HPmax = 35 * LV;
			HP = HPmax;
			AP = 10 + 6 * LV;
			DP = 8 + 2 * LV;
			BJ = 10 + LV/10;;//暴击几率
			SB = 10 + LV/10;//闪避几率
			
			// The reward is whatever gj.HQ_suiji gives for these bounds, multiplied by bs_jq.
			// Higher types raise both the lower and upper bound.
			money = gj.HQ_suiji(0, LV)*bs_jq;
			exp = LV*bs_jy;
			
			s = 4;
			break;
		case 2:
			zhong = "mg3";
			if(spx_hc[1] == null){
				spx_hc[1] = new SpriteX("/NPC/mg.sprite","/NPC/"+zhong+".bin");
			}
			spx = new SpriteX(spx_hc[1]);
			spx.setVisible(true);
			name = "Nấm ( lục )";
			str_dh = new String[] {
					"[ Sốc ]",
					": -_-||",
					"Ta là nấm lùn ",
					": Vh bởi bandich nha !",
					": Đừng xem thường ta " 
			};
			HPmax = 30 * LV;
			HP = HPmax;
			AP = 10 + 6 * LV;
			DP = 8 + 2 * LV;
			BJ = 10 + LV/10;;//暴击几率
			SB = 10 + LV/10;//闪避几率
			
			money = gj.HQ_suiji(0, LV)*bs_jq;
			exp = LV*bs_jy;
			
			s = 4;
			break;
		case 3:
			zhong = "mg";
			if(spx_hc[2] == null){
				spx_hc[2] = new SpriteX("/NPC/"+zhong+".sprite","/NPC/"+zhong+".bin");
			}
			spx = new SpriteX(spx_hc[2]);
			spx.setVisible(true);
			name = "Nấm ( hồng )";
			str_dh = new String[] {
					"[ Sốc ]",
					": -_-||",
					"Ta là nấm lùn ",
					": Vh bởi bandich nha !",
					": Đừng xem thường ta " 
			};
			HPmax = 40 * LV;
			HP = HPmax;
			AP = 10 + 6 * LV;
			DP = 8 + 2 * LV;
			BJ = 10 + LV/10;;//暴击几率
			SB = 10 + LV/10;//闪避几率
			
			money = gj.HQ_suiji(0, LV)*bs_jq;
			exp = LV*bs_jy;
			
			s = 4;
			break;
		case 4:
			zhong = "slm";
			if(spx_hc[3] == null){
				spx_hc[3] = new SpriteX("/NPC/"+zhong+".sprite","/NPC/"+zhong+".bin");
			}
			spx = new SpriteX(spx_hc[3]);
			spx.setVisible(true);
			name = "Slime";
			str_dh = new String[] {
					"[ Thán ]: Ta cũng dám đánh",
					": Ta rất là nổi danh đó ",
					": Uy , ta biết ngươi",
					": Coi chừng, ta ở sau đây" 
			};
			HPmax = 30 * LV;
			HP = HPmax;
			AP = 10 + 6 * LV;
			DP = 8 + 2 * LV;
			BJ = 10 + LV/10;;//暴击几率
			SB = 10 + LV/10;//闪避几率
			
			money = gj.HQ_suiji(5, LV)*bs_jq;
			exp = LV*bs_jy;
			
			s = 3;
			break;
		case 5:
			zhong = "slm2";
			if(spx_hc[4] == null){
				spx_hc[4] = new SpriteX("/NPC/slm.sprite","/NPC/"+zhong+".bin");
			}
			spx = new SpriteX(spx_hc[4]);
			spx.setVisible(true);
			name = "Slime ( tinh anh )";
			str_dh = new String[] {
					"[ Thán ]: Ta cũng dám đánh",
					": Ta rất là nổi danh đó ",
					": Uy , ta biết ngươi",
					": Coi chừng, ta ở sau đây" 
			};
			HPmax = 30 * LV;
			HP = HPmax;
			AP = 10 + 7 * LV;
			DP = 8 + 2 * LV;
			BJ = 10 + LV/10;;//暴击几率
			SB = 10 + LV/10;//闪避几率
			
			money = gj.HQ_suiji(10, LV*2)*bs_jq;
			exp = LV*2*bs_jy;
			
			s = 5;
			break;
		case 6:
			zhong = "chong1";
			if(spx_hc[5] == null){
				spx_hc[5] = new SpriteX("/NPC/"+zhong+".sprite","/NPC/"+zhong+".bin");
			}
			spx = new SpriteX(spx_hc[5]);
			spx.setVisible(true);
			name = "Thực nhân";
			str_dh = new String[] {
					"[ Thán ]",
					": Ta lúc nào cũng có thể lớn hơn",
					": Ta thích màu tím",
					": Nước \n\n có nước hay không" 
			};
			HPmax = 20 * LV;
			HP = HPmax;
			AP = 10 + 6 * LV;
			DP = 8 + 2 * LV;
			BJ = 10 + LV/10;;//暴击几率
			SB = 10 + LV/10;//闪避几率
			
			money = gj.HQ_suiji(15, LV*2)*bs_jq;
			exp = LV*2*bs_jy;
			
			s = 4;
			break;
			
		case 7:
			zhong = "chong2";
			if(spx_hc[6] == null){
				spx_hc[6] = new SpriteX("/NPC/"+zhong+".sprite","/NPC/"+zhong+".bin");
			}
			spx = new SpriteX(spx_hc[6]);
			spx.setVisible(true);
			name = "Thực nhân lớn";
			str_dh = new String[] {
					"[ Thán ]",
					":......",
					": Đây là địa bàn của ta",
					": Ta bảo vệ nơi này" 
			};
			HPmax = 50 * LV;
			HP = HPmax;
			AP = 10 + 6 * LV;
			DP = 8 + 2 * LV;
			BJ = 10 + LV/10;;//暴击几率
			SB = 10 + LV/10;//闪避几率
			
			money = gj.HQ_suiji(20, LV*2)*bs_jq;
			exp = LV*2*bs_jy;
			
			s = 4;
			break;
		case 8:
			zhong = "tz";
			if(spx_hc[7] == null){
				spx_hc[7] = new SpriteX("/NPC/tz.sprite","/NPC/"+zhong+".bin");
			}
			spx = new SpriteX(spx_hc[7]);
			spx.setVisible(true);
			name = "Thỏ";
			str_dh = new String[] {
					"[ Sốc ]",
					": Ta đã sống 2 năm ở đây rồi ",
					"[ Thán ]: Luyện tập quyền kích rất mệt mỏi",
					": Trình ta cao lắm " 
			};
			HPmax = 80 * LV;
			HP = HPmax;
			AP = 10 + 6 * LV;
			DP = 8 + 2 * LV;
			BJ = 10 + LV/10;;//暴击几率
			SB = 10 + LV/10;//闪避几率
			
			money = gj.HQ_suiji(30, LV*3)*bs_jq;
			exp = LV*5*bs_jy;
			
			s = 2;
			break;
		case 9:
			zhong = "tz2";
			if(spx_hc[8] == null){
				spx_hc[8] = new SpriteX("/NPC/tz.sprite","/NPC/"+zhong+".bin");
			}
			spx = new SpriteX(spx_hc[8]);
			spx.setVisible(true);
			name = "Cự thỏ";
			str_dh = new String[] {
					"[ Sốc ]",
					": Ta đã sống rất nhiều năm ",
					"[ Thán ]: Ta có tài thiên phú",
					": Ta có sức mạnh cường đại" 
			};
			HPmax = 85 * LV;
			HP = HPmax;
			AP = 10 + 6 * LV;
			DP = 8 + 2 * LV;
			BJ = 10 + LV/10;;//暴击几率
			SB = 10 + LV/10;//闪避几率
			
			money = gj.HQ_suiji(40, LV*3)*bs_jq;
			exp = LV*6*bs_jy;
			
			s = 3;
			break;
		case 10:
			zhong = "shui";
			if(spx_hc[9] == null){
				spx_hc[9] = new SpriteX("/NPC/"+zhong+".sprite","/NPC/"+zhong+".bin");
			}
			spx = new SpriteX(spx_hc[9]);
			spx.setVisible(true);
			name = "Thủy";
			str_dh = new String[] {
					"[ Thán ]",
					": Ta là nước tinh khiết ",
					"[ Hỏi ]: Sao ngươi có thể tới nơi này ?",
					"[ Im lặng ]: Ngày hôm qua .. mưa .. sao",
					": Bầu trời tại sao phải có mưa" 
			};
			HPmax = 70 * LV;
			HP = HPmax;
			AP = 10 + 6 * LV;
			DP = 8 + 2 * LV;
			BJ = 10 + LV/10;;//暴击几率
			SB = 10 + LV/10;//闪避几率
			
			money = gj.HQ_suiji(45, LV*3)*bs_jq;
			exp = LV*6*bs_jy;
			
			s = 5;
			break;
		case 100:
			zhong = "xixuegui";
			if(spx_hc[10] == null){
				spx_hc[10] = new SpriteX("/NPC/"+zhong+".sprite","/NPC/"+zhong+".bin");
			}
			spx = new SpriteX(spx_hc[10]);
			spx.setVisible(true);
			name = "Quỷ hút máu";
			str_dh = new String[] {
					"[ Sốc ]",
					": Ha ha \n máu của ngươi thoạt nhìn rất đẹp !",
					": Ngươi có thể giết ta sao ?",
					": Chỉ máu tươi mới thỏa mãn ta !" 
			};
			HPmax = 300 * LV;
			HP = HPmax;
			AP = 10 + 8 * LV;
			DP = 8 + 2 * LV;
			BJ = 10 + LV/10;;//暴击几率
			SB = 10 + LV/10;//闪避几率
			
			money = gj.HQ_suiji(2000, 2000)*bs_jq;
			exp = 500*bs_jy;
			
			s = 20;
			break;
		case 200:
			spx = new SpriteX("/NPC/luoqi.sprite","/NPC/luoqi.bin");
			spx.setVisible(true);
			name = "Roach";
			str_dh = new String[] {
					"[ Giận ]: Đau thật !",
					": Giây chuyền \n\n",
					"[ Tâm ]: Nơi này rất tốt !",
					"[ Khí ]: Ai \n xui xẻo",
					"[ Im lặng ]:" 
			};
			HPmax = 20000;
			HP = HPmax;
			AP = 0;
			DP = 10;
			BJ =  0;;//暴击几率
			SB =  0;//闪避几率
			
			money = -100;
			exp = 0;
			
			s = 0;
			break;
		case 201:
			spx = new SpriteX("/NPC/kaer.sprite","/NPC/kaer.bin");
			spx.setVisible(true);
			name = "Carl";
			str_dh = new String[] {
					"[ Im lặng ]: Đánh chết ta đi",
					": aaaaa",
					": Tại sao ta không qua được",
					"[ Mồ hôi ]: Đây là nơi nào",
					"[ Ngất ]: Nơi này lạnh quá !",
					"[ Hỏi ]: Ngươi không lạnh sao ?",
					": Ta có chút thiếu dưỡng",
					": Ta thích ứng rất nhanh với nơi này" 
			};
			HPmax = 20000;
			HP = HPmax;
			AP = 0;
			DP = 10;
			BJ =  0;;//暴击几率
			SB =  0;//闪避几率
			
			money = -100;
			exp = 0;
			
			s = 0;
			break;
		}
		// Size is taken from whichever sprite the switch set up. duihua and bianyuan use it to
		// place the bubble and clamp x.
		w = gj.DB_w(spx);
		h = gj.DB_h(spx);
	}
	
	/**
	 * Order matters: the knockback arc runs before AI and walking, and clamping runs after both so
	 * the sprite is placed at the final x. Map coordinates become screen coordinates by adding
	 * ditu.x and ditu.gy.
	 */
	public void move(Map ditu,Role role){
		gj.DB_move(spx);
		guiji();
		// Talk-only type 0 never thinks or walks. Types 200 and 201 pass this check, but AI
		// returns at once for them and their speed is 0.
		if(zhonglei > 0){
			if(MyCanvas.jq.renwu_n != 13){
				if(!MyCanvas.jq.anjian_k){
					AI(role);
				}
				yidong();
				gongji();
			}
		}
		bianyuan(ditu);
		gj.DB_xy(spx, x+ditu.x, y+ditu.gy);
		if(HP<0){
			HP = 0;
		}
		// While anjian_k is set, the frame is not switched, so the sprite keeps its current
		// animation.
		if(!MyCanvas.jq.anjian_k){
			huanzhen(ZT);
		}
	}
	
	/**
	 * Heavier types take half the knockback, with integer division. For example, m_dx 7 and m_dy
	 * 10 give dx 3 and dy 5. A zero m_dx keeps any arc already running; a halved m_dx of 1 becomes
	 * 0, and then guiji plays no arc.
	 */
	public void guijijiazai(int m_dx,int m_dy){
		int jianRate = 1;
		switch(zhonglei){
		case 0:
		case 8:
		case 9:
		case 100:
		case 200:
		case 201:
			jianRate = 2;
			break;
			
		}
		if(m_dx != 0){
			dx = m_dx / jianRate;
		}
		dy = m_dy /jianRate;
	}
	
	/**
	 * Runs only while dx is nonzero. dy rises y and drops by 2 each frame. With dy 5, y moves up
	 * 5, 3, 1, then down 1, 3, and so on, until it passes GPY and the arc stops on the ground.
	 */
	public void guiji(){
		if(dx != 0){
			y -= dy;
			x += dx;
			dy -= 2;
			if(y > GPY){
				y = GPY;
				dx = 0;
				dy = 0;
			}
		}
	}
	
	/**
	 * Keeps the sprite centre at least half its width inside both ends of the map; the map width
	 * is ditu.w times ditu.p.
	 */
	public void bianyuan(Map ditu){
		if(x<gj.DB_w(spx)/2){
			x = gj.DB_w(spx)/2;
		}
		if(x>ditu.w*ditu.p-gj.DB_w(spx)/2){
			x = ditu.w*ditu.p-gj.DB_w(spx)/2;
		}
	}
	
	public void huanyuan(){
		
	}
	
	/**
	 * Talk-only types never act. Type 100 may decide again every 500 ms, even mid-attack. Other
	 * monsters wait 1000 ms and never interrupt an attack in progress.
	 */
	public void AI(Role role){
		if(zhonglei != 0 && zhonglei != 200 && zhonglei != 201){
			if(zhonglei == 100){
				if(gj.PD_t(AI_l, 500)){
					return;
				}
			}else{
				if(gj.PD_t(AI_l, 1000) || gongji){
					return;
				}
			}
		}else{
			return;
		}
		AI_l = gj.HQ_xtsj();
		int suiji = 0;
		// Within 100 units of the role, a roll of 0 to 9 picks walk (1), one of three attacks (2
		// to 4) or standing otherwise.
		if(gj.PD_jl(x, y, role.x, role.y, 100)){
			suiji = gj.HQ_suiji(0, 9);
			switch(suiji){
			case 1:
				ZT = ZT_yidong;
				break;
			case 2:
				ZT = ZT_gongji1;
				gongji = true;
				break;
			case 3:
				ZT = ZT_gongji2;
				gongji = true;
				break;
			case 4:
				ZT = ZT_gongji3;
				gongji = true;
				break;
			default:
				ZT = ZT_zhanli;
				break;
			}
			// Every attack turns the NPC toward the role: f 1 if the role is to the left.
			if(gongji){
				f = role.x<x?1:0;
			}
		}else{
			// Out of range, a roll of 0 starts a walk in a random direction; any other value makes
			// it stand.
			suiji = gj.HQ_suiji(0, 3);
			if(suiji == 0){
				f = gj.HQ_suiji(0, 1);
				ZT = ZT_yidong;
			}else{
				ZT = ZT_zhanli;
			}
		}
	}
	
	/**
	 * An attack ends when gj.DB_dzjs reports it for the sprite. Clearing gongji here lets AI
	 * choose again.
	 */
	public void gongji(){
		if(gongji){
			if(gj.DB_dzjs(spx)){
				gongji = false;
				ZT = ZT_zhanli;
			}
		}
	}
	
	/**
	 * Damage is only dealt in the three attack states; otherwise sh stays -10 and the role is left
	 * alone.
	 */
	public int shanghai(Role role){
		int dx_2 = 5;
		int sh = -10;
		boolean baoji = false;
		switch(ZT){
		case ZT_gongji1:
			// The role dodges when the roll is at or below its SB, giving 0 damage. Otherwise a
			// roll at or below BJ doubles AP minus role.DPmax and sets Map.HD. A negative result
			// becomes 1, while exactly 0 stays 0.
			if(gj.HQ_suiji(0, 100)<=role.SB){
				sh = 0;
			}else{
				if(gj.HQ_suiji(0, 100)<=BJ){
					sh = (AP - role.DPmax)*2;
					baoji = true;
					Map.HD = true;
				}else{
					sh = AP - role.DPmax;
				}
				if(sh < 0){
					sh = 1;
				}
			}
			if(role.x>x){
				role.x += dx_2;
			}else{
				role.x -= dx_2;
			}
		

			break;
		case ZT_gongji2:
			if(gj.HQ_suiji(0, 100)<=role.SB){
				sh = 0;
			}else{
				if(gj.HQ_suiji(0, 100)<=BJ){
					sh = (AP - role.DPmax)*2;
					baoji = true;
					Map.HD = true;
				}else{
					sh = AP - role.DPmax;
				}
				if(sh < 0){
					sh = 1;
				}
			}
			// Attack 2 scales by 1.2, truncated. With AP 70 and DPmax 50 it deals 24, against 20
			// for attack 1 and 30 for attack 3.
			sh = (int) (sh*1.2);
			if(role.x>x){
				role.x += dx_2;
			}else{
				role.x -= dx_2;
			}
			
			break;
		case ZT_gongji3:
			if(gj.HQ_suiji(0, 100)<=role.SB){
				sh = 0;
			}else{
				if(gj.HQ_suiji(0, 100)<=BJ){
					sh = (AP - role.DPmax)*2;
					baoji = true;
					Map.HD = true;
				}else{
					sh = AP - role.DPmax;
				}
				if(sh < 0){
					sh = 1;
				}
			}
			sh = (int) (sh*1.5);
			if(role.x>x){
				role.x += dx_2;
			}else{
				role.x -= dx_2;
			}
			break;
		}
		// A dodge (0) still makes the role invulnerable, shows the number and calls
		// role.jiazai_sh.
		if(sh >= 0){
			role.wudi = true;
			fenshu.jiazai(sh, role.x, role.y, f, baoji, false);
			role.jiazai_sh(0);
		}
		return sh;
	}
	
	/**
	 * f 0 walks toward larger x and f 1 toward smaller x, by s pixels per frame.
	 */
	public void yidong(){
		if(ZT == ZT_yidong){
			x = f == 0 ? x+s : x-s;
		}
	}
	
	/**
	 * Frames are split in two halves by facing. For example, if gj.DB_dh_max returns 10, then f 1
	 * with state 3 selects frame 5 + 3 = 8.
	 */
	public void huanzhen(int zt){
		zhen = zt;
		gj.DB_hz(spx, gj.DB_dh_max(spx)/2*f + zt);
	}
	
	public void paint(Graphics g,Map ditu,int n_dialog){
		gj.DB_paint(g, spx);
		 // A global dialogue (MyCanvas.str_dh) takes priority: the NPC's own bubble closes as soon
		 // as one appears.
		 if(dh_n != 99){
	            duihua(g,ditu);
	            if(MyCanvas.str_dh != null){
	            	dh_n = 99;  // 关闭自己的临时对话
	            }
	        } else {
	            // The timestamp is refreshed on every idle frame, so the 3000 ms window in duihua
	            // starts from the frame a line is chosen. An n_dialog at or past the line count
	            // opens nothing.
	            if (MyCanvas.str_dh == null) {
	                if (n_dialog < str_dh.length) {
	                    dh_n = n_dialog;       // 显示第n_dialog句
	                }
	                dh_l = gj.HQ_xtsj();      // 记录当前时间
	            }
	        }
	}
	
	/**
	 * The bubble closes once 3000 ms have passed since dh_l. Each line is split at the first ':'.
	 * An optional leading "[...]" tag picks an emote, and the rest is drawn as the bubble text.
	 */
	public void duihua(Graphics g,Map ditu){
		if(!gj.PD_t(dh_l, 3000)){
            dh_n = 99;
            return;
        }
		int x = 0,y = 0,bx = 0,by = 0,w = 0,h = 0,nq = 0,nz = 0;
		boolean bq_p = false;
		// nz ends just past the first ':', and nq counts the tag's characters including both
		// brackets. For "[ Tâm ]: Có phải..." nq is 7 and nz is 8. A line with no ':' gives nz
		// equal to its length, so no text is drawn.
		for(int i=0 ;i<str_dh[dh_n].length();i++){
			nz ++;
			if(str_dh[dh_n].charAt(i) == ':'){
				break;
			}
			if(str_dh[dh_n].charAt(i) == '['){
				bq_p = true;
			}
			if(bq_p){
				nq ++;
				if(str_dh[dh_n].charAt(i) == ']'){
					bq_p = false;
				}
			}
		}
		// The bubble is centred on the NPC and sits the sprite height plus 10 pixels above its
		// feet. bx/by is the pointer tip under it.
		if(str_dh[dh_n].length() - nz > 0){
			w = gj.HQ_wzkg(str_dh[dh_n].substring(nz, str_dh[dh_n].length()), "小", "宽");
			h = gj.HQ_wzkg("单", "小", "高");
			x = this.x + ditu.x - w/2;
			y = this.y + ditu.gy - this.h - h - 10;
			
			bx = this.x + ditu.x;
			by = this.y + ditu.gy - this.h - 10;
			// Type 100 pins the bubble and pointer to fixed screen rows instead of following the
			// sprite.
			if(zhonglei == 100){
				y = 177;
				by = 187;
			}
			// Four nested rounded rectangles, outer ones darker, give the bubble a graded border.
			// The pointer uses the same four colours.
			gj.HZ_yjjx(g, 0xE8BB7A, true, x-3, y-3, w+6, h+6, 10, 10);
			gj.HZ_yjjx(g, 0xE7D2A3, true, x-2, y-2, w+4, h+4, 10, 10);
			gj.HZ_yjjx(g, 0xF1DBB2, true, x-1, y-1, w+2, h+2, 10, 10);
			gj.HZ_yjjx(g, 0xF7E6C8, true, x, y, w, h, 10, 10);
			dhb(g, bx, by);
			gj.HZ_wz(g, str_dh[dh_n].substring(nz, str_dh[dh_n].length()), 0x000000, x, y, "小");
		}
		if(nq>0){
			// The emote sprite is created on the first frame with a tag and drawn from the next
			// frame on.
			if(spx_bq == null){
				spx_bq = new SpriteX(duihua.spx);
			}else{
				bx = this.x + ditu.x;
				by = this.y + ditu.gy - this.h - 10;
				if(zhonglei == 100){
					y = 177;
					by = 187;
				}
				// substring(1, nq-1) removes the brackets but keeps the spaces, so pd receives
				// text such as " Tâm ".
				gj.DB_hz(spx_bq, pd(str_dh[dh_n].substring(1,nq-1)));
				gj.DB_move(spx_bq);
				gj.DB_paint(g, spx_bq, bx, by + 15);
			}
		}
	}
	
	/**
	 * Maps an emote tag's text to a duihua frame constant; the checks run in this order and an
	 * unmatched tag gives 0.
	 */
	public int pd(String str){
		if(gj.PD_String(str, "Im lặng")){
			return duihua.wuyu;
		}else if(gj.PD_String(str, "Giận")){
			return duihua.nu;
		}else if(gj.PD_String(str, "Mồ hôi")){
			return duihua.han;
		}else if(gj.PD_String(str, "Ngất")){
			return duihua.yun;
		}else if(gj.PD_String(str, "Sốc")){
			return duihua.jing;
		}else if(gj.PD_String(str, "Tâm")){
			return duihua.xin;
		}else if(gj.PD_String(str, "Khí")){
			return duihua.qi;
		}else if(gj.PD_String(str, "Thán")){
			return duihua.tan;
		}else if(gj.PD_String(str, "Hỏi")){
			return duihua.wen;
		}else{
			return 0;
		}
	}
	
	// Draws the small pointer triangle under the speech bubble
	public void dhb(Graphics g,int x,int y){
		// One pass per border colour, darkest first. Pass j is drawn 2-j rows lower, so each
		// lighter pass sits one row higher and leaves a darker edge showing below.
		for(int j=0;j<4;j++){
			int ys = 0;
			switch(j){
			case 0:
				ys = 0xE8BB7A;
				break;
			case 1:
				ys = 0xE7D2A3;
				break;
			case 2:
				ys = 0xF1DBB2;
				break;
			case 3:
				ys = 0xF7E6C8;
				break;
			}
			for(int i=0;i<5;i++){
				// The five rows have half-widths 4, 3, 2, 1 and 0 from integer division of 9, 7,
				// 5, 3 and 1, narrowing the triangle to a point.
				gj.HZ_xd(g, ys, x-(9-i*2)/2, y+i+(2-j), x+(9-i*2)/2, y+i+(2-j));
			}
		}
	}
}
