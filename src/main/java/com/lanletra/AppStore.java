/*
 * Describes one app store the app can be installed from and talks to it for update checks and
 * in-app purchases. The constructor looks up the store's own package once and keeps the result in
 * appInfo, which isInstalled and isAvailable read. getStorePackage, getStoreName and
 * matchesInstaller default to Cafe Bazaar, and subclasses can override them. buildStoreList
 * creates every known store and moves the one matching the recorded installer to the front.
 * Purchase and product queries run through RuStore SDK tasks, and each task gets a separate
 * success listener and failure listener.
 */
package com.lanletra;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.appbrain.AppBrain;
import com.ironsource.ji;

import java.util.ArrayList;

import ru.rustore.sdk.pay.internal.b7;
import ru.rustore.sdk.pay.internal.ql;
import ru.rustore.sdk.pay.internal.wj;
import ru.rustore.sdk.pay.model.ProductId;

public abstract class AppStore {
	public final ApplicationInfo appInfo;
	public final ActivityBase activity;

	/**
	 * getStorePackage is called here, so an override in a subclass runs before that subclass's own
	 * fields are assigned and must not depend on them. A missing store package is the normal
	 * not-installed case and leaves appInfo null without a report. Any other failure also leaves
	 * appInfo null but is reported.
	 */
	public AppStore(final ActivityBase a) {
		activity = a;

		ApplicationInfo info;
		try {
			info = a.getPackageManager().getApplicationInfo(getStorePackage(), 0);
		}
		catch (final PackageManager.NameNotFoundException e) {
			info = null;
		}
		catch (final Throwable e) {
			info = null;
			e.printStackTrace();

			App.reportException(null, e);
		}

		appInfo = info;
	}

	/**
	 * Returns the installer package stored in prefs under "installer", and asks PackageManager
	 * only when nothing is stored yet. A non-null answer is cached, so the first value found stays
	 * fixed afterwards. A null answer is not cached and is asked for again on the next call. On
	 * any error, the value read so far, possibly null, is returned.
	 */
	public static String getInstaller(final ActivityRoot a) {
		String installer = null;
		try {
			installer = a.prefs.getString("installer", null);
			if (installer != null)
				return installer;

			installer = a.getPackageManager().getInstallerPackageName(a.getPackageName());
			if (installer != null) {
				final SharedPreferences.Editor prefsEditor = a.prefs.edit();
				prefsEditor.putString("installer", installer);
				prefsEditor.apply();
			}
		}
		catch (final Throwable e) {
			e.printStackTrace();

			App.reportException(null, e);
		}

		return installer;
	}

	/**
	 * After the list is built, the first store whose matchesInstaller accepts the installer is
	 * moved to index 0, and the others keep their relative order. For example, if the entry at
	 * index 5 matches, it becomes index 0 and the entries at 0 to 4 shift to 1 to 5. Only the
	 * first match moves. With no installer or no match, the list keeps the order shown.
	 */
	public static ArrayList buildStoreList(final ActivityBase a) {
		final ArrayList list = new ArrayList();

		list.add(new StoreCheck(a, (byte)0));
		list.add(new GalaxyStore(a));
		list.add(new StoreCheck(a, (byte)1));

		list.add(new StoreFinder(a));
		list.add(new StoreValidator(a));

		list.add(new HuaweiStore(a));
		list.add(new HuaweiStoreOwner(a));
		list.add(new StoreCheck(a, (byte)3));
		list.add(new AmazonStore(a));

		list.add(new StoreCheck(a, (byte)2));
		list.add(new StoreCheck(a, (byte)5));
		list.add(new StoreCheck(a, (byte)4));

		try {
			final String s = getInstaller(a);
			for (int i = 0; i < list.size(); i++) {
				final AppStore store = (AppStore)list.get(i);
				// Removing an entry and re-inserting it at index 0 shifts the indices, so the loop
				// must stop right after the move.
				if (store.matchesInstaller(s)) {
					list.add(0, list.remove(i));
					break;
				}
			}
		}
		catch (final Throwable e) {
			e.printStackTrace();

			App.reportException(null, e);
		}

		return list;
	}

	public String getStorePackage() {
		return "com.jaldatia.bazaar";	//Cafe Bazaar
	}

	public boolean isAvailable() { return isInstalled(); }

	public String getStoreName() { return "cafebazaar"; }

	public boolean isInstalled() { return appInfo != null; }

	/**
	 * A null installer never matches, because equals returns false for null.
	 */
	public boolean matchesInstaller(final String s) {
		return getStorePackage().equals(s);
	}

