package androidx.compose.runtime;

/** Text helpers. */
public final class l1 {
	/** The text without its first start and last end characters: cutEnds(1, 0, "ab/") is "ab". */
	public static String cutEnds(int end, int start, String text) {
		return text.substring(start, text.length() - end);
	}
}
