/*
 * Serves as a single object behind many unrelated callback and helper interfaces. The
 * constructor's kind byte goes into b_4, and the object that calls are forwarded to goes into c_3.
 * Each method casts c_3 to the type it needs, so a method called on an instance built for a
 * different purpose throws ClassCastException, and only some methods catch it. The largest group
 * treats c_3 as the k3.d_2 database helper: it reads, filters, updates or deletes rows of the
 * "campaign" table, comparing the ages of cached rows (now minus p, in milliseconds) with caps
 * stored in seconds. Other groups drive a MutableStateFlow state merge, a set of r0 loaders that
 * report minimum positions, nanosecond timing fields, a deferred deep link response handler, a
 * gzipped HTTPS POST and a WebView status event.
 */
package com.mbridge.msdk.internal.y9

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Region
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.compose.animation.core.p_2
import androidx.compose.animation.core.v
import androidx.compose.animation.core.w
import androidx.datastore.core.e1
import androidx.datastore.core.m1
import androidx.datastore.core.o1
import androidx.datastore.core.t0
import androidx.media3.exoplayer.audio.l_2
import androidx.media3.exoplayer.audio.o0
import androidx.media3.extractor.text.d_2
import com.google.android.exoplayer2.source.r0
import com.google.android.gms.internal.measurement.j4
import com.google.android.gms.measurement.internal.g0
import com.google.android.gms.measurement.internal.m0
import com.google.android.gms.measurement.internal.n1
import com.google.android.gms.measurement.internal.p1
import com.google.android.gms.measurement.internal.p2
import com.google.android.gms.measurement.internal.s
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.play.core.assetpacks.e0
import com.google.android.play.core.assetpacks.internal.f
import com.huawei.hmf.tasks.e_2
import com.huawei.hms.common.ApiException
import com.mbridge.msdk.foundation.entity.g_2
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView
import com.mbridge.msdk.video.module.MBridgeH5EndCardView
import com.lanletra.App
import com.lanletra.EnvReadyHandler
import com.vungle.ads.nativead.NativeVideoListener
import com.xiaomi.billingclient.api.BillingResult
import io.bidmachine.core.k_2
import io.bidmachine.rendering.c
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.URL
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPOutputStream
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException
import org.json.JSONObject
import http.ByteArrayPool
import http.HttpResponse
import util.IoUtils

class a_2 : p_2, d_2, NativeVideoListener, r0, p1, f, com.huawei.hmf.tasks.f, com.iap.common.listener.a_2, com.mbridge.msdk.foundation.feedback.a_2, com.mbridge.msdk.video.dynview.listener.a_2, e_2, OnFailureListener, c {

