/*
 * Independent helpers that share a little file-level state: a lock object guards the lazy,
 * one-time creation of a shared scheduled executor. The other helpers keep no state. They parse
 * seconds text into milliseconds, parse decimal text into unsigned integers with overflow
 * detection, serialize an event to JSON, replace or strip text spans, resolve sizes by unit type,
 * await a ListenableFuture from a coroutine, reflectively obtain the WebView support-library
 * provider factory, and match a view tree against a list of path components. The parsers answer
 * bad input with 0 or null, while the check helpers throw.
 */
package com.mbridge.msdk.internal.utils

import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.compose.runtime.l1

import com.facebook.appevents.codeless.internal.c
import com.facebook.internal.a0
import com.google.android.gms.internal.play_billing.e1
import com.google.common.util.concurrent.ListenableFuture
import com.mbridge.msdk.internal.logging.LogSettings

import io.ktor.util.h_2

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONException
import org.json.JSONObject

import ru.rustore.sdk.metrics.b_2

/**
 * Used only as the monitor for the double-checked creation in getSharedExecutor.
 */
private val lock = com.google.firebase.crashlytics.internal.network.a_2()

private var salt: Byte = 40

/**
 * Volatile so that a thread skipping the lock still sees an executor fully published by the thread
 * that created it.
 */
@Volatile
private var executor: ScheduledThreadPoolExecutor? = null

/**
 * Builds an h_2 from byte 0 when flag is true and from byte 1 otherwise.
 */
internal fun createHasher(flag: Boolean): h_2 = if (flag) {
    h_2(0.toByte())
} else {
    h_2(1.toByte())
}

// Converts a number of seconds given as text into milliseconds; 0 when empty or unparsable.
internal fun parseSecondsToMillis(value: String?): Long {
    var millis = 0L
    try {
        // The literal text null, in any letter case, is treated like empty input and yields 0.
        if (!value.isNullOrEmpty() && !"null".equals(value, ignoreCase = true)) {
            if (value.contains(".")) {
                // Fractional seconds go through Float and are rounded to the nearest millisecond,
                // so "1.5" gives 1500 and "0.0004" gives 0.
                return Math.round(value.toFloat() * 1000.0f).toLong()
            }
            // Whole seconds are parsed as Int and widened to Long before the multiply, so "3"
            // gives 3000 without Int overflow, while "abc" throws and lands in the catch.
            millis = value.toInt() * 1000L
        }
        return millis
    } catch (e: Throwable) {
        // value unused
        LogSettings.level
        // Any parse failure, such as a NumberFormatException, gives 0 rather than an exception.
        return 0L
    }
}

internal fun appendNumber(text: String, number: Int): String =
    androidx.privacysandbox.ads.adservices.java.internal.a_2.l(number, text)

/**
 * Writes event.a under name, every entry of event.b as a string pair inside data, and event.c
 * under time.
 */
@Throws(JSONException::class)
internal fun eventToJson(event: b_2): String =
    JSONObject().apply {
        put("name", event.a)
        put("data", JSONObject().apply {
            for ((key, value) in event.b) {
                // Both key and value are cast to String, so an entry of any other type throws
                // ClassCastException.
                put(key as String, value as String)
            }
        })
        put("time", event.c)
    }.toString(0)

/**
 * Double-checked lazy creation: the unlocked check avoids locking once the pool exists, and the
 * second check under the lock stops two racing threads from each building a pool.
 */
internal fun getSharedExecutor(): ScheduledThreadPoolExecutor {
    if (executor == null) {
        synchronized(lock) {
            if (executor == null) {
                val threadCounter = AtomicInteger(1)
                // The pool has a core size of 2, and its threads come from NumberedThreadFactory
                // with a counter starting at 1. CallerRunsPolicy runs a rejected task on the
                // submitting thread instead of throwing.
                executor = ScheduledThreadPoolExecutor(
                    2,
                    NumberedThreadFactory(threadCounter, 0.toByte()),
                    ThreadPoolExecutor.CallerRunsPolicy()
                )
            }
        }
    }
    // Non-null here because this call or an earlier one assigned it, and nothing in this file ever
    // sets it back to null.
    return executor!!
}

