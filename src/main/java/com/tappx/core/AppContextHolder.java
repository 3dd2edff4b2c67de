/*
 * Holds an Android Context. The static volatile slot lets a write from one thread be seen by reads
 * on others; nothing here fills it.
 */
package com.tappx.core;

import android.content.Context;

public final class AppContextHolder {

	public final Context context;

	public static volatile AppContextHolder instance;

	public AppContextHolder(Context context) {

		this.context = context;

	}

}
