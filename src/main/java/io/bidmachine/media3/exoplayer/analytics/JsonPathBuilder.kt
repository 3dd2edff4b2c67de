/*
 * Holds four loosely typed fields whose meaning depends on kind, which each constructor sets. With
 * kind 6, elements is an array of descriptors and keys, indices is an int array, and index is the
 * top depth; buildPath renders these as a path, and toString returns that path. With kind 1,
 * elements is a SparseArray and index is a moving cursor that valueForKey uses for lookups. With
 * kind 2, indices lazily yields the MeanBackgroundDetector used by loadView. The companion
 * computes an 8x8 luminance grid from a bitmap.
 */
package io.bidmachine.media3.exoplayer.analytics

import android.graphics.Bitmap
import android.util.SparseArray
import android.view.View

import androidx.compose.runtime.w2

import com.moloco.sdk.internal.publisher.SuspendTask

import io.bidmachine.core.EventAction
import io.bidmachine.internal.DeferredFactory
import io.bidmachine.rendering.internal.RenderingDispatchers
import io.bidmachine.rendering.internal.detector.engagedclick.EngagedClickDetectors
import io.bidmachine.rendering.internal.meanbackground.MeanBackgroundDetector
import io.bidmachine.rendering.model.VisibilityOptions
import io.bidmachine.rendering.model.engagedclick.EngageButtonMeta

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.descriptors.SerialDescriptor

class JsonPathBuilder {

    /**
     * Fixed at construction and checked by toString; the other methods assume the fields hold the
     * types that match the kind.
     */
    @JvmField
    val kind: Byte
    @JvmField
    var elements: Any? = null
    /**
     * The last used depth for buildPath, or the SparseArray cursor for valueForKey, where -1 means
     * the cursor is not yet placed.
     */
    @JvmField
    var index = 0
    @JvmField
    var indices: Any? = null

    constructor(elements: Any?, index: Int, indices: Any?, kind: Byte) {
        this.kind = kind
        this.elements = elements
        this.index = index
        this.indices = indices
    }

    constructor(kind: Byte) {
        this.kind = kind
    }

    /**
     * Kind 3 keeps the request string in indices, the height in index and the response in
     * elements.
     */
    constructor(visibilityOptionsRequest: String, height: Int, visibilityOptionsResponse: VisibilityOptions) : this(
        3.toInt().toByte()
    ) {
        indices = visibilityOptionsRequest
        index = height
        elements = visibilityOptionsResponse
    }

    /**
     * Kind 1 starts with an empty SparseArray and the cursor at -1, so the first valueForKey call
     * begins from position 0.
     */
    constructor(action: EventAction) {
        kind = 1
        elements = SparseArray<Any>()
        indices = action
        index = -1
    }

    /**
     * Without button meta, the threshold defaults to 128. Both the comparator and the
     * DeferredFactory are wrapped in lazy, so neither is created until it is first read.
     */
    constructor(engageButtonRendered: androidx.compose.ui.graphics.vector.a_2) {
        kind = 2
        val engageButtonMeta = engageButtonRendered.c as EngageButtonMeta?
        index = if (engageButtonMeta != null) engageButtonMeta.threshold else 128
        elements = lazy(EngagedClickDetectors.comparatorFactory)
        val viewabilityTrackers = DeferredFactory(this, 6.toByte())
        indices = lazy(viewabilityTrackers)
    }

    // Builds a JSON path such as $.field[0] from the current element stack.
    fun buildPath(): String {
        val stringBuilder = StringBuilder("$")
        // Walks positions 0 to index. For example, descriptors [A (non-list), B (list)] with
        // indices [1, 2] and index 1 give "$" + "." + A.getElementName(1) + "[2]".
        val depth = index + 1
        for (i in 0 until depth) {
            val element = (elements as Array<*>)[i]
            if (element is SerialDescriptor) {
                val isList = element.kind == kotlinx.serialization.descriptors.j_2.b
                val indexArray = indices as IntArray
                if (isList) {
                    // A list position with index -1 adds nothing, and a non-list position with a
                    // negative index also adds nothing.
                    if (indexArray[i] != -1) {
                        stringBuilder.append("[")
                        stringBuilder.append((indices as IntArray)[i])
                        stringBuilder.append("]")
                    }
                } else {
                    val elementIndex = indexArray[i]
                    if (elementIndex >= 0) {
                        stringBuilder.append(".")
                        stringBuilder.append(element.getElementName(elementIndex))
                    }
                }
            } else if (element !== kotlinx.serialization.json.internal.q_2.a) {
                stringBuilder.append("['")
                stringBuilder.append(element)
                stringBuilder.append("']")
            }
        }
        return stringBuilder.toString()
    }

