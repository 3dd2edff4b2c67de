/*
 * Opens a RuStore page from the host's activity. Action 0 opens the app's store listing, trying
 * the store's own link scheme first. Any other action opens the subscriptions screen of the user's
 * store profile.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class StoreLaunchRunnable2 implements Runnable
{
    public final byte action;
    public final RuStoreStore host;

    public StoreLaunchRunnable2(RuStoreStore host, byte action)
    {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run()
    {
        Context activity = host.activity;

        switch (action)
        {
        case 0:
            try
            {
                // The rustore scheme needs the store app installed to resolve.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rustore://apps.rustore.ru/app/com.lanletra")));
            }
            catch (ActivityNotFoundException e)
            {
                // When no app handles the store scheme, the same listing is opened as a web page.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rustore.ru/catalog/app/com.lanletra")));
            }

            break;

        default:
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rustore://profile/subscriptions")));

            break;
        }
    }
}
