package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Log

import androidx.appcompat.app.n0
import androidx.appcompat.widget.o0
import androidx.emoji2.text.n_2

import com.bumptech.glide.load.model.b0
import com.bumptech.glide.load.resource.bitmap.a0
import com.bumptech.glide.load.resource.bitmap.d0
import com.bumptech.glide.load.resource.bitmap.o_2
import com.explorestack.protobuf.ListValue
import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Value
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity
import com.lanletra.smb.dcerpc.ndr.NdrBuffer
import com.tappx.core.q1
import com.tappx.core.z9
import com.unity3d.services.core.device.q_2

import io.bidmachine.util.p_2
import io.ktor.http.r0

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.URL
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

abstract class c {
    abstract fun q(): Boolean

    abstract fun u(value: Boolean)

    abstract fun v(value: Boolean)

    /**
     * Takes a possibly null TransformationMethod and returns one that may also be null, so an
     * implementation can wrap, replace or pass on what it receives.
     */
    abstract fun B(transformationMethod: TransformationMethod?): TransformationMethod?

    abstract fun o(inputFilterArr: Array<InputFilter>?): Array<InputFilter>?

    @Throws(androidx.datastore.preferences.protobuf.k_2::class)
    abstract fun l(buffer: NdrBuffer?)

    abstract fun m(buffer: NdrBuffer?)