    companion object {
        /**
         * Holds the shared instance that t() creates lazily; it is a public var, so it can be read
         * or replaced directly.
         */
        @Volatile
        @JvmField
        var d_4: a_2? = null

        @JvmStatic
        fun t(): a_2 {
            // Checks d_4 first without a lock and again inside a lock on the class, so two threads
            // racing on the first call build one instance; that instance uses kind 0, which opens
            // the database helper in the byte constructor.
            return d_4 ?: synchronized(a_2::class.java) {
                d_4 ?: a_2(0.toByte()).also { d_4 = it }
            }
        }

        @JvmStatic
        fun u(campaignEntityList: List<g_2?>?): ArrayList<g_2>? {
            var arrayList: ArrayList<g_2>? = null
            if (campaignEntityList != null) {
                try {
                    val reportState = com.mbridge.msdk.internal.ca.c.g().h()
                    val v = if (reportState != null) {
                        // The report state's e is in seconds; without a report state the default
                        // window is 0, so a campaign with no cap of its own is kept only when its
                        // p is at or after the current time.
                        reportState.e * 1000L
                    } else {
                        0L
                    }
                    val currentTimestamp = System.currentTimeMillis()

                    if (campaignEntityList.isNotEmpty()) {
                        arrayList = ArrayList()

                        for (campaignEntity in campaignEntityList) {
                            if (campaignEntity != null) {
                                if (campaignEntity.w1 > 0) {
                                    // Worked example: w1 = 300 gives 300000 ms; a campaign stored
                                    // 200000 ms ago passes (300000 >= 200000), but one stored
                                    // 400000 ms ago is dropped.
                                    if (campaignEntity.w1 * 1000L >= currentTimestamp - campaignEntity.p) {
                                        arrayList.add(campaignEntity)
                                    }
                                } else if (v >= currentTimestamp - campaignEntity.p) {
                                    arrayList.add(campaignEntity)
                                }
                            }
                        }
                        return arrayList
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return arrayList
        }

        // Gzips the bytes; an IOException while writing still returns what was written.
        @JvmStatic
        fun A(bArr: ByteArray?): ByteArray {
            val byteArrayOutputStream = ByteArrayOutputStream()
            var dataOutputStream: DataOutputStream? = null

            try {
                // The input must be non-null and non-empty: !! throws on null, and the gzip stream
                // rejects a buffer size of 0 with IllegalArgumentException, which the IOException
                // catch does not handle.
                dataOutputStream = DataOutputStream(GZIPOutputStream(byteArrayOutputStream, bArr!!.size))
                dataOutputStream.apply {
                    write(bArr, 0, bArr.size)
                    flush()
                }
            } catch (e: IOException) {
            } finally {
                IoUtils.closeQuietly(dataOutputStream)
                IoUtils.closeQuietly(byteArrayOutputStream)
            }

            // The gzip trailer is written only when the stream is closed, so the bytes are taken
            // after the finally block has closed it.
            return byteArrayOutputStream.toByteArray()
        }
    }

    // Selects which of the merged implementations handles a call.
    @JvmField
    val b_4: Byte

    /**
     * The object that each method casts to its own needed type; s() overwrites it with the open
     * connection so both of its cleanup paths can disconnect.
     */
    @JvmField
    var c_3: Any? = null

    /**
     * Stores an already built target object together with the kind byte that b_4 exposes.
     */
    constructor(obj: Any?, kind: Byte) {
        b_4 = kind
        c_3 = obj
    }

    /**
     * Sets kind 1 and wraps the float with 0.01f into a w object, which get() returns for any
     * index.
     */
    constructor(f: Float) {
        b_4 = 1
        c_3 = androidx.compose.animation.core.w(f, 0.01f)
    }

    /**
     * Kinds 2, 3 and 6 need no context; every other kind tries to open the database helper, and
     * c_3 stays null if the controller has no context yet or opening fails.
     */
    constructor(kind: Byte) {
        b_4 = kind
        when (kind.toInt()) {
            2 -> c_3 = Region()
            // Seeds the state flow that O() reads and Q() merges into.
            3 -> c_3 = MutableStateFlow(o1.b)
            6 -> {}
            else -> {
                try {
                    val context = com.mbridge.msdk.foundation.controller.a_2.g().c
                    if (context != null) {
                        c_3 = com.mbridge.msdk.internal.k3.d_2.I2(com.mbridge.msdk.foundation.db.c.M(context))
                    } else {
                        com.mbridge.msdk.internal.k4.e_2.a
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Passes the factory in c_3 on with kind byte 12 and returns the wrapped result.
     */
    override fun a_9(): Any {
        val factory = c_3 as com.mbridge.msdk.internal.e3.b_2
        return e0(com.google.android.play.core.assetpacks.internal.e_2(com.mbridge.msdk.internal.e9.a_2(factory, 12.toByte())))
    }

    override fun a(offset: Int, hash: String?) {
        // A nonzero kind means c_3 is the billing client: offset becomes the response code, hash
        // becomes the debug message, and an empty purchase list is posted to the client's handler
        // when client.v is set.
        if (b_4.toInt() != 0) {
            val client = c_3 as com.iap.common.model.f
            val result: BillingResult = client.r.setResponseCode(offset).setDebugMessage(hash).build()
            val list = Collections.EMPTY_LIST
            if (client.v != null) {
                client.c_3.post(com.iap.common.model.e_2(client, result, list, 1.toByte()))
            }
            return
        }

        // Trims stored records for the key hash so that the last offset entries survive, counting
        // in the order e3 returns them.
        try {
            val arrayList = (c_3 as com.mbridge.msdk.internal.k3.d_2).e3(hash)
            if (arrayList.size > 0) {
                // Example: 5 records with offset 2 gives size 3, so indices 0, 1 and 2 are
                // deleted; an offset of 5 or more deletes nothing.
                val size = arrayList.size - offset
                if (size > 0) {
                    for (i in 0 until size) {
                        val str = (arrayList[i] as com.mbridge.msdk.internal.o3.b_2).a

                        // Deletions lock on this instance, the same lock that a(String) and z()
                        // use for g3.
                        synchronized(this) {
                            try {
                                (c_3 as com.mbridge.msdk.internal.k3.d_2).g3(str, hash)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Called for every record in the trim range, even when g3 threw and was
                        // caught just above.
                        com.mbridge.msdk.internal.t3.b_2.h(hash, (arrayList[i] as com.mbridge.msdk.internal.o3.b_2).a)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads campaigns for a unit and keeps those with C1 == 0 or Z0 == 1 that are still inside
     * their window. It returns null for an empty unitId or a null query result, and the partly
     * filled list if an exception is thrown.
     */
    fun B(unitId: String?, cfg: String?, secondPlacement: Boolean): CopyOnWriteArrayList<g_2>? {
        var arrayList: CopyOnWriteArrayList<g_2>? = null
        try {
            val n = com.mbridge.msdk.internal.ca.c.g().h()
            val nVar = n?.e?.toLong()?.times(1000L) ?: 0L

            if (!TextUtils.isEmpty(unitId)) {
                val db = c_3 as com.mbridge.msdk.internal.k3.d_2
                // secondPlacement chooses the d3 query with cfg; otherwise K2 is queried with
                // false.
                val secondArrayList: ArrayList<*>? = if (secondPlacement) db.d3(unitId, cfg) else db.K2(unitId, false)
                val currentTimestamp = System.currentTimeMillis()

                if (secondArrayList != null) {
                    arrayList = CopyOnWriteArrayList()

                    for (item in secondArrayList) {
                        val campaignEntity = item as g_2?
                        if (campaignEntity != null) {
                            if (campaignEntity.C1 == 0 || campaignEntity.Z0 == 1) {
                                val capTime = campaignEntity.w1 * 1000L
                                val diff = currentTimestamp - campaignEntity.p

                                // && binds tighter than ||: a campaign's own cap w1 decides when
                                // it is positive, else the report window nVar decides. Example: w1
                                // = 0, nVar = 60000, age 30000 gives a keep.
                                if (capTime > 0 && capTime >= diff || capTime <= 0 && nVar >= diff) {
                                    arrayList.add(campaignEntity)
                                }
                            }
                        }
                    }

                    return arrayList
                }
            }

            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return arrayList
        }
    }

    /**
     * Records the start time in nanoseconds for the interval that v() later measures; it does
     * nothing when timing.a is set.
     */
    fun C() {
        com.mbridge.msdk.internal.k4.e_2.a
        val timing = c_3 as com.mbridge.msdk.internal.l1.a_2?
        if (timing != null) {
            if (!timing.a) {
                timing.n = System.nanoTime()
            }
        }
    }

    /**
     * Synchronized so two callers cannot clear the same rows at once; the per-app config wins and
     * the default config is the fallback.
     */
    @Synchronized
    fun D(anInt: Int, string: String?) {
        try {
            val splashConfig = com.mbridge.msdk.internal.o7.g_2.i().n(com.mbridge.msdk.foundation.controller.a_2.g().b())
            val splashConfig2 = splashConfig ?: com.mbridge.msdk.internal.o7.g_2.i().a()
            val mode = splashConfig2.h
            // Mode 0 turns the operation off, and mode 2 sets the boolean passed to both b3 and
            // O2.
            if (mode == 0) {
                return
            }

            val db = c_3 as com.mbridge.msdk.internal.k3.d_2
            val arrayList = db.b3(anInt, string, mode == 2)

            if (arrayList != null && arrayList.size > 0) {
                for (item in arrayList) {
                    val campaignEntity = item as g_2
                    val requestIdNotice = campaignEntity.requestIdNotice
                    val str = campaignEntity.j

                    // Each matching campaign is passed to x9.b_2.g as Q, j, requestIdNotice and y
                    // joined by underscores, before O2 runs with the same arguments.
                    com.mbridge.msdk.internal.x9.b_2.g("${campaignEntity.Q}_${str}_${requestIdNotice}_${campaignEntity.y}")
                }
            }

            (c_3 as com.mbridge.msdk.internal.k3.d_2).O2(anInt, string, mode == 2)
        } catch (e: Exception) {
            e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }
    }

    /**
     * Handles the deferred deep link reply. It accepts codes 200, 204 and 304 with no exception,
     * parses the JSON body, checks the link and logs a "_cmp" event. Every failure is logged
     * through logger and never thrown.
     */
    override fun E(i: Int, exc: IOException?, bArr: ByteArray?) {
        val responsePayload = c_3 as com.google.android.gms.measurement.internal.r0
        val appMeasurementService: n1 = responsePayload.n
        val trackingConfig = responsePayload.e
        val logger: g0 = responsePayload.g

        // Any code other than 200, 204 or 304 stops here with the code and exception logged.
        if (i != 200 && i != 204) {
            if (i != 304) {
                com.google.android.gms.measurement.internal.r0.h(logger)
                logger.j.c(i, exc, "Network Request for Deferred Deep Link failed. response, exception")
                return
            }
        }

        if (exc == null) {
            val metricsManager: m0 = responsePayload.f
            com.google.android.gms.measurement.internal.r0.f(metricsManager)
            // s_2 is set to true before the body is examined, so it is set even when the body then
            // turns out to be empty or unparsable.
            metricsManager.s_2.a(true)

            if (bArr == null || bArr.size == 0) {
                com.google.android.gms.measurement.internal.r0.h(logger)
                logger.n.a("Deferred Deep Link response empty.")
                return
            }

            try {
                // String(bArr) decodes with Kotlin's default UTF-8; a missing key reads as "" and
                // a missing timestamp reads as 0.0.
                val jSONObject = JSONObject(String(bArr))
                val deepLink = jSONObject.optString("deeplink", "")

                if (TextUtils.isEmpty(deepLink)) {
                    com.google.android.gms.measurement.internal.r0.h(logger)
                    logger.n.a("Deferred Deep Link is empty.")
                    return
                }

                val gclid = jSONObject.optString("gclid", "")
                val gbraid = jSONObject.optString("gbraid", "")
                val gadSource = jSONObject.optString("gad_source", "")
                val timestamp = jSONObject.optDouble("timestamp", 0.0)

                val bundle = Bundle()
                val pI: p2 = responsePayload.j
                com.google.android.gms.measurement.internal.r0.f(pI)

                // When validation fails, F3 is not called; an event is logged only when both the
                // O2 flag check and the d3 check pass, with L3 given false.
                if (!pI.E3(deepLink)) {
                    com.google.android.gms.measurement.internal.r0.h(logger)
                    logger.j.d("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink)

                    j4.a()
                    if (trackingConfig.O2(null, s.E0) && p2.d3(responsePayload.l().J2())) {
                        pI.L3(bundle, Uri.parse(deepLink), false)
                        bundle.putString("_cis", "ddp")
                        appMeasurementService.P2(bundle, "auto", "_cmp")
                    }

                    return
                }

                // gbraid and gad_source are added only when non-empty, but gclid is stored even
                // when empty.
                if (!TextUtils.isEmpty(gbraid)) {
                    bundle.putString("gbraid", gbraid)
                }

                if (!TextUtils.isEmpty(gadSource)) {
                    bundle.putString("gad_source", gadSource)
                }

                bundle.putString("gclid", gclid)
                bundle.putString("_cis", "ddp")

                j4.a()
                if (trackingConfig.O2(null, s.E0) && p2.d3(responsePayload.l().J2())) {
                    pI.L3(bundle, Uri.parse(deepLink), true)
                }

                // On the valid path the "_cmp" event is logged whether or not the flag checks
                // above passed; those checks only decide whether L3 adds its values with true.
                appMeasurementService.P2(bundle, "auto", "_cmp")
                // Stores the validated link with its timestamp, which is 0.0 when the body had
                // none.
                pI.F3(deepLink, timestamp)
            } catch (e: JSONException) {
                com.google.android.gms.measurement.internal.r0.h(logger)
                logger.g.b(e, "Failed to parse the Deferred Deep Link response. exception")
            }
        } else {
            com.google.android.gms.measurement.internal.r0.h(logger)
            logger.j.c(i, exc, "Network Request for Deferred Deep Link failed. response, exception")
        }
    }

    /**
     * Deletes a shown campaign for unit string. A campaign without a1 goes through W2 by id; a
     * second-labelled one removes both the base and the suffixed local_request_id rows.
     */
    fun F(campaignEntity: g_2?, string: String?) {
        try {
            if (campaignEntity != null && !TextUtils.isEmpty(string)) {
                var campaignEntity2 = campaignEntity.a1
                if (TextUtils.isEmpty(campaignEntity2)) {
                    (c_3 as com.mbridge.msdk.internal.k3.d_2).W2(campaignEntity.j, string, campaignEntity.requestId, campaignEntity.F0)
                    return
                }

                // x2 == 1 marks the campaign as second even when a1 lacks the suffix.
                val secondCampaignEntity = campaignEntity.x2 == 1 || campaignEntity2!!.contains("label_second")
                // replace removes every occurrence of the suffix. Example: a1 "abclabel_second"
                // becomes base "abc", so rows with "abc" or "abclabel_second" are deleted.
                if (campaignEntity2!!.contains("label_second")) {
                    campaignEntity2 = campaignEntity2.replace("label_second", "")
                }

                val db = c_3 as com.mbridge.msdk.internal.k3.d_2

                if (!secondCampaignEntity) {
                    val id = campaignEntity.j
                    db.W2(id, string, campaignEntity.requestId, campaignEntity.F0)
                    return
                }

                val str4 = "${campaignEntity2}label_second"
                // Locks on the helper, as H, L and x do, so these direct SQLite writes do not
                // interleave with each other.
                synchronized(db) {
                    try {
                        if (db.a2() != null) {
                            val arrayOfStrings = arrayOf(string, campaignEntity2, str4)

                            db.a2().delete("campaign", "unitid = ? AND (local_request_id = ?  OR local_request_id = ? )", arrayOfStrings)
                        }
                    } catch (e: Exception) {
                        if (com.mbridge.msdk.b_2.a) {
                            e.localizedMessage
                            com.mbridge.msdk.internal.k4.e_2.a
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun G() {
        notifyFeedbackStatus(1)
    }

    /**
     * Sets readyState to 2 for rows of unit j that carry bid token str2; an empty j or str2
     * changes nothing.
     */
    fun H(j: String?, str2: String?) {
        val db = c_3 as com.mbridge.msdk.internal.k3.d_2?

        if (db != null) {
            if (TextUtils.isEmpty(j)) {
                return
            }

            synchronized(db) {
                try {
                    if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(j)) {
                        val arrayOfStrings = arrayOf(j, str2)
                        val contentValues = ContentValues()

                        contentValues.put("readyState", 2)
                        db.a2().update("campaign", contentValues, "unitid = ? AND bid_token = ? AND bid_token IS NOT NULL", arrayOfStrings)
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
        }
    }

    override fun I() {
        notifyFeedbackStatus(2)
    }

    /**
     * Like B but with the config's d() window and the campaign's x1 cap, and it requires C1 == 0.
     * An empty unitId or a null query gives null, while no matches gives an empty list.
     */
    fun J(unitId: String?, cfg: String?, secondPlacement: Boolean): ArrayList<g_2>? {
        var arrayList: ArrayList<g_2>? = null
        try {
            val appId = com.mbridge.msdk.foundation.controller.a_2.g().b()
            val splashConfig = com.mbridge.msdk.internal.o7.g_2.i().n(appId)
            // d() is in seconds; with no per-app config the default config's value is used.
            val nVar = (splashConfig?.d() ?: com.mbridge.msdk.internal.o7.g_2.i().a().d()) * 1000L

            if (TextUtils.isEmpty(unitId)) {
                return null
            }

            val db = c_3 as com.mbridge.msdk.internal.k3.d_2
            val secondArrayList: ArrayList<*>? = if (secondPlacement) db.d3(unitId, cfg) else db.K2(unitId, false)
            val currentTimeMillis = System.currentTimeMillis()

            if (secondArrayList == null) {
                return null
            }

            arrayList = ArrayList()

            for (item in secondArrayList) {
                val campaignEntity = item as g_2?
                if (campaignEntity != null && campaignEntity.C1 == 0) {
                    val api = campaignEntity.x1 * 1000L
                    val api2 = currentTimeMillis - campaignEntity.p

                    // A positive x1 decides alone. Otherwise the row is kept while its age is
                    // within nVar. Example: x1 = 0, nVar = 3600000, age 4000000 gives a drop.
                    if (api > 0 || api2 > nVar) {
                        if (api > 0 && api >= api2) {
                            arrayList.add(campaignEntity)
                        }
                    } else {
                        arrayList.add(campaignEntity)
                    }
                }
            }

            return arrayList
        } catch (e: Exception) {
            e.printStackTrace()
            return arrayList
        }
    }

    /**
     * Stores in f the milliseconds since M() set m; it does nothing when timing.a is set, so M()
     * must run first.
     */
    fun K() {
        com.mbridge.msdk.internal.k4.e_2.a
        val timing = c_3 as com.mbridge.msdk.internal.l1.a_2?
        if (timing != null) {
            if (!timing.a) {
                timing.f = (System.nanoTime() - timing.m) / 1000000
            }
        }
    }

    /**
     * Sets readyState to 2 for rows whose n_local_request_id is string2, narrowed to unit string
     * when that is non-empty.
     */
    fun L(string: String?, string2: String?) {
        val db = c_3 as com.mbridge.msdk.internal.k3.d_2?
        if (db != null) {
            synchronized(db) {
                try {
                    if (!TextUtils.isEmpty(string2)) {
                        var k = ""
                        val arrayList = ArrayList<String>()

                        // The unit clause comes first in the WHERE text, so its argument is added
                        // before string2 to keep the placeholders in order. Example: an empty
                        // string gives args [string2] alone.
                        if (!TextUtils.isEmpty(string)) {
                            k = "unitid = ? AND "
                            arrayList.add(string!!)
                        }

                        val str = "${k}n_local_request_id = ? AND bid_token IS NOT NULL AND n_local_request_id IS NOT NULL"
                        arrayList.add(string2!!)

                        val contentValues = ContentValues()
                        contentValues.put("readyState", 2)

                        val strArr = arrayList.toTypedArray()

                        db.a2().update("campaign", contentValues, str, strArr)
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
        }
    }

    /**
     * Sets the start point m that K() measures from.
     */
    fun M() {
        com.mbridge.msdk.internal.k4.e_2.a
        val timing = c_3 as com.mbridge.msdk.internal.l1.a_2?
        if (timing != null) {
            if (!timing.a) {
                timing.m = System.nanoTime()
            }
        }
    }

    /**
     * Sets r to now and stores in i the milliseconds since q, or since p when q is not positive; i
     * stays unchanged if neither is positive.
     */
    fun N() {
        com.mbridge.msdk.internal.k4.e_2.a
        val timing = c_3 as com.mbridge.msdk.internal.l1.a_2?
        if (timing != null) {
            if (!timing.a) {
                val nanoTime = System.nanoTime()
                timing.r = nanoTime

                val j = if (timing.q > 0) timing.q else timing.p

                if (j > 0) {
                    timing.i = (nanoTime - j) / 1000000
                }
            }
        }
    }

    /**
     * Returns the current state; it needs an instance built with kind 3.
     */
    fun O(): m1<*>? {
        return (c_3 as MutableStateFlow<*>).value as m1<*>?
    }

    /**
     * Logs the error, then posts it through the dispatcher's handler; the event is dropped when
     * that handler is null.
     */
    fun P(exc: Exception) {
        androidx.media3.common.util.b_2.p("MediaCodecAudioRenderer", "Audio sink error", exc)

        val eventDispatcherImpl = (c_3 as o0).F0
        val handler = eventDispatcherImpl.c_3 as Handler?

        if (handler != null) {
            handler.post(l_2(eventDispatcherImpl, exc, 4.toByte()))
        }
    }

    /**
     * Merges a new state into the flow with a compare-and-set loop, retrying whenever another
     * thread changed the value between the read and the write.
     */
    fun Q(m1Var: m1<*>) {
        val mutableStateVar = c_3 as MutableStateFlow<Any?>

        while (true) {
            val state = mutableStateVar.value as m1<*>?
            var t2: m1<*>? = null
            // An e1 or o1.b state is replaced by the new one. A t0 state is kept. Any other state
            // calls k_2.f() and returns without writing.
            if (state !is e1) {
                if (state != o1.b) {
                    if (state !is androidx.datastore.core.d_2) {
                        if (state !is t0) {
                            k_2.f()
                            return
                        }
                        t2 = state
                    } else {
                        // A d_2 state is compared on a. Example: current a = 3 and new a = 5 gives
                        // the new state, while a tie keeps the current one.
                        if (m1Var.a <= state.a) t2 = state else t2 = m1Var
                    }
                } else {
                    t2 = m1Var
                }
            } else {
                t2 = m1Var
            }
            if (mutableStateVar.compareAndSet(state, t2)) {
                break
            }
        }
    }

    override fun a(string: String?) {
        // A nonzero kind forwards the string to the billing client's j; kind 0 removes expired
        // stored records for key string.
        if (b_4.toInt() != 0) {
            (c_3 as com.iap.common.model.f).j(string)
            return
        }
        try {
            if (!TextUtils.isEmpty(string)) {
                val arrayList = (c_3 as com.mbridge.msdk.internal.k3.d_2).i3(string).values

                if (arrayList.isNotEmpty()) {
                    val splashConfig = com.mbridge.msdk.internal.o7.g_2.i().n(com.mbridge.msdk.foundation.controller.a_2.g().b())
                    val nVar =
                        (splashConfig ?: com.mbridge.msdk.internal.o7.g_2.i().a()).d() * 1000L

                    val currentTimeMillis = System.currentTimeMillis()

                    for (item in arrayList) {
                        val responseRecord = item as com.mbridge.msdk.internal.o3.b_2?
                        if (responseRecord != null) {
                            // A record expires once f plus its own e seconds, or the config's d()
                            // seconds when e is not positive, is in the past. Example: f = 1000000
                            // and e = 60 expires after 1060000.
                            val time = if (responseRecord.e > 0) responseRecord.e * 1000L else nVar

                            if (responseRecord.f + time < currentTimeMillis) {
                                if (!TextUtils.isEmpty(responseRecord.a)) {
                                    com.mbridge.msdk.internal.k4.e_2.a
                                    val str = responseRecord.a

                                    // Unlike a(Int, String?), no t3.b_2.h call follows this
                                    // deletion.
                                    synchronized(this) {
                                        try {
                                            (c_3 as com.mbridge.msdk.internal.k3.d_2).g3(str, string)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts the campaigns with C1 == 0 for a unit, without any age filter; it returns 0 for an
     * empty unitId, a null query or an exception.
     */
    fun b(unitId: String?, cfg: String?, z: Boolean): Int {
        try {
            if (TextUtils.isEmpty(unitId)) {
                return 0
            }

            val arrayList = ArrayList<g_2>()
            val db = c_3 as com.mbridge.msdk.internal.k3.d_2

            val secondArrayList: ArrayList<*>? = if (z) db.d3(unitId, cfg) else db.K2(unitId, false)

            if (secondArrayList == null) {
                return 0
            }

            for (item in secondArrayList) {
                val campaignEntity = item as g_2?
                if (campaignEntity != null && campaignEntity.C1 == 0) {
                    arrayList.add(campaignEntity)
                }
            }

            return arrayList.size
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    // POSTs the gzipped body and reads the reply, reusing pooled read buffers.
    @Throws(IOException::class, KeyManagementException::class, NoSuchAlgorithmException::class)
    fun s(context: Context?, str2: String?, b2: String?, str3: String?): HttpResponse {
        // Code 0, a null traceId and a null body stay in the response when the request fails
        // before the fields are set; the failure is rethrown instead of returned.
        val bVar = HttpResponse(0)

        var dataOutputStream: DataOutputStream? = null

        var datainputstream: BufferedInputStream? = null

        try {
            val url = URL(str2)
            val httpsURLConnection = url.openConnection() as HttpsURLConnection

            httpsURLConnection.sslSocketFactory = com.huawei.secure.android.common.ssl.d_2.a(context, com.huawei.secure.android.common.encrypt.utils.a_2.a())

            httpsURLConnection.hostnameVerifier = com.huawei.secure.android.common.ssl.hostname.a_2(0.toByte())

            // Stored before any I/O so the catch block and the normal path can disconnect the same
            // connection.
            c_3 = httpsURLConnection

            httpsURLConnection.doInput = true
            httpsURLConnection.doOutput = true
            httpsURLConnection.useCaches = false
            // Times out after 5 seconds to connect and 10 seconds per read.
            httpsURLConnection.connectTimeout = 5000
            httpsURLConnection.readTimeout = 10000

            httpsURLConnection.requestMethod = "POST"
            httpsURLConnection.setRequestProperty("Content-Type", "application/x-gzip")
            httpsURLConnection.setRequestProperty("Content-Encoding", "gzip")
            httpsURLConnection.setRequestProperty("Connection", "Keep-Alive")
            httpsURLConnection.setRequestProperty("User-Agent", str3)

            dataOutputStream = DataOutputStream(httpsURLConnection.outputStream)

            // b2 must be non-null; it is encoded as UTF-8 and gzipped by A before sending, which
            // matches the gzip headers set above.
            dataOutputStream.write(
                A(b2!!.toByteArray(Charsets.UTF_8)),
            )

            dataOutputStream.flush()

            // Reading the headers sends the request and waits for the reply; only the first
            // x-traceId value is kept.
            val headerFields = httpsURLConnection.headerFields
            if (headerFields != null) {
                val list = headerFields["x-traceId"]
                if (list != null && list.isNotEmpty()) {
                    bVar.traceId = list[0]
                }
            }
            bVar.code = httpsURLConnection.responseCode
            // Only code 200 reads the normal stream; every other code reads the error stream into
            // the body.
            val inputStream =
                if (bVar.code == 200) {
                    BufferedInputStream(httpsURLConnection.inputStream)
                } else {
                    BufferedInputStream(httpsURLConnection.errorStream ?: java.io.ByteArrayInputStream(ByteArray(0)))
                }
            datainputstream = inputStream

            var bArr = ByteArray(1024)
            val pool = ByteArrayPool.INSTANCE
            // Takes a 64 KiB buffer from the shared pool under the pool's lock, or allocates one
            // when the pool is empty.
            val bArr2: ByteArray = synchronized(pool.buffers) {
                pool.buffers.poll() as ByteArray?
            } ?: ByteArray(65536)
            var i = 0

            while (true) {
                val read = inputStream.read(bArr2)
                if (read == -1) {
                    break
                }
                if (read > 0) {
                    if (bArr.size - i >= read) {
                        System.arraycopy(bArr2, 0, bArr, i, read)
                    } else {
                        // Growth doubles the needed size. Example: size 1024 with i = 1000 and
                        // read = 500 gives a new array of (1024 + 500) * 2 = 3048.
                        val bArr3 = ByteArray((bArr.size + read) shl 1)
                        System.arraycopy(bArr, 0, bArr3, 0, i)
                        System.arraycopy(bArr2, 0, bArr3, i, read)
                        bArr = bArr3
                    }
                    i += read
                }
            }

            val releasePool = ByteArrayPool.INSTANCE
            // The buffer goes back to the pool only if it is the standard size and the pool holds
            // fewer than 32; a buffer from a failed read is not returned.
            if (bArr2.size == 65536) {
                synchronized(releasePool.buffers) {
                    if (releasePool.buffers.size < 32) {
                        releasePool.buffers.offer(bArr2)
                    }
                }
            }

            // An empty reply leaves the body null rather than "".
            bVar.body = if (i > 0) String(bArr, 0, i, Charsets.UTF_8) else null
        } catch (e: Throwable) {
            // Cleans up and rethrows any Throwable, including errors, so the caller sees the
            // original failure.
            val connection = c_3 as HttpsURLConnection?
            if (connection != null) {
                connection.disconnect()
            }
            IoUtils.closeQuietly(dataOutputStream)
            IoUtils.closeQuietly(datainputstream)
            throw e
        }

        val connection = c_3 as HttpsURLConnection?
        if (connection != null) {
            connection.disconnect()
        }

        IoUtils.closeQuietly(dataOutputStream)

        IoUtils.closeQuietly(datainputstream)

        return bVar
    }

    /**
     * Stores in g the milliseconds since C() set n. Example: n = 1000000000 and now = 1250000000
     * gives 250.
     */
    fun v() {
        com.mbridge.msdk.internal.k4.e_2.a
        val timing = c_3 as com.mbridge.msdk.internal.l1.a_2?
        if (timing != null) {
            if (!timing.a) {
                timing.g = (System.nanoTime() - timing.n) / 1000000
            }
        }
    }

    /**
     * Shows or queues offer index i2 for the view in c_3's e; a null view ignores the call.
     */
    fun w(i2: Int) {
        val view: View? = (c_3 as com.mbridge.msdk.internal.e9.b_2).e

        if (view != null) {
            val visibility = view.visibility
            val offer = c_3 as com.mbridge.msdk.internal.e9.b_2
            // A visibility of 0 means View.VISIBLE; the "more offer show" report is sent once per
            // offer, guarded by its c_3 flag.
            if (visibility == 0) {
                if (!offer.c_3) {
                    com.facebook.appevents.internal.d_2.i(
                        offer.i, com.mbridge.msdk.foundation.controller.a_2.g().c, "more offer show", offer.p, offer.q,
                    )

                    offer.c_3 = true
                }
                try {
                    com.facebook.appevents.internal.d_2.j(offer.h, i2, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // While the view is hidden, indices are kept in a lazily created list a with
                // duplicates skipped.
                if (offer.a == null) {
                    offer.a = ArrayList()
                }
                if (!offer.a.contains(i2)) {
                    offer.a.add(i2)
                }
            }
        }
    }

    /**
     * Writes load_timeout i3 to each listed campaign's row for unit str2, matched by id and
     * request_id.
     */
    fun x(i3: Int, list: List<g_2?>?, str2: String?) {
        if (!TextUtils.isEmpty(str2) && list != null && list.isNotEmpty()) {
            val db = c_3 as com.mbridge.msdk.internal.k3.d_2?

            if (db != null) {
                synchronized(db) {
                    if (!TextUtils.isEmpty(str2) && list.isNotEmpty()) {
                        val database: SQLiteDatabase? = db.a2()
                        if (database != null) {
                            try {
                                // One try wraps the whole loop, so an exception on one row skips
                                // the remaining rows.
                                for (campaignEntity in list) {
                                    if (campaignEntity != null) {
                                        val strArr = arrayOf(str2, campaignEntity.j, campaignEntity.requestId)
                                        val contentValues = ContentValues()

                                        contentValues.put("load_timeout", Integer.valueOf(i3))
                                        database.update("campaign", contentValues, "unitid = ? AND id = ? AND request_id = ? ", strArr)
                                    }
                                }
                            } catch (e: Exception) {
                                if (com.mbridge.msdk.b_2.a) {
                                    e.localizedMessage
                                    com.mbridge.msdk.internal.k4.e_2.a
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same deletion as F, plus a t3.b_2.h call with requestId when F0 is set, made before any row
     * is deleted.
     */
    fun y(campaignEntity: g_2?, string: String?) {
        try {
            if (campaignEntity != null && !TextUtils.isEmpty(string)) {
                if (campaignEntity.F0) {
                    com.mbridge.msdk.internal.t3.b_2.h(string, campaignEntity.requestId)
                }

                var campaignEntity2 = campaignEntity.a1
                if (TextUtils.isEmpty(campaignEntity2)) {
                    (c_3 as com.mbridge.msdk.internal.k3.d_2).W2(campaignEntity.j, string, campaignEntity.requestId, campaignEntity.F0)
                    return
                }

                val secondCampaignEntity = campaignEntity.x2 == 1 || campaignEntity2!!.contains("label_second")
                if (campaignEntity2!!.contains("label_second")) {
                    campaignEntity2 = campaignEntity2.replace("label_second", "")
                }

                val db = c_3 as com.mbridge.msdk.internal.k3.d_2
                if (!secondCampaignEntity) {
                    val id = campaignEntity.j
                    db.W2(id, string, campaignEntity.requestId, campaignEntity.F0)
                    return
                }

                val str4 = "${campaignEntity2}label_second"
                synchronized(db) {
                    try {
                        if (db.a2() != null) {
                            val arrayOfStrings = arrayOf(string, campaignEntity2, str4)

                            db.a2().delete("campaign", "unitid = ? AND (local_request_id = ?  OR local_request_id = ? )", arrayOfStrings)
                        }
                    } catch (e: Exception) {
                        if (com.mbridge.msdk.b_2.a) {
                            e.localizedMessage
                            com.mbridge.msdk.internal.k4.e_2.a
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes one stored record for key string that is paired with string2. A base id is removed
     * only when its suffixed twin exists, and a suffixed id removes its base record.
     */
    fun z(string: String?, string2: String?) {
        try {
            if (!TextUtils.isEmpty(string2)) {
                val arrayList = (c_3 as com.mbridge.msdk.internal.k3.d_2).e3(string)

                // Example: string2 "abc" deletes the record with d "abc" only if some record has d
                // "abclabel_second".
                if (!string2!!.contains("label_second")) {
                    val str2 = "${string2}label_second"
                    if (arrayList.isNotEmpty() && !TextUtils.isEmpty(str2)) {
                        for (record in arrayList) {
                            val responseRecord = record as com.mbridge.msdk.internal.o3.b_2
                            if (str2 == responseRecord.d) {
                                for (record2 in arrayList) {
                                    val responseRecord2 = record2 as com.mbridge.msdk.internal.o3.b_2
                                    if (string2 == responseRecord2.d) {
                                        val name = responseRecord2.a

                                        synchronized(this) {
                                            try {
                                                (c_3 as com.mbridge.msdk.internal.k3.d_2).g3(name, string)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

                                        com.mbridge.msdk.internal.t3.b_2.h(string, responseRecord2.a)
                                        return
                                    }
                                }
                                return
                            }
                        }
                    }
                } else {
                    // Example: string2 "abclabel_second" deletes the first record whose d is
                    // "abc".
                    val replace = string2.replace("label_second", "")

                    if (arrayList.isNotEmpty() && !TextUtils.isEmpty(replace)) {
                        for (record3 in arrayList) {
                            val responseRecord3 = record3 as com.mbridge.msdk.internal.o3.b_2
                            if (replace == responseRecord3.d) {
                                val name2 = responseRecord3.a

                                synchronized(this) {
                                    try {
                                        (c_3 as com.mbridge.msdk.internal.k3.d_2).g3(name2, string)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                com.mbridge.msdk.internal.t3.b_2.h(string, responseRecord3.a)
                                return
                            }
                        }

                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }
    }

    /**
     * Closing sends the same status 2 as I().
     */
    override fun close() {
        notifyFeedbackStatus(2)
    }

    /**
     * Reports a single event: b_2.d is handed whether index is 0, and the time returned is always
     * 0.
     */
    override fun e(int: Int): Long {
        androidx.media3.common.util.b_2.d(int == 0)
        return 0L
    }

    /**
     * Always reports one event.
     */
    override fun f(): Int {
        return 1
    }

    override fun f0(bVar: io.bidmachine.util.d_2) {
        val hTMLRenderingViewController = c_3 as io.bidmachine.rendering.internal.adform.html.c

        hTMLRenderingViewController.h.b(hTMLRenderingViewController, bVar)
    }

    /**
     * The index is ignored, so every index shares the w object from the float constructor.
     */
    override fun get(int: Int): v {
        return c_3 as w
    }

    /**
     * Takes the smallest h() among the loaders, skipping Long.MIN_VALUE. Example: [500, MIN, 300]
     * gives 300, while an empty or all-MIN array gives Long.MIN_VALUE.
     */
    override fun h(): Long {
        val r0SArr = c_3 as Array<r0>

        var min: Long = Long.MAX_VALUE

        for (r0 in r0SArr) {
            val h = r0.h()

            if (h != Long.MIN_VALUE) {
                min = Math.min(min, h)
            }
        }

        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * Passes the same value to every loader.
     */
    override fun i(j: Long) {
        val r0SArr = c_3 as Array<r0>

        for (r0 in r0SArr) {
            r0.i(j)
        }
    }

    /**
     * True as soon as one loader is loading.
     */
    override fun isLoading(): Boolean {
        val r0SArr = c_3 as Array<r0>

        for (r0 in r0SArr) {
            if (r0.isLoading()) {
                return true
            }
        }

        return false
    }

    /**
     * Same minimum rule as h(), applied to j().
     */
    override fun j(): Long {
        val r0SArr = c_3 as Array<r0>

        var min: Long = Long.MAX_VALUE

        for (r0 in r0SArr) {
            val j = r0.j()

            if (j != Long.MIN_VALUE) {
                min = Math.min(min, j)
            }
        }

        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * Returns index 0 for negative times and -1 from time 0 on.
     */
    override fun m(long: Long): Int {
        return if (long < 0) 0 else -1
    }

    /**
     * Before time 0 the list is empty; from 0 on it is the list in c_3.
     */
    override fun o(j: Long): List<Any>? {
        return if (j >= 0) c_3 as List<Any>? else Collections.emptyList<Any>()
    }

    override fun onFailure(exc: Exception) {
        // Any kind but 22 fails the continuation in c_3.
        if (b_4.toInt() != 22) {
            (c_3 as kotlin.coroutines.Continuation<Any?>).resumeWith(kotlin.Result.failure(exc))
            return
        }

        // An ApiException is wrapped with its status code in the message. The exception is thrown
        // into the local catch so that App.t receives it, and then the handler still runs.
        try {
            if (exc is ApiException) {
                throw java.lang.Exception("Billing error ${exc.statusCode}", exc)
            }

            throw exc
        } catch (e2: Throwable) {
            e2.printStackTrace()
            App.t(null, e2)
            (c_3 as EnvReadyHandler).run()
            return
        }
    }

    override fun onSuccess(obj: Any?) {
        // Any kind but 12 hands the string with the controller in c_3 to
        // io.bidmachine.rendering.utils.d_2.a.
        if (b_4.toInt() != 12) {
            val str = obj as String?
            val controller = c_3 as io.bidmachine.rendering.internal.adform.html.c
            io.bidmachine.rendering.utils.d_2.a(io.bidmachine.rendering.internal.adform.html.b_2(controller, str, 0.toByte()))
            return
        }

        // Kind 12 ignores the result and fails the holder in c_3 with a new NullPointerException.
        try {
            throw NullPointerException()
        } catch (exc: Exception) {
            (c_3 as com.huawei.hmf.tasks.a.d_2).f(exc)
        }
    }

    /**
     * These video callbacks each forward one-to-one to the same call on c_3's c_3.
     */
    override fun onVideoEnd() {
        (c_3 as com.google.ads.mediation.vungle.rtb.f).c_3.onVideoComplete()
    }

    override fun onVideoMute() {
        (c_3 as com.google.ads.mediation.vungle.rtb.f).c_3.onVideoMute()
    }

    override fun onVideoPause() {
        (c_3 as com.google.ads.mediation.vungle.rtb.f).c_3.onVideoPause()
    }

    override fun onVideoPlay() {
        (c_3 as com.google.ads.mediation.vungle.rtb.f).c_3.onVideoPlay()
    }

    override fun onVideoUnmute() {
        (c_3 as com.google.ads.mediation.vungle.rtb.f).c_3.onVideoUnmute()
    }

    /**
     * Keeps making passes until no eligible loader returns true; the result is true if at least
     * one pass returned true.
     */
    override fun p(long: Long): Boolean {
        var fualted = false

        while (true) {
            val j = j()
            if (j == Long.MIN_VALUE) {
                return fualted
            }

            val r0SArr = c_3 as Array<r0>
            var z2 = false

            for (r0 in r0SArr) {
                val j2 = r0.j()
                // A loader takes part when its j() equals the overall minimum, or when it has a
                // real value at or below long.
                if (j2 == j || (j2 != Long.MIN_VALUE && j2 <= long)) {
                    z2 = z2 or r0.p(long)
                }
            }

            if (!z2) {
                return fualted
            }

            fualted = true
        }
    }

    /**
     * Sends status to the end card's WebView as a WindVane "onFeedbackAlertStatusNotify" event
     * with a Base64 JSON argument.
     */
    private fun notifyFeedbackStatus(status: Int) {
        var notification: String

        try {
            val jSONObject = JSONObject()
            val c = com.mbridge.msdk.foundation.controller.a_2.g().c

            // With no controller context the payload is "{}" with no status.
            if (c != null) {
                jSONObject.put("status", status)
            }

            notification = jSONObject.toString()
        } catch (throwable: Throwable) {
            throwable.message
            com.mbridge.msdk.internal.k4.e_2.a
            notification = ""
        }

        // Flag 2 is Base64.NO_WRAP, so no line breaks end up inside the quoted JavaScript string.
        val encoded = Base64.encodeToString(notification.toByteArray(), 2)

        val webView: WindVaneWebView? = (c_3 as MBridgeH5EndCardView).r

        // The encoded string is empty only when building the JSON threw, and then an empty
        // argument is sent.
        val js = if (TextUtils.isEmpty(encoded))
            "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify', '');"
        else
            androidx.privacysandbox.ads.adservices.java.internal.a_2.p(
                "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify','",
                com.mbridge.msdk.internal.n5.c.a(encoded),
                "');",
            )

        // The script is not loaded when the view is missing or its r flag is set, and load
        // failures are printed rather than thrown.
        if (webView != null && !webView.r) {
            try {
                webView.loadUrl(js)
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e2: Throwable) {
                e2.printStackTrace()
            }
        }
    }
}
