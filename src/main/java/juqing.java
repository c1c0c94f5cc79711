/**
 * Story state. Nothing in the game drives a story, so both stay at their defaults: renwu_n 13
 * would freeze the monsters, anjian_k would lock their AI and frames.
 */
public class juqing {
	int renwu_n;
	boolean anjian_k;
}
