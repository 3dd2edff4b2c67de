/*
 * Holds four untyped fields whose roles are set by whichever constructor built the object, and
 * each method reads them back by casting to what its matching constructor stored. The main path
 * talks to a spawned driver process: `handshake` is called first, then the command methods write
 * int headers to `output` and read replies from `input` through `readStatus`. Other paths scan a
 * pixel array inward from one rectangle edge against a background colour, decode sectioned picture
 * data into bitmap cues, start a media scan of a file, and resume a pending coroutine continuation
 * from success or error callbacks.
 */
package com.lanletra

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.os.Handler
import android.os.Looper
import com.lanletra.core.DrvWrapper
import com.lanletra.core.ExecSession
import com.tappx.ads.r9
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.zip.Inflater
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.NotCompleted
import ru.rustore.sdk.pay.internal.aj
import ru.rustore.sdk.pay.internal.bg
import ru.rustore.sdk.pay.internal.g7

class PrinterDriverClient : io.bidmachine.media3.extractor.text.l_2, io.bidmachine.util.network.c {
    /**
     * Each constructor sets its own fixed tag here, except the generic one, which takes the tag
     * from its caller. No method shown reads it, so nothing stops a method from being called on an
     * object built by a constructor whose field types it does not expect.
     */
    @JvmField
    val kind: Byte

    /**
     * Stores the application context instead of the given one, and builds `resource` from this
     * object; `scanFile` needs exactly this pair.
     */
    constructor(context: Context) {
        kind = 3
        resource = com.tappx.a.q6(this)
        target = context.applicationContext
    }

    /**
     * `output` gets a Handler bound to the main looper, so work posted through it runs on the UI
     * thread.
     */
    constructor(target: com.tappx.a.n6?, input: com.tappx.a.h0?, resource: r9?) {
        kind = 4
        val handler = Handler(Looper.getMainLooper())
        this.target = target
        output = handler
        this.input = input
        this.resource = resource
    }

    /**
     * `processBitmap` casts `resource` to a coroutine context and `scanForEdge` casts `output` to
     * read the background colour, so both need this constructor.
     */
    constructor(context: kotlin.coroutines.i_2, target: io.bidmachine.rendering.internal.meanbackground.a_2, output: io.bidmachine.media3.exoplayer.dash.e_2?, input: io.bidmachine.rendering.internal.meanbackground.l_2) {
        kind = 8
        this.target = target
        this.output = output
        this.input = input
        resource = context.plus(io.bidmachine.rendering.internal.v.e.a())
    }

    constructor(target: bg, output: ru.rustore.sdk.pay.internal.b_2, input: g7, resource: aj) {
        kind = 10
        this.target = target
        this.output = output
        this.input = input
        this.resource = resource
    }

    /**
     * The only constructor where the caller chooses the tag, so `kind` may be any byte here.
     */
    constructor(resource: com.lanrania.sdk.iap.k_2?, target: Any?, runnable: Runnable?, input: Any?, kind: Byte) {
        this.kind = kind
        this.target = target
        output = runnable
        this.input = input
        this.resource = resource
    }

    /**
     * Sets up the buffers and builder that `j` uses; `resource` stays null until `j` creates the
     * Inflater.
     */
    constructor() {
        kind = 7
        target = io.bidmachine.media3.common.util.m_2()
        output = io.bidmachine.media3.common.util.m_2()
        input = androidx.media3.extractor.text.pgs.a_2(4.toByte())
    }

    /**
     * `resource` is never set here, so `onSuccess` and `h` pass null as the first argument of
     * their handler.
     */
    constructor(continuation: CancellableContinuationImpl?, successHandler: kotlin.jvm.functions.p_2?, errorHandler: kotlin.jvm.functions.p_2?) {
        kind = 9
        target = continuation
        output = successHandler
        input = errorHandler
    }

    /**
     * A null list falls back to a fixed replacement value, so `target` is never null here.
     */
    constructor(items: com.google.common.collect.q2?, output: com.mbridge.msdk.internal.u3.c?, input: com.mbridge.msdk.internal.z9.a_2?, resource: com.tappx.a.m0?) {
        kind = 5
        val list: com.google.common.collect.h0
        if (items != null) {
            list = com.google.common.collect.h0.m0(items)
        } else {
            com.google.common.collect.h0.c
            list = com.google.common.collect.q2.f_3
        }
        target = list
        this.output = output
        this.input = input
        this.resource = resource
    }

