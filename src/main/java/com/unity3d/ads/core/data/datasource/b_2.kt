/*
 * Runs one of twenty-eight small tasks chosen by the byte tag b, casting the payload c_3 to
 * whatever type that tag expects; a payload of the wrong type ends in a ClassCastException.
 * Several tags read a shared application context from com.unity3d.services.core.properties.b_2.b
 * and return null or an empty result while it is unset, so it must be set first for them to do any
 * work. Other tags build gateway protocol messages, load init module listeners while emitting
 * timing diagnostics, copy byte strings, or format error text. Any tag outside 0 to 26 lists class
 * path roots as pairs of a file system and a root path, opening every jar named by a manifest URL
 * as a zip file system by reading its end record and central directory.
 */
package com.unity3d.ads.core.data.datasource

import android.adservices.measurement.MeasurementManager
import android.os.Build

import androidx.core.view.g2
import androidx.work.WorkManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.iab.omid.library.unity3d.Omid
import com.lanletra.bjnp.SerialDescriptors
import com.unity3d.ads.UnityAdsError
import com.unity3d.ads.UnityAdsInitModuleListener
import com.unity3d.ads.core.domain.v4
import com.unity3d.ads.core.domain.w3

import quasavel.v1.p2
import quasavel.v1.r1

import io.bidmachine.iab.mraid.MraidActivity

import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.net.URI
import java.util.Arrays
import java.util.Collections
import java.util.ServiceLoader

import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.b2

import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

/**
 * Function that runs one of several small tasks, chosen by [b], on the object held in [c_3].
 */
class b_2(@JvmField val c_3: Any?, @JvmField val b: Byte) : () -> Any? {

