/*
 * Holds two suspend helpers. One reads the application context and then either reports a missing
 * context or starts a banner load through an object fetched with m_2.b.a. The other builds a size
 * animator and a translation animator that move a view onto the measured bounds of a temporary
 * view in its parent, and passes both to listener.K. Setup problems in the animation path end in
 * onDone.
 */
package com.unity3d.services

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.compose.animation.w
import com.tappx.core.w1
import com.unity3d.ads.UnityAdsLoadOptions
import com.unity3d.ads.adplayer.g1
import com.unity3d.ads.core.data.datasource.l0
import com.unity3d.ads.core.domain.d5
import com.unity3d.ads.core.domain.d6
import com.unity3d.ads.core.domain.v4
import com.unity3d.ads.core.domain.z3
import com.unity3d.services.banners.UnityBannerSize
import com.unity3d.services.core.di.m_2
import io.bidmachine.o0
import io.bidmachine.x0
import io.bidmachine.rendering.internal.r_2
import io.bidmachine.rendering.internal.view.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** Loads a banner ad, then cancels [scope]. Without an application context the failure is reported instead. */
suspend fun loadBanner(container: w1, placementId: String, loadOptions: UnityAdsLoadOptions, lifecycleObserver: v4, bannerSize: UnityBannerSize, scope: CoroutineScope, sdkProperties: Lazy<com.unity3d.services.core.properties.a_2> ) {
    // Reading the lazy value makes sure sdkProperties is created before b_2.b is read on the next
    // line; the value itself is discarded.
    sdkProperties.value
    val applicationContext = com.unity3d.services.core.properties.b_2.b
    // The result of this cast is unused, but it throws ClassCastException if container.c_3 is not
    // an m_2.
    container.c_3 as m_2

    // Both branches cancel scope only after the failure has been passed on or the load call has
    // returned.
    if (applicationContext == null) {
        val logger by lazy(LazyThreadSafetyMode.NONE, g1(container, 12))
        (logger as com.unity3d.ads.core.log.d_2).c("load: ApplicationContext not initialized", null)
        val taskRunner = m_2.b.a("", d6::class) as d6
        (taskRunner as z3).a(l0(lifecycleObserver, 12))
        scope.cancel(null)
    } else {
        val adFileLoader = m_2.b.a("", d5::class) as d5
        adFileLoader.c(applicationContext, placementId, loadOptions, lifecycleObserver, bannerSize)
        scope.cancel(null)
    }
}

/**
 * Animates [view] to the bounds of a temporary view placed in its parent container.
 * [onDone] runs instead when that is not possible or anything fails; its own errors are ignored.
 */
suspend fun CoroutineScope.animateView(
    view: View,
    listener: x0,
    target: androidx.media3.extractor.jpeg.d_2,
    list: ArrayList<Any?>,
    onDone: o0,
    transform: w
) {
    try {
        // A parent of any other type, or no parent at all, skips the animation and goes straight
        // to onDone.
        val targetContainer = view.parent as? e_2
        if (targetContainer == null) {
            runCatching { onDone.invoke() }
        } else {
            val tempView = View(view.context)
            // transform sets up the temporary view before it is placed, so its layout decides the
            // target bounds.
            transform.invoke(tempView)
            // When this call returns false there are no target bounds to measure, so onDone runs
            // instead.
            if (!io.bidmachine.util.d_2.b(tempView, targetContainer, null, 6)) {
                runCatching { onDone.invoke() }
            } else {
                io.bidmachine.util.d_2.c(tempView)

                // Target bounds are read from tempView before d_2.j is called on it, and origin
                // bounds are read from view after that call.
                val targetRect = io.bidmachine.util.d_2.g(tempView)
                io.bidmachine.util.d_2.j(tempView)
                val originRect = io.bidmachine.util.d_2.g(view)

                val translationXOrigin = view.translationX
                val translationYOrigin = view.translationY

                // Width and height run from the view's current size to the temporary view's size,
                // for example 320x50 to 300x250, and the b_2 update listener applies them on each
                // frame.
                val widthHolder = PropertyValuesHolder.ofInt("width", originRect.width(), targetRect.width())
                val heightHolder = PropertyValuesHolder.ofInt("height",  originRect.height(), targetRect.height())

                val resizeAnimator = ValueAnimator.ofPropertyValuesHolder(widthHolder, heightHolder).apply {
                    addUpdateListener(com.google.android.material.bottomsheet.b_2(view))
                }

                // Each end value adds the current translation to the offset between the two
                // rectangles. With origin left 100, target left 40 and translationX 10,
                // translationX animates from 10 to -50.
                val translationAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofFloat(
                        View.TRANSLATION_X,
                        translationXOrigin,
                        targetRect.left - originRect.left + translationXOrigin
                    ),
                    PropertyValuesHolder.ofFloat(
                        View.TRANSLATION_Y,
                        translationYOrigin,
                        targetRect.top - originRect.top + translationYOrigin
                    )
                )

                // r_2 receives the scope, the starting translations and onDone.
                listener.K(
                    view,
                    target,
                    list,
                    android.support.v4.media.b_2.u(arrayOf<ValueAnimator>(resizeAnimator, translationAnimator)),
                    r_2(this, translationXOrigin, translationYOrigin, onDone)
                )
            }
        }
    } catch (t: Throwable) {
        // Catching Throwable also catches cancellation of this coroutine, which then ends in
        // onDone instead of propagating.
        runCatching { onDone.invoke() }
    }
}