    /**
     * `input` and `resource` are new arrays sized by `group.a`, and every element starts false.
     */
    constructor(group: io.bidmachine.media3.exoplayer.source.g1, flags: BooleanArray?) {
        kind = 6
        target = group
        output = flags
        val count = group.a
        input = BooleanArray(count)
        resource = BooleanArray(count)
    }

    /**
     * Spawns the driver process. `output` writes to its stream and `input` reads from it, and the
     * error stream is kept in `resource`. `handshake` and every command method need this
     * constructor.
     */
    constructor(args: Array<String>?, envp: Array<String>?) {
        kind = 2
        val session = DrvWrapper.exec(args, envp)
        target = session
        output = DataOutputStream(session.outputStream)
        input = DataInputStream(session.inputStream)
        resource = session.errorStream
    }

    /**
     * These four fields hold different types depending on the constructor. A cast to a type the
     * constructor did not store, or a non-null cast of an unset field, throws at the point of use.
     */
    @JvmField
    var input: Any? = null
    @JvmField
    var target: Any? = null
    @JvmField
    var resource: Any? = null
    @JvmField
    var output: Any? = null

    companion object {
        @JvmStatic
        fun processBitmap(client: PrinterDriverClient, bitmap: Bitmap, continuation: kotlin.coroutines.jvm.internal.h_2?): Any? {
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val context = client.resource as kotlin.coroutines.i_2?
            return BuildersKt.g(androidx.datastore.core.h0(client, bitmap, rect, null), context, continuation)
        }
    }

    /**
     * Finds the first line, walking inward from the chosen edge, that holds a pixel far enough
     * from the background colour, and returns that line's position or null. `pixels` must cover
     * `rect` in row-major order.
     */
    fun scanForEdge(
        edge: io.bidmachine.rendering.internal.meanbackground.b_2,
        rect: Rect,
        pixels: IntArray,
        flag: Boolean,
        range: kotlin.ranges.f?
    ): Int? {
        val ranges: kotlin.l_2
        // Ordinals 0 and 1 walk forward from `rect.left` or `rect.top`. Ordinals 2 and 3 walk
        // backward from `right - 1` or `bottom - 1` with step -1, so left 10 and right 20 give 19
        // down to 10. The caller's `range` replaces the inner range only for ordinals 0 and 2.
        when (edge.ordinal) {
            0 -> {
                val outerRange = com.google.firebase.b_2.K(rect.left, rect.right)
                val innerRange = range ?: com.google.firebase.b_2.K(rect.top, rect.bottom)
                ranges = kotlin.l_2(outerRange, innerRange)
            }
            1 -> {
                val outerRange = com.google.firebase.b_2.K(rect.top, rect.bottom)
                val innerRange = com.google.firebase.b_2.K(rect.left, rect.right)
                ranges = kotlin.l_2(outerRange, innerRange)
            }
            2 -> {
                val start = rect.right - 1
                val left = rect.left
                val outerRange = kotlin.ranges.d_2(start, left, -1)
                val innerRange = range ?: com.google.firebase.b_2.K(rect.top, rect.bottom)
                ranges = kotlin.l_2(outerRange, innerRange)
            }
            3 -> {
                val start = rect.bottom - 1
                val top = rect.top
                val outerRange = kotlin.ranges.d_2(start, top, -1)
                val innerRange = com.google.firebase.b_2.K(rect.left, rect.right)
                ranges = kotlin.l_2(outerRange, innerRange)
            }
            else -> {
                // Any other ordinal calls `f()` and reports no edge.
                io.bidmachine.core.k_2.f()
                return null
            }
        }
        // The range objects are read as first, last and step (`b`, `c` and `d`) and walked by
        // hand.
        val outer = ranges.b as kotlin.ranges.d_2
        val inner = ranges.c as kotlin.ranges.d_2
        val width = rect.width()
        var position = outer.b
        val outerLast = outer.c
        val outerStep = outer.d
        // An empty range, meaning first already past last in the step's direction, skips the loop
        // and returns null.
        if (outerStep > 0 && position <= outerLast || outerStep < 0 && outerLast <= position) {
            while (true) {
                var innerPosition = inner.b
                val innerLast = inner.c
                val innerStep = inner.d
                if (innerStep > 0 && innerPosition <= innerLast || innerStep < 0 && innerLast <= innerPosition) {
                    while (true) {
                        val point: kotlin.l_2
                        // `edge.b` decides whether the outer position is the x or the y
                        // coordinate.
                        if (edge.b == 1) {
                            val first: Int = position
                            val second: Int = innerPosition
                            point = kotlin.l_2(first, second)
                        } else {
                            val first: Int = innerPosition
                            val second: Int = position
                            point = kotlin.l_2(first, second)
                        }
                        val x = (point.b as Number).toInt()
                        val y = (point.c as Number).toInt()
                        val background = output as io.bidmachine.media3.exoplayer.dash.e_2
                        // The index is made relative to the rect's top-left corner. With left 10,
                        // top 5 and width 100, point (12,7) reads `pixels[2*100 + 2] =
                        // pixels[202]`.
                        val rowOffset = (y - rect.top) * width
                        val pixel = pixels[x - rect.left + rowOffset]
                        // The background colour comes from the object in `output`, so only the
                        // coroutine-context constructor can run this scan.
                        val backgroundColor = (background.a as io.bidmachine.rendering.internal.meanbackground.d_2).a
                        val firstComponentDelta = io.bidmachine.util.n_2.T(pixel) - io.bidmachine.util.n_2.T(backgroundColor)
                        val secondComponentDelta = io.bidmachine.util.n_2.C(pixel) - io.bidmachine.util.n_2.C(backgroundColor)
                        val thirdComponentDelta = io.bidmachine.util.n_2.g(pixel) - io.bidmachine.util.n_2.g(backgroundColor)
                        // Stops at the first line holding a pixel that differs noticeably from the background colour
                        if (Math.sqrt((thirdComponentDelta * thirdComponentDelta + (secondComponentDelta * secondComponentDelta + firstComponentDelta * firstComponentDelta)).toDouble()).toFloat() > 0.02f) {
                            // Returns the outer line index, not the coordinate of the pixel that
                            // differed.
                            return position
                        }
                        // Last is compared before stepping, so the last value is still visited and
                        // the counter never steps beyond it.
                        if (innerPosition == innerLast) break
                        innerPosition += innerStep
                    }
                }
                if (position == outerLast) break
                position += outerStep
            }
        }
        return null
    }

