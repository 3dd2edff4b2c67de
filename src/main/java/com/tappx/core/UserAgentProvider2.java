/*
 * Finds the device's HTTP user agent string and caches it in a static cache shared by all
 * instances. getUserAgent checks the cache and, on a miss, calls loadUserAgent. That method tries
 * WebSettings.getDefaultUserAgent first, then a reflectively built WebSettings, then
 * UserAgentProvider on the main thread, and finally the http.agent system property.
 */
package com.tappx.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;

public final class UserAgentProvider2 {
	public static final UserAgentCache USER_AGENT_CACHE;
	public final Context context;
	static {
		USER_AGENT_CACHE = new UserAgentCache();
	}
	public UserAgentProvider2(Context context) {
		this.context = context;
	}
	public String getUserAgent() {
		UserAgentCache cache = USER_AGENT_CACHE;
		String agent = (String)cache.value;
		// Loading runs outside the lock. The locked recheck keeps the first stored value when two
		// threads load at once. A null result isn't kept, so the next call tries again.
		if (agent == null) {
			String loaded = loadUserAgent();
			synchronized (cache) {
				agent = (String)cache.value;
				if (agent == null) {
					agent = loaded;
					cache.value = agent;
				}
			}
		}
		return agent;
	}
	public String loadUserAgent() {
		try {
			String agent = WebSettings.getDefaultUserAgent(context);
			return agent;
		}
		catch (Throwable t) {
			try {
				String reflectionAgent = createWebSettingsUserAgent();
				return reflectionAgent;
			}
			catch (Throwable fallbackError) {
				UserAgentProvider provider = new UserAgentProvider(context);
				Handler mainHandler = ThreadHolder.mainHandler;
				String agent;
				Looper mainLooper = Looper.getMainLooper();
				Looper currentLooper = Looper.myLooper();
				// On the main thread the provider is called directly; on any other thread a
				// UserAgentTask is posted to the main handler and this thread blocks on the latch
				// until the task counts it down.
				if (mainLooper == currentLooper) {
					agent = provider.getUserAgent();
				}
				else {
					CountDownLatch latch = new CountDownLatch(1);
					UserAgentTask task = new UserAgentTask(provider, latch);
					ThreadHolder.mainHandler.post(task);
					agent = null;
					// If the wait is interrupted, agent stays null and falls through to the
					// http.agent property.
					try {
						latch.await();
						agent = provider.getUserAgent();
					}
					catch (InterruptedException interruptedException) {

					}
				}

				if (agent == null) {
					agent = System.getProperty("http.agent");
				}
				return agent;
			}
		}
	}
	public String createWebSettingsUserAgent() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		Class[] constructorArgs = new Class[] { Context.class, WebView.class };
		Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(constructorArgs);
		// Access is forced on only if it was off, and the finally block restores it even when
		// construction throws.
		boolean accessible = constructor.isAccessible();
		if (accessible == false) {
			constructor.setAccessible(true);
		}
		try {
			// A null WebView is passed as the constructor's second argument.
			WebSettings webSettings = constructor.newInstance(context, null);
			String userAgentString = webSettings.getUserAgentString();
			return userAgentString;
		}
		finally {
			if (accessible == false) {
				constructor.setAccessible(false);
			}
		}
	}
}
