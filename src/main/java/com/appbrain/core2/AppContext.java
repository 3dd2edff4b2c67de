package com.appbrain.core2;

import android.content.Context;

/**
 * Class providing access to a consistently set Application context.
 */
public abstract class AppContext {
	public static volatile Context context;

	public static Context get() {
		Context context2 = context;
		// Before init the context is null, and that case goes to the call below.
		if (context2 == null) {
			io.bidmachine.media3.extractor.ts.a_2.t("AppContext.get() called before init()");
		}
		return context2;
	}

}