    /**
     * The path and connection are kept in fields so they outlive this call. `connect()` returns at
     * once, and the client object in `resource` receives the connection callbacks later.
     */
    fun scanFile(file: File) {
        input = file.absolutePath
        val connection = MediaScannerConnection(target as Context?, resource as com.tappx.a.q6?)
        output = connection
        connection.connect()
    }

    /**
     * Sends header-only command 14 and treats reply code 0 as success. The reply payload is
     * discarded.
     */
    fun requestStopAndCheck(): Boolean {
        sendSimpleCommand(14)
        val statusCode = readStatus()
        return statusCode == 0
    }

    /**
     * Writes a text greeting and expects it echoed back in three parts. It then sends command 2
     * with parameter 30 and reads a reply header of code, total length and version. Any mismatch
     * destroys the driver session.
     */
    fun handshake(): Boolean {
        val dataOut = output as DataOutputStream
        dataOut.writeBytes("IJS\n\u00aav1\n")
        dataOut.flush()
        val dataIn = input as DataInputStream
        if ("IJS" == dataIn.readLine() && dataIn.read() == 171 && "v1" == dataIn.readLine()) {
            sendCommandWithParam(2, 30)
            val responseCode = dataIn.readInt()
            // The three ints already read take 12 bytes of the declared length, so a length of 20
            // leaves 8 bytes to skip.
            val remaining = dataIn.readInt() - 12
            val version = dataIn.readInt()
            if (remaining > 0) {
                val skipped = ByteArray(remaining)
                dataIn.readFully(skipped)
            }
            // Accepted when the reply code is 3 and the reported version is at least 30
            val statusValues = intArrayOf(responseCode, version)
            if (statusValues[0] == 3 && statusValues[1] >= 30) {
                return true
            }
        }
        // Destroys the spawned process through its wrapper and clears `target`, so the session is
        // not destroyed twice.
        val session = target as ExecSession?
        if (session != null) {
            session.wrapper.doDestroy(session.handle)
            target = null
        }
        return false
    }

    /**
     * Sends command 7 with parameter 0 and succeeds only on reply code 0.
     */
    fun resetDriver(): Boolean {
        sendCommandWithParam(7, 0)
        val statusCode = readStatus()
        return statusCode == 0
    }

