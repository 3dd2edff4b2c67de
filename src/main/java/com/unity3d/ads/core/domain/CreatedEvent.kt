package com.unity3d.ads.core.domain

import android.app.Activity
import android.os.Bundle

import java.lang.ref.WeakReference

/**
 * Activity-creation event holding a weak reference to the activity and its optional saved-state
 * bundle.
 */
public data class CreatedEvent(
    override val activity: WeakReference<Activity>,
    val bundle: Bundle?,
) : ActivityEvent {
    override fun toString(): String = "Created(activity=$activity, bundle=$bundle)"
}