// Sets the span, first removing spans of the same class on exactly the same range and flags.
internal fun addOrReplaceSpan(spannable: Spannable, span: Any, start: Int, end: Int) {
    // getSpans returns same-class spans that overlap the range, but only those with the identical
    // start, end and exclusive flags are removed. Overlapping or differently flagged spans
    // survive.
    for (existing in spannable.getSpans(start, end, span.javaClass)) {
        if (spannable.getSpanStart(existing) == start
            && spannable.getSpanEnd(existing) == end
            && spannable.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ) {
            spannable.removeSpan(existing)
        }
    }
    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * Follows the same steps as addOrReplaceSpan: drops same-class spans with the identical range and
 * SPAN_EXCLUSIVE_EXCLUSIVE flags, then sets span with those flags.
 */
internal fun setOrReplaceSpan(spannable: Spannable, span: Any, start: Int, end: Int) {
    for (existing in spannable.getSpans(start, end, span.javaClass)) {
        if (spannable.getSpanStart(existing) == start
            && spannable.getSpanEnd(existing) == end
            && spannable.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ) {
            spannable.removeSpan(existing)
        }
    }
    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * An already-done future returns its value at once. Otherwise the coroutine suspends after
 * registering a listener built from the future and the continuation.
 */
internal suspend fun <T> ListenableFuture<T>.await(): T {
    try {
        if (isDone) {
            @Suppress("UNCHECKED_CAST")
            return androidx.concurrent.futures.h_2.f(this) as T
        }
    } catch (e: ExecutionException) {
        // rethrow the original failure
        throw e.cause!!
    }
    return suspendCancellableCoroutine { continuation ->
        addListener(e1(this, continuation, 1.toByte()), androidx.concurrent.futures.l_2.INSTANCE)
        // Cancelling the coroutine cancels the future with mayInterruptIfRunning false, so a
        // running task is not interrupted.
        continuation.invokeOnCancellation { cancel(false) }
    }
}

/**
 * Zero passes. For example, checkNonNegative(-3, "size") throws IllegalArgumentException with the
 * message "size (-3) must be >= 0".
 */
internal fun checkNonNegative(value: Long, name: String) {
    if (value < 0L) {
        throw IllegalArgumentException("$name ($value) must be >= 0")
    }
}

/**
 * Throws ArithmeticException only when condition is false.
 */
internal fun checkRoundingUnnecessary(condition: Boolean) {
    if (!condition) {
        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
    }
}

@Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
/**
 * Finds the WebView provider's class loader, loads the support-library glue class through it and
 * reflectively calls its static createWebViewProviderFactory, casting the result to
 * InvocationHandler.
 */
internal fun createWebViewProviderFactory(): InvocationHandler? {
    val webViewClassLoader: ClassLoader?
    if (Build.VERSION.SDK_INT >= 28) {
        webViewClassLoader = WebView.getWebViewClassLoader()
    } else {
        val factory: Any? = try {
            val getFactory = WebView::class.java.getDeclaredMethod("getFactory")
            getFactory.isAccessible = true
            getFactory.invoke(null)
        } catch (e: Exception) {
            // Only these three reflection failures are handled: they go to g_2.e and make the
            // method return null, while any other exception propagates.
            if (e !is NoSuchMethodException && e !is InvocationTargetException && e !is IllegalAccessException) {
                throw e
            }
            com.smaato.sdk.ng.utils.g_2.e(e)
            return null
        }
        webViewClassLoader = factory!!.javaClass.classLoader
    }
    // initialize is false, so the class is loaded without running its static initializers. A
    // missing class throws ClassNotFoundException to the caller.
    return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader)
        .getDeclaredMethod("createWebViewProviderFactory")
        .invoke(null) as InvocationHandler?
}

// Collects the views below the given one that match the path components from the given index on.
internal fun findViewsByPath(
    view: View?,
    path: List<*>,
    index: Int,
    childIndex: Int,
    parentKey: String
): ArrayList<com.facebook.appevents.codeless.e_2> {
    // Each key extends the parent key with the view's position among visible siblings, so parent
    // key root and position 2 give root.2.
    val key = "$parentKey.$childIndex"
    val matches = ArrayList<com.facebook.appevents.codeless.e_2>()
    if (view == null) {
        return matches
    }
    // Past the end of the path every visited view matches, and the walk below then adds all of its
    // visible descendants too.
    if (index >= path.size) {
        matches.add(com.facebook.appevents.codeless.e_2(view, key))
    } else {
        val component = path[index] as c
        val className = component.a
        // A .. component goes up to the parent and tries every visible sibling, this view
        // included, against the next component. It then returns without walking this view's
        // children.
        if (className == "..") {
            val parent = view.parent
            if (parent is ViewGroup) {
                val siblings = getVisibleChildren(parent)
                for (i in 0 until siblings.size) {
                    matches.addAll(findViewsByPath(siblings[i], path, index + 1, i, key))
                }
            }
            return matches
        }
        // A . component matches this view at once and returns, whatever components follow it.
        if (className == ".") {
            matches.add(com.facebook.appevents.codeless.e_2(view, key))
            return matches
        }
        val componentIndex = component.b
        val matchBitmask = component.h
        // An index of -1 accepts any position; otherwise the view's position among visible
        // siblings must equal it.
        if (componentIndex != -1 && childIndex != componentIndex) {
            return matches
        }
        // The canonical class name is checked first. Failing that, only a className containing
        // android. can still match, by comparing the view's simple name with an element l1.e picks
        // from the dotted parts.
        if (view.javaClass.canonicalName != className) {
            // Android framework classes may still match by their simple name
            if (!Pattern.compile(".*android\\..*").matcher(className).matches()) {
                return matches
            }
            val parts = component.a.split(".")
            if (parts.isEmpty()) {
                return matches
            }
            val simpleName = l1.e(1, parts) as String
            if (view.javaClass.simpleName != simpleName) {
                return matches
            }
        }
        // Each set bit adds one test. Bit 1 compares component.c with the view id, and bits 2, 8,
        // 16 and 4 compare component.d, f, g and e with values read from the view. Any failing
        // test rejects the view.
        if ((matchBitmask and 1) > 0 && component.c != view.id) {
            return matches
        }
        if ((matchBitmask and 2) > 0) {
            val expected = component.d
            val actual = com.facebook.appevents.codeless.internal.e_2.j(view)
            val hashed = a0.k(a0.T(actual))
            // The expected value may equal either the raw value or its form after a0.T and a0.k,
            // so a component can store either form.
            if (expected != actual && expected != hashed) {
                return matches
            }
        }
        if ((matchBitmask and 8) > 0) {
            val expected = component.f
            // A null content description, like a null tag below, is compared as an empty string.
            val actual = view.contentDescription?.toString() ?: ""
            val hashed = a0.k(a0.T(actual))
            if (expected != actual && expected != hashed) {
                return matches
            }
        }
        if ((matchBitmask and 0x10) > 0) {
            val expected = component.g
            val actual = com.facebook.appevents.codeless.internal.e_2.h(view)
            val hashed = a0.k(a0.T(actual))
            if (expected != actual && expected != hashed) {
                return matches
            }
        }
        if ((matchBitmask and 4) > 0) {
            val expected = component.e
            val actual = view.tag?.toString() ?: ""
            val hashed = a0.k(a0.T(actual))
            if (expected != actual && expected != hashed) {
                return matches
            }
        }
        // Only the last component records a match here; earlier components only let the walk go
        // deeper.
        if (index == path.size - 1) {
            matches.add(com.facebook.appevents.codeless.e_2(view, key))
        }
    }
    // Children are tried against the next component, with their position among visible children as
    // childIndex. After a match on the last component that index is past the end, so every visible
    // descendant is added as well.
    if (view is ViewGroup) {
        val children = getVisibleChildren(view)
        for (i in 0 until children.size) {
            matches.addAll(findViewsByPath(children[i], path, index + 1, i, key))
        }
    }
    return matches
}

/**
 * Keeps only VISIBLE children, so INVISIBLE and GONE ones are skipped. A child's position in the
 * result can therefore differ from its getChildAt index.
 */
internal fun getVisibleChildren(group: ViewGroup): ArrayList<View> {
    val children = ArrayList<View>()
    val childCount = group.childCount
    for (i in 0 until childCount) {
        val child = group.getChildAt(i)
        if (child.visibility == View.VISIBLE) {
            children.add(child)
        }
    }
    return children
}

// Unsets the size values and strips size spans from the text.
internal fun removeTextSizing(textBuilder: io.bidmachine.media3.common.text.a_2) {
    // Uses the same -Float.MAX_VALUE marker that resolveSize passes through unchanged.
    textBuilder.k = -Float.MAX_VALUE
    textBuilder.j = Int.MIN_VALUE
    val text = textBuilder.a
    if (text is Spanned) {
        // Spanned but immutable text is copied into a SpannableString so its spans can be removed.
        // Text that is not Spanned has no spans and is left as it is.
        if (text !is Spannable) {
            textBuilder.a = SpannableString.valueOf(text)
        }
        val spannable = textBuilder.a as Spannable
        val length = spannable.length
        // Querying Any over the whole length returns every span. Only AbsoluteSizeSpan and
        // RelativeSizeSpan are removed, so other styling stays.
        for (span in spannable.getSpans(0, length, Any::class.java)) {
            if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                spannable.removeSpan(span)
            }
        }
    }
}