    /**
     * Error callback. It resumes the continuation only while it is still not completed, so a
     * callback arriving after completion does nothing. The value is the function in `input`
     * applied to `resource` and the error; `onSuccess` is its counterpart.
     */
    override fun h(error: io.bidmachine.util.network.b_2?) {
        val continuation = target as CancellableContinuationImpl
        if (continuation.o() !is NotCompleted) return
        continuation.resumeWith((input as kotlin.jvm.functions.p_2).invoke(resource as io.bidmachine.util.network.f?, error))
    }

    /**
     * Same exchange as `requestStopAndCheck`, but with command 16.
     */
    fun pauseJob(): Boolean {
        sendSimpleCommand(16)
        val statusCode = readStatus()
        return statusCode == 0
    }

    /**
     * Copies the input into `target` so it ends at `offset + length`, with reading starting at
     * `offset`. It then walks type-and-length sections: sections 22, 21 and 20 build up the
     * picture state in the builder, and each section 128 may produce one bitmap cue. All cues go
     * to `consumer` in a single call.
     */
    override fun j(data: ByteArray, offset: Int, length: Int, options: io.bidmachine.media3.extractor.text.k_2?, consumer: io.bidmachine.media3.common.util.e_2) {
        val builder = input as androidx.media3.extractor.text.pgs.a_2
        val palette = builder.a
        val bitmapData = builder.i as io.bidmachine.media3.common.util.m_2
        val inflatedBuffer = output as io.bidmachine.media3.common.util.m_2
        val buffer = target as io.bidmachine.media3.common.util.m_2
        buffer.D(offset + length, data)
        buffer.F(offset)
        // The Inflater is created on first use and kept in `resource`, so later calls reuse it.
        var inflater = resource as Inflater?
        if (inflater == null) {
            inflater = Inflater()
            resource = inflater
        }
        io.bidmachine.media3.common.util.s.a
        // Data starting with 0x78 is zlib-compressed and gets inflated first
        if (buffer.a() > 0 && (buffer.a[buffer.b].toInt() and 0xff) == 120 && io.bidmachine.media3.common.util.s.F(buffer, inflatedBuffer, inflater)) {
            val inflated = inflatedBuffer.a
            buffer.D(inflatedBuffer.c, inflated)
        }
        // Clears the picture state at the start of every call, so a partial picture from earlier
        // input cannot produce a cue.
        builder.c = 0
        builder.d = 0
        builder.e = 0
        builder.f = 0
        builder.g = 0
        builder.h = 0
        bitmapData.C(0)
        builder.b = false
        val list = ArrayList<io.bidmachine.media3.common.text.b_2>()
        // Fewer than 3 remaining bytes cannot hold another section header, so the loop ends.
        while (buffer.a() >= 3) {
            val limit = buffer.c
            val sectionType = buffer.t()
            val sectionLength = buffer.z()
            val nextSectionPosition = buffer.b + sectionLength
            var cue: io.bidmachine.media3.common.text.b_2? = null
            // A section that claims more bytes than remain moves reading to the limit, which also
            // ends the loop.
            if (nextSectionPosition > limit) {
                buffer.F(limit)
            } else {
                run parse@{
                    when (sectionType) {
                        // Frame size and position of the picture
                        22 -> {
                            if (sectionLength < 19) return@parse
                            builder.c = buffer.z()
                            builder.d = buffer.z()
                            buffer.G(11)
                            builder.e = buffer.z()
                            builder.f = buffer.z()
                        }
                        // Run-length encoded picture data, possibly split over several sections
                        21 -> {
                            if (sectionLength < 4) return@parse
                            buffer.G(3)
                            // The top bit (128) marks the first fragment, which carries the data
                            // size and dimensions. The 11 subtracted later is the 4 bytes already
                            // read plus these 7.
                            val isFirstFragment = (buffer.t() and 128) != 0
                            var bytesLeft = sectionLength - 4
                            if (isFirstFragment) {
                                if (bytesLeft < 7) return@parse
                                val objectDataLength = buffer.w()
                                if (objectDataLength < 4) return@parse
                                builder.g = buffer.z()
                                builder.h = buffer.z()
                                bitmapData.C(objectDataLength - 4)
                                bytesLeft = sectionLength - 11
                            }
                            val writePosition = bitmapData.b
                            val writeLimit = bitmapData.c
                            // Copies only what fits in the remaining space. With 500 bytes left in
                            // the section and 200 free, 200 are copied and the rest of the section
                            // is ignored.
                            if (writePosition < writeLimit && bytesLeft > 0) {
                                val min = Math.min(bytesLeft, writeLimit - writePosition)
                                buffer.e(writePosition, min, bitmapData.a)
                                bitmapData.F(writePosition + min)
                            }
                        }
                        // End of the display set: decodes the collected picture into a cue
                        128 -> {
                            val dataLimit = bitmapData.c
                            // A cue is built only when both sizes are non-zero, all declared
                            // picture data has arrived (write position equals limit), and a
                            // palette section has set `builder.b`.
                            if (builder.c != 0 && builder.d != 0 && builder.g != 0 && builder.h != 0 && dataLimit != 0 && bitmapData.b == dataLimit && builder.b) {
                                bitmapData.F(0)
                                val pixelCount = builder.g * builder.h
                                val argb = IntArray(pixelCount)
                                var index = 0
                                // A non-zero value is one pixel of that palette index. A zero is
                                // followed by a flags value: flags 0 is skipped, bit 64 selects a
                                // 14-bit run length, and bit 128 reads an explicit colour instead
                                // of `palette[0]`. Flags 0x45 followed by 0x10 give a run of (5
                                // shl 8) or 16 = 1296.
                                while (index < pixelCount && bitmapData.a() > 0) {
                                    val colorIndex = bitmapData.t()
                                    if (colorIndex != 0) {
                                        argb[index] = palette[colorIndex]
                                        index++
                                    } else {
                                        val runFlags = bitmapData.t()
                                        if (runFlags == 0) continue
                                        val runLength = if ((runFlags and 64) == 0) {
                                            runFlags and 63
                                        } else {
                                            bitmapData.t() or ((runFlags and 63) shl 8)
                                        }
                                        val runColor = if ((runFlags and 128) == 0) palette[0] else palette[bitmapData.t()]
                                        // The fill is capped at `pixelCount`, so an overlong run
                                        // cannot write past the array. It moves `index` to the
                                        // end, which stops the loop.
                                        Arrays.fill(argb, index, Math.min(runLength + index, pixelCount), runColor)
                                        index += runLength
                                    }
                                }
                                val bitmap = Bitmap.createBitmap(argb, builder.g, builder.h, Bitmap.Config.ARGB_8888)
                                // Position and size are given as fractions of the frame size. With
                                // `e` = 480 and `c` = 1920, the horizontal position is 0.25.
                                cue = io.bidmachine.media3.common.text.b_2(
                                    null, null, null, bitmap,
                                    builder.f.toFloat() / builder.d.toFloat(),
                                    0,
                                    0,
                                    builder.e.toFloat() / builder.c.toFloat(),
                                    0, Integer.MIN_VALUE, -3.4028235E38f,
                                    builder.g.toFloat() / builder.c.toFloat(),
                                    builder.h.toFloat() / builder.d.toFloat(),
                                    false, -16777216, Integer.MIN_VALUE, 0.0f
                                )
                            }
                            // The picture state resets after every end section, whether or not a
                            // cue was built.
                            builder.c = 0
                            builder.d = 0
                            builder.e = 0
                            builder.f = 0
                            builder.g = 0
                            builder.h = 0
                            bitmapData.C(0)
                            builder.b = false
                        }
                        // Palette entries given as Y, Cr, Cb and alpha, converted to ARGB
                        20 -> {
                            // The length must be 2 plus a multiple of 5, since 2 leading bytes are
                            // skipped and each entry has five values. A length of 27 gives 5
                            // entries.
                            if (sectionLength % 5 != 2) return@parse
                            buffer.G(2)
                            // Entries missing from this section stay 0, which has alpha 0.
                            Arrays.fill(palette, 0)
                            val entryCount = sectionLength / 5
                            for (j in 0 until entryCount) {
                                val entryId = buffer.t()
                                val luma = buffer.t()
                                val cr = buffer.t()
                                val cb = buffer.t()
                                val alpha = buffer.t()
                                val lumaValue = luma.toDouble()
                                val crOffset = (cr - 128).toDouble()
                                val cbOffset = (cb - 128).toDouble()
                                // Converts Y, Cr and Cb to R, G and B using 128-centred chroma,
                                // with each result bounded by `s.h` to 0..255, and puts alpha in
                                // the top byte. Y = 128 with Cr = Cb = 128 gives grey 128,128,128.
                                palette[entryId] = (alpha shl 24) or
                                        (io.bidmachine.media3.common.util.s.h((1.402 * crOffset + lumaValue).toInt(), 0, 255) shl 16) or
                                        (io.bidmachine.media3.common.util.s.h((lumaValue - 0.34414 * cbOffset - 0.71414 * crOffset).toInt(), 0, 255) shl 8) or
                                        io.bidmachine.media3.common.util.s.h((cbOffset * 1.772 + lumaValue).toInt(), 0, 255)
                            }
                            // Records that a palette exists, which section 128 requires before it
                            // decodes.
                            builder.b = true
                        }
                        else -> {}
                    }
                }
                // Always resumes at the declared section end, however much of the section was
                // parsed.
                buffer.F(nextSectionPosition)
            }
            if (cue != null) {
                list.add(cue)
            }
        }
        consumer.accept(io.bidmachine.media3.extractor.text.a_2(-9223372036854775807L, -9223372036854775807L, list))
    }

