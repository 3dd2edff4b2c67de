/*
 * Sets up the ad SDK and runs its background work through one class built in three ways. The
 * no-argument instance comes from getInstance() and is used by initialize(). initialize() copies
 * ids from a map into the shared controller, reads device and store state, and starts background
 * requests. The scheduler constructor stores a Mutex and a scheduled executor, and start, restart
 * and stop use them to manage one periodic task. The context constructor with variant 2 stores a
 * main-thread handler and a task executor, which e() and startRequest() need. The Any? slots
 * change meaning with the mode, and the done flag gates both initialize() and schedule().
 */
package com.mbridge.msdk.internal.i3

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.emoji2.text.n_2

import com.google.android.gms.internal.ads.zv1
import com.google.android.play.core.hsdp.service.x
import com.google.firebase.remoteconfig.internal.h_2
import com.huawei.opendevice.open.w
import com.inmobi.media.mr
import com.ironsource.mj
import com.mbridge.msdk.internal.codec2.h0
import com.mbridge.msdk.internal.codec2.l0
import com.mbridge.msdk.internal.setting.g_2
import com.mbridge.msdk.internal.click.k_2
import com.moloco.sdk.acm.l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0
import com.tappx.ads.n1

import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

import org.json.JSONException
import org.json.JSONObject

/**
 * Members cast the shared Any? slots to the type their mode expects. Calling a member on an
 * instance built another way fails with a cast or null exception.
 */
class SdkInitializer : com.mbridge.msdk.foundation.same.task.a_2 {

    companion object {

        // 实例
        @Volatile
        @JvmField
        var instance: SdkInitializer? = null

        /**
         * 获取单例实例
         * 线程安全的双重检查锁定
         */
        @JvmStatic
        fun getInstance(): SdkInitializer {
            // Double-checked locking. The @Volatile instance lets the first, unlocked read skip
            // the monitor once the instance is published, and the second check stops two racing
            // threads from both creating one.
            if (instance == null) {
                synchronized(SdkInitializer::class.java) {
                    if (instance == null) {
                        val created = SdkInitializer()
                        // A fresh instance starts with done false, so its first initialize() call
                        // runs the full path, including the part after the done check.
                        created.done = false
                        instance = created
                    }
                }
            }
            // Safe to force-unwrap here, because instance is assigned under the lock above before
            // any thread reaches this line.
            return instance!!
        }
    }

    // Each slot below is shared by the different ways this class is constructed and used.
    @JvmField
    var done: Boolean = false

    // Application context, or the lock guarding the scheduled task.
    @JvmField
    var contextOrLock: Any? = null

    /**
     * Holds the config in scheduler mode and zv1.f in the context mode. initialize() puts its
     * cached store here, and startRequest() puts its pair id here.
     */
    @JvmField
    var delegate: Any? = null

    // Scheduled future, main-thread handler, or the WeChat app id.
    @JvmField
    var handleOrWxAppId: Any? = null

    // Scheduler, task executor, or the app key.
    @JvmField
    var executorOrAppKey: Any? = null

    /**
     * Holds the l_2 settings in scheduler mode, whose c gives the period in seconds. initialize()
     * puts the app id string here.
     */
    @JvmField
    var configOrAppId: Any? = null

    /**
     * Holds the coroutine scope in scheduler mode, or the application id string after
     * initialize().
     */
    @JvmField
    var scopeOrApplicationId: Any? = null

    /**
     * Used by getInstance(). All slots stay null until initialize() fills them.
     */
    constructor()

    /**
     * Scheduler mode. start, restart and stop cast contextOrLock to Mutex, so only instances built
     * here may call them.
     */
    constructor(config: com.moloco.sdk.acm.eventprocessing.c, settings: l_2, scope: CoroutineScope) {
        // A single-thread scheduler runs the periodic task on one thread, so two runs never
        // overlap.
        val scheduler = Executors.newSingleThreadScheduledExecutor()
        this.delegate = config
        this.configOrAppId = settings
        this.executorOrAppKey = scheduler
        this.scopeOrApplicationId = scope
        this.contextOrLock = Mutex()
    }