/**
 * Type 0 scales size by baseForType0, type 1 by baseForType1, and type 2 returns size as it is. An
 * unknown type, or a size equal to the -Float.MAX_VALUE marker, yields that marker. For example,
 * type 0 with size 0.05 and base 1000 gives 50.
 */
internal fun resolveSize(sizeType: Int, size: Float, baseForType1: Int, baseForType0: Int): Float {
    if (size == -Float.MAX_VALUE) {
        return -Float.MAX_VALUE
    }
    return when (sizeType) {
        0 -> size * baseForType0
        1 -> size * baseForType1
        2 -> size
        else -> -Float.MAX_VALUE
    }
}

/**
 * Parses base-10 digits with an optional leading +. Returns null for empty text, a lone +, any
 * other leading character below '0', a non-digit, or overflow.
 */
internal fun parseUInt(input: String): UInt? {
    val radix = 10
    com.huawei.secure.android.common.ssl.util.c.m(radix)
    if (input.isEmpty()) return null

    var start = 0
    val first = input[0]

    when {
        first < '0' -> {
            start = 1
            if (input.length == 1 || first != '+') return null
        }
    }

    var result = 0u
    // overflow guard before multiplying by the radix
    var limit = UInt.MAX_VALUE / 36u

    var index = start
    while (index < input.length) {
        val digit = Character.digit(input[index].code, radix)
        if (digit < 0) return null

        if (result > limit) {
            if (limit != UInt.MAX_VALUE / 36u) return null
            limit = UInt.MAX_VALUE / radix.toUInt()
            if (result > limit) return null
        }

        val multiplied = result * radix.toUInt()
        result = multiplied + digit.toUInt()
        // Catches wrap-around on adding the digit. For "4294967296", 429496729 times 10 is
        // 4294967290, and adding 6 wraps to 0, which is below that product, so the result is null.
        if (result < multiplied) return null

        index++
    }

    return result
}

/**
 * Uses the same steps as parseUInt with ULong. "18446744073709551615" parses, while one more than
 * that wraps on the final add and returns null.
 */
internal fun parseULong(input: String): ULong? {
    val radix = 10
    com.huawei.secure.android.common.ssl.util.c.m(radix)
    if (input.isEmpty()) return null

    var start = 0
    val first = input[0]

    when {
        first < '0' -> {
            start = 1
            if (input.length == 1 || first != '+') return null
        }
    }

    var result = 0uL
    // overflow guard before multiplying by the radix
    var limit = ULong.MAX_VALUE / 36uL

    var index = start
    while (index < input.length) {
        val digit = Character.digit(input[index].code, radix)
        if (digit < 0) return null

        if (result > limit) {
            if (limit != ULong.MAX_VALUE / 36uL) return null
            limit = ULong.MAX_VALUE / radix.toULong()
            if (result > limit) return null
        }

        val multiplied = result * radix.toULong()
        result = multiplied + digit.toULong()
        if (result < multiplied) return null

        index++
    }

    return result
}