    /**
     * Returns the constant 2.
     */
    override fun v(): Int {
        return 2
    }

    @Throws(IOException::class)
    fun sendRequestString(request: String): String? {
        val dataOut = output as DataOutputStream
        dataOut.writeInt(13)
        val length = request.length + 13
        dataOut.writeInt(length)
        dataOut.writeInt(0)
        dataOut.writeBytes(request)
        dataOut.write(0)
        dataOut.flush()
        val dataIn = input as DataInputStream
        val status = dataIn.readInt()
        val size = dataIn.readInt() - 8
        val strBytes = ByteArray(size)
        if (size > 0) {
            dataIn.readFully(strBytes)
        }
        if (status == 0) {
            return String(strBytes)
        }
        return null
    }

    // Reads a reply header (code and total length) and skips its payload
    fun readStatus(): Int {
        val dataIn = input as DataInputStream
        val status = dataIn.readInt()
        // A declared length of 8 or less means the reply has no payload to skip.
        val remaining = dataIn.readInt() - 8
        if (remaining > 0) {
            val skipped = ByteArray(remaining)
            dataIn.readFully(skipped)
        }
        return status
    }

    fun sendSimpleCommand(command: Int) {
        val dataOut = output as DataOutputStream
        dataOut.writeInt(command)
        // 8 is the size of this header alone: two ints.
        dataOut.writeInt(8)
        dataOut.flush()
    }

