public class Map {
	public static boolean HD;
	int x, gy, w, p, map_n;
}
