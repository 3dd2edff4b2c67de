/*
 * Collects unrelated helpers behind one class whose byte type decides what its zza override
 * returns. The companion's URI helpers all go through parseQueryParams, which splits the encoded
 * query into an ordered map. addQueryParam and removeQueryParam edit that map and rebuild the
 * query, getQueryList flattens it, and getUriComponent picks one of them or a plain Uri getter by
 * a string key. Because the map holds one entry per key, every rebuild merges repeated parameters
 * into one. Other helpers pick a subtitle decoder by mime type, assign a value into a map, list or
 * HeaderInfo, and run Room callables inside or outside a transaction.
 */
package com.mbridge.msdk.internal.animationview

import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.CancellationSignal
import android.text.TextUtils
import androidx.compose.ui.text.font.o_2
import androidx.media3.extractor.g_2
import androidx.room.RoomDatabase
import com.bumptech.glide.load.engine.w
import com.explorestack.protobuf.b5
import com.facebook.internal.u
import com.facebook.l_2
import com.facebook.y
import com.google.android.gms.internal.measurement.d4
import com.google.android.gms.internal.measurement.e4
import com.google.android.gms.internal.measurement.f5
import com.google.android.gms.internal.measurement.g5
import com.google.android.gms.internal.measurement.n5
import com.google.android.gms.internal.measurement.o5
import com.google.android.gms.internal.measurement.p5
import com.google.android.gms.internal.measurement.q4
import com.google.android.gms.internal.measurement.q5
import com.google.android.gms.internal.measurement.r4
import com.google.android.gms.measurement.internal.m_2
import com.google.android.play.core.assetpacks.s
import com.google.common.collect.d0
import com.google.common.collect.h0
import com.google.common.collect.q2
import com.google.uploader.shaded.guava.util.concurrent.k_2
import com.mbridge.msdk.foundation.download.utils.DownloadLogger
import com.mbridge.msdk.foundation.same.image.ImageLoadCallback
import com.mbridge.msdk.internal.binding.ValueHolder
import com.mbridge.msdk.internal.cea.Cea608Decoder
import com.mbridge.msdk.internal.cea.Cea708Decoder
import com.mbridge.msdk.internal.codec2.Defaults
import com.mbridge.msdk.internal.dvb.DvbSubtitleDecoder
import com.mbridge.msdk.internal.header.HeaderInfo
import com.mbridge.msdk.internal.helper.MediaUtils
import com.mbridge.msdk.internal.ssa.SsaDecoder
import com.mbridge.msdk.internal.subrip.SubripDecoder
import com.mbridge.msdk.internal.subtitle.PgsSubtitleDecoder
import com.mbridge.msdk.internal.subtitle2.Tx3gDecoder
import com.mbridge.msdk.internal.subtitlebase.SubtitleDecoder
import com.mbridge.msdk.internal.ttml.TtmlDecoder
import com.mbridge.msdk.internal.webvtt.Mp4WebvttDecoder
import com.mbridge.msdk.internal.webvtt.WebvttDecoder
import com.mbridge.msdk.playercommon.exoplayer2.Format
import com.mbridge.msdk.splash.view.BaseSplashPopView
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb_Impl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The type byte matters only in zza. The other overrides ignore it and behave the same for every
 * instance.
 */
