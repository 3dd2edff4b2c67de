package androidx.media3.decoder;

/**
 * Worker thread whose job the kind picks; c is the object it works for (an activity, a search or a
 * socket). Each kind is written beside the code that starts it.
 */
public final class i_2 extends Thread {
	public final byte kind;
	public final Object c;

	public i_2(byte kind, Object c, boolean unused) {
		this.kind = kind;
		this.c = c;
	}

	@Override
	public void run() {
		switch (kind) {
			default:
				break;
		}
	}
}