    fun valueForKey(key: Int): Any? {
        var i1: Int
        val sparseArray = elements as SparseArray<*>?
        val i = index
        // An unplaced cursor starts at 0. The two loops then move it to the entry with the largest
        // key not above key, or to entry 0 if key is below every key. Requires elements to be a
        // non-null SparseArray.
        if (i == -1) {
            i1 = 0
            index = 0
        } else {
            i1 = i
        }
        while (i1 > 0 && key < sparseArray!!.keyAt(i1)) {
            i1 = --index
        }
        // The cursor is kept in index, so lookups with rising keys resume where the last one
        // stopped. For example, with keys 0, 10 and 20, key 15 returns the value at 10 and leaves
        // index at 1.
        while (i1 < sparseArray!!.size() - 1 && key >= sparseArray.keyAt(i1 + 1)) {
            i1 = ++index
        }
        return sparseArray.valueAt(i1)
    }

    override fun toString(): String {
        if (kind.toInt() == 6) {
            return buildPath()
        }
        return super.toString()
    }

    suspend fun loadView(view: View): Any? {
        // Reading the lazy value creates the detector on first use. The w2 block then runs on the
        // detector's own dispatcher while the caller suspends.
        val detector = (indices as Lazy<*>).value as MeanBackgroundDetector
        val dispatcher: CoroutineDispatcher = detector.dispatcherProvider.getDispatcher()
        return withContext(
            dispatcher,
            w2(detector, view, null, 12.toByte()) as suspend CoroutineScope.() -> Any?
        )
    }

    suspend fun compareBitmaps(currentBitmap: Bitmap?, previousBitmap: Bitmap?): Any? {
        // The comparison block runs on the shared background dispatcher, so the caller's thread
        // never does the bitmap work.
        val dispatcher: CoroutineDispatcher = RenderingDispatchers.shared.background()
        return withContext(
            dispatcher,
            SuspendTask(this, currentBitmap, previousBitmap, null, 14.toByte()) as suspend CoroutineScope.() -> Any?
        )
    }

    companion object {

        // Averages the luminance of the bitmap over an 8x8 grid of cells.
        @JvmStatic
        fun computeLuminanceGrid(bitmap: Bitmap): FloatArray {
            val width = bitmap.getWidth()
            val height = bitmap.getHeight()
            val fArr = FloatArray(64)
            // A bitmap with zero width or height returns 64 zeros.
            if (width > 0 && height > 0) {
                val iArr = IntArray(width * height)
                bitmap.getPixels(iArr, 0, width, 0, 0, width, height)
                val fArr2 = FloatArray(64)
                val iArr2 = IntArray(64)
                for (y in 0 until height) {
                    // The multiply by 8 (via shl 3) is done before the divide, which maps every
                    // row into cells 0 to 7. For example, with height 100, y = 99 gives 792 / 100
                    // = 7.
                    val row = (y shl 3) / height
                    val rowOffset = y * width
                    for (x in 0 until width) {
                        val column = (x shl 3) / width
                        val pixel = iArr[rowOffset + x]
                        val cell = (row shl 3) + column
                        // Blue, green and red are weighted 0.114, 0.587 and 0.299, then divided by
                        // 255, so each pixel adds a value from 0 to 1.
                        fArr2[cell] += ((pixel and 0xff) * 0.114f +
                            ((pixel shr 8 and 0xff) * 0.587f + (pixel shr 16 and 0xff) * 0.299f)) / 255.0f
                        iArr2[cell]++
                    }
                }
                for (i in 0 until 64) {
                    val count = iArr2[i]
                    // A cell that received no pixels stays 0. For example, a bitmap 4 pixels wide
                    // fills only columns 0, 2, 4 and 6.
                    fArr[i] = if (count > 0) fArr2[i] / count else 0.0f
                }
            }
            return fArr
        }
    }
}