class SharedHelpers(@JvmField val type: Byte) : o_2,
    g_2, com.bumptech.glide.util.pool.a_2, b5, m_2, s,
    com.google.firebase.crashlytics.internal.metadata.d_2, DownloadLogger, ImageLoadCallback {

    /**
     * The view argument is not used. Every instance built this way gets type 29, which has no
     * branch of its own in zza and so reaches the else branch.
     */
    constructor(view: BaseSplashPopView) : this(29.toByte())

    /**
     * Type 10 also has no branch in zza, so instances from this constructor reach the else branch
     * there.
     */
    constructor() : this(10.toByte()) {
        val emptyList: d0 = h0.c
        val emptyMap = q2.f_3
    }

    companion object {
        @Volatile
        @JvmField
        var instance: SharedHelpers? = null

        /**
         * Each preset carries its own type byte. zza has a dedicated branch for each byte from 12
         * to 20, so every preset up to ATTRIBUTION_NOTIFY_APP_DELAY_MILLIS reads a different
         * value.
         */
        @JvmField
        val FLAG_45770418 = SharedHelpers(12.toByte())

        @JvmField
        val FLAG_45770416 = SharedHelpers(13.toByte())

        @JvmField
        val FLAG_45776281 = SharedHelpers(14.toByte())

        @JvmField
        val SGTM_BATCH_RETRY_INTERVAL = SharedHelpers(15.toByte())

        @JvmField
        val FLAG_45845613 = SharedHelpers(16.toByte())

        @JvmField
        val REFRESH_BLACKLISTED_CONFIG_INTERVAL = SharedHelpers(17.toByte())

        @JvmField
        val TEST_LONG_FLAG = SharedHelpers(18.toByte())

        @JvmField
        val ATTRIBUTION_URI_AUTHORITY = SharedHelpers(19.toByte())

        @JvmField
        val ATTRIBUTION_NOTIFY_APP_DELAY_MILLIS = SharedHelpers(20.toByte())

        /**
         * Bytes 21 and 28 match no branch in zza. Both fall to the else branch, so DEFAULT_FLAG
         * and SECONDARY_DEFAULT_FLAG always return the same value.
         */
        @JvmField
        val DEFAULT_FLAG = SharedHelpers(21.toByte())

        @JvmField
        val SECONDARY_DEFAULT_FLAG = SharedHelpers(28.toByte())

        /**
         * Assigns the first list element into the holder's a, using the holder's b as the key. It
         * returns k_2.c() when the operator is not "=". It returns k_2.a(value) when the value is
         * stored, and k_2.a(null) otherwise. For example, with key "2", a target list of size 3
         * and list ["x"], the call sets target[2] = "x" and returns k_2.a("x"). With key "3" or
         * "abc", nothing is stored and the result is k_2.a(null).
         */
        @JvmStatic
        fun applyAssignment(o: Any?, str: String?, list: ArrayList<Any?>): k_2 {
            if (TextUtils.isEmpty(str)) {
                return k_2.c()
            }
            // TextUtils.isEmpty is true for null, so str cannot be null here. The trim predicate
            // drops spaces and control characters, so " =\n" still matches.
            if (str!!.trim { it <= ' ' } != "=") {
                return k_2.c()
            }
            // Only the first element is used and any extra ones are ignored. A null first element
            // means nothing is assigned.
            val firstOrNull: Any? = if (list.isNotEmpty()) list[0] else null
            val holder: ValueHolder? = o as? ValueHolder
            // If o is not a ValueHolder, the key becomes empty and the method returns k_2.a(null)
            // at the next check.
            val key = holder?.b ?: ""
            val target: Any? = holder?.a
            if (TextUtils.isEmpty(key) || firstOrNull == null) {
                return k_2.a(null)
            }
            if (target is HeaderInfo) {
                // HeaderInfo.d takes the value first and the key second.
                target.d(firstOrNull, key)
                return k_2.a(firstOrNull)
            }
            // Generics are erased, so this unchecked cast does not check key types. The String key
            // is put into whatever map the holder carries.
            if (target is MutableMap<*, *>) {
                (target as MutableMap<String, Any?>)[key] = firstOrNull
                return k_2.a(firstOrNull)
            }
            if (target is MutableList<*>) {
                try {
                    // The key is read as a decimal index. A negative or out-of-range index falls
                    // through to k_2.a(null), as does a non-numeric key, whose exception is caught
                    // below.
                    val index = key.toInt()
                    if (index >= 0 && index < (target as MutableList<Any?>).size) {
                        (target as MutableList<Any?>)[index] = firstOrNull
                        return k_2.a(firstOrNull)
                    }
                    (target as MutableList<Any?>).size
                    Defaults.DEFAULT_VALUE
                } catch (_: NumberFormatException) {
                    Defaults.DEFAULT_VALUE
                }
            }
            return k_2.a(null)
        }

        /**
         * Picks a decoder by exact, case-sensitive match on format.g. format.A is passed as the
         * channel to the CEA decoders, and format.i goes to the DVB, tx3g and SSA decoders. Both
         * CEA-608 mime spellings share Cea608Decoder, which also receives the mime string. Any
         * other type returns null.
         */
        @JvmStatic
        fun createSubtitleDecoder(format: Format): SubtitleDecoder? {
            val sampleMimeType: String = format.g
            val channel: Int = format.A
            val initializationData = format.i
            return when (sampleMimeType) {
                "application/dvbsubs" -> DvbSubtitleDecoder(initializationData)
                "application/pgs" -> PgsSubtitleDecoder()
                "application/x-mp4-vtt" -> Mp4WebvttDecoder()
                "text/vtt" -> WebvttDecoder()
                "application/x-quicktime-tx3g" -> Tx3gDecoder(initializationData)
                "text/x-ssa" -> SsaDecoder(initializationData)
                "application/x-mp4-cea-608", "application/cea-608" -> Cea608Decoder(format.g, channel)
                "application/cea-708" -> Cea708Decoder(channel)
                "application/x-subrip" -> SubripDecoder()
                "application/ttml+xml" -> TtmlDecoder()
                else -> {
                    io.ktor.http.m_2.B("Attempted to create decoder for unsupported format")
                    null
                }
            }
        }


        /**
         * 从URI中移除指定的查询参数
         *
         * @param uri        原始URI
         * @param nameArrays 要移除的参数名列表，可以为空
         * @return 移除参数后的URI字符串
         */
        @JvmStatic
        fun removeQueryParam(uri: Uri?, nameArrays: ArrayList<Any?>): String? {
            if (uri == null) {
                return null
            }

            val uriBuilder = uri.buildUpon()

            // 如果参数列表为空，直接返回URI
            if (nameArrays.isEmpty()) {
                return uriBuilder.build().toString()
            }

            // 获取要移除的参数名
            val paramName: Any? = nameArrays[0]
            if (paramName == null) {
                return uriBuilder.build().toString()
            }

            val paramNameStr = paramName.toString()
            // A name that is the text "null" in any case is treated like a missing name, and the
            // URI is returned unchanged.
            if (TextUtils.isEmpty(paramNameStr) || paramNameStr.equals("null", ignoreCase = true)) {
                return uri.toString()
            }

            // 解析当前查询参数
            val queryMap = parseQueryParams(uri)

            // parseQueryParams returns null only for a null uri, which was already rejected above,
            // so the !! cannot throw here.
            queryMap!!.remove(paramNameStr.trim())

            // 重建URI
            uriBuilder.clearQuery()
            // appendQueryParameter encodes keys and values again, so the rebuilt query's encoding
            // can differ from the input. For example, a literal "+" comes back as "%2B".
            for (entry in queryMap.entries) {
                val value: String = entry.value.takeIf { it != null } ?: ""
                uriBuilder.appendQueryParameter(entry.key, value)
            }

            return uriBuilder.build().toString()
        }

        /**
         * 解析URI中的查询参数
         *
         * @param uri 需要解析的URI
         * @return 包含所有查询参数的Map
         */
        @JvmStatic
        fun parseQueryParams(uri: Uri?): LinkedHashMap<String, String?>? {
            // Splits the still-encoded query and decodes each piece afterwards, so an encoded
            // "%26" or "%3D" stays inside its value. For example, "a=1&b&c=x%3Dy&=z" gives a="1",
            // b="", c="x=y" and ""="z". A repeated key keeps its first position but takes the last
            // value.
            if (uri == null) {
                return null
            }
            val queryParams = LinkedHashMap<String, String?>()
            val query = uri.encodedQuery

            // A null or empty query gives an empty map, not null.
            if (TextUtils.isEmpty(query)) {
                return queryParams
            }

            // 分割查询参数
            val params = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (param in params) {
                // 分割键值对
                val kv = param.split("=".toRegex(), limit = 2).toTypedArray()
                if (kv.size == 2) {
                    // 解码键和值
                    val key = Uri.decode(kv[0])
                    val value = Uri.decode(kv[1])
                    queryParams[key] = value
                } else if (kv.size == 1 && !TextUtils.isEmpty(kv[0])) {
                    // 只有键没有值的情况
                    val key = Uri.decode(kv[0])
                    queryParams[key] = ""
                }
            }

            return queryParams
        }

        @JvmStatic
        fun getUriComponent(o: Any?, str: String?, list: ArrayList<Any?>): k_2 {
            if (TextUtils.isEmpty(str)) {
                return k_2.c()
            }

            if (str != d_2.x("822") && str != d_2.x("823") && str != d_2.x("824") &&
                str != d_2.x("884") && str != d_2.x("885") && str != d_2.x("825") &&
                str != d_2.x("826") && str != d_2.x("827") && str != d_2.x("828")
            ) {
                return k_2.c()
            }
            // Any other type of o leaves the method at once through the return inside the when.
            val uriString: String = when (o) {
                null -> ""
                is String -> {
                    o
                }

                else -> {
                    return k_2.c()
                }
            }

            var uri: Uri? = null
            try {
                uri = if (!TextUtils.isEmpty(uriString)) {
                    Uri.parse(uriString)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.message
                Defaults.DEFAULT_VALUE
                uri = null
            }

            try {
                if (str == d_2.x("822")) {

                    val addQueryParam: String? = addQueryParam(uri, list)
                    return k_2.a(addQueryParam)
                } else if (str == d_2.x("823")) {

                    val removeQueryParam: String? = removeQueryParam(uri, list)
                    return k_2.a(removeQueryParam)
                } else if (str == d_2.x("824")) {

                    var withAuthority: String? = null
                    if (uri != null) {
                        val uriBuilder = uri.buildUpon()
                        if (list.isNotEmpty()) {
                            val authorityParam: Any? = list[0]
                            if (authorityParam != null) {
                                val authority = authorityParam.toString()
                                if (!TextUtils.isEmpty(authority)) {
                                    withAuthority = uriBuilder.authority(authority).build().toString()
                                } else {
                                    withAuthority = uriBuilder.build().toString()
                                }
                            } else {
                                withAuthority = uriBuilder.build().toString()
                            }
                        } else {
                            withAuthority = uriBuilder.build().toString()
                        }
                    }
                    return k_2.a(withAuthority)
                } else if (str == d_2.x("884")) {

                    return k_2.a(uri?.host)
                } else if (str == d_2.x("885")) {

                    return k_2.a(uri?.scheme)
                } else if (str == d_2.x("825")) {

                    // Uri.getQuery returns the decoded query as one string. The "826" and "827"
                    // keys instead decode each key and value separately.
                    return k_2.a(uri?.query)
                } else if (str == d_2.x("826")) {

                    val queryList: ArrayList<String>? = getQueryList(uri)
                    return k_2.a(queryList)
                } else if (str == d_2.x("827")) {

                    val queryParams: LinkedHashMap<String, String?>? = parseQueryParams(uri)
                    return k_2.a(queryParams)
                } else if (str == d_2.x("828")) {

                    var withoutQuery: String? = null
                    if (uri != null) {
                        withoutQuery =
                            uri.buildUpon().clearQuery().fragment(null).build().toString()
                    }
                    return k_2.a(withoutQuery)
                }
                return k_2.c()
            } catch (e: Exception) {
                e.message
                Defaults.DEFAULT_VALUE
            }
            // Reached only when a branch throws. The exception is swallowed and the result is
            // k_2.a(null).
            return k_2.a(null)
        }

        @JvmStatic
        fun addQueryParam(uri: Uri?, params: ArrayList<Any?>): String? {
            // 如果URI为空，直接返回
            if (uri == null) {
                return null
            }

            val builder = uri.buildUpon()

            // 验证参数列表是否包含键值对
            if (params.size != 2) {
                return builder.build().toString()
            }

            val nameObj: Any? = params[0]

            // 空值检查
            if (nameObj == null) {
                return builder.build().toString()
            }

            val name = nameObj.toString()
            val valueObj: Any? = params[1]
            val value = if (valueObj != null) valueObj.toString() else ""

            // 检查参数名和值是否为空
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                return builder.build().toString()
            }

            // 解析当前查询参数
            val queryMap = parseQueryParams(uri)

            // 添加新参数
            queryMap!![name] = value

            // 重建URI
            builder.clearQuery()

            for (entry in queryMap.entries) {
                builder.appendQueryParameter(entry.key, entry.value)
            }

            return builder.build().toString()
        }

        @JvmStatic
        fun getQueryList(uri: Uri?): ArrayList<String>? {
            // 如果URI为空，直接返回
            if (uri == null) {
                return null
            }

            // 解析当前查询参数
            val queryParams = parseQueryParams(uri)

            val queryList = ArrayList<String>()

            // 如果参数列表为空，返回空列表
            if (queryParams == null || queryParams.isEmpty()) {
                return queryList
            }

            for (entry in queryParams.entries) {
                queryList.add(entry.key + "=" + entry.value)
            }

            return queryList
        }

        @JvmStatic
        fun logDebug(tag: y, message: String, detail: String, vararg args: Any?) {
            synchronized(l_2.b) {}
        }
    }

    override fun A(first: String, second: String) {
        Defaults.DEFAULT_VALUE
    }

    /**
     * Returns its argument unchanged, and c does the same for Long.
     */
    override fun a(value: Int): Int {
        return value
    }

    override fun b(time: Long, message: String) {
    }

    override fun c(value: Long): Long {
        return value
    }

    /**
     * Every call builds a new w; nothing is reused here.
     */
    override fun create(): Any? {
        return w()
    }

    override fun d() {
    }

    override fun e(): String? {
        return null
    }

    /**
     * A weight equal to k_2.e returns the shared default typeface. Any other weight passes its b
     * as the numeric weight to the three-argument Typeface.create, which is not italic.
     */
    override fun l(weight: androidx.compose.ui.text.font.k_2): Typeface? {
        return if (weight == androidx.compose.ui.text.font.k_2.e) {
            Typeface.DEFAULT
        } else {
            Typeface.create(Typeface.DEFAULT, weight.b, false)
        }
    }

    // 已处于事务中时直接执行，否则切换到事务上下文中执行
    suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
        // If the database is open and already in a transaction, the callable runs directly on the
        // caller. This keeps the work inside that transaction instead of moving it to another
        // context.
        if (db.isOpenInternal && db.inTransaction()) {
            return callable.call()
        }
        val context = android.adservices.topics.a_2.A(db, inTransaction)
        // withContext suspends until the callable finishes. It returns the callable's value or
        // rethrows its exception in the caller.
        return withContext(context) { callable.call() }
    }

    // 可取消的执行：协程取消时同时取消 CancellationSignal 和任务
    suspend fun <R> executeCancellable(
        db: CrashReportDb_Impl,
        cancellationSignal: CancellationSignal?,
        callable: Callable<R>
    ): R {
        // Takes the same direct path as execute when a transaction is already open.
        if (db.isOpenInternal && db.inTransaction()) {
            return callable.call()
        }
        val context = android.adservices.topics.a_2.A(db, false)
        return suspendCancellableCoroutine { continuation ->
            val job = db.coroutineScope.launch(context) {
                try {
                    val result = callable.call()
                    continuation.resume(result)
                } catch (exception: Throwable) {
                    // If the caller was already cancelled, the cancellable continuation ignores
                    // this late resume or exception.
                    continuation.resumeWithException(exception)
                }
            }
            // Cancelling the awaiting coroutine cancels the signal, if one was given, and then the
            // job.
            continuation.invokeOnCancellation {
                cancellationSignal?.cancel()
                job.cancel()
            }
        }
    }

    override fun p(bitmap: Bitmap, source: String) {
        try {
            // A recycled bitmap returns before MediaUtils.b is called.
            if (bitmap.isRecycled) {
                return
            }
            MediaUtils.b(bitmap)
            throw NullPointerException()
        } catch (throwable: Throwable) {
            throwable.message
            Defaults.DEFAULT_VALUE
        }
    }

    override fun r() {

    }

    // 登记需在输出中替换的访问令牌
    @Synchronized
    fun maskAccessToken(accessToken: String) {
        synchronized(l_2.b) {}
        synchronized(this) {
            u.b.put(accessToken, "ACCESS_TOKEN_REMOVED")
        }
    }

    override fun zza(): Any? {
        // The result type depends on the type byte. Bytes 12, 13, 16 and the else branch return
        // Boolean. Bytes 14 and 20 return Int, bytes 15, 17 and 18 return Long, and byte 19
        // returns String. Callers must cast to match the preset they use.
        return when (type.toInt()) {
            12 -> {
                q4.c.get()
                // The as casts throw ClassCastException if get() returns a value of another type.
                r4.a.J(15, "45770418", true).get() as Boolean
            }

            13 -> {
                q4.c.get()
                r4.a.J(19, "45770416", true).get() as Boolean
            }

            14 -> {
                com.google.android.gms.measurement.internal.s.a
                d4.c.get()
                (e4.a.K(12, 10L, "45776281").get() as Long).toInt()
            }

            15 -> {
                com.google.android.gms.measurement.internal.s.a
                d4.c.get()
                e4.a.K(
                    40,
                    120000L,
                    "measurement.sgtm.batch.retry_interval"
                ).get() as Long
            }

            16 -> {
                com.google.android.gms.measurement.internal.s.a
                p5.c.b.b as q5
                q5.a.J(
                    4,
                    "45845613",
                    false
                ).get() as Boolean
            }

            17 -> {
                com.google.android.gms.measurement.internal.s.a
                d4.c.get()
                e4.a.K(
                    33,
                    604800000L,
                    "measurement.upload.refresh_blacklisted_config_interval"
                ).get() as Long
            }

            18 -> {
                com.google.android.gms.measurement.internal.s.a
                f5.c.get()
                g5.a.K(4, -1L, "measurement.test.long_flag").get() as Long
            }

            19 -> {
                com.google.android.gms.measurement.internal.s.a
                d4.c.get()
                e4.a.L(
                    61,
                    "measurement.rb.attribution.uri_authority",
                    "google-analytics.com"
                ).get() as String
            }

            20 -> {
                com.google.android.gms.measurement.internal.s.a
                d4.c.get()
                (e4.a.K(
                    29,
                    3000L,
                    "measurement.rb.attribution.notify_app_delay_millis"
                ).get() as Long).toInt()
            }

            else -> {
                com.google.android.gms.measurement.internal.s.a
                n5.c.b.b as o5
                o5.a.get() as Boolean
            }
        }
    }
}
