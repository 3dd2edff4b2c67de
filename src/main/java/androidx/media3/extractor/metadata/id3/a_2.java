package androidx.media3.extractor.metadata.id3;

/** File helpers. */
public final class a_2 {
	/** Whether a file exists at this path. */
	public static boolean fileExists(String path) {
		return new java.io.File(path).exists();
	}

	/** The text builder with the error's message appended. */
	public static String appendMessage(Throwable e, StringBuilder text) {
		return text.append(e.getMessage()).toString();
	}
}
