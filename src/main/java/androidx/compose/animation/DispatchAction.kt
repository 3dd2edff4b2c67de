/*
 * Packs many small no-argument actions into one Function0: the constructor stores a target object
 * and a kind byte, and invoke switches on kind, casts target to the type that branch expects and
 * runs a single action on it. No state is shared between branches apart from what the targets
 * themselves hold. A kind must always be paired with a target of the matching type, or invoke
 * fails on the cast. Any kind without its own branch falls to the last branch, which reads target
 * as a Configuration. Results differ per kind: Boolean, Unit, a File, a decode result, a String or
 * null.
 */
package androidx.compose.animation

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.webkit.ConsoleMessage

import androidx.compose.animation.core.v0
import androidx.compose.runtime.s2
import androidx.compose.ui.node.f1
import androidx.compose.ui.platform.v1
import androidx.datastore.core.c1

import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.internal.measurement.k4

import io.bidmachine.AdResponseCacheParamsCollector

import java.io.File
import java.util.Arrays
import java.util.HashSet

import kotlinx.coroutines.CoroutineDispatcher

import okio.BufferedSource

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/**
 * target is the only input each branch reads, and kind picks the branch; both are fixed at
 * construction, so one instance always runs the same action.
 */
class DispatchAction(@JvmField val target: Any?, @JvmField val kind: Byte) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Builds an instance of kind 13 whose target is the owner.
     */
    constructor(owner: v1, source: androidx.compose.ui.platform.c0) : this(owner, 13)

    /**
     * Dispatches on kind. Each branch returns its own value, so callers must know which kind they
     * built to use the result.
     */
    override fun invoke(): Any? {
        return when (kind.toInt()) {
            // Returns true or false from the first node of class focus.t that is found, or false
            // if none is found. The walk covers b and its delegates first, then the nodes reached
            // through g.
            2 -> {
                val focusableNode: androidx.compose.ui.m_2 = target as androidx.compose.foundation.b0
                val searchCallback = androidx.compose.ui.focus.l_2.l
                var result = false
                var current: androidx.compose.ui.m_2? = focusableNode.b
                var stack: androidx.compose.runtime.collection.e_2<androidx.compose.ui.m_2>? = null
                // Look for a focus target among the node itself and its delegates first
                while (current != null) {
                    // The search stops at the first t met. If o0().a is set, r0(7) gives the
                    // answer; otherwise e_2.i runs with direction 7 and the shared callback.
                    if (current is androidx.compose.ui.focus.t) {
                        result = if (current.o0().a) {
                            current.r0(7)
                        } else {
                            androidx.compose.ui.focus.e_2.i(current, 7, searchCallback)
                        }
                        return result
                    }
                    // Walks the delegate chain through g, keeping only delegates with bit 0x400 in
                    // d. With one match, current simply moves to it. With a second match, current
                    // and each later match go onto a stack that is created lazily with 16 slots.
                    // Example: delegates A (bit set), B (clear), C (set) leave A and C on the
                    // stack, and current becomes null.
                    if ((current.d and 0x400) != 0 && current is androidx.compose.ui.node.l_2) {
                        var delegate: androidx.compose.ui.m_2? = current.q
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.d and 0x400) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = androidx.compose.runtime.collection.e_2<androidx.compose.ui.m_2>(arrayOfNulls(16))
                                    }
                                    if (current != null) {
                                        stack.d(current)
                                        current = null
                                    }
                                    stack.d(delegate)
                                }
                            }
                            delegate = delegate.g
                        }
                        // With exactly one match, the loop continues on that delegate without
                        // touching the stack.
                        if (count == 1) {
                            continue
                        }
                    }
                    // Takes the next node from m_2.q(stack); the loop ends once this gives null.
                    current = androidx.compose.ui.node.m_2.q(stack)
                }
                // a_2.b is called with the message shown when b.o is false.
                if (!focusableNode.b.o) {
                    androidx.compose.ui.internal.a_2.b("visitChildren called on an unattached node")
                }
                // A second stack of 16 slots drives the walk. It starts with b.g, or is handed to
                // m_2.b with b when g is null.
                val branches = androidx.compose.runtime.collection.e_2<androidx.compose.ui.m_2>(arrayOfNulls(16))
                val self = focusableNode.b
                val firstChild = self.g
                if (firstChild == null) {
                    androidx.compose.ui.node.m_2.b(branches, self)
                } else {
                    branches.d(firstChild)
                }
                branchLoop@ while (true) {
                    val size = branches.d
                    if (size == 0) {
                        break
                    }
                    val removed = branches.l(size - 1) as androidx.compose.ui.m_2
                    // A node without bit 0x400 in e is handed to m_2.b together with the stack,
                    // and the walk moves on to the next popped node.
                    if ((removed.e and 0x400) == 0) {
                        androidx.compose.ui.node.m_2.b(branches, removed)
                        continue
                    }
                    var child: androidx.compose.ui.m_2? = removed
                    // Follows g until a node has bit 0x400 in d. The delegate search then runs on
                    // that node only, and the outer loop resumes afterwards, so later nodes in the
                    // same g chain are not checked here.
                    while (child != null) {
                        if ((child.d and 0x400) != 0) {
                            var childStack: androidx.compose.runtime.collection.e_2<androidx.compose.ui.m_2>? = null
                            while (child != null) {
                                if (child is androidx.compose.ui.focus.t) {
                                    result = if (child.o0().a) {
                                        child.r0(7)
                                    } else {
                                        androidx.compose.ui.focus.e_2.i(child, 7, searchCallback)
                                    }
                                    // Leaving branchLoop here keeps the result of the first t
                                    // found.
                                    break@branchLoop
                                }
                                if ((child.d and 0x400) != 0 && child is androidx.compose.ui.node.l_2) {
                                    var delegate: androidx.compose.ui.m_2? = child.q
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.d and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                child = delegate
                                            } else {
                                                if (childStack == null) {
                                                    childStack = androidx.compose.runtime.collection.e_2<androidx.compose.ui.m_2>(arrayOfNulls(16))
                                                }
                                                if (child != null) {
                                                    childStack.d(child)
                                                    child = null
                                                }
                                                childStack.d(delegate)
                                            }
                                        }
                                        delegate = delegate.g
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                child = androidx.compose.ui.node.m_2.q(childStack)
                            }
                            continue@branchLoop
                        }
                        child = child.g
                    }
                }
                return result
            }
            // True only when both b() and the value held in d equal t.PostExit. If either is still
            // in another state, the result is false.
            0 -> {
                var targetState = target as v0<*>
                return targetState.b() == t.PostExit && (targetState.d as s2<*>).value == t.PostExit
            }
            // Runs the stored w_2 callback and reports true.
            1 -> {
                (target as androidx.compose.foundation.t).w_2.invoke()
                return true
            }
            // Clears A, then calls m_2.k, j and i on the same node in that order before returning
            // true.
            3 -> {
                (target as androidx.compose.foundation.text.modifiers.h_2).A = null
                androidx.compose.ui.node.m_2.k(target)
                androidx.compose.ui.node.m_2.j(target)
                androidx.compose.ui.node.m_2.i(target)
                return true
            }
            // The same sequence as kind 3, but field z of k_2 is cleared.
            4 -> {
                (target as androidx.compose.foundation.text.modifiers.k_2).z = null
                androidx.compose.ui.node.m_2.k(target)
                androidx.compose.ui.node.m_2.j(target)
                androidx.compose.ui.node.m_2.i(target)
                return true
            }
            // Flips the Boolean held in h. A second call restores the earlier value.
            5 -> {
                val state = (target as androidx.compose.material.ripple.a_2).h
                (state as s2<Any?>).value = !((state as s2<*>).value as Boolean)
                return Unit
            }
            // Calls o0() for its effect only; the value it returns is dropped.
            6 -> {
                (target as androidx.compose.ui.focus.t).o0()
                return Unit
            }
            // Bumps the counter only while m still equals it. Example: m = 3 and counter = 3 makes
            // the counter 4; a repeat call sees 3 ≠ 4 and changes nothing, so there is one bump
            // per value of m.
            7 -> {
                val vectorState = target as androidx.compose.ui.graphics.vector.i0
                val generation = vectorState.m
                val counter = vectorState.j
                if (generation == counter.h()) {
                    counter.m(counter.h() + 1)
                }
                return Unit
            }
            9 -> {
                return (target as androidx.compose.ui.input.nestedscroll.g_2).n0()
            }
            8 -> {
                return (target as androidx.compose.ui.input.nestedscroll.c).d
            }
            // Handles two pairs of parallel lists: d with keys in e, and b with keys in c. Entry
            // index i of each list goes with key index i, so each key list must be at least as
            // long as its node list. f is reset before the work starts.
            10 -> {
                val manager = target as androidx.compose.ui.modifier.c
                val nodeKeys = manager.c
                val nodes = manager.b
                val layoutNodeKeys = manager.e
                manager.f = false
                // Nodes collected through c.b go into a set. A node reached under several keys
                // therefore gets p0() only once, after both lists are drained.
                val toUpdate = HashSet<androidx.compose.ui.node.d_2>()
                val layoutNodes = manager.d
                val layoutNodeArray = layoutNodes.b
                val layoutNodeCount = layoutNodes.d
                for (index in 0 until layoutNodeCount) {
                    val layoutNode = layoutNodeArray[index] as androidx.compose.ui.node.g0
                    val key = layoutNodeKeys.b[index] as androidx.compose.ui.modifier.f
                    val head = layoutNode.E.k as androidx.compose.ui.m_2
                    // Only attached heads (o set) are passed on; detached ones are dropped along
                    // with their keys when the lists are cleared.
                    if (head.o) {
                        androidx.compose.ui.modifier.c.b(head, key, toUpdate)
                    }
                }
                // Both lists are cleared even when nothing was collected, so each pending entry is
                // handled at most once.
                layoutNodes.i()
                layoutNodeKeys.i()
                val nodeArray = nodes.b
                val nodeCount = nodes.d
                for (index in 0 until nodeCount) {
                    val node: androidx.compose.ui.m_2 = nodeArray[index] as androidx.compose.ui.node.d_2
                    val key = nodeKeys.b[index] as androidx.compose.ui.modifier.f
                    if (node.o) {
                        androidx.compose.ui.modifier.c.b(node, key, toUpdate)
                    }
                }
                nodes.i()
                nodeKeys.i()
                for (node in toUpdate) {
                    node.p0()
                }
                return Unit
            }
            // Runs the block on the shared scope f1.J, then recomputes scope.q from k.a(m, o, n)
            // so q reflects whatever the block changed.
            12 -> {
                val block = target as (androidx.compose.ui.graphics.e0) -> Unit
                val scope = f1.J
                block.invoke(scope)
                scope.q = scope.k.a(scope.m, scope.o, scope.n)
                return Unit
            }
            13 -> {
                target as v1
                return Unit
            }
            // Sets o.z, and sets t on the lookahead delegate p only when p exists.
            11 -> {
                val layoutDelegate = (target as androidx.compose.ui.node.g0).F
                layoutDelegate.o.z = true
                val lookaheadDelegate = layoutDelegate.p
                if (lookaheadDelegate != null) {
                    lookaheadDelegate.t = true
                }
                return Unit
            }
            // g is cleared before b() runs. The finally block ends the trace section even if b()
            // throws, keeping begin and end paired on this thread.
            14 -> {
                val dispatcher = target as androidx.compose.ui.spatial.a_2
                dispatcher.g = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.b()
                } finally {
                    Trace.endSection()
                }
                return Unit
            }
            // Looks up the input method service through the view's context. If the lookup gives
            // null, the non-null cast throws.
            15 -> {
                val systemService = (target as androidx.compose.ui.text.input.c).a.context
                    .getSystemService("input_method")
                return systemService as InputMethodManager
            }
            // The false flag creates the connection as not a full editor.
            16 -> {
                val view: View = (target as androidx.compose.ui.text.input.f).a
                return BaseInputConnection(view, false)
            }
            // Accepts only files whose text after the last dot is exactly preferences_pb. Example:
            // settings.preferences_pb yields its absolute path, while settings.pb goes to a_2.o
            // with the message parts and yields null.
            18 -> {
                val file = (target as androidx.compose.foundation.c0).invoke() as File
                val absoluteFile: File?
                if (file.extension == "preferences_pb") {
                    absoluteFile = file.absoluteFile
                } else {
                    androidx.media3.extractor.metadata.id3.a_2.o(
                        file,
                        " does not match required extension for Preferences file: preferences_pb",
                        "File extension for file: "
                    )
                    absoluteFile = null
                }
                return absoluteFile
            }
            17 -> {
                (target as c1).dispose()
                return Unit
            }
            // Reads the current value held in s and returns it as a coil request h_2.
            19 -> {
                return ((target as coil.compose.n_2).s as s2<*>).value as coil.request.h_2
            }
            // Decodes an image in up to three passes over one buffered source: bounds, then
            // optional EXIF orientation, then pixels. Any error recorded in safeSource.c is
            // rethrown after each pass. The result is a drawable plus a flag saying whether it was
            // sampled or scaled.
            20 -> {
                val decodeTask = target as coil.decode.e_2
                val options = BitmapFactory.Options()
                val requestOptions = decodeTask.b
                val imageSource = decodeTask.a
                val source: BufferedSource = imageSource.k()
                val safeSource = coil.decode.b_2(source)
                val buffered = okio.a0(safeSource)
                // With inJustDecodeBounds set, BitmapFactory fills outWidth, outHeight,
                // outMimeType and outConfig without allocating pixels.
                options.inJustDecodeBounds = true
                // Bounds are read from a peeked copy so the buffered data stays available for decoding
                val boundsPeek = okio.y(buffered)
                val boundsSource = okio.a0(boundsPeek)
                BitmapFactory.decodeStream(k4(boundsSource, 6.toByte()), null, options)
                val boundsError = safeSource.c as Exception?
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false
                val paint: Paint = coil.decode.j_2.a
                val outMimeType = options.outMimeType
                val supportedMimeTypes = coil.decode.k_2.a
                // Policy 0 skips EXIF. Policy 1 reads it only for MIME types in k_2.a. Policy 2
                // always reads it. Any other value ends the decode with null.
                val exifPolicy = androidx.compose.animation.core.f.e(2)
                val exifData: coil.decode.h_2
                if (exifPolicy == 0) {
                    exifData = coil.decode.h_2.c
                } else if (exifPolicy == 1 && (outMimeType == null || !supportedMimeTypes.contains(outMimeType))) {
                    exifData = coil.decode.h_2.c
                } else if (exifPolicy == 1 || exifPolicy == 2) {
                    val exifPeek = okio.y(buffered)
                    val exifSource = okio.a0(exifPeek)
                    val exifStream = k4(exifSource, 6.toByte())
                    val exif = androidx.exifinterface.media.g_2(coil.decode.i_2(exifStream))
                    val orientation = exif.c(1)
                    // EXIF orientations 2, 4, 5 and 7 are the mirrored ones, so they set the flip
                    // flag; the rotation in degrees comes from l().
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val degrees = exif.l()
                    exifData = coil.decode.h_2(flipped, degrees)
                } else {
                    io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                    return null
                }
                val rotationDegrees = exifData.b
                val isFlipped = exifData.a
                val exifError = safeSource.c as Exception?
                if (exifError != null) {
                    throw exifError
                }
                options.inMutable = false
                val context: Context = requestOptions.a
                val size = requestOptions.c
                options.inPremultiplied = true
                var config = requestOptions.b
                // The flip or rotation is later drawn on a software Canvas, which cannot take a
                // hardware bitmap, so a null or HARDWARE config becomes ARGB_8888.
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When f_3 is set, an ARGB_8888 JPEG drops to RGB_565, since JPEG carries no
                // alpha.
                if (requestOptions.f_3 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // A source stored as RGBA_F16 keeps F16 unless a hardware config was asked for.
                options.inPreferredConfig =
                    if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
                val metadata = imageSource.h()
                // When metadata is n_2 and size is f.c, the image is scaled by density from
                // metadata.a to the screen dpi and is not sampled.
                if (metadata is coil.decode.n_2 && size == coil.size.f.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.a
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // At 90 or 270 degrees the stored width and height swap, so sampling is
                        // sized against the image as it will be shown.
                        val isRotated = rotationDegrees == 90 || rotationDegrees == 270
                        val srcWidth = if (isRotated) outHeight else outWidth
                        val srcHeight = if (isRotated) outWidth else outHeight
                        val scale = requestOptions.d
                        val dstWidth = if (size == coil.size.f.c) srcWidth else coil.util.f.e(size.a, scale)
                        val dstHeight = if (size == coil.size.f.c) srcHeight else coil.util.f.e(size.b, scale)
                        // Each factor is the largest power of two not above the ratio. Example: a
                        // 4000×3000 source with a 1000×1000 target gives 4 and 2; mapping 1 takes
                        // the minimum, 2, and mapping 2 takes the maximum, 4.
                        val widthFactor = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightFactor = Integer.highestOneBit(srcHeight / dstHeight)
                        val scaleMapping = coil.decode.g_2.`$EnumSwitchMapping$0`
                        var sampleSize = when (scaleMapping[androidx.compose.animation.core.f.e(scale)]) {
                            1 -> Math.min(widthFactor, heightFactor)
                            2 -> Math.max(widthFactor, heightFactor)
                            else -> {
                                io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                                return null
                            }
                        }
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val sampled = sampleSize.toDouble()
                        // Gives the scale still needed after sampling. Continuing the example, a
                        // sample of 2 leaves 0.5 and 0.667, and mapping 1 keeps 0.667. A sample of
                        // 4 leaves 1.0 and 1.333, and mapping 2 keeps 1.0, which needs no scaling.
                        val widthScale = dstWidth / (srcWidth / sampled)
                        val heightScale = dstHeight / (srcHeight / sampled)
                        var scaleFactor = when (scaleMapping[androidx.compose.animation.core.f.e(scale)]) {
                            1 -> Math.max(widthScale, heightScale)
                            2 -> Math.min(widthScale, heightScale)
                            else -> {
                                io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                                return null
                            }
                        }
                        // When e is set, upscaling is capped so the image is never enlarged past
                        // its sampled size.
                        if (requestOptions.e && scaleFactor > 1.0) {
                            scaleFactor = 1.0
                        }
                        val isExact = scaleFactor == 1.0
                        options.inScaled = !isExact
                        // BitmapFactory scales by inTargetDensity / inDensity, so one side is
                        // fixed at Int.MAX_VALUE to keep precision. Example: 2/3 gives a target
                        // density of 1431655765; 2.0 gives an inDensity of 1073741824.
                        if (!isExact) {
                            if (scaleFactor > 1.0) {
                                options.inDensity = (2.147483647E9 / scaleFactor).roundToInt()
                                options.inTargetDensity = Integer.MAX_VALUE
                            } else {
                                options.inDensity = Integer.MAX_VALUE
                                options.inTargetDensity = (2.147483647E9 * scaleFactor).roundToInt()
                            }
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                val decoded = try {
                    BitmapFactory.decodeStream(k4(buffered, 6.toByte()), null, options)
                } catch (error: Throwable) {
                    // On a failure, buffered and the error go to b_2.h while the throw passes on;
                    // on success the source is closed directly.
                    try {
                        throw error
                    } finally {
                        org.chromium.support_lib_boundary.util.b_2.h(buffered, error)
                    }
                }
                buffered.close()
                val decodeError = safeSource.c as Exception?
                if (decodeError != null) {
                    throw decodeError
                }
                var bitmap = decoded
                if (bitmap != null) {
                    bitmap.density = context.resources.displayMetrics.densityDpi
                    // Mirrors about the centre, then rotates about it, then shifts the mapped
                    // bounds back to the origin. Example: 400×300 turned 90 degrees maps to x
                    // 50..350 and y −50..350, so the bitmap is translated by (−50, 50) into a new
                    // 300×400 bitmap.
                    if (isFlipped || rotationDegrees > 0) {
                        val matrix = Matrix()
                        val centerX = bitmap.width / 2.0f
                        val centerY = bitmap.height / 2.0f
                        if (isFlipped) {
                            matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                        }
                        if (rotationDegrees > 0) {
                            matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                        }
                        val rectF = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                        matrix.mapRect(rectF)
                        if (rectF.left != 0.0f || rectF.top != 0.0f) {
                            matrix.postTranslate(-rectF.left, -rectF.top)
                        }
                        val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                            Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        } else {
                            Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        }
                        Canvas(transformed).drawBitmap(bitmap, matrix, paint)
                        // The source bitmap is recycled once it has been drawn, so only the
                        // transformed copy stays in use.
                        bitmap.recycle()
                        bitmap = transformed
                    }
                    val resources: Resources = context.resources
                    val drawable = BitmapDrawable(resources, bitmap)
                    // Reports sampling when the sample size is above 1 or density scaling was on.
                    val isSampled = options.inSampleSize > 1 || options.inScaled
                    return coil.decode.f(drawable, isSampled)
                }
                // A null bitmap is reported through o_2.y with the message, and the result is
                // null.
                io.bidmachine.media3.extractor.ts.o_2.y("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                return null
            }
            21 -> {
                // Wraps the painter in a vectordrawable c with mode byte 1.
                return androidx.vectordrawable.graphics.drawable.c(target as com.google.accompanist.drawablepainter.a_2, 1.toByte())
            }
            22 -> {
                (target as InitializationCompleteCallback).onInitializationSucceeded()
                return Unit
            }
            // Builds a_2 on the collector's I/O dispatcher.
            23 -> {
                val dispatcher: CoroutineDispatcher = (target as AdResponseCacheParamsCollector).ioDispatcher
                return io.bidmachine.util.taskmanager.coroutine.a_2(dispatcher)
            }
            // Writes the fixed identifier string shown into the device builder and returns Unit.
            24 -> {
                (target as com.explorestack.protobuf.adcom.Context.Device.Builder).setIfa("00000000-0000-0000-0000-000000000000")
                return Unit
            }
            // String concatenation renders a null target as the text null, so no cast failure
            // occurs here.
            25 -> {
                return "Callback - onError: " + (target as io.bidmachine.iab.b_2?)
            }
            26 -> {
                return "Callback - onOrientation: " + (target as io.bidmachine.iab.mraid.v?)
            }
            27 -> {
                val args = target as Array<Any?>
                val argsCopy = Arrays.copyOf(args, args.size)
                return String.format("Show failed: interstitial is not ready", *Arrays.copyOf(argsCopy, argsCopy.size))
            }
            28 -> {
                // Removes every case-sensitive occurrence of the marker text, not only a leading
                // one.
                val message = (target as ConsoleMessage).message()
                return message.replace(oldValue = "AppodealAlert:", newValue = "", ignoreCase = false)
            }
            else -> {
                val orientation = (target as Configuration).orientation
                val handler: Handler = io.bidmachine.iab.utils.v.a
                return "onConfigurationChanged: " + when (orientation) {
                    0 -> "UNDEFINED"
                    1 -> "PORTRAIT"
                    2 -> "LANDSCAPE"
                    else -> "UNKNOWN"
                }
            }
        }
    }
}
