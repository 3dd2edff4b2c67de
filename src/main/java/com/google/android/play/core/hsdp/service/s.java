package com.google.android.play.core.hsdp.service;

import android.os.Message;

/** Runs a handler's message on the thread it is posted to (kinds 12 and 13: a device list). */
public final class s implements Runnable {
	public final Object a;
	public final Object b;
	public final byte kind;

	public s(Object a, Object b, boolean unused, byte kind) {
		this.a = a;
		this.b = b;
		this.kind = kind;
	}

	@Override
	public void run() {
		switch (kind) {
			case 12:
			case 13:
				((android.support.v4.media.session.b_2) a).a0((Message) b);
				break;
		}
	}
}
