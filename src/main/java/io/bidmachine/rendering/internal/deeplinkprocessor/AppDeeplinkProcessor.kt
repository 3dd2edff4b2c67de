/*
 * Handles three kinds of deeplinks, chosen once by the kind byte: Play Store app links,
 * calendar-event links and picture-download links. canHandle and processUrl switch on the same
 * kind, so a URI accepted by canHandle goes to the matching handler in processUrl. The Play Store
 * and calendar handlers, and the picture handler when no download starts, call deliverResult once.
 * A picture download that was enqueued instead hands the callback to a receiver registered for
 * download completion. Exceptions from parsing, resolving or launching are caught and reported as
 * NOT_HANDLED.
 */
package io.bidmachine.rendering.internal.deeplinkprocessor

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import com.google.firebase.crashlytics.internal.common.l_2
import io.bidmachine.iab.mraid.MraidCalendarEvent
import io.bidmachine.iab.mraid.MraidCalendarEventParser
import io.bidmachine.iab.mraid.MraidLog
import io.bidmachine.iab.utils.IabLogger
import io.bidmachine.util.DeeplinkCallback
import io.bidmachine.util.DeeplinkResult
import io.bidmachine.util.OpenMode
import io.bidmachine.util.addQueryParameters
import io.bidmachine.util.deliverResult

internal class AppDeeplinkProcessor(val kind: Byte) : DeeplinkProcessor {

    /**
     * Kind 0 selects the Play Store handler.
     */
    constructor() : this(0)

    constructor(marker: l_2?, value: Any?, kind: Byte) : this(kind)

    /*
     * Supported uri examples:
     * 1. market://details?id="app_id"
     * 2. https://play.google.com/store/apps/details?id="app_id"
     * 3. https://play.google.com/d?id="app_id"
     */
    private fun canHandlePlayStore(uri: Uri): Boolean {
        // Any exception while reading the URI makes the link unsupported instead of propagating
        // out of canHandle.
        return try {
            when (uri.scheme) {
                "market" -> uri.host == "details" && uri.getQueryParameterNames().contains("id")
                else -> {
                    uri.host == "play.google.com" && uri.getQueryParameterNames()
                        .contains("id") && (uri.path == "/d" || uri.path == "/store/apps/details")
                }
            }
        } catch (e: Throwable) {
            false
        }
    }

    private fun handlePlayStore(context: Context, uri: Uri, callback: DeeplinkCallback) {
        var result = DeeplinkResult.NOT_HANDLED
        val builder = Uri.Builder()
            .scheme("https")
            .authority("play.google.com")
            .path("/d")
        builder.addQueryParameters(uri, emptySet())
        val marketUri = builder.build()

        try {
            val intentToSend = Intent(Intent.ACTION_VIEW, marketUri).apply {
                setPackage("com.android.vending")
                putExtra("overlay", true)
                putExtra("callerId", context.getPackageName())
            }

            val resolveInfo = intentToSend.resolveActivity(context.getPackageManager())
            // Launches only when some activity resolves the intent. An Activity context launches
            // for result with request code 0, and other contexts use plain startActivity.
            if (resolveInfo != null) {
                if (context is Activity) {
                    context.startActivityForResult(intentToSend, 0)
                } else {
                    context.startActivity(intentToSend)
                }
                // The result is set only after the launch returns, so an unresolved intent or an
                // exception from startActivity leaves it NOT_HANDLED.
                result = DeeplinkResult(true, OpenMode.InlineInstall)
            }
        } catch (e: Throwable) {
            // The result stays not handled
        }
        deliverResult(result, callback)
    }


    private fun canHandleCalendarEvent(uri: Uri): Boolean {
        return uri.getScheme() == "calendar"
    }

    private fun handleCalendarEvent(context: Context, uri: Uri, callback: DeeplinkCallback) {
        // A missing eventJson or a parse failure both produce a null event, which ends with
        // NOT_HANDLED.
        val mraidCalendarEvent: MraidCalendarEvent? = try {
            MraidCalendarEventParser.parse(Uri.decode(uri.getQueryParameter("eventJson")))
        } catch (e: Exception) {
            MraidLog.error("MraidNativeFeatureUrlParser", e)
            null
        }

        if (mraidCalendarEvent == null) {
            IabLogger.log(4, "MraidCalendarDeeplinkProcessor", "processUrl (mraidCalendarEvent is null)")
            deliverResult(DeeplinkResult.NOT_HANDLED, callback)
            return
        }

        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, mraidCalendarEvent.title)
            .putExtra(
                CalendarContract.EXTRA_EVENT_BEGIN_TIME, mraidCalendarEvent.start.getTime()
            )