    /**
     * Only variant 2 sets up the handler and executor that e() and startRequest() cast. Any other
     * variant leaves them null, so those members would throw.
     */
    constructor(context: Context, variant: Byte) {
        when (variant.toInt()) {
            2 -> {
                handleOrWxAppId = Handler(Looper.getMainLooper())
                contextOrLock = context
                executorOrAppKey = h_2(context, 0)
            }
            else -> {
                contextOrLock = context
                delegate = zv1.f
            }
        }
    }

    // Cancels the current periodic task under the lock and schedules it again.
    suspend fun restart() {
        // The Mutex keeps cancel-and-reschedule atomic with respect to start() and stop().
        val lock = contextOrLock as Mutex
        lock.lock(null)
        try {
            // cancel(false) lets a run in progress finish. The future then reports isCancelled, so
            // schedule() creates a fresh one.
            val scheduledFuture = handleOrWxAppId as ScheduledFuture<*>?
            scheduledFuture?.cancel(false)
            schedule()
        } finally {
            lock.unlock(null)
        }
    }

    fun schedule() {
        // After stop() sets done, this method does nothing, so a late start() or restart() cannot
        // revive the task.
        if (!done) {
            // A new task is scheduled only when none exists or the last one was cancelled, so
            // repeated start() calls never stack duplicate tasks.
            val scheduledFuture = handleOrWxAppId as ScheduledFuture<*>?
            if (scheduledFuture == null || scheduledFuture.isCancelled) {
                val scheduler = executorOrAppKey as ScheduledExecutorService
                val runnable = mj(this, 12.toByte())
                // The period is used both as the first delay and as the gap between runs. For
                // example, c = 30 gives a first run after 30 s and each later run 30 s after the
                // previous one ends.
                val delaySeconds = (configOrAppId as l_2).c
                handleOrWxAppId = scheduler.scheduleWithFixedDelay(
                    runnable,
                    delaySeconds,
                    delaySeconds,
                    TimeUnit.SECONDS
                )
            }
        }
    }

