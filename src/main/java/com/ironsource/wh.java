package com.ironsource;

import java.io.IOException;

/** Throwers: each raises an IOException (with the message given) from code that declares none. */
public final class wh {
	public static void x(String message) {
		wh.<RuntimeException>raise(new IOException(message));
	}

	public static void t(String message) {
		wh.<RuntimeException>raise(new IOException(message));
	}

	public static void g() {
		wh.<RuntimeException>raise(new IOException());
	}

	public static void b() {
		wh.<RuntimeException>raise(new IOException());
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void raise(Throwable t) throws T {
		throw (T) t;
	}
}
