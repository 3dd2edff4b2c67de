package androidx.activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

class q_2(
    val e: ComponentActivity
) : o_2, ViewTreeObserver.OnDrawListener, Runnable {
    // Whether this is registered as a draw listener of the decor view
    var d = false
    // Runnable waiting for the next draw
    var c: Runnable? = null
    // Uptime after which the draw listener is removed even without a pending runnable
    val b = SystemClock.uptimeMillis() + 10000

    /**
     * Adds the draw listener at most once; d prevents a second registration.
     */
    fun a(view: View) {
        if (d) return
        d = true
        view.viewTreeObserver.addOnDrawListener(this)
    }

    override fun execute(runnable: Runnable) {
        this.c = runnable
        val decorView = e.window.decorView
        if (d) {
            // invalidate is allowed only on the main thread; elsewhere postInvalidate schedules
            // the draw that lets onDraw run c.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            decorView.postOnAnimation(p_2(this, 0))
        }
    }

    override fun onDraw() {
        val runnable = c
        if (runnable != null) {
            runnable.run()
            c = null
            val fullyDrawnReporter = e.fullyDrawnReporter
            val isReportDrawn = synchronized(fullyDrawnReporter.b) { fullyDrawnReporter.c }
            if (isReportDrawn) {
                d = false
                // A draw listener cannot be removed from inside onDraw, so the removal is posted
                // to run later.
                e.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > b) {
            d = false
            e.window.decorView.post(this)
        }
    }

    override fun run() {
        e.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }

}
