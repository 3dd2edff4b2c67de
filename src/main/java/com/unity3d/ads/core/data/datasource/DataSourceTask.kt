/*
 * Bundles many unrelated small jobs behind one callable: invoke picks a branch by taskId and casts
 * payload to the type that branch expects, so a payload of the wrong type fails at runtime.
 * Branches read a boot config from app assets, build client-info and capability messages, and
 * discover init-module listeners through ServiceLoader while timing the search for diagnostics.
 * Others bump a session counter, notify listeners of failures or tokens, and wrap objects from
 * OkHttp, okio and kotlinx.serialization. The final branch lists class-path resource roots,
 * parsing each jar's zip end records and central directory into an okio zip file system. Two
 * branches log and return null without an application context; the boot-config branch returns an
 * empty map instead.
 */
package com.unity3d.ads.core.data.datasource

import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.iab.omid.library.unity3d.Omid
import com.unity3d.ads.UnityAdsError
import com.unity3d.ads.UnityAdsInitModuleListener
import com.unity3d.ads.core.data.model.MessageModel
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.SessionRepository3
import com.unity3d.ads.core.data.repository.UserRepository
import com.unity3d.ads.core.domain.AdLoadListener
import com.unity3d.ads.core.domain.InitRequestBuilder
import com.unity3d.ads.core.domain.LazyClassLoaderHolder
import com.unity3d.ads.core.domain.SessionDataReader
import com.unity3d.ads.core.domain.TokenListenerHolder
import com.unity3d.ads.core.domain.attribution.AttributionProvider
import com.unity3d.ads.core.domain.capability.Capability
import com.unity3d.ads.core.domain.capability.CapabilityProvider
import com.unity3d.services.core.properties.ApplicationContextHolder
import com.unity3d.services.core.properties.EngineProperties
import quasavel.v1.Capabilities
import quasavel.v1.ClientInfo
import quasavel.v1.DiagnosticEventType
import quasavel.v1.PublicErrorCode
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.net.URI
import java.util.Collections
import java.util.ServiceLoader
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.b2
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.FileSystem
import okio.Path
import okio.RealBufferedSource

/**
 * Runs one of several small tasks, selected by [taskId], on [payload].
 */