    /**
     * The payload is read once, and each branch returns its own kind of value, with Unit for the
     * tags that only have side effects.
     */
    override fun invoke(): Any? {
        val payload = c_3
        return when (b.toInt()) {
            0 -> c.a(payload as c)
            1 -> {
                val context = com.unity3d.services.core.properties.b_2.b
                // Without a context this tag yields null instead of throwing.
                if (context == null) {
                    null
                } else {
                    // Any failure while looking up or reading the resource is caught by
                    // runCatching and turned into null.
                    runCatching {
                        val identifier = context.resources.getIdentifier("google_app_id", "string", context.packageName)
                        // getIdentifier returns 0 when no string resource named google_app_id
                        // exists, so 0 becomes null and getString is never called with it.
                        val resourceId: Int? = if (identifier == 0) null else identifier
                        if (resourceId != null) context.getString(resourceId) else null
                    }.getOrNull()
                }
            }
            2 -> {
                val context = com.unity3d.services.core.properties.b_2.b
                val assets = context?.assets
                if (assets != null) {
                    try {
                        // Each line of the bundled boot config goes to lineHandler, which holds
                        // builder, and the value from builder.s() is the result.
                        assets.open("bin/Data/boot.config").use { stream ->
                            val builder = kotlin.collections.builders.e_2()
                            // The stream is decoded as UTF-8 through an 8192-character buffer.
                            val reader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192)
                            val lineHandler = com.ogury.ad.a_2(builder, 8.toByte())
                            reader.use {
                                for (line in com.facebook.appevents.internal.d_2.z(reader) as kotlin.sequences.a_2) {
                                    lineHandler.invoke(line)
                                }
                            }
                            // This return leaves invoke itself from inside both use blocks, so the
                            // reader and stream are closed before the value is handed back.
                            return builder.s()
                        }
                    } catch (ignored: FileNotFoundException) {
                        // No boot config bundled: fall back to the empty result.
                    }
                }
                // Reached when there is no context, no assets, or no boot config file; any other
                // IOException propagates to the caller.
                kotlin.collections.x.b
            }
            3 -> {
                val context = com.unity3d.services.core.properties.b_2.b
                if (context != null) {
                    com.facebook.appevents.iap.d0.H(context, "universal_request.pb")
                } else {
                    io.ktor.http.m_2.z("UniversalRequestDataStore: ApplicationContext not initialized")
                    // After the message is passed on, the branch yields null rather than failing.
                    null
                }
            }
            4 -> {
                // The message in field a is serialised to bytes, and the converted text always
                // carries the prefix "2:".
                val bytes = (payload as com.unity3d.ads.core.data.model.t).a.toByteString()
                "2:" + com.google.android.play.core.hsdp.service.x.r0(bytes)
            }
            5 -> {
                (payload as com.unity3d.ads.core.data.repository.s).b()
                // Only the side effect of b() matters here, so Unit is returned.
                Unit
            }
            6 -> {
                val useCase = payload as com.unity3d.ads.core.domain.y
                val builder = quasavel.v1.m0.f()
                builder.o()
                builder.p()
                builder.m()
                // The Omid version is read at run time, not fixed in this code.
                builder.l(Omid.getVersion())
                builder.k()
                // The flag com.unity3d.services.core.properties.d_2.a picks "Unity"; otherwise an
                // empty string is sent.
                builder.n(if (com.unity3d.services.core.properties.d_2.a) "Unity" else "")
                // Reports whether Firebase Analytics is on the class path.
                builder.f(runCatching { FirebaseAnalytics::class.java }.isSuccess)
                // A null value leaves this builder field unset instead of writing null into the
                // message.
                val value = (useCase.f_3 as c).b.value
                if (value != null) {
                    builder.c(value)
                }
                builder.build() as quasavel.v1.m0
            }
            7 -> {
                val discovery = payload as com.unity3d.ads.core.domain.z
                val logger = discovery.b
                // The start mark is kept so the completion event can report how long discovery
                // took.
                val startMark = kotlin.time.g_2.b()
                com.facebook.appevents.cloudbridge.b_2.s(
                    discovery.a,
                    quasavel.v1.c1.DIAGNOSTIC_EVENT_TYPE_NATIVE_MODULE_DISCOVERY_STARTED,
                    null, null, null, null, null, null, null, 254
                )
                val listeners = ArrayList<UnityAdsInitModuleListener>()
                try {
                    // ServiceLoader uses discovery.c as its class loader and creates providers
                    // lazily, so each next() call can fail on its own.
                    val iterator = ServiceLoader.load(UnityAdsInitModuleListener::class.java, discovery.c).iterator()
                    while (iterator.hasNext()) {
                        // A provider that fails to load is logged and skipped, so the remaining
                        // listeners still load.
                        try {
                            listeners.add(iterator.next())
                        } catch (e: Throwable) {
                            logger.c("Failed to load an init module listener", e)
                        }
                    }
                } catch (e: Throwable) {
                    // A failure of the loader or iterator itself ends discovery, but listeners
                    // collected before it are kept and still reported.
                    logger.c("Init module listener discovery failed", e)
                }
                // The elapsed time since the start mark goes into the completion event.
                val elapsed = kotlin.time.b_2.k(kotlin.time.h_2.a(startMark))
                // The count goes out as the module_count tag; for example, two loaded providers
                // give module_count 2, and zero is reported when none load.
                val tags = Collections.singletonMap("module_count", listeners.size)
                com.facebook.appevents.cloudbridge.b_2.s(
                    discovery.a,
                    quasavel.v1.c1.DIAGNOSTIC_EVENT_TYPE_NATIVE_MODULE_DISCOVERY_COMPLETED_TIME,
                    elapsed, null, tags, null, null, null, null, 244
                )
                // The list is returned even when it is empty.
                listeners
            }
            8 -> {
                val repository = (payload as com.unity3d.ads.core.domain.k0).a as com.unity3d.ads.core.data.repository.e0
                val byteStrings = repository.d().w() as Iterable<com.google.protobuf.i_2>
                val result = ArrayList<okio.i_2>(kotlin.collections.q_2.O(byteStrings, 10))
                for (byteString in byteStrings) {
                    val bytes = byteString.n0()
                    // The bytes are copied twice before wrapping, so each okio value holds its own
                    // array, separate from the one n0() returned.
                    val copy = Arrays.copyOf(bytes, bytes.size)
                    result.add(okio.i_2(Arrays.copyOf(copy, copy.size)))
                }
                result
            }
            9 -> {
                (payload as w3).i?.onUnityAdsTokenReady(null)
                Unit
            }
            10 -> {
                val counter = (payload as com.unity3d.ads.core.data.repository.e0).v
                // getAndUpdate changes the value atomically and returns the value from before the
                // change; for example, a counter at 4 returns 4 and is left at 5.
                counter.getAndUpdate { it + 1 }
            }
            11 -> {
                val context = com.unity3d.services.core.properties.b_2.b
                // MeasurementManager is requested only on API level 33 or higher, and only when
                // g2.D() is at least 4; otherwise the result is null.
                if (context != null && Build.VERSION.SDK_INT >= 33 && g2.D() >= 4) {
                    context.getSystemService(MeasurementManager::class.java)
                } else {
                    null
                }
            }
            12 -> {
                val provider = payload as com.unity3d.ads.core.domain.capability.a_2
                val builder = p2.g()
                builder.c()
                val capabilities = ArrayList<Any?>()
                // The results of every capability source are gathered into one list before they go
                // into the message.
                for (source in provider.a as Iterable<com.unity3d.ads.core.domain.capability.b_2>) {
                    kotlin.collections.u.T(source.invoke(), capabilities)
                }
                builder.b(kotlin.collections.p_2.C0(kotlin.collections.p_2.F0(capabilities)))
                builder.build() as p2
            }
            13 -> {
                val context = com.unity3d.services.core.properties.b_2.b
                if (context != null) {
                    // WorkManager needs a context, so a missing context yields null after the
                    // message is passed on.
                    WorkManager.getInstance(context)
                } else {
                    io.ktor.http.m_2.z("BackgroundWorker: ApplicationContext not initialized")
                    null
                }
            }
            // A null listener makes this a no-op; otherwise the load fails with the
            // not-initialized public error code.
            14 -> {
                (payload as v4?)?.onAdLoadFail(
                    UnityAdsError(
                        r1.PUBLIC_ERROR_CODE_LOAD_NOT_INITIALIZED.number,
                        "Unity Ads SDK ad load failed: The Unity Ads SDK is not initialized. Initialize the SDK before loading ads."
                    )
                )
                Unit
            }
            // String concatenation calls toString on the throwable, which adds its class name and
            // message to the text.
            15 -> "Exception during showing MraidActivity: " + (payload as Throwable)
            16 -> "Exception during showing MraidInterstitial in MraidActivity: " + (payload as Exception)
            // The file is opened read-only; a missing file throws FileNotFoundException to the
            // caller.
            17 -> RandomAccessFile(payload as File, "r")
            18 -> kotlin.jvm.internal.l_2.e(payload as Array<Any?>)
            19 -> (payload as kotlin.jvm.internal.l0).b.findJavaDeclaration()
            // The payload is returned unchanged.
            20 -> payload
            21 -> {
                val serializer = payload as kotlinx.serialization.e_2
                // The descriptor is named kotlinx.serialization.Polymorphic, has no type parameter
                // descriptors, and its builder lambda carries the serializer.
                val descriptor = SerialDescriptors.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    kotlinx.serialization.descriptors.c.a,
                    arrayOf<SerialDescriptor>(),
                    com.ogury.ad.a_2(serializer, 29.toByte())
                )
                kotlinx.serialization.descriptors.b_2(descriptor, serializer.a)
            }
            22 -> {
                val descriptor = payload as kotlinx.serialization.descriptors.f
                // The hash comes from the descriptor together with its k field.
                b2.hashCodeImpl(descriptor, descriptor.k)
            }
            23 -> ConnectPlan.b(payload as Handshake)
            24 -> Http2Connection.g(payload as Http2Connection)
            25 -> RealWebSocket.b(payload as RealWebSocket)
            26 -> RealWebSocket.a(payload as WebSocketWriter)
            else -> {
                // The loader in b supplies the resource URLs, and the file system in c opens the
                // files they point to.
                val resourceFileSystem = payload as okio.internal.i_2
                val classLoader = resourceFileSystem.b
                val systemFileSystem = resourceFileSystem.c

                // Class path roots that are plain directories.
                val directoryUrls = Collections.list(classLoader.getResources(""))
                val directoryRoots = ArrayList<Pair<Any, okio.d0>>()
                for (url in directoryUrls) {
                    // Only file: URLs become directory roots; other protocols, such as jar:, are
                    // dropped here and handled by the manifest scan below.
                    val root = if (!kotlin.jvm.internal.l_2.b(url.protocol, "file")) {
                        null
                    } else {
                        Pair(systemFileSystem, com.moloco.sdk.acm.services.h_2.b(File(url.toURI())))
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }

                // Class path roots that are jar files, opened as zip file systems.
                val manifestUrls = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                val jarRoots = ArrayList<Pair<Any, okio.d0>>()
                for (url in manifestUrls) {
                    val urlString = url.toString()
                    var root: Pair<Any, okio.d0>? = null
                    if (kotlin.text.t.Z(urlString, "jar:file:", false)) {
                        // The search for the "!" that ends the jar path starts at index 6; a URL
                        // without it is skipped.
                        val bangIndex = kotlin.text.m_2.r0("!", urlString, 6)
                        if (bangIndex != -1) {
                            // substring(4, bangIndex) removes the "jar:" prefix; for example,
                            // jar:file:/x/a.jar!/META-INF/MANIFEST.MF gives file:/x/a.jar.
                            val zipPath = com.moloco.sdk.acm.services.h_2.b(File(URI.create(urlString.substring(4, bangIndex))))
                            val fileHandle = systemFileSystem.openReadOnly(zipPath)
                            val zipFileSystem = try {
                                val size = fileHandle.size()
                                // The end record is at least 22 bytes long, so the scan starts 22
                                // bytes before the end of the file, and any smaller file is
                                // rejected.
                                var eocdOffset = size - 22L
                                if (eocdOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                // The end record can be followed by a comment of up to 65535
                                // bytes, so the scan goes back at most 65558 bytes from the end,
                                // clamped at offset 0.
                                val scanLimit = Math.max(size - 65558L, 0L)
                                var eocdSource: okio.h0? = null
                                var diskNumber = 0
                                var centralDirectoryDisk = 0
                                var entryCount = 0L
                                var totalEntryCount = 0L
                                // Scan backwards for the end of central directory record.
                                do {
                                    // Each try opens a new source at the candidate offset; a
                                    // source that doesn't match is closed before the scan steps
                                    // back one byte.
                                    val source = okio.h0(fileHandle.d(eocdOffset))
                                    try {
                                        if (source.readIntLe() == 101010256) {
                                            // Each short is masked with 0xffff so that values
                                            // above 32767 are read as unsigned and stay positive.
                                            diskNumber = source.readShortLe().toInt() and 0xffff
                                            centralDirectoryDisk = source.readShortLe().toInt() and 0xffff
                                            entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            // The matching source stays open so the rest of the
                                            // record can be read below.
                                            eocdSource = source
                                            break
                                        }
                                    } catch (e: Throwable) {
                                        source.close()
                                        throw e
                                    }
                                    source.close()
                                    eocdOffset--
                                } while (eocdOffset >= scanLimit)
                                if (eocdSource == null) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }

                                var commentLength = 0
                                var record = try {
                                    // Archives split across disks are rejected: both disk numbers
                                    // must be 0, and the entry count on this disk must equal the
                                    // total.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the four-byte central directory size, which this code
                                    // does not use.
                                    eocdSource.skip(4L)
                                    // The mask reads the directory offset as an unsigned 32-bit
                                    // value.
                                    val centralDirectoryOffset = eocdSource.readIntLe().toLong() and 0xffffffffL
                                    commentLength = eocdSource.readShortLe().toInt() and 0xffff
                                    val eocdRecord = androidx.media3.exoplayer.video.q_2(entryCount, centralDirectoryOffset, commentLength)
                                    // The comment is read only to move past it; its text is
                                    // discarded.
                                    eocdSource.readUtf8(commentLength.toLong())
                                    eocdRecord
                                } catch (e: Throwable) {
                                    eocdSource.close()
                                    throw e
                                }
                                eocdSource.close()

                                // A zip64 locator, if present, replaces the entry count and directory offset.
                                val zip64LocatorOffset = eocdOffset - 20L
                                // The zip64 locator sits in the 20 bytes before the end record, so
                                // a record too close to the start of the file has no locator.
                                if (zip64LocatorOffset > 0L) {
                                    okio.h0(fileHandle.d(zip64LocatorOffset)).use { locator ->
                                        if (locator.readIntLe() == 117853008) {
                                            val zip64Disk = locator.readIntLe()
                                            val zip64EocdOffset = locator.readLongLe()
                                            // The locator must report exactly one disk, with the
                                            // zip64 record on disk 0.
                                            if (locator.readIntLe() != 1 || zip64Disk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            okio.h0(fileHandle.d(zip64EocdOffset)).use { zip64Source ->
                                                val signature = zip64Source.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + okio.internal.b_2.e(101075792) +
                                                            " but was " + okio.internal.b_2.e(signature)
                                                    )
                                                }
                                                // Skips the record size and the two version fields
                                                // to reach the disk numbers.
                                                zip64Source.skip(12L)
                                                val zip64DiskNumber = zip64Source.readIntLe()
                                                val zip64CentralDirectoryDisk = zip64Source.readIntLe()
                                                val zip64EntryCount = zip64Source.readLongLe()
                                                if (zip64EntryCount != zip64Source.readLongLe() ||
                                                    zip64DiskNumber != 0 || zip64CentralDirectoryDisk != 0
                                                ) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // Skips the central directory size so that the next
                                                // read is the directory offset.
                                                zip64Source.skip(8L)
                                                val zip64DirectoryOffset = zip64Source.readLongLe()
                                                // The zip64 values replace the count and offset but
                                                // keep the comment length from the classic record.
                                                record = androidx.media3.exoplayer.video.q_2(zip64EntryCount, zip64DirectoryOffset, commentLength)
                                            }
                                        }
                                    }
                                }

                                val entries = ArrayList<okio.internal.k_2>()
                                okio.h0(fileHandle.d(record.b)).use { directory ->
                                    val count = record.a
                                    var entryIndex = 0L
                                    // Exactly record.a entries are read one after another from the
                                    // start of the directory.
                                    while (entryIndex < count) {
                                        val entry = okio.internal.b_2.g(directory)
                                        // Every local header must lie before the central
                                        // directory; for example, a header offset equal to the
                                        // directory offset fails here.
                                        if (entry.h >= record.b) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        if (okio.internal.b_2.f(entry.a)) {
                                            entries.add(entry)
                                        }
                                        entryIndex++
                                    }
                                }
                                // The kept entries, indexed by okio.internal.b_2.a, back a
                                // read-only zip file system rooted at the jar path.
                                okio.s0(zipPath, systemFileSystem, okio.internal.b_2.a(entries))
                            } catch (e: Throwable) {
                                // On any failure the handle is closed and any error from closing
                                // is attached as suppressed; the original error then escapes
                                // invoke, so one bad jar fails the whole listing.
                                try {
                                    fileHandle.close()
                                } catch (closeError: Throwable) {
                                    e.addSuppressed(closeError)
                                }
                                throw e
                            }
                            try {
                                // After a successful read, the handle is closed and any error from
                                // closing is ignored, because the entries are already in memory.
                                fileHandle.close()
                            } catch (ignored: Throwable) {
                                // Closing the handle after a successful read is best effort.
                            }
                            // Each jar is paired with okio.internal.i_2.e as its root path inside
                            // the zip file system.
                            root = Pair(zipFileSystem, okio.internal.i_2.e)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                kotlin.collections.p_2.s0(jarRoots, directoryRoots)
            }
        }
    }
}
