/*
 * Runs one of several jobs picked by the type byte, casting payload, target and owner back to the
 * classes that branch expects. Type 0 shows an app update dialog from an intent extra, or hands
 * off to the billing bridge. Type 1 finishes a request by passing its response or a classified
 * error to its listeners. Type 3 builds an ad for each item of a response and offers each one to
 * tryDeliver, pausing 500 ms after each rejected ad, until one is kept. Type 4 routes a load
 * error, type 5 schedules work, and every other type reports an error.
 */
package com.lanletra;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.iab.omid.library.appodeal.adsession.ErrorType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public final class DispatchTask implements Runnable {

	/**
	 * Fixed at construction; a type whose objects do not match the casts in its branch of run()
	 * fails with ClassCastException.
	 */
	public final byte type;
	public final Object payload;
	public final Object target;
	public final Object owner;

	public DispatchTask(com.tappx.a.e6 request, androidx.compose.runtime.b1 response, com.google.android.play.core.hsdp.service.s callback) {

		type = 1;

		payload = request;
		target = response;
		owner = callback;

	}

	/**
	 * General constructor; the caller must pair type with matching objects, e.g. type 0 needs an
	 * UpdateCheckCallback owner, an Intent or null payload and a PurchaseResultTask target.
	 */
	public DispatchTask(Object owner, Object payload, Object target, byte type) {

		this.type = type;

		this.payload = payload;
		this.target = target;
		this.owner = owner;

	}

	public DispatchTask(io.bidmachine.ads.networks.gam.i_2 target, io.bidmachine.ads.networks.gam.j_2 source) {

		type = 3; payload = UUID.randomUUID().toString();

		this.target = target;
		owner = source;

	}

	/*
	* Loads the ad on the main thread and waits for it; returns true when the ad is kept
	*/
	public boolean tryDeliver(io.bidmachine.ads.networks.gam.l_2 ad) {

		// await() below blocks until the count reaches zero; the latch is handed only to the
		// callback built next.
		final CountDownLatch latch = new CountDownLatch(1);
		try {
			final Context context = ((io.bidmachine.ads.networks.gam.i_2)target).b;
			final com.google.firebase.remoteconfig.internal.b_2 callback = new com.google.firebase.remoteconfig.internal.b_2(latch);
			io.bidmachine.core.a_2.b(ad.a, new io.bidmachine.ads.networks.gam.g_2(ad, (byte)4));
			final Context applicationContext = context.getApplicationContext();
			io.bidmachine.core.j_2.l(new com.vungle.ads.internal.y2(ad, applicationContext, callback, (byte)9));
			latch.await();
		} catch (Throwable e) {
			// On failure the interrupt flag is restored and the latch released, and the result is
			// still judged from ad.f_3.
			if (e instanceof InterruptedException) Thread.currentThread().interrupt();
			latch.countDown();
		}

		// Only state 3 keeps the ad: it joins the adapter's list h under lock j and true is
		// returned; any other state goes to ad.a and adapter.d, and false lets the caller try its
		// next item.
		final boolean isBeforeLoad = ad.f_3 == 3;
		if (isBeforeLoad) {

			final io.bidmachine.ads.networks.gam.i_2 adapter = (io.bidmachine.ads.networks.gam.i_2)target;
			synchronized (adapter.j) {

				// The contains check keeps duplicates out of h, and re-sorting after each add
				// keeps the list ordered by the comparator.
				if (!adapter.h.contains(ad)) {
					adapter.h.add(ad);
					Collections.sort(adapter.h, new com.google.android.exoplayer2.trackselection.c((byte)19));
				}

			}

			return true;

		} else {

			try {
				final int s = ad.f_3;
				// s == 0 is tested first, so f.e is never called with 0; errors here are dropped
				// so adapter.d still runs.
				ad.a(s != 0 && androidx.compose.animation.core.f.e(s) >= 4);
			} catch (Throwable e) {}

			final io.bidmachine.ads.networks.gam.i_2 adapter = (io.bidmachine.ads.networks.gam.i_2)target;
			adapter.d(ad);

			return false;

		}

	}

	@Override
	public void run() {
		switch (type) {
			case 0: {

				// The dialog is shown only when the extra is an ApkUpgradeInfo; a null intent, a
				// missing extra or an exception from showing the dialog leaves redundant false and
				// runs bridgeSuperB instead.
				final HuaweiBilling host = ((UpdateCheckCallback)owner).host;

				boolean redundant = false;

				final Intent intent = (Intent)payload;
				if (intent != null) try {

					final Serializable s = intent.getSerializableExtra("updatesdk_update_info");
					if (s instanceof ApkUpgradeInfo) {
						JosApps.getAppUpdateClient(host.activity).showUpdateDialog(host.activity, (ApkUpgradeInfo)s, false);
						redundant = true;
					}

				} catch (Exception e) {

					e.printStackTrace();
					App.reportError(null, e);

				}
				if (!redundant) HuaweiBilling.bridgeSuperB(host, (PurchaseResultTask)target);

			} break;

			case 1: {
				final com.tappx.a.e6 r = (com.tappx.a.e6)payload;
				// When r.h() is true the request ends as "canceled-at-delivery" and no listener,
				// completion or owner runnable runs.
				if (r.h()) {
					r.e("canceled-at-delivery");
				} else {

					final androidx.compose.runtime.b1 response = (androidx.compose.runtime.b1)target;
					// A null error means success and response.c goes to r.q.a when set; otherwise
					// the listener r.g, read under lock r.f, gets an error info.
					final com.tappx.a.w3 error = (com.tappx.a.w3)response.e;
					if (error == null) {
						final com.tappx.a.s3 callback = r.q.a;
						if (callback != null) {
							callback.a(response.c);
						}
					} else {
						com.tappx.a.s listener;
						synchronized (r.f) {
							listener = r.g;
						}
						if (listener != null) {
							final com.tappx.a.h3 resultListener = ((com.tappx.a.v9)listener.c).b;
							if (resultListener != null) {
								com.tappx.a.d1 errorInfo;
								// b9 errors carry their own info; others are classed by status,
								// e.g. 503 gives d1(1, 503), an SSLHandshakeException message with
								// no network response gives d1(6, -1), and 404 gives d1(2, 404).
								if (error instanceof com.tappx.a.b9) {
									errorInfo = ((com.tappx.a.b9)error).c;
								} else {
									final com.tappx.a.j_2 networkResponse = error.b;
									final int statusCode = networkResponse != null ? networkResponse.a : -1;
									String message;
									if (networkResponse != null && networkResponse.a >= 500 && networkResponse.a <= 599) {
										errorInfo = new com.tappx.a.d1(1, statusCode);
									} else if (networkResponse == null && error instanceof com.tappx.a.d2
											&& (message = error.getMessage()) != null
											&& message.contains("javax.net.ssl.SSLHandshakeException")) {
										errorInfo = new com.tappx.a.d1(6, statusCode);
									} else {
										errorInfo = new com.tappx.a.d1(2, statusCode);
									}
								}
								resultListener.h(errorInfo);
							}
						}
					}

					// response.b chooses r.c() over finishing as "done"; the owner runnable, if
					// any, runs after either.
					if (response.b) {
						r.c();
					} else {
						r.e("done");
					}
					if (owner != null) ((com.google.android.play.core.hsdp.service.s)owner).run();

				}
			} break;

			case 2:
				com.tappx.a.k0.b((com.tappx.a.k0)owner, (String)payload, (Map)target);
				break;

			case 3: {

				final io.bidmachine.ads.networks.gam.j_2 response = (io.bidmachine.ads.networks.gam.j_2)owner;
				try {

					// Iterates a copy of response.b and skips items for which c.a returns null;
					// any throwable, including an interrupt during the sleep, ends the loop
					// quietly.
					final ArrayList<io.bidmachine.ads.networks.gam.k_2> localList = new ArrayList<>(response.b);
					for (final io.bidmachine.ads.networks.gam.k_2 item : localList) {
						final io.bidmachine.ads.networks.gam.l_2 ad = ((io.bidmachine.ads.networks.gam.i_2)target).c.a((io.bidmachine.ads.networks.gam.i_2)target, response.a, item);
						if (ad != null) {

							if (tryDeliver(ad)) {
								return;
							} else {
								Thread.sleep(500);
							}

						}
					}

				} catch (Throwable t) {}

			} break;

			case 4: {

				final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.p_2 wrapper = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.p_2)target;
				final io.bidmachine.iab.b_2 err = (io.bidmachine.iab.b_2)payload;

				final io.bidmachine.iab.vast.h_2 vast = (io.bidmachine.iab.vast.h_2)owner;
				// vast.g, when set, receives the error before the wrapper does.
				if (vast.g != null) {
					((io.bidmachine.internal.r0)vast.g).G0(err);
				}
				if (wrapper != null) {
					// A PartialLoad that failed after s was set but before t replaces err with a
					// code 6 error whose message is built from vast.b and err.
					if (vast.b == io.bidmachine.iab.a_2.PartialLoad && vast.s.get() && !vast.t.get()) {
						wrapper.c(vast, new io.bidmachine.iab.b_2(6, vast.b + " load failed after display - " + err));
					} else {
						wrapper.c(vast, err);
					}
				}

			} break;

			case 5: {

				// Queues p0 for owner, then posts payload on the target Handler to run 1000 ms
				// later.
				io.bidmachine.core.j_2.l(new io.bidmachine.internal.p0((io.bidmachine.internal.n0)owner, (byte)1));
				((Handler)target).postDelayed((Runnable)payload, 1000);

			} break;

			default: {

				// Handles every type not listed above: the ErrorType payload and target message go
				// to r.e only when it is set, and any throwable goes to a_2.i.
				final io.bidmachine.internal.r0 r = (io.bidmachine.internal.r0)owner;
				try {
					if (r.e != null) {
						r.e.error((ErrorType)payload, (String)target);
						io.bidmachine.internal.r0.u("error");
					}
				} catch (Throwable t) {
					io.bidmachine.core.a_2.i(t);
				}

			}

		}
	}

}
