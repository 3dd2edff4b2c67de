/*
 * Runs one of five actions on the activity c, chosen by b. They are: reporting fully drawn,
 * calling ComponentActivity.e, creating a navigationevent.a_2 handed to the activity's navigation
 * dispatcher, building a SavedStateViewModelFactory, or building a g0 around e_2(activity, 0). On
 * API 33 and up, the g0 case also gets a lifecycle observer.
 */
package androidx.activity

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateViewModelFactory

// b selects which action is run against the activity c
class g_2(
    val c: ComponentActivity,
    val b: Byte
) : () -> Any? {

    override fun invoke(): Any? {
        val activity = c
        return when (b.toInt()) {
            1 -> ComponentActivity.e(activity)
            2 -> {
                val dispatcher = androidx.navigationevent.a_2()
                activity.navigationEventDispatcher.b(dispatcher)
                dispatcher
            }

            // intent.extras can be null, in which case the factory receives null as its default
            // arguments.
            3 -> SavedStateViewModelFactory(activity.application, activity, activity.intent?.extras)
            0 -> activity.reportFullyDrawn()
            else -> {
                val dispatcher = g0(e_2(activity, 0))
                if (Build.VERSION.SDK_INT >= 33) {
                    // The lifecycle observer has to be added on the main thread
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        val handler = Handler(Looper.getMainLooper())
                        // Off the main thread the registration is posted, so the dispatcher is
                        // returned before the observer is added.
                        handler.post(f(activity, dispatcher, 0))
                    } else {
                        activity.lifecycle.addObserver(h_2(dispatcher, activity, 0))
                    }
                }
                dispatcher
            }
        }
    }
}