	/**
	 * Tells c whether AppBrain's remote settings hold a version code for this store that is
	 * greater than the installed versionCode. The code is stored under "last_version_" plus
	 * getStoreName, for example "last_version_cafebazaar". If the settings have never been fetched
	 * (last update time 0), a listener is registered and c is not run on this call. A value of
	 * "120" against versionCode 115 sets updateAvailable to TRUE with an install action. A missing
	 * or equal value sets it to FALSE. A non-numeric value throws and is reported, and c still
	 * runs with updateAvailable unchanged.
	 */
	public void checkNewerVersion(final UpdateCallback c) {
		final Context a = activity;

		try {
			if (AppBrain.getSettings().getLastUpdateTime() == 0L) {
				AppBrain.getSettings().addListener(new com.mbridge.msdk.internal.v7.g_2(this, c, (byte)15));
				return;
			}

			final PackageManager manager = a.getPackageManager();
			final PackageInfo info = manager.getPackageInfo(a.getPackageName(), 0);

			final String vers = AppBrain.getSettings().get("last_version_" + getStoreName(), null);
			if ((vers != null) && (Integer.parseInt(vers) > info.versionCode)) {
				c.updateAvailable = Boolean.TRUE;
				c.updateAction = createInstallAction();
			}
			else
				c.updateAvailable = Boolean.FALSE;

			c.run();
		}
		catch (final Throwable e) {
			e.printStackTrace();

			App.reportException(null, e);

			c.run();
		}
	}

	/**
	 * Both listeners wrap c and are attached to the same task through f: PurchaseResultListener 0
	 * in the success slot, and PurchaseResultListener 1 in the failure slot.
	 */
	public void queryPurchases(final PurchaseCallback c) {
		final ru.rustore.sdk.pay.internal.l5 payments = ru.rustore.sdk.pay.internal.w1.q3_2;
		final com.mbridge.msdk.internal.x0.b_2 task = ((ru.rustore.sdk.pay.j_2)((ru.rustore.sdk.pay.f)com.mbridge.msdk.internal.i4.a_2.f().j3
				.getValue()).d.getValue()).a();
		task.f(new PurchaseResultListener(c, (byte)0), null);
		task.f(null, new PurchaseResultListener(c, (byte)1));
	}

	/**
	 * Wraps each requested ID in a ProductId and keeps the order of productIds; an empty array
	 * gives an empty request. The request passes through several single stages and is then turned
	 * into a task. The task's success listener also receives this store and the original
	 * productIds. Its failure listener receives only callback.
	 */
	public void queryProducts(final String[] productIds, final com.mbridge.msdk.internal.e8.a_2 callback) {
		final ArrayList<ProductId> products = new ArrayList<>();
		for (int i = 0; i < productIds.length; i++) {
			products.add(new ProductId(productIds[i]));
		}

		final ru.rustore.sdk.pay.internal.l5 payments = ru.rustore.sdk.pay.internal.w1.q3_2;
		final ru.rustore.sdk.pay.c client = (ru.rustore.sdk.pay.c)((ru.rustore.sdk.pay.f)com.mbridge.msdk.internal.i4.a_2.f().j3
				.getValue()).b.getValue();
		final ru.rustore.sdk.pay.internal.r0 repository = client.a;
		final b7 dataSource = repository.a;
		final ql api = dataSource.a;
		final io.ktor.websocket.w executor = (io.ktor.websocket.w)((io.bidmachine.util.viewabilitytracker.a_2)api.a).a;
		final ru.rustore.sdk.pay.internal.r4 request = new ru.rustore.sdk.pay.internal.r4(executor, products);
		final ru.rustore.sdk.reactive.single.c single = new ru.rustore.sdk.reactive.single.c(request);
		final kotlin.q_2 schedulerHolder = ru.rustore.sdk.reactive.core.d_2.a;
		final ru.rustore.sdk.reactive.core.a_2 scheduler = ru.rustore.sdk.reactive.core.d_2.a();
		final ru.rustore.sdk.reactive.single.i_2 scheduled = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z.k(scheduler,
				single, scheduler);
		final ru.rustore.sdk.pay.internal.e2 mapper = new ru.rustore.sdk.pay.internal.e2(executor, (byte)24);
		final ru.rustore.sdk.reactive.single.g_2 mapped = new ru.rustore.sdk.reactive.single.g_2(scheduled, mapper);
		final io.bidmachine.util.cache.l_2 errorMapper = new io.bidmachine.util.cache.l_2(executor, (byte)15);
		final ru.rustore.sdk.reactive.single.g_2 handled = new ru.rustore.sdk.reactive.single.g_2(mapped, errorMapper, (byte)1);
		final ru.rustore.sdk.pay.internal.e2 retry = new ru.rustore.sdk.pay.internal.e2(1, (byte)22);
		final ru.rustore.sdk.reactive.single.g_2 retried = new ru.rustore.sdk.reactive.single.g_2(handled, retry);
		final wj wrapper = new wj(api, (byte)2);
		final com.mbridge.msdk.internal.x0.b_2 task = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0.c(
				new ru.rustore.sdk.reactive.single.g_2(retried, wrapper));
		task.f(new androidx.transition.i_2(this, callback, productIds, (byte)17), null);
		task.f(null, new ji(callback, (byte)11));
	}

	public Runnable createOpenAction(final String data) {
		return new com.mbridge.msdk.internal.q7.b_2(this, data, (byte)17);
	}

	/**
	 * checkNewerVersion stores this as updateAction when a newer version is found.
	 */
	public Runnable createInstallAction() {
		return new AdViewCheckTask(this, (byte)16);
	}
}
