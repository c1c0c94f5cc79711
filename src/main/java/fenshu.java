public class fenshu {
	public static void jiazai(int n, int x, int y, int f, boolean baoji, boolean b) {
	}
}