    fun sendCommandWithParam(command: Int, value: Int) {
        val dataOut = output as DataOutputStream
        dataOut.writeInt(command)
        // 12 covers the two header ints and the one parameter.
        dataOut.writeInt(12)
        dataOut.writeInt(value)
        dataOut.flush()
    }

    /**
     * The declared length 16 covers only the four header ints. The `length` payload bytes follow
     * in a separate write, and one status reply comes back for the whole transfer.
     */
    fun sendData(length: Int, data: ByteArray): Boolean {
        val dataOut = output as DataOutputStream
        dataOut.writeInt(15)
        dataOut.writeInt(16)
        dataOut.writeInt(0)
        dataOut.writeInt(length)
        dataOut.flush()
        dataOut.write(data, 0, length)
        dataOut.flush()
        val statusCode = readStatus()
        return statusCode == 0
    }

    /**
     * Success counterpart of `h`: it uses the function in `output`, and it also ignores the
     * callback once the continuation has completed.
     */
    override fun onSuccess(result: Any?) {
        val continuation = target as CancellableContinuationImpl
        if (continuation.o() !is NotCompleted) return
        continuation.resumeWith((output as kotlin.jvm.functions.p_2).invoke(resource as io.bidmachine.util.network.f?, result))
    }

    /**
     * The key is zero-terminated and the value is not. The total length is 16 header bytes plus
     * key, zero byte and value, and the fourth int counts only key, zero byte and value. Key
     * "mode" with value "a" gives 22 and 6.
     */
    fun sendKeyValue(key: String, value: String): Boolean {
        val dataOut = output as DataOutputStream
        dataOut.writeInt(12)
        val prefixLength = key.length + 16
        dataOut.writeInt(value.length + prefixLength + 1)
        dataOut.writeInt(0)
        val length = key.length
        dataOut.writeInt(length + value.length + 1)
        dataOut.writeBytes(key)
        dataOut.write(0)
        dataOut.writeBytes(value)
        dataOut.flush()
        val statusCode = readStatus()
        return statusCode == 0
    }
}