class DataSourceTask(val payload: Any?, val taskId: Byte) : () -> Any? {
   /**
    * The return type differs per branch (map, message, list, Unit, string, file, null), so a
    * caller must cast the result to match the taskId it chose.
    */
   override fun invoke(): Any? {
      return when (taskId.toInt()) {
         0 -> {
            // Assets are null when no application context is set; that case falls through to the
            // empty map below.
            val assets = ApplicationContextHolder.applicationContext?.assets
            if (assets != null) {
               try {
                  // The return leaves invoke directly with the filled map. Each line from the
                  // UTF-8 reader, buffered at 8192 chars, goes to lineHandler, which was created
                  // over the map being built, so the map holds whatever that handler adds.
                  return assets.open("bin/Data/boot.config").use { stream ->
                     buildMap<Any?, Any?> {
                        val lineHandler = com.ogury.ad.a_2(this, 8.toByte())
                        BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { reader ->
                           for (line in com.facebook.internal.b0.M(reader)) {
                              lineHandler.invoke(line)
                           }
                        }
                     }
                  }
               } catch (e: FileNotFoundException) {
                  // A missing boot config yields an empty map
               }
            }
            // Reached without a context or when the config file is missing; any other IOException
            // from reading still propagates.
            emptyMap<Any?, Any?>()
         }
         1 -> {
            val context = ApplicationContextHolder.applicationContext
            if (context != null) {
               // Called with the file name "universal_request.pb"; whatever it returns is the
               // branch result.
               com.google.android.play.core.hsdp.service.x.t(context, "universal_request.pb")
            } else {
               io.bidmachine.media3.extractor.ts.a_2.t("UniversalRequestDataStore: ApplicationContext not initialized")
               // A missing context yields null, so callers must handle a null result.
               null
            }
         }
         2 -> {
            // The message is serialized to a ByteString and the encoded form is prefixed with
            // "2:".
            val byteString = (payload as MessageModel).message.toByteString()
            "2:" + com.moloco.sdk.internal.publisher.m0.J(byteString)
         }
         3 -> {
            (payload as UserRepository).refresh()
            // Returning Unit gives callers a non-null result for a side-effect-only branch.
            Unit
         }
         4 -> {
            val requestBuilder = payload as InitRequestBuilder
            val clientInfo = ClientInfo.newBuilder()
            clientInfo.setPlatform()
            clientInfo.setSdkVersionName()
            clientInfo.setSdkVersion()
            clientInfo.setOmidVersion(Omid.getVersion())
            clientInfo.setOmidPartnerVersion()
            // The engine is "Unity" only when EngineProperties.isUnity is set; otherwise an empty
            // string is stored, not left unset.
            clientInfo.setGameEngine(if (EngineProperties.isUnity) "Unity" else "")
            // Firebase counts as available when its analytics class can be loaded
            clientInfo.setFirebaseAvailable(runCatching { FirebaseAnalytics::class.java }.isSuccess)
            // The builder's stateSource must be a StringStateDataSource; the state value is copied
            // only when it is non-null.
            val value = (requestBuilder.stateSource as StringStateDataSource).state.value as String?
            if (value != null) {
               clientInfo.setStateValue(value)
            }
            clientInfo.build() as ClientInfo
         }
         5 -> {
            val holder = payload as LazyClassLoaderHolder
            val logger = holder.logger
            // A monotonic mark keeps the measured duration unaffected by wall-clock changes.
            val start = TimeSource.Monotonic.markNow()
            // The started event is sent before discovery so it always precedes the completed event
            // below.
            com.facebook.appevents.ml.f.t(holder.diagnosticEventSender,
               DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_MODULE_DISCOVERY_STARTED, null, null,
               null, null, null, null, null, 254)
            val listeners = ArrayList<UnityAdsInitModuleListener>()

            try {
               // Loading through the holder's class loader finds the modules visible to that
               // loader.
               val iterator = ServiceLoader.load(UnityAdsInitModuleListener::class.java, holder.classLoader).iterator()
               while (iterator.hasNext()) {
                  // The per-item catch logs a provider that fails to instantiate and keeps
                  // iterating, so one broken module does not hide the rest.
                  try {
                     listeners.add(iterator.next())
                  } catch (e: Throwable) {
                     logger.error("Failed to load an init module listener", e)
                  }
               }
            } catch (e: Throwable) {
               // A failure in load or hasNext ends discovery early but keeps listeners found so
               // far, and completion is still reported.
               logger.error("Init module listener discovery failed", e)
            }

            val sender = holder.diagnosticEventSender
            val elapsed = kotlin.time.b_2.k(start.elapsedNow())
            com.facebook.appevents.ml.f.t(sender,
               DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_MODULE_DISCOVERY_COMPLETED_TIME, elapsed,
               null, mapOf("module_count" to listeners.size), null, null, null, null, 244)
            listeners
         }
         6 -> {
            // The reader's repository must be a SessionRepository; every byte entry is turned into
            // an okio ByteString in list order.
            val entries = ((payload as SessionDataReader).sessionRepository as SessionRepository)
               .getSessionData().getByteEntriesList()
            entries.map { okio.ByteString.of(*it.toByteArray()) }
         }
         7 -> {
            (payload as TokenListenerHolder).tokenListener?.onUnityAdsTokenReady(null)
            Unit
         }
         8 -> {
            val counter = (payload as SessionRepository3 as SessionRepository).sameSessionCounterFlow
            // getAndUpdate returns the value from before the increment: a counter at 4 returns 4
            // and leaves 5.
            counter.getAndUpdate { it + 1 }
         }
         9 -> {
            AttributionProvider.loadAttribution(payload as AttributionProvider)
         }
         10 -> {
            val capability = payload as Capability
            val builder = Capabilities.newBuilder()
            builder.setVersion()
            val values = ArrayList<Any?>()
            // Values from all providers are collected in provider order before duplicates are
            // removed.
            for (provider in capability.providers as Iterable<CapabilityProvider>) {
               values.addAll(provider.invoke())
            }
            // distinct keeps the first occurrence: providers yielding [A, B] and [B, C] give [A,
            // B, C].
            builder.addAllValues(values.distinct())
            builder.build() as Capabilities
         }
         11 -> {
            val context = ApplicationContextHolder.applicationContext
            if (context != null) {
               WorkManager.getInstance(context)
            } else {
               io.bidmachine.media3.extractor.ts.a_2.t("BackgroundWorker: ApplicationContext not initialized")
               null
            }
         }
         // A null listener makes this a no-op that still returns Unit; otherwise the error carries
         // the numeric code of LOAD_NOT_INITIALIZED.
         12 -> {
            (payload as AdLoadListener?)?.onAdLoadFail(
               UnityAdsError(PublicErrorCode.PUBLIC_ERROR_CODE_LOAD_NOT_INITIALIZED.getNumber(),
                  "Unity Ads SDK ad load failed: The Unity Ads SDK is not initialized. Initialize the SDK before loading ads."))
            Unit
         }
         13 -> {
            "Exception during showing MraidActivity: " + (payload as Throwable)
         }
         14 -> {
            "Exception during showing MraidInterstitial in MraidActivity: " + (payload as Exception)
         }
         15 -> {
            // Opened read-only; the caller owns the RandomAccessFile and must close it, and a
            // missing file throws FileNotFoundException.
            RandomAccessFile(payload as File, "r")
         }
         16 -> {
            (payload as Array<Any?>).iterator()
         }
         17 -> {
            (payload as kotlin.jvm.internal.l0).b.findJavaDeclaration()
         }
         18 -> {
            // Returns the payload unchanged.
            payload
         }
         19 -> {
            val serializer = payload as kotlinx.serialization.e_2
            val descriptor = android.support.v4.media.b_2.j("kotlinx.serialization.Polymorphic",
               kotlinx.serialization.descriptors.c.a, arrayOf<SerialDescriptor>(),
               com.ogury.ad.a_2(serializer, 29.toByte()))
            kotlinx.serialization.descriptors.b_2(descriptor, serializer.a)
         }
         20 -> {
            val descriptor = payload as kotlinx.serialization.descriptors.f
            b2.hashCodeImpl(descriptor, descriptor.k)
         }
         21 -> {
            ConnectPlan.b(payload as Handshake)
         }
         22 -> {
            Http2Connection.p(payload as Http2Connection)
         }
         23 -> {
            RealWebSocket.b(payload as RealWebSocket)
         }
         24 -> {
            RealWebSocket.a(payload as WebSocketWriter)
         }
         else -> {
            // Any taskId outside 0 to 24 lands here, so the payload must have this type; its
            // fields supply the class loader and the system file system.
            val resourceFileSystem = payload as okio.internal.i_2
            val classLoader = resourceFileSystem.b
            val systemFileSystem = resourceFileSystem.c

            // Directories on the class path
            val fileRoots = ArrayList<Pair<FileSystem, Path>>()
            // getResources("") yields directory roots on the class path; only file: URLs are kept,
            // others are skipped.
            for (url in Collections.list(classLoader.getResources(""))) {
               if (url.protocol == "file") {
                  fileRoots.add(Pair(systemFileSystem, com.tappx.a.x2.d(File(url.toURI()))))
               }
            }

            // Jar files on the class path, opened as zip file systems
            val jarRoots = ArrayList<Pair<FileSystem, Path>>()
            // Jars are found through their manifest resource, so a jar without
            // META-INF/MANIFEST.MF is not listed.
            for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
               val urlString = url.toString()
               if (!urlString.startsWith("jar:file:")) {
                  continue
               }
               val separatorIndex = kotlin.text.m_2.l0("!", urlString, 6)
               // A URL with no separator index is skipped rather than failing the whole listing.
               if (separatorIndex == -1) {
                  continue
               }
               // substring(4, …) drops the leading "jar:", leaving the file: URI of the jar up to
               // the separator.
               val zipPath = com.tappx.a.x2.d(File(URI.create(urlString.substring(4, separatorIndex))))
               // The handle is closed on both the failure path and the success path below.
               val fileHandle = systemFileSystem.openReadOnly(zipPath)
               val zipFileSystem = try {
                  val size = fileHandle.size()
                  // 22 bytes is the smallest end record, one with an empty comment; a shorter file
                  // cannot be a zip.
                  var scanOffset = size - 22L
                  if (scanOffset < 0L) {
                     throw IOException("not a zip: size=" + fileHandle.size())
                  }
                  // 65558 is 22 plus 65535, the longest comment a 16-bit length allows, which
                  // bounds the backward scan; a 100000-byte file stops at offset 34442.
                  val stopOffset = Math.max(size - 65558L, 0L)

                  // Scan backwards for the end of central directory record
                  var eocdSource = RealBufferedSource(fileHandle.source(scanOffset))
                  // Each miss closes the current source and opens a new one a byte earlier, since
                  // a buffered source cannot rewind.
                  while (true) {
                     val found = try {
                        eocdSource.readIntLe() == 101010256
                     } catch (e: Throwable) {
                        eocdSource.close()
                        throw e
                     }
                     if (found) {
                        break
                     }
                     eocdSource.close()
                     scanOffset -= 1L
                     if (scanOffset < stopOffset) {
                        throw IOException("not a zip: end of central directory signature not found")
                     }
                     eocdSource = RealBufferedSource(fileHandle.source(scanOffset))
                  }

                  var commentLength = 0
                  var record = try {
                     // Masking with 0xffff reads the 16-bit fields as unsigned, so a stored short
                     // of -1 becomes 65535.
                     val diskNumber = eocdSource.readShortLe().toInt() and 0xffff
                     val diskWithCentralDirectory = eocdSource.readShortLe().toInt() and 0xffff
                     val entryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                     val totalEntryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                     // Archives whose entries span more than one disk are rejected.
                     if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                        throw IOException("unsupported zip: spanned")
                     }
                     // Skips the 4-byte central directory size, which the parse does not use.
                     eocdSource.skip(4L)
                     // The 32-bit offset is masked to stay unsigned in the Long.
                     val centralDirectoryOffset = eocdSource.readIntLe().toLong() and 0xffffffffL
                     commentLength = eocdSource.readShortLe().toInt() and 0xffff
                     // As used below, field a is the entry count and field b the central directory
                     // offset.
                     val eocdRecord = androidx.media3.exoplayer.video.r_2(entryCount, centralDirectoryOffset, commentLength)
                     // The comment is read and discarded only to advance past it.
                     eocdSource.readUtf8(commentLength.toLong())
                     eocdRecord
                  } catch (e: Throwable) {
                     eocdSource.close()
                     throw e
                  }
                  eocdSource.close()

                  // A zip64 locator, if present, replaces the record's counts and offset
                  val zip64LocatorOffset = scanOffset - 20L
                  if (zip64LocatorOffset > 0L) {
                     RealBufferedSource(fileHandle.source(zip64LocatorOffset)).use { locator ->
                        if (locator.readIntLe() == 117853008) {
                           val diskWithZip64Record = locator.readIntLe()
                           val zip64RecordOffset = locator.readLongLe()
                           // The locator must report exactly one disk, with the zip64 record on
                           // disk 0.
                           if (locator.readIntLe() != 1 || diskWithZip64Record != 0) {
                              throw IOException("unsupported zip: spanned")
                           }
                           RealBufferedSource(fileHandle.source(zip64RecordOffset)).use { zip64 ->
                              val signature = zip64.readIntLe()
                              if (signature != 101075792) {
                                 throw IOException("bad zip: expected "
                                    + okio.internal.b_2.e(101075792)
                                    + " but was "
                                    + okio.internal.b_2.e(signature))
                              }
                              // Skips the record size (8 bytes) and the two version fields (2
                              // bytes each).
                              zip64.skip(12L)
                              val diskNumber = zip64.readIntLe()
                              val diskWithCentralDirectory = zip64.readIntLe()
                              val entryCount = zip64.readLongLe()
                              if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                 throw IOException("unsupported zip: spanned")
                              }
                              // Skips the 8-byte central directory size.
                              zip64.skip(8L)
                              val centralDirectoryOffset = zip64.readLongLe()
                              // The zip64 counts and offset replace the 16- and 32-bit values,
                              // while the comment length from the end record is kept.
                              record = androidx.media3.exoplayer.video.r_2(entryCount, centralDirectoryOffset, commentLength)
                           }
                        }
                     }
                  }

                  val entries = ArrayList<okio.internal.k_2>()
                  RealBufferedSource(fileHandle.source(record.b)).use { directory ->
                     for (index in 0L until record.a) {
                        val entry = okio.internal.b_2.g(directory)
                        // An entry whose local header sits at or after the central directory
                        // cannot be valid, so the whole jar is rejected.
                        if (entry.h >= record.b) {
                           throw IOException("bad zip: local file header offset >= central directory offset")
                        }
                        if (okio.internal.b_2.f(entry.a)) {
                           entries.add(entry)
                        }
                     }
                  }
                  okio.s0(zipPath, systemFileSystem, okio.internal.b_2.a(entries))
               } catch (e: Throwable) {
                  // On failure the handle is closed and any close error is attached as suppressed,
                  // so the original error is what propagates.
                  try {
                     fileHandle.close()
                  } catch (closeError: Throwable) {
                     e.addSuppressed(closeError)
                  }
                  throw e
               }
               try {
                  fileHandle.close()
               } catch (ignored: Throwable) {
                  // Close errors after a successful read are ignored
               }
               jarRoots.add(Pair(zipFileSystem, okio.internal.i_2.e))
            }

            // The result lists jar roots first, then directory roots.
            jarRoots + fileRoots
         }
      }
   }
}
