/** The emote sprite beside the bubbles' tags, and its action numbers; 0 is an unmatched tag. */
public class duihua {
	public static final int wuyu = 1, nu = 2, han = 3, yun = 4, jing = 5, xin = 6, qi = 7, tan = 8, wen = 9;
	public static SpriteX spx = new SpriteX("/dh/biaoqing.sprite", "/dh/biaoqing.bin");
}