    companion object {
        // Cache for a(): it is null until the first call stores the preferences here. @JvmField
        // makes it a plain static field, so Java code can read or overwrite it, and setting it
        // back to null makes the next a() call open the file again.
        @JvmField
        var b: SharedPreferences? = null

        // Only the pools, the context and its experiments are read from glide. Because the result
        // depends on SDK_INT, the experiments map and Build.FINGERPRINT, two devices can end up
        // with different sets of entries.
        @JvmStatic
        fun i(
            glide: b_2,
            list: ArrayList<*>,
        ): i_2 {
            // Both are assigned in exactly one branch of the if below. Every later Bitmap and
            // BitmapDrawable entry for InputStream and ByteBuffer reuses whichever pair that
            // branch chose.
            val streamBitmapDecoder: com.bumptech.glide.load.j_2<InputStream, Bitmap>
            val byteBufferBitmapDecoder: com.bumptech.glide.load.j_2<ByteBuffer, Bitmap>
            // The pools and context are read once here, so every object created below shares the
            // same bitmap pool and array pool.
            val bitmapPool = glide.b
            val arrayPool = glide.e
            val glideContext = glide.d
            val applicationContext = glideContext.getApplicationContext()
            val experiments = glideContext.h
            val registry = i_2()
            val headerParser = com.bumptech.glide.load.resource.bitmap.l_2()
            val headerParsers = registry.g
            // The parser is added under a lock on registry.g, the object whose list a receives it.
            // The API 27 branch below locks the same object before adding its own.
            synchronized(headerParsers) { headerParsers.a.add(headerParser) }
            val sdkInt = Build.VERSION.SDK_INT
            // On API 27 and above a second object is appended after the first, so it comes behind
            // it in that list.
            if (sdkInt >= 27) {
                val extraHeaderParser = com.bumptech.glide.load.resource.bitmap.s()
                val extraHeaderParsers = registry.g
                synchronized(extraHeaderParsers) { extraHeaderParsers.a.add(extraHeaderParser) }
            }
            val resources = applicationContext.getResources()
            // e() is first called only after the adds above, so it sees both objects on API 27 and
            // above. It is called again for o_2 rather than reusing this value.
            val imageHeaderParsers = registry.e()
            val byteBufferGifDecoder = com.bumptech.glide.load.resource.gif.b_2(applicationContext, imageHeaderParsers, bitmapPool, arrayPool)
            val parcelBitmapDecoder = d0(bitmapPool, q_2())
            val downsampler = o_2(registry.e(), resources.getDisplayMetrics(), bitmapPool, arrayPool)
            // The f-based pair is used only when API 28+ holds and the experiments map has this
            // very class c as a key. The cast to Map<Any?, Any?> lets containsKey accept a Class.
            // Example: on API 30 without that key, the else branch runs and both objects are built
            // from the shared o_2 instance.
            if (sdkInt >= 28 && (experiments.c as Map<Any?, Any?>).containsKey(
                    c::class.java
                )
            ) {
                streamBitmapDecoder = com.bumptech.glide.load.resource.bitmap.f(1.toByte())
                byteBufferBitmapDecoder = com.bumptech.glide.load.resource.bitmap.f(0.toByte())
            } else {
                // Both fallback objects wrap the same o_2 instance, and the InputStream one is
                // also given the array pool.
                byteBufferBitmapDecoder =
                    com.bumptech.glide.load.resource.bitmap.e_2(downsampler, 0.toByte())
                streamBitmapDecoder = com.bumptech.glide.load.resource.bitmap.a_2(downsampler, arrayPool, 2.toByte())
            }
            // On API 28+ two Animation entries with Drawable results are added before any Bitmap
            // entry. Each wraps its own c over the same parsers and array pool, and they differ
            // only in the byte: 1 for InputStream, 0 for ByteBuffer.
            if (sdkInt >= 28) {
                registry.d(
                    "Animation",
                    InputStream::class.java,
                    Drawable::class.java,
                    com.bumptech.glide.load.resource.drawable.b_2(
                        com.bumptech.glide.load.resource.drawable.c(
                            imageHeaderParsers,
                            arrayPool
                        ), 1.toByte()
                    )
                )
                registry.d(
                    "Animation",
                    ByteBuffer::class.java,
                    Drawable::class.java,
                    com.bumptech.glide.load.resource.drawable.b_2(
                        com.bumptech.glide.load.resource.drawable.c(
                            imageHeaderParsers,
                            arrayPool
                        ), 0.toByte()
                    )
                )
            }
            // Built once and used twice below: directly for Uri to Drawable, and wrapped by a_2
            // with the bitmap pool for Uri to Bitmap.
            val uriDrawableDecoder = com.bumptech.glide.load.resource.drawable.f(applicationContext)
            val bitmapEncoder = com.bumptech.glide.load.resource.bitmap.b_2(arrayPool)
            val compressFormat = Bitmap.CompressFormat.JPEG
            // The two c objects differ only in their byte. Each is registered on its own near the
            // end, and both are also handed to n0.
            val bitmapBytesTranscoder = com.bumptech.glide.load.resource.transcode.c(1.toByte())
            val gifBytesTranscoder = com.bumptech.glide.load.resource.transcode.c(2.toByte())
            val contentResolver = applicationContext.getContentResolver()
            registry.a(
                ByteBuffer::class.java, b0(
                    5.toByte()
                )
            )
            registry.a(
                InputStream::class.java,
                androidx.profileinstaller.d_2(arrayPool, 14.toByte())
            )
            // d takes a bucket name, a source type, a result type and the object for that pair.
            // Here the Bitmap bucket gets the ByteBuffer and InputStream objects chosen earlier.
            registry.d("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferBitmapDecoder)
            registry.d("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)
            // Skipped when Build.FINGERPRINT is exactly "robolectric". Otherwise
            // ParcelFileDescriptor to Bitmap gets this e_2 entry ahead of the d0-based one added
            // just after.
            if (Build.FINGERPRINT != "robolectric") {
                registry.d(
                    "Bitmap",
                    ParcelFileDescriptor::class.java,
                    Bitmap::class.java,
                    com.bumptech.glide.load.resource.bitmap.e_2(downsampler, 1.toByte())
                )
            }
            // Built over the same bitmap pool as parcelBitmapDecoder, but with a different second
            // argument.
            registry.d(
                "Bitmap",
                AssetFileDescriptor::class.java,
                Bitmap::class.java,
                d0(bitmapPool, com.google.android.material.shape.f())
            )
            // This entry is added on every device, so when the fingerprint check passed,
            // ParcelFileDescriptor to Bitmap has two entries in this bucket.
            registry.d(
                "Bitmap",
                ParcelFileDescriptor::class.java,
                Bitmap::class.java,
                parcelBitmapDecoder
            )
            // b0.c is the one shared instance passed to c for every same-type pairing here:
            // Bitmap, gifdecoder a_2, File, Uri and Drawable.
            registry.c(Bitmap::class.java, Bitmap::class.java, b0.c)
            registry.d("Bitmap", Bitmap::class.java, Bitmap::class.java, a0(0.toByte()))
            // b attaches an object to a result type. Bitmap gets bitmapEncoder directly, and
            // BitmapDrawable gets a q1 wrapping the same bitmapEncoder and bitmap pool.
            registry.b(Bitmap::class.java, bitmapEncoder)
            // Each BitmapDrawable entry wraps the matching Bitmap object together with resources.
            // ByteBuffer, InputStream and ParcelFileDescriptor therefore follow whatever was
            // chosen for Bitmap.
            registry.d(
                "BitmapDrawable",
                ByteBuffer::class.java,
                BitmapDrawable::class.java,
                com.bumptech.glide.load.resource.bitmap.a_2(resources, byteBufferBitmapDecoder)
            )
            registry.d(
                "BitmapDrawable",
                InputStream::class.java,
                BitmapDrawable::class.java,
                com.bumptech.glide.load.resource.bitmap.a_2(resources, streamBitmapDecoder)
            )
            registry.d(
                "BitmapDrawable",
                ParcelFileDescriptor::class.java,
                BitmapDrawable::class.java,
                com.bumptech.glide.load.resource.bitmap.a_2(resources, parcelBitmapDecoder)
            )
            registry.b(
                BitmapDrawable::class.java,
                q1(bitmapPool, bitmapEncoder, 12.toByte())
            )
            // The InputStream GIF entry wraps byteBufferGifDecoder, so both GIF sources share one
            // underlying object and one parser list.
            registry.d(
                "Animation",
                InputStream::class.java,
                com.bumptech.glide.load.resource.gif.c::class.java,
                com.bumptech.glide.load.resource.gif.l_2(imageHeaderParsers, byteBufferGifDecoder, arrayPool)
            )
            registry.d(
                "Animation",
                ByteBuffer::class.java,
                com.bumptech.glide.load.resource.gif.c::class.java,
                byteBufferGifDecoder
            )
            registry.b(
                com.bumptech.glide.load.resource.gif.c::class.java,
                com.google.firebase.heartbeatinfo.e_2(20.toByte())
            )
            registry.c(
                com.bumptech.glide.gifdecoder.a_2::class.java,
                com.bumptech.glide.gifdecoder.a_2::class.java,
                b0.c
            )
            // Bitmaps from a gifdecoder a_2 are produced with the bitmap pool; the same-type
            // pairing for a_2 is added just before.
            registry.d(
                "Bitmap",
                com.bumptech.glide.gifdecoder.a_2::class.java,
                Bitmap::class.java,
                com.bumptech.glide.load.resource.gif.j_2(bitmapPool)
            )
            registry.d("legacy_append", Uri::class.java, Drawable::class.java, uriDrawableDecoder)
            registry.d(
                "legacy_append",
                Uri::class.java,
                Bitmap::class.java,
                com.bumptech.glide.load.resource.bitmap.a_2(uriDrawableDecoder, bitmapPool, 1.toByte())
            )
            // h is called three times, in this order: h_2 with 2, m_2 over the array pool, and h_2
            // with 1, the last only when the fingerprint is not "robolectric".
            registry.h(com.bumptech.glide.load.data.h_2(2.toByte()))
            registry.c(
                File::class.java, ByteBuffer::class.java, b0(
                    6.toByte()
                )
            )
            // g_2 wraps a b0 here, and the same wrapping is used for File to ParcelFileDescriptor
            // with a different byte.
            registry.c(
                File::class.java, InputStream::class.java, com.bumptech.glide.load.model.g_2(
                    b0(9.toByte())
                )
            )
            registry.d("legacy_append", File::class.java, File::class.java, a0(2.toByte()))
            registry.c(
                File::class.java,
                ParcelFileDescriptor::class.java,
                com.bumptech.glide.load.model.g_2(b0(8.toByte()))
            )
            registry.c(File::class.java, File::class.java, b0.c)
            registry.h(com.bumptech.glide.load.data.m_2(arrayPool))
            if (Build.FINGERPRINT != "robolectric") {
                registry.h(com.bumptech.glide.load.data.h_2(1.toByte()))
            }
            // Three objects for Int models, each built once and registered twice below.
            val intStreamFactory = n_2(4.toByte(), applicationContext, false)
            val intAssetFactory = n_2(3.toByte(), applicationContext, false)
            val intDrawableFactory = androidx.webkit.internal.d_2(applicationContext, 1.toByte())
            // Kotlin's Int::class.java is the primitive int class, while javaObjectType is
            // java.lang.Integer. Each pairing is therefore added for both, because a lookup keyed
            // by the boxed class would miss an entry added only under the primitive one.
            registry.c(Int::class.java, InputStream::class.java, intStreamFactory)
            registry.c(Int::class.javaObjectType, InputStream::class.java, intStreamFactory)
            registry.c(Int::class.java, AssetFileDescriptor::class.java, intAssetFactory)
            registry.c(Int::class.javaObjectType, AssetFileDescriptor::class.java, intAssetFactory)
            registry.c(Int::class.java, Drawable::class.java, intDrawableFactory)
            registry.c(Int::class.javaObjectType, Drawable::class.java, intDrawableFactory)
            registry.c(
                Uri::class.java,
                InputStream::class.java,
                n_2(5.toByte(), applicationContext, false)
            )
            registry.c(
                Uri::class.java,
                AssetFileDescriptor::class.java,
                androidx.webkit.internal.d_2(applicationContext, 3.toByte())
            )
            // A second group of Int pairings, again for both primitive and boxed Int. After it,
            // Int to InputStream and Int to AssetFileDescriptor each have two entries, one from
            // the n_2 group and one from here.
            val resourceUriFactory = com.bumptech.glide.load.model.z(resources, 1.toByte(), false)
            val resourceAssetFactory = com.bumptech.glide.load.model.z(resources, 0.toByte(), false)
            val resourceStreamFactory = androidx.media3.ui.e_2(resources, false)
            registry.c(Int::class.javaObjectType, Uri::class.java, resourceUriFactory)
            registry.c(Int::class.java, Uri::class.java, resourceUriFactory)
            registry.c(Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceAssetFactory)
            registry.c(Int::class.java, AssetFileDescriptor::class.java, resourceAssetFactory)
            registry.c(Int::class.javaObjectType, InputStream::class.java, resourceStreamFactory)
            registry.c(Int::class.java, InputStream::class.java, resourceStreamFactory)
            // The String and Uri pairings each get their own d_2(13) instance rather than sharing
            // one.
            registry.c(
                String::class.java, InputStream::class.java, androidx.profileinstaller.d_2(
                    13.toByte()
                )
            )
            registry.c(
                Uri::class.java, InputStream::class.java, androidx.profileinstaller.d_2(
                    13.toByte()
                )
            )
            registry.c(
                String::class.java, InputStream::class.java, b0(
                    13.toByte()
                )
            )
            registry.c(
                String::class.java, ParcelFileDescriptor::class.java, b0(
                    12.toByte()
                )
            )
            registry.c(
                String::class.java, AssetFileDescriptor::class.java, b0(
                    11.toByte()
                )
            )
            // Uri pairings backed by assets are given applicationContext.getAssets().
            registry.c(
                Uri::class.java, InputStream::class.java,
                androidx.webkit.internal.l_2(applicationContext.getAssets(), 8.toByte())
            )
            registry.c(
                Uri::class.java,
                AssetFileDescriptor::class.java,
                androidx.profileinstaller.d_2(applicationContext.getAssets(), 12.toByte())
            )
            registry.c(
                Uri::class.java, InputStream::class.java, n_2(
                    6.toByte(),
                    applicationContext,
                    false
                )
            )
            registry.c(
                Uri::class.java,
                InputStream::class.java,
                androidx.webkit.internal.d_2(applicationContext, 4.toByte())
            )
            // On API 29 and above, b_2 entries for Uri to InputStream and Uri to
            // ParcelFileDescriptor are placed before the content-resolver ones, each constructed
            // with its data class.
            if (sdkInt >= 29) {
                registry.c(
                    Uri::class.java,
                    InputStream::class.java,
                    com.bumptech.glide.load.model.stream.b_2(
                        applicationContext,
                        InputStream::class.java
                    )
                )
                registry.c(
                    Uri::class.java,
                    ParcelFileDescriptor::class.java,
                    com.bumptech.glide.load.model.stream.b_2(
                        applicationContext,
                        ParcelFileDescriptor::class.java
                    )
                )
            }
            // The content resolver backs three Uri pairings: InputStream and AssetFileDescriptor
            // through d0 with bytes 1 and 0, and ParcelFileDescriptor through d_2.
            registry.c(
                Uri::class.java, InputStream::class.java,
                com.bumptech.glide.load.model.d0(contentResolver, 1.toByte())
            )
            registry.c(
                Uri::class.java, ParcelFileDescriptor::class.java,
                androidx.profileinstaller.d_2(contentResolver, 15.toByte())
            )
            registry.c(
                Uri::class.java, AssetFileDescriptor::class.java,
                com.bumptech.glide.load.model.d0(contentResolver, 0.toByte())
            )
            registry.c(
                Uri::class.java, InputStream::class.java, b0(
                    14.toByte()
                )
            )
            // URL models get a single z9 entry to InputStream.
            registry.c(URL::class.java, InputStream::class.java, z9())
            registry.c(
                Uri::class.java, File::class.java,
                androidx.webkit.internal.d_2(applicationContext, 2.toByte())
            )
            registry.c(
                com.bumptech.glide.load.model.i_2::class.java, InputStream::class.java,
                androidx.profileinstaller.d_2(16.toByte())
            )
            // Byte arrays get two b0-based pairings, one to ByteBuffer and one to InputStream.
            registry.c(ByteArray::class.java, ByteBuffer::class.java, b0(2.toByte()))
            registry.c(ByteArray::class.java, InputStream::class.java, b0(4.toByte()))
            registry.c(Uri::class.java, Uri::class.java, b0.c)
            registry.c(Drawable::class.java, Drawable::class.java, b0.c)
            registry.d(
                "legacy_append",
                Drawable::class.java,
                Drawable::class.java,
                a0(1.toByte())
            )
            // i pairs a source type with a target type and a converter. Bitmap gets two:
            // BitmapDrawable through e_2 with resources, and ByteArray through
            // bitmapBytesTranscoder.
            registry.i(
                Bitmap::class.java, BitmapDrawable::class.java,
                androidx.media3.ui.e_2(resources, false)
            )
            registry.i(
                Bitmap::class.java, ByteArray::class.java, bitmapBytesTranscoder
            )
            // n0 is given the bitmap pool and both c objects that are also registered on their own
            // for Bitmap and for gif c.
            registry.i(
                Drawable::class.java, ByteArray::class.java,
                n0(bitmapPool, bitmapBytesTranscoder, gifBytesTranscoder, 29.toByte())
            )
            registry.i(
                com.bumptech.glide.load.resource.gif.c::class.java, ByteArray::class.java, gifBytesTranscoder
            )
            // A separate d0 over the bitmap pool backs the last two legacy_append entries. The
            // BitmapDrawable one wraps it with resources, like the earlier BitmapDrawable entries.
            val legacyByteBufferDecoder = d0(bitmapPool, com.google.firebase.heartbeatinfo.e_2(19.toByte()))
            registry.d(
                "legacy_append",
                ByteBuffer::class.java,
                Bitmap::class.java,
                legacyByteBufferDecoder
            )
            registry.d(
                "legacy_append",
                ByteBuffer::class.java,
                BitmapDrawable::class.java,
                com.bumptech.glide.load.resource.bitmap.a_2(
                    resources, legacyByteBufferDecoder
                )
            )
            // The list must be empty. If it holds any element, the method throws whatever a_2.d
            // builds from the iterator, so a registry is returned only for an empty list.
            val it = list.iterator()
            if (it.hasNext()) {
                throw androidx.compose.runtime.tooling.a_2.d(it)
            }
            return registry
        }

        // Returns the cached instance when there is one. On the first call the context must be
        // non-null, because !! throws NullPointerException; mode 0 is Context.MODE_PRIVATE. Later
        // calls ignore their context, even a null one.
        @JvmStatic
        fun a(context: Context?): SharedPreferences {
            val cached = b
            if (cached == null) {
                return context!!.getSharedPreferences(
                    "BidMachinePref",
                    0
                )
                    .also { b = it }
            }
            return cached
        }

        @JvmStatic
        fun b(preferences: SharedPreferences, key: String): Long? {
            // -1 is the default handed to p_2.x, so a stored -1 and a missing key both come back
            // as null. Example: a stored 42 gives 42, and nothing stored gives null.
            val value: Long = p_2.x(preferences, key, -1L);
            return if (value != -1L) value else null;
        }

        @JvmStatic
        @Throws(IOException::class)
        fun k(file: File) {
            // canonicalFile resolves the path and can throw IOException, which propagates out of
            // k. A path without a parent, such as the filesystem root, returns without doing
            // anything.
            val canonicalFile: File = file.canonicalFile;
            val parent: File? = canonicalFile.parentFile;
            if (parent == null) {
                return;
            }

            // The return value of mkdirs is not used; isDirectory is checked instead. A directory
            // that already existed, or that another thread created, therefore counts as success.
            parent.mkdirs();
            if (!parent.isDirectory) {
                // On failure the message built from the file is passed to g_2.g, and the method
                // returns normally instead of throwing.
                com.smaato.sdk.ng.utils.g_2.g(
                    androidx.compose.runtime.tooling.a_2.l(file, "Unable to create parent directories of ")
                );
                return;
            }
        }

        // Converts the object's fields into protobuf well-known types: a ListValue for algorithms,
        // a Struct holding result, phase, component and duration, and a map with one entry under
        // adaptive_rendering_context.
        @JvmStatic
        fun z(renderingContext: io.bidmachine.rendering.model.n_2): HashMap<String, Value>? {
            // Any Throwable, including a ClassCastException from the cast in the loop, makes the
            // whole result null rather than a partial map.
            try {
                val list = renderingContext.e
                val listValue: ListValue = ListValue.newBuilder().apply {
                    for (item in list) {
                        // Each item is mapped through a_2.i and cast to Value, and the items keep
                        // the list's order.
                        val r = io.bidmachine.ads.networks.adaptiverendering.a_2.i.invoke(item) as Value
                        addValues(r)
                    }
                }.build()
                val structBuilder = Struct.newBuilder().apply {
                    // z is used for three of the fields and A for component. Each call receives
                    // the builder, the field name and the value.
                    io.bidmachine.media3.common.audio.b_2.z(this, "result", renderingContext.a)
                    io.bidmachine.media3.common.audio.b_2.z(this, "phase", renderingContext.b)
                    io.bidmachine.media3.common.audio.b_2.A(this, "component", renderingContext.c)
                    io.bidmachine.media3.common.audio.b_2.z(this, "duration", renderingContext.d)
                    // algorithms is set directly through putFields, as a Value that wraps the
                    // ListValue built above.
                    putFields(
                        "algorithms",
                        Value.newBuilder().setListValue(listValue).build()
                    )
                }
                // The map has exactly one key. setStructValue accepts the builder, so the Struct
                // is built at this point.
                return HashMap<String, Value>().apply {
                    put(
                        "adaptive_rendering_context",
                        Value.newBuilder().setStructValue(structBuilder).build()
                    )
                }
            } catch (t: Throwable) {
                return null
            }
        }

        @JvmStatic
        fun y(number: Int): String {
            // Locale.US keeps a dot as the decimal separator whatever the device locale. Alpha is
            // divided by (1 shl 8) - 1 = 255 to get a value from 0 to 1 with three decimals.
            // Example: 0x80FF0000 gives red 255, green 0, blue 0 and alpha 128/255 ≈ 0.50196, so
            // the result is "rgba(255,0,0,0.502)".
            var format: String =
                String.format(
                    Locale.US,
                    "rgba(%d,%d,%d,%.3f)",
                    *arrayOf<Any>(
                        Color.red(number),
                        Color.green(number),
                        Color.blue(number),
                        Color.alpha(number).toDouble() / ((1 shl 8) - 1).toDouble()
                    )
                )
            return format
        }

        @JvmStatic
        fun c(tag: String?): String {
            // Every log helper below builds its tag here, by passing a fixed prefix and the tag to
            // a_2.p.
            return androidx.compose.runtime.tooling.a_2.p("SecurityComp10201304: ", tag)
        }

        @JvmStatic
        fun n(id: Int): com.facebook.internal.k_2 {
            // Scans all values() in order, and the first constant whose b equals id is returned.
            // No match gives Unknown, never null or an exception.
            for (entry in com.facebook.internal.k_2.values()) {
                if (entry.b == id) {
                    return entry
                }
            }
            return com.facebook.internal.k_2.Unknown
        }

        @JvmStatic
        fun j(name: String): r0 {
            // The result of c.w is both the key looked up in r0.g and the name given to a fallback
            // r0 created with 0 when no entry exists. The fallback is not stored back into r0.g,
            // so each miss builds a new instance.
            val lowerName: String =
                com.huawei.secure.android.common.ssl.util.c.w(name)
            val protocol: r0? = r0.g.get(lowerName) as r0?
            return if (protocol == null) r0(lowerName, 0) else protocol
        }

        @JvmStatic
        fun w(value: Any?): Set<Any?> {
            // Collections.singleton returns an immutable set of exactly one element, which may be
            // null; add or remove on it throws UnsupportedOperationException.
            val set: Set<Any?> = Collections.singleton(value)
            return set
        }

        @JvmStatic
        fun f(tag: String?, msg: String?) {
            // f logs at error level and h at info level; both go through c, so their tags have the
            // same form.
            Log.e(c(tag), msg)
        }

        @JvmStatic
        fun h(tag: String?, msg: String?) {
            Log.i(c(tag), msg)
        }

        @JvmStatic
        fun A(value: Float): String {
            // NaN and the infinities are handled first because the Int conversion below would turn
            // NaN into 0 and infinities into the Int limits.
            return if (value.isNaN()) {
                "NaN"
            } else if (value.isInfinite()) {
                if (value < 0) "-Infinity" else "Infinity"
            } else {
                // Rounds to one decimal place: scale by 10, truncate, then add one when the
                // remainder is at least 0.5. Example: 3.17 gives 31.7, so i = 31, the remainder is
                // 0.7, f = 32 and the result is "3.2"; 3.14 gives "3.1". toInt truncates toward
                // zero, so -1.26 gives i = -12 and a remainder of -0.6, for "-1.2". Values beyond
                // about 2.1e8 saturate at the Int limits.
                val i = (value * 10).toInt()
                val f = if (value * 10 - i >= 0.5f) i + 1 else i
                (f / 10.0f).toString()
            }
        }

        @JvmStatic
        fun x(data: io.bidmachine.util.e_2, error: io.bidmachine.utils.a_2?): io.bidmachine.utils.a_2 {
            // Builds a new a_2 from the given error, which may be null, the fixed -1 and data.a.
            return io.bidmachine.utils.a_2(error, -1, data.a)
        }

        @JvmStatic
        fun r(builder: androidx.collection.internal.b_2, key: String, value: Boolean?) {
            // r and s both write into builder.a under key, converting the nullable value with
            // k_2.a for Boolean and with k_2.c for String.
            builder.a.put(key, kotlinx.serialization.json.k_2.a(value))
        }

        @JvmStatic
        fun s(builder: androidx.collection.internal.b_2, key: String, value: String?) {
            builder.a.put(key, kotlinx.serialization.json.k_2.c(value))
        }

        /**
         * Gets the app's version code: on API 28 and higher as the long version code,
         * on older OS versions from the deprecated versionCode.
         */
        @JvmStatic
        fun p(info: PackageInfo): Long {
            return if (Build.VERSION.SDK_INT >= 28) {
                o0.f(info)
            } else {
                info.versionCode.toLong()
            }
        }

        /**
         * Returns the given set, or the shared empty set when it holds no elements.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <E> g(set: kotlin.collections.builders.i_2<E>): kotlin.collections.builders.i_2<E> {
            val backing = set.b
            // s() is called on the backing before j is read, and it runs even when the shared
            // instance is returned. When j is above 0, the caller's own set is returned.
            backing.s()
            if (backing.j > 0) {
                return set
            }
            // The unchecked cast is needed because the shared i_2.c is not typed by E.
            return kotlin.collections.builders.i_2.c as kotlin.collections.builders.i_2<E>
        }

        // Undoes what e stored. It drops the renderer reference, pushes false into the flow and
        // then forgets it, finishes the activity if it is still running, and clears the activity
        // and template-tag references. It can run when nothing is shown, because a null r is
        // skipped by ?.let.
        @JvmStatic
        fun d() {
            MolocoLogger.info(
                "FullscreenWebviewActivity",
                "Closing ad"
            )
            FullscreenWebviewActivity.o.clear()
            // value is set to false before r is nulled, so anything collecting the showAlways flow
            // sees the close.
            FullscreenWebviewActivity.r?.let {
                it.value =
                    false
            }
            FullscreenWebviewActivity.r = null
            val fullscreenWebviewActivity: Activity? = FullscreenWebviewActivity.p.get()
            // finish() is called only when the activity is neither finishing nor destroyed, so an
            // activity that is already closing is not finished a second time.
            if (fullscreenWebviewActivity != null && !fullscreenWebviewActivity.isFinishing() && !fullscreenWebviewActivity.isDestroyed()) {
                fullscreenWebviewActivity.finish()
            }
            FullscreenWebviewActivity.p.clear()
            FullscreenWebviewActivity.q.clear()
        }

        // Stores the ad state in the activity's static fields and starts the activity last, so
        // every field is set before it runs. The renderer and template tag are held through
        // WeakReference and can be garbage collected when nothing else holds them; both flows are
        // held strongly. d is the call that clears this state later.
        @JvmStatic
        fun e(
            context: Context,
            showAlways: MutableStateFlow<Boolean>,
            renderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.b_2,
            templateTag: com.moloco.sdk.acm.recorder.c?,
            queryID: MutableStateFlow<String?>,
        ) {
            MolocoLogger.info(
                "FullscreenWebviewActivity",
                "Showing ad"
            )
            FullscreenWebviewActivity.o = WeakReference(renderer)
            FullscreenWebviewActivity.r = showAlways
            FullscreenWebviewActivity.s = queryID
            FullscreenWebviewActivity.q = WeakReference(templateTag)
            val intent = Intent(context, FullscreenWebviewActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, for example the
            // application context; with it, any Context can start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Reads the columns, foreign keys and indices of a table.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun t(
            tableName: String,
            database: androidx.sqlite.a_2,
        ): androidx.room.util.j_2 {
            val a: Map<String, androidx.room.util.g_2> = database.Z("PRAGMA table_info(`$tableName`)").use { query ->
                if (!query.Y()) {
                    return@use kotlin.collections.x.b as Map<String, androidx.room.util.g_2>
                }
                // Column positions are looked up once, by SQLite's table_info column names, and
                // reused for every row.
                val nameColumnIndex = android.support.v4.media.b_2.l(query, "name")
                val typeColumnIndex = android.support.v4.media.b_2.l(query, "type")
                val notNullIndex = android.support.v4.media.b_2.l(query, "notnull")
                val primaryKeyIndex = android.support.v4.media.b_2.l(query, "pk")
                val defaultValueColumnIndex = android.support.v4.media.b_2.l(query, "dflt_value")
                val columnsMap = kotlin.collections.builders.e_2<String, androidx.room.util.g_2>()
                do {
                    val name = query.D0(nameColumnIndex)
                    val type = query.D0(typeColumnIndex)
                    // notnull holds 0 or 1. pk is 0 for columns outside the primary key; otherwise
                    // it is the column's 1-based position in that key, for example 2 for the
                    // second column of a composite key.
                    val notNull = query.getLong(notNullIndex) != 0L
                    val primaryKeyPosition = query.getLong(primaryKeyIndex).toInt()
                    var defaultValue: String? = null
                    // dflt_value is SQL NULL when the column has no default, and defaultValue then
                    // stays null.
                    if (!query.isNull(defaultValueColumnIndex)) defaultValue =
                        query.D0(defaultValueColumnIndex)

                    // Entries are keyed by column name, so a repeated name would replace the
                    // earlier entry.
                    columnsMap.put(
                        name, androidx.room.util.g_2(
                            primaryKeyPosition, 2, name, type,
                            defaultValue, notNull
                        )
                    )
                } while (query.Y())
                // The block's result is whatever columnsMap.s() returns.
                columnsMap.s()
            }

            // foreign_key_list returns one row per column of each foreign key. Rows that share an
            // id belong to one key, and seq numbers that key's columns from 0.
            val b = database.Z("PRAGMA foreign_key_list(`$tableName`)").use { foreignKeyStatement ->
                val idIndex: Int = android.support.v4.media.b_2.l(
                    foreignKeyStatement, "id"
                )
                val seqIndex: Int = android.support.v4.media.b_2.l(
                    foreignKeyStatement, "seq"
                )
                val tableIndex: Int = android.support.v4.media.b_2.l(
                    foreignKeyStatement, "table"
                )
                val onDeleteIndex: Int = android.support.v4.media.b_2.l(
                    foreignKeyStatement, "on_delete"
                )
                val onUpdateIndex: Int = android.support.v4.media.b_2.l(
                    foreignKeyStatement, "on_update"
                )
                val idColumns: List<androidx.room.util.e_2> = androidx.room.util.f.a(foreignKeyStatement)
                // f.a is given the statement first, and reset() returns it to the start so the
                // loop below walks every row again.
                foreignKeyStatement.reset()
                val foreignKeys = kotlin.collections.builders.i_2<androidx.room.util.h_2>()
                while (foreignKeyStatement.Y()) {
                    // Only rows with seq 0 create a key, so a composite key appears once. Example:
                    // key id 3 with rows seq 0 and seq 1 yields one h_2 whose two column names
                    // come from the idColumns elements with b equal to 3.
                    if (foreignKeyStatement.getLong(seqIndex) != 0L) {
                        continue
                    }
                    val id: Int = foreignKeyStatement.getLong(idIndex).toInt()
                    val columnNames = ArrayList<String>()
                    val referenceColumnNames = ArrayList<String>()
                    val filtered: MutableList<androidx.room.util.e_2> = ArrayList()
                    // Matching elements are kept in idColumns order. Each one's d goes into
                    // columnNames and its e into referenceColumnNames, in step with each other.
                    for (element in idColumns) {
                        if (element.b == id) {
                            filtered.add(element)
                        }
                    }
                    for (column in filtered) {
                        columnNames.add(column.d)
                        referenceColumnNames.add(column.e)
                    }
                    // The arguments come from the table, on_delete and on_update columns of the
                    // same row, together with the two name lists built just above.
                    foreignKeys.add(
                        androidx.room.util.h_2(
                            foreignKeyStatement.D0(tableIndex),
                            foreignKeyStatement.D0(onDeleteIndex),
                            columnNames,
                            foreignKeyStatement.D0(onUpdateIndex),
                            referenceColumnNames
                        )
                    )
                }
                // Passing through g means a table with no foreign keys gets the shared instance
                // instead of its own empty set.
                g(foreignKeys)
            }

            // Unlike the other two queries, this one checks its column lookups: if name, origin or
            // unique comes back as -1, the whole index set becomes null.
            val set = database.Z("PRAGMA index_list(`$tableName`)").use { cursor2 ->
                val nameIndex = android.support.v4.media.b_2.l(cursor2, "name")
                val originIndex = android.support.v4.media.b_2.l(cursor2, "origin")
                val uniqueIndex = android.support.v4.media.b_2.l(cursor2, "unique")
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    return@use null
                }
                val indices = kotlin.collections.builders.i_2<androidx.room.util.i_2>()
                while (cursor2.Y()) {
                    // origin "c" marks indices made by CREATE INDEX. Those that come from UNIQUE
                    // constraints ("u") or from the primary key ("pk") are skipped.
                    if ("c" == cursor2.D0(originIndex)) {
                        val name: String = cursor2.D0(nameIndex)
                        // An index counts as unique only when the unique column is exactly 1.
                        val isUnique = cursor2.getLong(uniqueIndex) == 1L
                        val index: androidx.room.util.i_2? = androidx.room.util.f.b(database, name, isUnique)
                        // If f.b cannot read a single index, the whole set becomes null rather
                        // than that index being left out.
                        if (index == null) {
                            return@use null
                        }
                        indices.add(index)
                    }
                }
                g(indices)
            }
            // The index set may be null; the column map and the foreign-key set are never null.
            return androidx.room.util.j_2(tableName, a, b, set)
        }
    }
}