    /**
     * A null context returns at once and changes nothing. The static package name takes
     * precedence, and the map's "mbridge_package_name" is consulted only when the static one is
     * empty.
     */
    fun initialize(context: Context?, oftenStrList: HashMap<*, *>?) {
        if (context == null) return
        val packageName = com.mbridge.msdk.b_2.i
        if (!TextUtils.isEmpty(packageName)) {
            val controller = com.mbridge.msdk.foundation.controller.a_2.g()
            if (!TextUtils.isEmpty(packageName)) {
                controller.d = packageName
            }
        } else if (oftenStrList != null && oftenStrList.containsKey("mbridge_package_name")) {
            // A non-String value here throws ClassCastException out of initialize(), because this
            // cast sits outside any try.
            val value = oftenStrList["mbridge_package_name"]
            if (value != null) {
                val mapPackageName = value as String
                if (!TextUtils.isEmpty(mapPackageName)) {
                    val controller = com.mbridge.msdk.foundation.controller.a_2.g()
                    if (!TextUtils.isEmpty(mapPackageName)) {
                        controller.d = mapPackageName
                    }
                }
            }
        }

        // Each key overwrites its slot only if present, so values from an earlier call survive
        // when a key is missing. The casts are outside try blocks, so a non-String value aborts
        // the whole call.
        if (oftenStrList != null) {
            if (oftenStrList.containsKey("mbridge_appid")) {
                configOrAppId = oftenStrList["mbridge_appid"] as String?
            }
            if (oftenStrList.containsKey("mbridge_appkey")) {
                executorOrAppKey = oftenStrList["mbridge_appkey"] as String?
            }
            if (oftenStrList.containsKey("mbridge_wx_appid")) {
                handleOrWxAppId = oftenStrList["mbridge_wx_appid"] as String?
            }
            if (oftenStrList.containsKey("applicationID")) {
                scopeOrApplicationId = oftenStrList["applicationID"] as String?
            }
            if (oftenStrList.containsKey("mbridge_appstartupcarsh")) {
                val appStartupCarsh = oftenStrList["mbridge_appstartupcarsh"] as String?
            }
        }
        // Replaces whatever contextOrLock held. After this point the later code treats it as a
        // Context.
        contextOrLock = context.applicationContext
        // 初始化单例对象
        // Initialize singleton objects
        com.mbridge.msdk.foundation.controller.a_2.g().c = contextOrLock as Context?
        val cController = com.mbridge.msdk.foundation.controller.a_2.g()
        // The app id is set on the controller even when null or empty, but is passed to x.O only
        // when non-empty. Any exception is caught, so the following steps still run.
        val oftenStrs1 = configOrAppId as String?
        try {
            cController.b = oftenStrs1
            if (!TextUtils.isEmpty(oftenStrs1)) {
                val controllerContext = cController.c
                if (controllerContext != null) {
                    x.O(controllerContext, oftenStrs1, "sp_appId")
                }
            }
        } catch (e: Exception) {
            val message = e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }

        val wController = com.mbridge.msdk.foundation.controller.a_2.g()
        val oftenStrs = executorOrAppKey as String?
        try {
            wController.g = oftenStrs
            if (!TextUtils.isEmpty(oftenStrs)) {
                val controllerContext = wController.c
                if (controllerContext != null) {
                    x.O(controllerContext, oftenStrs, "sp_appKey")
                }
            }
        } catch (e: Exception) {
            val message = e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }

        val uController = com.mbridge.msdk.foundation.controller.a_2.g()
        val oftenStrs2 = handleOrWxAppId as String?
        try {
            // Unlike the app id and key above, this id reaches the controller only when it is
            // non-empty.
            if (!TextUtils.isEmpty(oftenStrs2)) {
                uController.h = oftenStrs2
                val controllerContext = uController.c
                if (controllerContext != null) {
                    x.O(controllerContext, oftenStrs2, "sp_wx_appKey")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val jController = com.mbridge.msdk.foundation.controller.a_2.g()
        val oftenStrs3 = scopeOrApplicationId as String?
        try {
            if (!TextUtils.isEmpty(oftenStrs3)) {
                val controllerContext = jController.c
                if (controllerContext != null) {
                    x.O(controllerContext, oftenStrs3, "applicationIds")
                }
            }
        } catch (e: Exception) {
            val message = e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }

        val hController = com.mbridge.msdk.foundation.controller.a_2.g()
        // Retrieve GA id if authority_device_id is enabled
        try {
            // The whole device-id block runs only when the "authority_device_id" flag is on.
            if (com.mbridge.msdk.internal.j3.a_2.e().c("authority_device_id")) {
                val id = x.v(hController.c, "", "ga_id")
                val isLimit = x.v(hController.c, 0, "ga_id_limit")
                // Values are applied only when the stored id is a String. An empty id calls i0.u()
                // instead, and the limit is applied only when it is an Int.
                if (id is String) {
                    val gaId = id
                    if (!TextUtils.isEmpty(gaId)) {
                        i0.b = h0.b(gaId)
                        i0.a = gaId
                    } else {
                        i0.u()
                    }
                    if (isLimit is Int) {
                        i0.d = isLimit
                    }
                }
            }
        } catch (e: Exception) {
            val message = e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }

        try {
            val jsonPayload = JSONObject()
            // The object is attached before the put, so the controller holds the same instance
            // that receives "webgl".
            hController.k = jsonPayload
            jsonPayload.put("webgl", 0)
        } catch (e: JSONException) {
            val message = e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }

        try {
            l0.x0(hController.c)
            g_2.e(hController.c, hController.b)

            if (com.mbridge.msdk.internal.j3.a_2.e().c("authority_device_id")) {
                try {
                    val pm = hController.c.packageManager
                    // Play Store state: 1 enabled, 2 disabled, 0 not installed
                    l0.r = if (pm.getApplicationInfo("com.android.vending", 0).enabled) 1 else 2
                    // A null package info records the version as "0".
                    val packageInfo: PackageInfo? = pm.getPackageInfo("com.android.vending", 0)
                    l0.K = if (packageInfo != null) packageInfo.versionName else "0"
                } catch (e: PackageManager.NameNotFoundException) {
                    // A missing Play Store records 0, and the version field is left as it was.
                    l0.r = 0
                } catch (t: Throwable) {
                    val message = t.message
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
            try {
                val found = g_2.i().n(com.mbridge.msdk.foundation.controller.a_2.g().b())
                // When no setting is stored for the controller's key, the default from a() is
                // used.
                val setting = if (found == null) g_2.i().a() else found
                val controllerSettings = com.mbridge.msdk.foundation.controller.a_2.g().a
                // The a_2 runnable is posted only when setting.P is 1. The n_2(8) runnable is
                // posted in every case that reaches here.
                if (setting.P == 1) {
                    com.mbridge.msdk.internal.i4.a_2.k().post(a_2(hController, 0.toByte()))
                }
                com.mbridge.msdk.internal.i4.a_2.k().post(n_2(8.toByte()))
            } catch (t: Throwable) {
                val message = t.message
                com.mbridge.msdk.internal.k4.e_2.a
            }
        } catch (e: Exception) {
            val message = e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }

        try {
            com.mbridge.msdk.internal.a4.c.a.e()
        } catch (t: Throwable) {
            val message = t.message
            com.mbridge.msdk.internal.k4.e_2.a
        }

        // Everything below runs once per instance while done is false. Repeated calls still redo
        // all the steps above.
        if (done) {
            return
        }
        val applicationContext = (contextOrLock as Context).applicationContext
        try {
            // Syncs the two stored values between the local store (or shared preferences) and the shared cache.
            run sync@{
                // The store is created once and cached in delegate, so later calls reuse it.
                var store = delegate as com.mbridge.msdk.foundation.tools.c?
                if (store == null) {
                    try {
                        // If creating the store fails, delegate is reset to null and the
                        // shared-preferences branch below is used instead.
                        store = com.mbridge.msdk.foundation.tools.a_2(
                            com.mbridge.msdk.internal.u3.c.w(12),
                            h0.a("")
                        ).a()
                        delegate = store
                    } catch (e: Exception) {
                        store = null
                        delegate = null
                    }
                }
                if (store != null) {
                    val savedFirst = store.y(h0.a(""), "")
                    val savedSecond = (delegate as com.mbridge.msdk.foundation.tools.c)
                        .y(h0.a(""), "")
                    // When both cached values are empty, they are first filled from the g3 cache
                    // keys "b" and "c".
                    if (TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.C)
                        && TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.b)
                    ) {
                        com.mbridge.msdk.internal.s3.a_2.C = com.mbridge.msdk.internal.g3.a_2.w().n("b")
                        com.mbridge.msdk.internal.s3.a_2.b = com.mbridge.msdk.internal.g3.a_2.w().n("c")
                    }
                    if (TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.I)) {
                        // An empty "ab_id" result is normalised to "", never null.
                        val abId = com.mbridge.msdk.internal.g3.a_2.w().n("ab_id")
                        com.mbridge.msdk.internal.s3.a_2.I = if (!TextUtils.isEmpty(abId)) abId else ""
                    }
                    // If neither store nor cache has the values, the block ends here. This also
                    // skips the mr runnable below.
                    if (TextUtils.isEmpty(savedFirst)
                        && TextUtils.isEmpty(savedSecond)
                    ) {
                        if (TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.C)
                            && TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.b)
                        ) {
                            return@sync
                        }
                        (delegate as com.mbridge.msdk.foundation.tools.c)
                            .H(h0.a(""), com.mbridge.msdk.internal.s3.a_2.C)
                        (delegate as com.mbridge.msdk.foundation.tools.c)
                            .H(h0.a(""), com.mbridge.msdk.internal.s3.a_2.b)
                    } else {
                        // Stored values win over cached ones and are written back to the g3 cache,
                        // so both sides match.
                        com.mbridge.msdk.internal.s3.a_2.C = savedFirst
                        com.mbridge.msdk.internal.s3.a_2.b = savedSecond
                        com.mbridge.msdk.internal.g3.a_2.w().p("b", com.mbridge.msdk.internal.s3.a_2.C)
                        com.mbridge.msdk.internal.g3.a_2.w().p("c", com.mbridge.msdk.internal.s3.a_2.b)
                    }
                } else {
                    // Same sync as above, with shared preferences as the storage when no store
                    // could be created.
                    val sp: SharedPreferences? = applicationContext
                        .getSharedPreferences(h0.a(""), 0)
                    val savedFirst: String?
                    val savedSecond: String?
                    if (sp != null) {
                        savedFirst = sp.getString(h0.a(""), "")
                        savedSecond = sp.getString(h0.a(""), "")
                    } else {
                        savedFirst = ""
                        savedSecond = ""
                    }
                    if (TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.C)
                        && TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.b)
                    ) {
                        com.mbridge.msdk.internal.s3.a_2.C = com.mbridge.msdk.internal.g3.a_2.w().n("b")
                        com.mbridge.msdk.internal.s3.a_2.b = com.mbridge.msdk.internal.g3.a_2.w().n("c")
                    }
                    if (TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.I)) {
                        val abId = com.mbridge.msdk.internal.g3.a_2.w().n("ab_id")
                        com.mbridge.msdk.internal.s3.a_2.I = if (!TextUtils.isEmpty(abId)) abId else ""
                    }
                    if (TextUtils.isEmpty(savedFirst)
                        && TextUtils.isEmpty(savedSecond)
                    ) {
                        if (TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.C)
                            && TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.b)
                        ) {
                            return@sync
                        }
                        if (sp != null) {
                            val editor = sp.edit()
                            editor.putString(h0.a(""), com.mbridge.msdk.internal.s3.a_2.C)
                            editor.putString(h0.a(""), com.mbridge.msdk.internal.s3.a_2.b)
                            // apply() writes in the background, so the values may not be on disk
                            // yet when initialize() returns.
                            editor.apply()
                        }
                    } else {
                        com.mbridge.msdk.internal.s3.a_2.C = savedFirst
                        com.mbridge.msdk.internal.s3.a_2.b = savedSecond
                        com.mbridge.msdk.internal.g3.a_2.w().p("b", com.mbridge.msdk.internal.s3.a_2.C)
                        com.mbridge.msdk.internal.g3.a_2.w().p("c", com.mbridge.msdk.internal.s3.a_2.b)
                    }
                }
                // On the main thread the runnable goes to the i() executor. On any other thread it
                // runs inline on the caller's thread.
                val runnable = mr(6.toByte())
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    com.mbridge.msdk.internal.i4.a_2.i().execute(runnable)
                    return@sync
                }
                runnable.run()
            }
        } catch (t: Throwable) {
            val message = t.message
            com.mbridge.msdk.internal.k4.e_2.a
        }
        try {
            val agentManager = com.mbridge.msdk.internal.i4.a_2.i()
            // Two d_2 requests, variants 0 and 1, are queued. The inner try means a failure
            // submitting n_2(5) does not hide that these two were already queued.
            val mainRequest = d_2(this, 0.toByte())
            agentManager.execute(mainRequest)
            val agentManager1 = com.mbridge.msdk.internal.i4.a_2.i()
            val newAPIRequest = d_2(this, 1.toByte())
            agentManager1.execute(newAPIRequest)
            try {
                val threadManager = com.mbridge.msdk.internal.i4.a_2.p()
                val acInfo =
                    n_2(
                        5.toByte()
                    )
                threadManager.execute(acInfo)
            } catch (t: Throwable) {
                val message = t.message
                com.mbridge.msdk.internal.k4.e_2.a
            }
        } catch (e: Exception) {
            com.mbridge.msdk.internal.k4.e_2.a
        }

        // done becomes true even if the sync or request steps above threw, because each of those
        // steps catches its own failure.
        done = true
        e_2.a().b()
        l0.c0(context)
        // A value of exactly 1300 skips the delayed post. Any other value, for example 5000, posts
        // w(context, 1) to the main thread after 5000 ms.
        val timeoutDuration =
            g_2.i()
                .l(configOrAppId as String?)
                .I0
        if (timeoutDuration != 1300L) {
            Handler(Looper.getMainLooper())
                .postDelayed(w(context, 1.toByte()), timeoutDuration)
        }
    }

    /**
     * Posts a callback to the handler when the event code is 5.
     */
    override fun e(a: Int) {
        // Only event code 5 reacts. It needs the Handler set by the variant-2 constructor.
        if (a == 5) {
            val handler = handleOrWxAppId as Handler
            val runnable = com.mbridge.msdk.internal.r3.c(this, 2.toByte())
            handler.post(runnable)
        }
    }

    /**
     * Builds a request task (a dedicated task for "tcp" addresses) and submits it to the task executor.
     */
    fun startRequest(
        cProtocol: String,
        oftenStrPairID: com.mbridge.msdk.internal.s.c,
        sensorParam: Boolean,
        s: String,
        dexSandBoxJson: String,
        oftenStrCall: com.mbridge.msdk.foundation.entity.g_2,
        supportAlarmPlayer: Boolean,
        supportSaveAlarmPlayer: Boolean,
        jsApiTimeOut: Int
    ) {
        // Overwrites delegate and done with this request's values, so they reflect the most recent
        // call.
        delegate = oftenStrPairID
        done = sensorParam
        val adapter = com.mbridge.msdk.internal.t.a_2()
        // adapter.a receives contextOrLock, which holds a Context only for instances built with
        // the context constructor or already passed through initialize().
        adapter.a = contextOrLock as Context?
        adapter.b = cProtocol
        adapter.h = sensorParam
        adapter.c = s
        adapter.d = dexSandBoxJson
        adapter.e = oftenStrCall
        adapter.f = supportAlarmPlayer
        adapter.g = supportSaveAlarmPlayer
        adapter.i = jsApiTimeOut
        val task: com.mbridge.msdk.foundation.same.task.b_2
        if (cProtocol.startsWith("tcp")) {
            val request = com.mbridge.msdk.internal.s.e_2(adapter)
            task = request
            request.q = com.mbridge.msdk.internal.e3.b_2(this, 19.toByte())
        } else {
            task = k_2(
                this,
                contextOrLock as Context?,
                cProtocol,
                s,
                dexSandBoxJson,
                oftenStrCall,
                supportAlarmPlayer,
                supportSaveAlarmPlayer,
                jsApiTimeOut
            )
        }
        // 通过TaskExecutor执行Task
        // Execute Tasks via TaskExecutor
        val executor = executorOrAppKey as h_2
        // Registering the task and setting its callback happen under the executor's monitor. The
        // task itself is started after the lock is released.
        synchronized(executor) {
            @Suppress("UNCHECKED_CAST")
            (executor.d as HashMap<Any?, Any?>).put(com.mbridge.msdk.foundation.same.task.b_2.d, task)
            task.b = n1(executor, task, this)
        }
        (executor.c_3 as ThreadPoolExecutor).execute(task)
    }

    // Schedules the periodic task under the lock.
    suspend fun start() {
        // Guards schedule() with the same Mutex as restart() and stop(), so these three never
        // interleave.
        val lock = contextOrLock as Mutex
        lock.lock(null)
        try {
            schedule()
        } finally {
            lock.unlock(null)
        }
    }

    // Marks the work as done and cancels the periodic task under the lock.
    suspend fun stop() {
        // Setting done under the lock makes any later schedule() a no-op. Clearing the future
        // means a rescheduling path finds no future to reuse.
        val lock = contextOrLock as Mutex
        lock.lock(null)
        try {
            done = true
            val scheduledFuture = handleOrWxAppId as ScheduledFuture<*>?
            scheduledFuture?.cancel(false)
            handleOrWxAppId = null
        } finally {
            lock.unlock(null)
        }
    }
}
