/*
 * Acts as a no-argument function that fetches the OMTracker Factory from the context's
 * ServiceLocator on each call.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.omsdk.OMTracker.Factory

internal class WillPresentAdViewOMTrackerFactoryProvider(private val context: Context) : () -> Factory {

    override fun invoke(): Factory {
        return ServiceLocator.getInstance(context).getService(Factory::class.java)
    }
}
