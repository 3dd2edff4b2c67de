/*
 * Implements many unrelated callback and helper interfaces in one class, with the byte field b
 * choosing the role an instance plays and c_3 holding the object that role works on. Most methods
 * cast c_3 to the type their role expects and forward the call to it, so calling a method that
 * does not match how the instance was built throws ClassCastException. The InputStream constructor
 * builds a JSON config that getString, toString and m then read. Other groups run crash-report SQL
 * through a Room database, request a bid token over HTTP, acknowledge purchases and close billing
 * connections, and relay ad and rendering events to listeners.
 */
package com.google.common.collect

import android.os.Bundle
import android.os.CancellationSignal
import android.util.Base64
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.protobuf.InvalidProtocolBufferException
import com.huawei.hms.common.ApiException
import com.iap.common.ui.ClientPaymentWebActivity
import com.inmobi.media.bq0
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb_Impl
import com.lanletra.App
import com.lanletra.BillingErrorTask
import com.lanletra.BillingFailureTask
import com.lanletra.PurchaseErrorTask
import com.lanletra.PurchaseFailureTask
import com.smaato.sdk.ng.banner.presenter.VastAdPresenter
import com.smaato.sdk.ng.contentinfo.listeners.AdFeedbackLoadListener
import com.smaato.sdk.ng.utils.Logger
import com.tappx.sdk.adapters.AdmobInterstitialAdapter
import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.TappxInterstitial
import com.tappx.sdk.android.TappxInterstitialListener
import io.bidmachine.AdRequest
import io.bidmachine.AdResponse
import io.bidmachine.AdsFormat
import io.bidmachine.NetworkConfig
import io.bidmachine.NetworkConfigParams
import io.bidmachine.protobuf.rendering.RenderingTaskPermission
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.net.UnknownHostException
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback and helper object; [b] selects which role an instance plays and [c_3] holds its target.
 */
