package com.tappx.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

public final class k4 extends BroadcastReceiver {

	public final l6 c;
	/**
	 * Starts at -1, below any rotation value, so the first configuration change always counts as a
	 * rotation.
	 */
	public int b = -1;
	public Context a;

	public k4(final l6 controller) {
		super();
		this.c = controller;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// Only configuration changes are handled, and only while a context is set.
		if (this.a != null && Intent.ACTION_CONFIGURATION_CHANGED.equals(intent.getAction())) {
			// Query the new display rotation value.
			final WindowManager wm = (WindowManager) c.b.getSystemService(Context.WINDOW_SERVICE);
			// Read through the controller's context c.b, not through the context passed to
			// onReceive.
			final int newRotation = wm.getDefaultDisplay().getRotation();

			if (newRotation != b) {
				// The orientation has changed.
				c.v = true;
				b = newRotation;
				c.c(null, true);
			}
		}
    }

}
