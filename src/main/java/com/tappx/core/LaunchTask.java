/*
 * Runs one of two background jobs chosen by kind. Kind 0 preloads the consent, settings, network,
 * event and placement singletons off the main thread and returns nothing. Any other kind parses
 * the first string parameter into a Uri, and onPostExecute opens that Uri only when kind is 1.
 */
package com.tappx.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

public final class LaunchTask extends AsyncTask {

    public final byte kind;
	public final Context context;

	public LaunchTask(Context context, final byte _k) {
		kind = _k;
		this.context = context;
	}

    @Override
    public final Object doInBackground(Object[] params) {
		switch (kind) {
			case (byte) 0:
			Context context = this.context;
			ConsentManager.getInstance(context).preload();
			SettingsStore.getInstance(context).preload();
			NetworkInfoProvider.getInstance(context).getNetworkDetails();
			EventStore.getInstance(context).preload();
			PlacementState.getInstance(context).preload();
			return null;
			default:
			// Expects a String array with at least one element. A null first element yields a null
			// Uri, and nothing is launched.
			final String p0 = ((String[])params)[0];
			return p0 != null ? Uri.parse(p0) : null;
		}
    }

    @Override
    public final void onPostExecute(Object oUri) {
		switch (kind) {
			case (byte) 1:
			final Uri uri = (Uri) oUri;
			// Null and about: URIs are dropped. http and https open as a browser view and every
			// other scheme as a deep link, each only if some activity can handle the intent.
			if (uri != null && !"about".equalsIgnoreCase(uri.getScheme()) ) {
				String scheme = uri.getScheme();
				if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
					Context context = this.context;
					if( AndroidUtils.canHandleIntent(context, launchBrowser) ) {
					   // Starting an activity from a non-Activity context requires
					   // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
					   if ( !( context instanceof Activity ) ) {
						// Adds FLAG_ACTIVITY_NEW_TASK
						launchBrowser.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					   }
					   try {
						context.startActivity( launchBrowser );
					   } catch( ActivityNotFoundException anf ) {
						// Probably there is no web browser: don't do anything
					   }
					}
				} else {
					Intent launchDeeplink = new Intent(Intent.ACTION_VIEW, uri);
					Context context = this.context;
					if( AndroidUtils.canHandleIntent(context, launchDeeplink) ) {
					   if ( !( context instanceof Activity ) ) {
						launchDeeplink.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					   }
					   try {
						context.startActivity( launchDeeplink );
					   } catch( ActivityNotFoundException anf ) {
						// Probably there is no app to handle the deeplink: don't do anything
					   }
					}
				}
			}
			break;
			default:
			super.onPostExecute(oUri);
		}
    }
}
