/*
 * Handles a dialog button click by resolving the stored URL off the calling thread. A
 * LinkResolveTask is started through TaskRunner, and it reports to a LinkResolveCallback bound to
 * the same activity and listener.
 */
package com.tappx.core;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExternalLinkClickListener implements DialogInterface.OnClickListener {

    public final MraidCommandHelper helper;
    public final Activity activity;
    public final String url;
    public final LinkHandledListener listener;

    public ExternalLinkClickListener(final MraidCommandHelper helper,
                                     final Activity activity,
                                     final String url,
                                     final LinkHandledListener listener) {
        this.helper = helper;
        this.activity = activity;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The URL is passed as the task's single-element parameter array. The dialog and which
        // arguments are not checked, so the attached button always starts resolution.
        final String[] urls = {url};
        TaskRunner.execute(new LinkResolveTask(activity, new LinkResolveCallback(activity, listener)), urls);
    }
}
