/*
 * Provider whose type byte picks which object get() builds from the shared AppServices. Each call
 * builds fresh objects and nothing is cached here.
 */
package com.tappx.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanletra.TaskHandler;

public final class LazyProvider implements ObjectProvider {

	public final byte type;
	public final AppServices dependencies;

	public LazyProvider(AppServices dependencies, byte type) {

		this.type = type;

		this.dependencies = dependencies;

	}

	@Override
	public final Object get() {

		// Type 0 builds the session store, any other type the event dispatcher
		switch (this.type) {

			case 0:
				SharedPreferences preferences = this.dependencies.preferences;
				Context appContext = this.dependencies.appContext;
				// The preference name and key bytes come from the package name. For
				// com.example.app the name is com.example.apptappx, and the key is the bytes of
				// com.example.app_tappx in the platform default charset.
				EncryptedSharedPreferences encryptedPreferences = new EncryptedSharedPreferences(preferences,
						appContext.getPackageName() + "tappx",
						(appContext.getPackageName() + "_tappx").getBytes());
				Object defaults = StoreDefaults.instance;
				return new SessionStore(encryptedPreferences);
			default:
				appContext = this.dependencies.appContext;
				appContext.getApplicationContext();
				// This branch wires an AdLoader, a CipherHelper over the ad params and a
				// CallbackAdapter into a TaskHandler, then pairs the loader and handler in the
				// router. The provider instances are resolved on every call.
				final AdLoader adLoader = new AdLoader(appContext, (RenderConfig) this.dependencies.renderConfigProvider.instance());
				final CipherHelper cipherHelper = new CipherHelper((AdParams2) this.dependencies.adParamsProvider.instance());
				final CallbackAdapter callbackAdapter = new CallbackAdapter((byte) 9);
				final AdContext adContext = (AdContext) this.dependencies.adContextProvider.instance();
				final TaskHandler messageProcessor = new TaskHandler(cipherHelper, callbackAdapter, adContext);
				return new EventDispatcherRouter(adLoader, messageProcessor);

		}

	}

}