        mraidCalendarEvent.end?.let {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.getTime())
        }

        mraidCalendarEvent.description?.let {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, it)
        }

        mraidCalendarEvent.location?.let {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, it)
        }

        // Only "confirmed" and "cancelled" match exactly; any other status string is sent as
        // tentative.
        mraidCalendarEvent.status?.let {
            intent.putExtra(
                CalendarContract.Events.STATUS, when (it) {
                    "confirmed" -> CalendarContract.Events.STATUS_CONFIRMED
                    "cancelled" -> CalendarContract.Events.STATUS_CANCELED
                    else -> CalendarContract.Events.STATUS_TENTATIVE
                }
            )
        }

        // Only "transparent" and "opaque" match exactly; any other value is sent as tentative
        // availability.
        mraidCalendarEvent.transparency?.let {
            intent.putExtra(
                CalendarContract.Events.AVAILABILITY, when (it) {
                    "transparent" -> CalendarContract.Events.AVAILABILITY_FREE
                    "opaque" -> CalendarContract.Events.AVAILABILITY_BUSY
                    else -> CalendarContract.Events.AVAILABILITY_TENTATIVE
                }
            )
        }

        mraidCalendarEvent.recurrence?.let {
            intent.putExtra(CalendarContract.Events.RRULE, it)
        }

        // FLAG_ACTIVITY_NEW_TASK is needed because the chooser starts from the application
        // context, which has no task. HANDLED means only that the chooser opened, not that an
        // event was saved.
        val chooser =
            Intent.createChooser(intent, "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.getApplicationContext().startActivity(chooser)
            deliverResult(DeeplinkResult.HANDLED, callback)
        } catch (e: Exception) {
            io.bidmachine.media3.common.audio.c.g(e)
            deliverResult(DeeplinkResult.NOT_HANDLED, callback)
        }
    }


    private fun canHandleStorePicture(uri: Uri): Boolean {
        return uri.getScheme() == "storePicture"
    }

    private fun handleStorePicture(context: Context, uri: Uri, callback: DeeplinkCallback) {
        // The picture address comes from the url query parameter and is URL-decoded before
        // parsing.
        val storePictureUri: Uri? = try {
            Uri.parse(Uri.decode(uri.getQueryParameter("url")))
        } catch (e: Exception) {
            MraidLog.error("MraidNativeFeatureUrlParser", e)
            null
        }
        if (storePictureUri == null) {
            IabLogger.log(4, "MraidStorePictureDeeplinkProcessor", "processUrl (storePictureUri is null)")
            deliverResult(DeeplinkResult.NOT_HANDLED, callback)
            return
        }

        val appContext = context.getApplicationContext().getApplicationContext()
        // -1 means no download started. It is returned when the download service is unavailable or
        // when building or enqueuing the request throws.
        val downloadId: Long = try {
            var downloadManager: DownloadManager? = null
            try {
                downloadManager = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            } catch (e: Throwable) {
                // No download manager available
            }
            if (downloadManager != null) {
                val request = DownloadManager.Request(storePictureUri)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                downloadManager.enqueue(request)
            } else {
                -1L
            }
        } catch (e: Exception) {
            io.bidmachine.media3.common.audio.c.g(e)
            -1L
        }

        if (downloadId == -1L) {
            deliverResult(DeeplinkResult.NOT_HANDLED, callback)
        } else {
            // The receiver reports to the callback once the download completes
            val downloadCompletedReceiver = com.facebook.internal.d_2(callback, 18)
            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            // On API 33 and above, the overload with an explicit export flag is used; older
            // releases use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(downloadCompletedReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                appContext.registerReceiver(downloadCompletedReceiver, filter)
            }
        }
    }

    /**
     * Kind 0 selects Play Store, 1 selects calendar, and every other value selects picture
     * download; processUrl uses the same mapping.
     */
    override fun canHandle(uri: Uri): Boolean {
        return when (kind.toInt()) {
            0 -> canHandlePlayStore(uri)
            1 -> canHandleCalendarEvent(uri)
            else -> canHandleStorePicture(uri)
        }
    }

    override fun processUrl(context: Context, uri: Uri, callback: DeeplinkCallback) {
        when (kind.toInt()) {
            0 -> handlePlayStore(context, uri, callback)
            1 -> handleCalendarEvent(context, uri, callback)
            else -> handleStorePicture(context, uri, callback)
        }
    }
}