class n2 :
    com.google.firebase.crashlytics.internal.analytics.a_2,
    SuccessContinuation<Any?, Void>,
    com.google.firebase.sessions.dagger.internal.b_2<Any>,
    com.huawei.agconnect.config.b_2,
    com.iap.common.listener.b_2,
    com.moloco.sdk.internal.publisher.z0,
    AcknowledgePurchaseResponseListener,
    com.huawei.hmf.tasks.e_2,
    com.lanrania.sdk.iap.a_2,
    com.xiaomi.billingclient.api.AcknowledgePurchaseResponseListener,
    AdFeedbackLoadListener,
    TappxInterstitialListener,
    io.bidmachine.w,
    InstallReferrerStateListener,
    NetworkConfigParams,
    io.bidmachine.util.network.b_2<Any?> {

    /**
     * Role code, fixed at construction. Methods with more than one behavior switch on it: 6 makes
     * toString print a config hash, 7 changes a_6, 12 makes c hand off to a coroutine, 17 to 19
     * pick the recovery task in onFailure, and 22 makes the purchase acknowledgement close a
     * single client instead of the first element of an array.
     */
    @JvmField
    val b: Byte

    /**
     * Target of the current role, never reassigned after construction. Its runtime type must match
     * the cast made by whichever method is called, or that method throws ClassCastException.
     */
    @JvmField
    val c_3: Any?

    constructor(target: Any?, kind: Byte) {
        // General constructor: kind and target are stored unchanged, so the caller alone decides
        // which methods are valid on this instance.
        this.b = kind
        this.c_3 = target
    }

    /**
     * The middle argument is not stored; only target and kind are kept, exactly as in the
     * two-argument constructor.
     */
    constructor(target: Any?, unused: Any?, kind: Byte) {
        this.b = kind
        this.c_3 = target
    }

    /**
     * The argument is ignored; role 10 starts with a fresh AtomicLong at zero as its target.
     */
    constructor(unused: com.google.firebase.crashlytics.internal.common.l_2) {
        this.b = 10
        this.c_3 = AtomicLong(0L)
    }

    /**
     * Role 11 keeps the given object as c_3 without any check.
     */
    constructor(target: com.moloco.sdk.internal.error.crash.data.local.b_2) {
        this.b = 11
        this.c_3 = target
    }

    /**
     * Role 13 keeps only the HTTP client; the config and source arguments are dropped. The non-12
     * branch of c casts c_3 back to HttpClient to send the request.
     */
    constructor(
        httpClient: HttpClient,
        unusedConfig: com.moloco.sdk.internal.services.bidtoken.n_2,
        unusedSource: com.moloco.sdk.internal.services.bidtoken.g_2
    ) {
        this.b = 13
        this.c_3 = httpClient
    }

    constructor(kind: Byte) {
        this.b = kind
        // Kind 14 stores Dispatchers.IO; any other kind gets a new object built from the
        // crashlytics analytics package, so b alone decides which one c_3 holds.
        this.c_3 = when (kind.toInt()) {
            14 -> Dispatchers.IO
            else -> com.google.firebase.crashlytics.internal.analytics.c(10.toByte())
        }
    }

    /**
     * Reads the JSON config from [stream] and applies the "appInfos" entry matching [packageName].
     */
    constructor(stream: InputStream?, packageName: String?) {
        // Role 6 marks the config reader; toString and getString rely on c_3 being a JSONObject.
        this.b = 6
        // A read or parse failure is only logged and leaves config null, so construction does not
        // fail on a bad or absent stream.
        var config: JSONObject? = null
        if (stream != null) {
            try {
                config = JSONObject(com.huawei.agconnect.config.impl.a_2.k(stream))
            } catch (e: IOException) {
                Log.e("InputStreamReader", "IOException when reading the 'Config' from InputStream.")
            } catch (e: JSONException) {
                Log.e("InputStreamReader", "JSONException when reading the 'Config' from InputStream.")
            }
        }
        // Falls back to an empty object so c_3 is always a JSONObject; with an empty root,
        // getJSONArray below throws and the outer catch logs it.
        val root = config ?: JSONObject()
        this.c_3 = root
        try {
            val appInfos = root.getJSONArray("appInfos")
            var appInfo: JSONObject? = null
            // The first entry whose package_name equals packageName wins; a null packageName never
            // equals the returned string, so nothing is applied.
            for (i in 0 until appInfos.length()) {
                val candidate = appInfos.getJSONObject(i)
                if (candidate.getString("package_name") == packageName) {
                    appInfo = candidate
                    break
                }
            }
            if (appInfo != null) {
                // getString reads through c_3, so this call is valid only because c_3 was assigned
                // above.
                val versionString = getString("/configuration_version", "")
                var version = BigDecimal("0.0")
                try {
                    // Parsing through Double lets "2" and "2.0" compare equal; an empty or
                    // non-numeric version keeps 0.0 and no change is applied.
                    version = BigDecimal.valueOf(versionString.toDouble())
                } catch (e: NumberFormatException) {
                    Log.d("InputStreamReader", "configuration_version to double error")
                }
                // Exactly 2.0 copies only app_id into the existing client object, which throws if
                // client is absent; 3.0 and above merge every other field of the entry into root;
                // any other value, e.g. 1.0 or 2.5, leaves the config as read.
                if (version.compareTo(BigDecimal("2.0")) == 0) {
                    root.getJSONObject("client").put("app_id", appInfo.getString("app_id"))
                } else if (version.compareTo(BigDecimal("3.0")) >= 0) {
                    val keys = appInfo.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        if ("package_name" != key) {
                            // Nested object values are merged into existing objects by m, so a
                            // nested key missing from root throws JSONException and stops the
                            // remaining merge.
                            m(key, appInfo.get(key), root)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            Log.d("InputStreamReader", "JSONException when reading the 'appInfos' from InputStream.")
        }
    }

    /**
     * Same effect as the default branch of a_6: the flag is set before f runs, so f already sees
     * it.
     */
    override fun b() {
        val def = (c_3 as ClientPaymentWebActivity)
        def.j = true
        def.f()
    }

    /**
     * Role 7 clears l on its model and then calls h; every other role treats c_3 as the payment
     * activity.
     */
    override fun a_6() {
        when (b.toInt()) {
            7 -> {
                (c_3 as com.iap.common.floating.model.c).apply {
                    l = false
                    h()
                }
            }

            else -> {
                val def = (c_3 as ClientPaymentWebActivity)
                def.j = true
                def.f()
            }
        }
    }

    /**
     * Failure and success of the API request are both passed straight to the AdRequest held in
     * c_3.
     */
    override fun w(error: io.bidmachine.utils.a_2) {
        (c_3 as AdRequest).processApiRequestFail(error)
    }

    override fun J(response: AdResponse) {
        (c_3 as AdRequest).processApiRequestSuccess(response)
    }

    /**
     * The failure details are dropped; the event callback always receives null here.
     */
    override fun d(failure: io.bidmachine.util.network.a_2) {
        val def = (c_3 as io.bidmachine.rendering.internal.event.b_2)
        def.invoke(null)
    }

    /**
     * Reads the provider in c_3 on every call and wraps the value in a new object, so nothing is
     * cached by this instance.
     */
    override fun get(): Any {
        val sessionValue = (c_3 as com.google.firebase.sessions.dagger.internal.b_2<*>).get() as com.google.firebase.sessions.z0
        return com.google.firebase.sessions.t0(sessionValue)
    }

    companion object {
        /** Puts [value] under [key] in [json], merging nested objects key by key. */
        @JvmStatic
        @Throws(JSONException::class)
        fun m(key: String?, value: Any?, json: JSONObject?) {
            // Null key, value or target makes the call a no-op. A JSONObject value is not stored
            // whole: each child key is written recursively into json's existing child under key,
            // e.g. merging {client:{app_id:x}} into {client:{a:1}} gives {client:{a:1,app_id:x}}.
            // getJSONObject throws if that child is missing or not an object.
            if (key != null && value != null && json != null) {
                if (value is JSONObject) {
                    value.keys().forEach { childKey ->
                        m(childKey, value.get(childKey), json.getJSONObject(key))
                    }
                } else {
                    json.put(key, value)
                }
            }
        }

        @JvmStatic
        fun n(): ByteArray {
            // Builds the body sent by the bid token request in c; a new message is built and
            // serialized on every call.
            val data = com.moloco.sdk.c.b().build() as com.moloco.sdk.c
            return data.toByteArray()
        }
    }

    override fun obtainNetworkMediationConfigs(vararg composedTypes: String): Map<String, List<Map<String, String>>>? {
        // An empty argument list returns null rather than an empty map, matching j, which returns
        // null when nothing was found.
        if (composedTypes.isEmpty()) {
            return null
        }
        return j(composedTypes.toList())
    }

    override fun getFromNetworkParams(key: String): String? {
        // Reads and removes on the live network params map, so a key removed here is gone for
        // later reads too.
        return (c_3 as NetworkConfig).networkParams[key] as String?
    }

    override fun removeFromNetworkParams(key: String): String? {
        return (c_3 as NetworkConfig).networkParams.remove(key) as String?
    }

    override fun obtainNetworkParams(): Map<String, String>? {
        // Returns a copy, so changes the caller makes do not reach the network config.
        return HashMap((c_3 as NetworkConfig).networkParams)
    }

    /**
     * Maps formats to their remote names, reuses j, then converts the keys back to formats.
     */
    override fun obtainNetworkMediationConfigs(vararg formats: AdsFormat): EnumMap<AdsFormat, List<Map<String, String>>>? {
        if (formats.isEmpty()) {
            return null
        }
        val remoteNames = ArrayList<String>()
        for (format in formats) {
            remoteNames.add(format.remoteName)
        }
        // If no format yields any prepared config, the result is null instead of an empty EnumMap.
        val mediationConfigs = j(remoteNames) ?: return null
        val result = EnumMap<AdsFormat, List<Map<String, String>>>(AdsFormat::class.java)
        for ((remoteName, configs) in mediationConfigs) {
            // A remote name that byRemoteName cannot resolve is dropped from the result.
            val format = AdsFormat.byRemoteName(remoteName)
            if (format != null) {
                result[format] = configs
            }
        }
        return result
    }

    /** Collects the prepared mediation configs for each of [types]; null when none were found. */
    @Suppress("UNCHECKED_CAST")
    fun j(types: List<String>): HashMap<String, List<Map<String, String>>>? {
        // Each raw config is passed through prepareTypedMediationConfig; null entries and null
        // results are skipped. A type appears only with at least one prepared config, and the map
        // is created lazily, so types [a, b] where only b yields one config give {b=[config]}, and
        // none at all give null.
        val networkConfig = c_3 as NetworkConfig
        var result: HashMap<String, List<Map<String, String>>>? = null
        for (type in types) {
            val configs = networkConfig.typedMediationConfigs[type] as List<Map<String, String>?>?
            var prepared: ArrayList<Map<String, String>>? = null
            if (configs != null) {
                for (i in configs.indices) {
                    val config = configs[i]
                    val preparedConfig = if (config != null) {
                        networkConfig.prepareTypedMediationConfig(config)
                    } else {
                        null
                    }
                    if (preparedConfig != null) {
                        if (prepared == null) {
                            prepared = ArrayList()
                        }
                        prepared.add(preparedConfig)
                    }
                }
            }
            if (prepared != null) {
                if (result == null) {
                    result = HashMap()
                }
                result[type] = prepared
            }
        }
        return result
    }

    override fun toString(): String {
        return when (b.toInt()) {
            // Only the hash of the config text is printed, never its contents.
            6 -> "InputStreamReader{config=" + (c_3 as JSONObject).toString().hashCode() + "}"
            else -> super.toString()
        }
    }

    /**
     * A null settings result is logged and completes at once with a null task; otherwise the
     * returned task completes when both tasks started from the controller complete.
     */
    override fun then(value: Any?): Task<Void> {
        val settings = value as com.google.firebase.crashlytics.internal.settings.b_2?
        val controller = (c_3 as com.google.firebase.crashlytics.internal.common.k_2).e

        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            return Tasks.forResult<Void>(null)
        }
        return Tasks.whenAll(controller.g(), controller.m.A(null, controller.e.a))
    }

    /**
     * Binds i to the statement's first parameter and runs it inside a transaction. The statement
     * goes back to its holder in finally even when execution throws, and endTransaction without
     * setTransactionSuccessful rolls the write back.
     */
    fun k(i: Int) {
        val dao = c_3 as com.google.firebase.crashlytics.internal.persistence.d_2
        val db: androidx.room.q0 = dao.c_3 as CrashReportDb_Impl
        // Room requires this check before a blocking call made on the database.
        db.assertNotSuspendingTransaction()
        val statementHolder: androidx.room.f1 = dao.e as com.moloco.sdk.acm.db.g_2
        val statement = statementHolder.a()
        statement.u(1, i.toLong())
        db.beginTransaction()
        try {
            statement.A()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statementHolder.c(statement)
        }
    }

    /** Inserts a crash report row; returns its id, or null when the insert failed. */
    fun h(str1: String, str2: String?, str3: String?, str4: String, createdAtMs: Long, notBeforeMs: Long): Long? {
        // Only the six parameters vary; the first constructor argument and the two zero fields are
        // fixed for every new row.
        val dao = c_3 as com.google.firebase.crashlytics.internal.persistence.d_2
        val entity = com.moloco.sdk.internal.error.crash.data.local.g_2(
            0L,
            str1,
            str2,
            str3,
            str4,
            createdAtMs,
            0,
            0L,
            notBeforeMs
        )
        val db: androidx.room.q0 = dao.c_3 as CrashReportDb_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        // The statement is released before the transaction ends. If the insert throws,
        // setTransactionSuccessful is skipped, so the transaction rolls back and the exception
        // reaches the caller.
        val rowId = try {
            val adapter = dao.d as com.moloco.sdk.acm.db.f
            val statement = adapter.a()
            val insertedId = try {
                adapter.d(statement, entity)
                statement.c0()
            } finally {
                adapter.c(statement)
            }
            db.setTransactionSuccessful()
            insertedId
        } finally {
            db.endTransaction()
        }
        // An insert id of -1 signals failure and becomes null; any other id is returned as is.
        if (rowId != -1L) return rowId
        return null
    }

    fun p(): o2 {
        // The backing map comes from the object in c_3 and is installed directly as the multimap's
        // e, with a fresh m2 as g; both checks run before these fields are set.
        val map = (c_3 as m_2).l()
        val factory = m2()
        m_2.j(2, "expectedValuesPerKey")
        val multimap = o2()
        android.adservices.topics.a_2.j(map.isEmpty())
        multimap.e = map
        multimap.g = factory
        return multimap
    }

    @Throws(JSONException::class)
    fun q(jSONObject: JSONObject): com.google.firebase.crashlytics.internal.settings.b_2 {
        // A missing settings_version throws JSONException to the caller.
        val version = jSONObject.getInt("settings_version")

        // Only settings_version 3 gets its dedicated transform; any other version, e.g. 2, is
        // logged and read with the fallback transform.
        val transform: com.google.firebase.crashlytics.internal.settings.c = if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            com.google.firebase.crashlytics.internal.common.l_2(2.toByte(), false)
        } else {
            com.google.firebase.crashlytics.internal.analytics.c(3.toByte())
        }

        // The object in c_3 is passed as the first argument, so this role must hold that analytics
        // type.
        return transform.e(c_3 as com.google.firebase.crashlytics.internal.analytics.c, jSONObject)
    }

    /** Resolves a "/"-separated path in the config, falling back to [defaultValue]. */
    override fun getString(
        key: String,
        defaultValue: String,
    ): String {
        // The segment before the first '/' is skipped, so "/a/b" reads root.a.b and "a/b" reads
        // only b. A key ending in '/' or with no '/' returns defaultValue; a missing key or
        // non-object step is logged and also returns it. Non-string leaves are returned via
        // toString.
        val split = key.split("/")
        if (!key.endsWith("/")) {
            try {
                var node = c_3 as JSONObject
                for (i in 1 until split.size) {
                    if (i == split.size - 1) {
                        return node.get(split[i]).toString()
                    }
                    node = node.getJSONObject(split[i])
                }
            } catch (e: JSONException) {
                Log.w("InputStreamReader", "JSONException when reading 'path': $key")
            }
        }
        return defaultValue
    }

    fun e(): Int {
        val dao = c_3 as com.google.firebase.crashlytics.internal.persistence.d_2
        // The count query takes no arguments; an empty cursor yields 0.
        val query = androidx.room.h_2.a(0, "SELECT COUNT(*) FROM crash_reports")
        val db: androidx.room.q0 = dao.c_3 as CrashReportDb_Impl
        db.assertNotSuspendingTransaction()
        val cursor = db.query(query, null)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        } finally {
            // The cursor and query are released in finally even when reading throws.
            cursor.close()
            query.release()
        }
    }

    /** Wraps the ad markup [str] with the MRAID scripts into a sandboxed iframe page. */
    fun i(str: String): String {
        // Both scripts are loaded by file name from the helper held in c_3.
        val fileManager = (c_3 as androidx.emoji2.text.n_2)
        val mraid = fileManager.c("mraid.js")
        val mraidBridge = fileManager.c("mraid-bridge.js")
        // Only the exact tag text is replaced with the inline script, case-sensitively; any other
        // form of the mraid.js tag stays unchanged.
        val page = ("\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> \n        <style> body { margin:0; padding:0; overflow:hidden; } </style>\n        " + str)
            .replace(
                "<script src=\"mraid.js\"></script>",
                "<script>" + mraid + "</script>",
                false
            )
            .trimIndent()
        // The page is embedded as a base64 data URL, so the iframe content comes from this string
        // alone.
        val encoded = Base64.encodeToString(page.toByteArray(Charsets.UTF_8), 1)

        // The bridge script runs in the outer page, while the inlined mraid.js runs inside the
        // sandboxed iframe.
        return ("\n            <script>" + mraidBridge +
            "</script>\n            <iframe id=\"adFrame\"\n                style=\"width:100vw; height:100vh; border:none;\"\n                src=\"data:text/html;base64," +
            encoded +
            "\"\n                sandbox=\"allow-scripts allow-same-origin\"\n            >\n            </iframe>\n        ").trimIndent()
    }

    /** Requests a bid token from [endpoint] and wraps the outcome in a success or failure result. */
    override suspend fun c(endpoint: String): Any? {
        // Role 12 hands the request to a coroutine on Dispatchers.Default built from this and
        // endpoint; every other role sends the request itself with the HttpClient in c_3.
        when (b.toInt()) {
            12 -> {
                @Suppress("UNCHECKED_CAST")
                return withContext(
                    Dispatchers.Default,
                    androidx.datastore.core.v(this, endpoint, null, 4.toByte()) as (suspend CoroutineScope.() -> Any?)
                )
            }

            else -> {
                // Timeout, unknown host and other exceptions map to codes -101, -102 and -100; the
                // generic Exception catch must stay last or it would catch the first two.
                val response: HttpResponse = try {
                    val httpClient = c_3 as HttpClient
                    val builder = HttpRequestBuilder()
                    builder.method = io.ktor.http.c0.c
                    builder.url(endpoint)
                    builder.headers(bq0(this))
                    com.google.firebase.crashlytics.internal.model.b2.l(builder, io.ktor.http.c.j)
                    builder.setBody(n())
                    builder.timeout(com.moloco.sdk.acm.http.c(1.toByte(), 2800L))
                    builder.method = io.ktor.http.c0.c
                    HttpStatement(builder, httpClient).execute()
                } catch (e: HttpRequestTimeoutException) {
                    MolocoLogger.error("BidTokenApi", "Request timeout exception", e)
                    return com.moloco.sdk.internal.r0(
                        com.moloco.sdk.internal.b0("bidtoken request failed due to timeout", -101)
                    )
                } catch (e: UnknownHostException) {
                    MolocoLogger.error("BidTokenApi", "Unknown Host Request exception", e)
                    return com.moloco.sdk.internal.r0(
                        com.moloco.sdk.internal.b0("bidtoken request failed due to not being able to connect to host", -102)
                    )
                } catch (e: Exception) {
                    MolocoLogger.error("BidTokenApi", "Bid Token API Request exception", e)
                    return com.moloco.sdk.internal.r0(
                        com.moloco.sdk.internal.b0("bidtoken request failed due to unknown exception", -100)
                    )
                }

                // Any status other than the expected one returns a failure carrying that HTTP
                // status code.
                if (response.status != io.ktor.http.g0.e) {
                    return com.moloco.sdk.internal.r0(
                        com.moloco.sdk.internal.b0("bidtoken request failed", response.status.b)
                    )
                }

                return try {
                    // A non-positive third settings value becomes 100, e.g. 0 gives 100 while 250
                    // stays 250; when e() is false, a fixed value replaces the settings.
                    val parsed = com.moloco.sdk.g_2.f(response.body<ByteArray>())
                    com.moloco.sdk.internal.s0(
                        com.moloco.sdk.internal.services.bidtoken.o_2(
                            parsed.b(),
                            parsed.d(),
                            if (!parsed.e()) {
                                com.moloco.sdk.internal.services.bidtoken.e_2.a
                            } else {
                                val settings = parsed.c()
                                com.moloco.sdk.internal.services.bidtoken.f(
                                    settings.e(),
                                    settings.d(),
                                    settings.b().takeIf { it > 0L } ?: 100L
                                )
                            }
                        )
                    )
                } catch (e: InvalidProtocolBufferException) {
                    // Undecodable bytes produce a failure result with a fixed status code instead
                    // of throwing.
                    com.moloco.sdk.internal.r0(
                        com.moloco.sdk.internal.b0("Bidtoken parsing failed. Reason: $e", io.ktor.http.g0.m.b)
                    )
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun g(): List<com.moloco.sdk.internal.error.crash.model.t> {
        // Reads only three columns, oldest first by created_at_ms; the cast assumes the query
        // callback yields one row object per record.
        val dao = c_3 as com.google.firebase.crashlytics.internal.persistence.d_2
        val query = androidx.room.h_2.a(
            0,
            "SELECT id, event_id, not_before_ms FROM crash_reports ORDER BY created_at_ms ASC"
        )
        val rows = androidx.room.h_2.a.q(
            dao.c_3 as CrashReportDb_Impl,
            CancellationSignal(),
            com.moloco.sdk.internal.error.crash.data.local.d_2(dao, query, 1.toByte())
        ) as Iterable<com.moloco.sdk.internal.error.crash.data.local.j_2>
        return rows.map { com.moloco.sdk.internal.error.crash.model.t(it.a, it.c, it.b) }
    }

    suspend fun o(id: Long): com.moloco.sdk.internal.error.crash.model.s? {
        val dao = c_3 as com.google.firebase.crashlytics.internal.persistence.d_2
        // Binds id to the single placeholder; when no row matches, the method returns null.
        val query = androidx.room.h_2.a(1, "SELECT * FROM crash_reports WHERE id = ?")
        query.u(1, id)
        val row = androidx.room.h_2.a.q(
            dao.c_3 as CrashReportDb_Impl,
            CancellationSignal(),
            com.moloco.sdk.internal.error.crash.data.local.d_2(dao, query, 0.toByte())
        ) as com.moloco.sdk.internal.error.crash.data.local.g_2?
        if (row != null) {
            return com.moloco.sdk.internal.error.crash.model.s(row.a, row.b, row.c, row.d, row.e, row.g, row.h, row.i)
        }
        return null
    }

    /**
     * A non-OK code is thrown only to be caught right away, so it is printed and passed to App.w
     * and never reaches the caller. The connection is closed afterwards in either case, with its
     * own catch.
     */
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        try {
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                throw Exception("Billing error ${result.responseCode} | ${result.debugMessage}")
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            App.w(null, t)
        }
        try {
            (c_3 as BillingClient).endConnection()
        } catch (t: Throwable) {
            t.printStackTrace()
            App.w(null, t)
        }
    }

    /**
     * Same flow for the second billing client, where 0 is treated as success; role 22 holds one
     * client, any other role an array whose first element is closed.
     */
    override fun onAcknowledgePurchaseResponse(result: com.xiaomi.billingclient.api.BillingResult) {
        try {
            if (result.responseCode != 0) {
                throw Exception("Billing error ${result.responseCode} | ${result.debugMessage}")
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            App.w(null, t)
        }
        try {
            when (b.toInt()) {
                22 -> (c_3 as com.xiaomi.billingclient.api.BillingClient).endConnection()
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    (c_3 as Array<com.xiaomi.billingclient.api.BillingClient>)[0].endConnection()
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            App.w(null, t)
        }
    }

    /**
     * Same flow again: a nonzero b is reported with c as the message, and the client in c_3 gets d
     * called whether or not the result succeeded.
     */
    override fun f(result: com.jaldatia.bazaar.billing.q_2) {
        try {
            if (result.b != 0) {
                throw Exception("Billing error ${result.b} | ${result.c}")
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            App.w(null, t)
        }

        try {
            (c_3 as com.lanrania.sdk.iap.n_2).d()
        } catch (t: Throwable) {
            t.printStackTrace()
            App.w(null, t)
        }
    }

    /**
     * Forwards the bundle to the analytics connector in c_3 under two fixed strings.
     */
    override fun l(bundle: Bundle) {
        (c_3 as com.google.firebase.analytics.connector.c)
            .a("clx", "_ae", bundle)
    }

    /**
     * An ApiException is wrapped with its status code and anything else is rethrown unchanged;
     * both land in the catch, so exactly one task runs per failure: 17, 18 and 19 pick specific
     * tasks, any other role the billing error task.
     */
    override fun onFailure(e: Exception) {
        try {
            if (e is ApiException) {
                throw Exception("Billing error " + e.statusCode, e)
            }
            throw e
        } catch (t: Throwable) {
            t.printStackTrace()
            App.w(null, t)
            when (b.toInt()) {
                17 -> (c_3 as PurchaseFailureTask).run()
                18 -> (c_3 as PurchaseErrorTask).run()
                19 -> (c_3 as BillingFailureTask).run()
                else -> (c_3 as BillingErrorTask).run()
            }
        }
    }

    /**
     * Closing the form and finishing the load call VastAdPresenter.b with false and true
     * respectively, and both reset isLinkClickRunning.
     */
    override fun onFormClosed() {
        val presenter = c_3 as VastAdPresenter
        VastAdPresenter.b(presenter, false)
        presenter.isLinkClickRunning = false
    }

    /**
     * The loaded value is ignored; only onLoadFinished and onLoadFailed change the presenter.
     */
    override fun onLoad(value: String) {}

    /**
     * A failure also clears the link-click flag, so all three terminal callbacks leave it false.
     */
    override fun onLoadFailed(error: Throwable) {
        Logger.e(VastAdPresenter.a(), error.message)
        (c_3 as VastAdPresenter).isLinkClickRunning = false
    }

    override fun onLoadFinished() {
        val presenter = c_3 as VastAdPresenter
        VastAdPresenter.b(presenter, true)
        presenter.isLinkClickRunning = false
    }

    /**
     * Each interstitial event maps one to one onto the listener in c_3.
     */
    override fun onInterstitialClicked(interstitial: TappxInterstitial) {
        (c_3 as CustomEventInterstitialListener).onAdClicked()
    }

    override fun onInterstitialDismissed(interstitial: TappxInterstitial) {
        (c_3 as CustomEventInterstitialListener).onAdClosed()
    }

    /**
     * The Tappx error is converted by AdmobInterstitialAdapter.a before it is passed on.
     */
    override fun onInterstitialLoadFailed(interstitial: TappxInterstitial, error: TappxAdError) {
        Log.d("Tappx", "Admob adapter: Interstitial load failed $error")
        (c_3 as CustomEventInterstitialListener).onAdFailedToLoad(AdmobInterstitialAdapter.a(error))
    }

    override fun onInterstitialLoaded(interstitial: TappxInterstitial) {
        Log.d("Tappx", "Admob adapter: Interstitial loaded")
        (c_3 as CustomEventInterstitialListener).onAdLoaded()
    }

    override fun onInterstitialShown(interstitial: TappxInterstitial) {
        (c_3 as CustomEventInterstitialListener).onAdOpened()
    }

    /**
     * A null permission, response or list, or any throwable while extracting task buckets, yields
     * null; the callback in c_3 is invoked exactly once either way.
     */
    override fun onSuccess(value: Any?) {
        val permission = value as RenderingTaskPermission?
        var taskBuckets: ArrayList<*>? = null
        if (permission != null) {
            try {
                val response = permission.response
                if (response != null) {
                    val taskBucketsList = response.taskBucketsList
                    if (taskBucketsList != null) {
                        taskBuckets = okhttp3.internal.platform.android.g_2.h(taskBucketsList)
                    }
                }
            } catch (t: Throwable) {
                taskBuckets = null
            }
        }
        (c_3 as io.bidmachine.rendering.internal.event.b_2).invoke(taskBuckets)
    }

    /**
     * The response code is handled on a new thread, so this callback returns at once.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        Thread(io.bidmachine.w0(this, responseCode)).start()
    }

    /**
     * Disconnection is ignored; no retry or state change happens here.
     */
    override fun onInstallReferrerServiceDisconnected() { }
}
