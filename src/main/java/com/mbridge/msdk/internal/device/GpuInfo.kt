/*
 * Packs several unrelated roles into one class, and the constructor used decides the role: a probe
 * for OpenGL ES device info (mode 0, through getInstance), a facade that posts database operations
 * to a Handler (modes 4 and 5), a holder of task-result listeners (mode 6), a holder of an
 * observed value (mode 7), and lazily created named loggers (modes 2, 3 and others). All roles
 * share the fields first, second and current. Each method casts these fields to the layout its own
 * constructor set up, so a method must only be called on an instance built that way. For GL info,
 * getGlInfo either loads the info on the calling thread or queues the task held in second.
 * ensureGlInfoLoaded then lets one loader at a time run loadGlInfo, which calls buildGlInfoJson,
 * creating a temporary EGL context first if no context is current.
 */
package com.mbridge.msdk.internal.device

import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.compose.ui.platform.t

import com.google.android.gms.internal.ads.u51
import com.google.android.gms.internal.play_billing.a0
import com.google.android.play.core.hsdp.service.p_2
import com.ironsource.mj
import com.mbridge.msdk.dycreator.wrapper.DyWrapperUtils
import com.mbridge.msdk.foundation.download.core.DownloadUtils
import com.mbridge.msdk.foundation.download.database.DatabaseTask
import com.mbridge.msdk.foundation.download.database.DownloadDatabase
import com.mbridge.msdk.foundation.download.database.DownloadDatabaseCallback
import com.mbridge.msdk.internal.callback.ResultCallback
import com.mbridge.msdk.internal.log.LogConfig
import com.mbridge.msdk.internal.setting.SettingDatabase
import com.mbridge.msdk.internal.thread.ThreadPools

import io.bidmachine.internal.s
import io.ktor.util.pipeline.k_2

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Logger

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLSurface

import org.json.JSONException
import org.json.JSONObject

import ru.rustore.sdk.core.tasks.i_2
import ru.rustore.sdk.reactive.observable.h_2
import ru.rustore.sdk.reactive.subject.b_2

class GpuInfo : DownloadDatabase, b_2 {
    // 由构造方式决定 first / second / current 各自保存的内容
    @JvmField
    val mode: Byte

    /**
     * Holds the AtomicBoolean load guard in mode 0, the delegate in modes 4 and 5, and the
     * success/failure listener list in mode 6. In the other modes it holds a lock object: a plain
     * object in modes 3 and 7, a0 in mode 2, and u51 in the remaining logger modes.
     */
    @JvmField
    val first: Any

    /**
     * Holds the Handler in modes 4 and 5, the queued loader task in mode 0, and the completion
     * listener list in mode 6. It holds the f that emit notifies in mode 7, and the logger name in
     * the type-based modes.
     */
    @JvmField
    val second: Any

    /**
     * Volatile because getGlInfo, getLogger and obtainLogger read it outside any lock. It holds
     * the GL JSON or status string, a Result, the observed value or a Logger, depending on mode.
     */
    @JvmField
    @Volatile
    var current: Any? = null

    constructor(handler: Handler, delegate: DyWrapperUtils) {
        mode = 4
        second = handler
        first = delegate
        DownloadUtils.getInstance()
    }

    constructor(handler: Handler, delegate: SettingDatabase) {
        mode = 5
        second = handler
        first = delegate
    }

    /**
     * Mode 6 creates two empty listener lists. Any other byte, including the 0 used by
     * getInstance, creates the unset load flag and the task that getGlInfo queues.
     */
    constructor(mode: Byte) {
        this.mode = mode
        when (mode.toInt()) {
            6 -> {
                first = ArrayList<Any?>()
                second = ArrayList<Any?>()
            }
            else -> {
                first = AtomicBoolean(false)
                second = mj(this, 10.toByte())
            }
        }
    }

    /**
     * The initial value is both cached and passed to second's l, the same call that emit makes on
     * a change.
     */
    constructor(initial: Any?) {
        mode = 7
        first = Any()
        second = androidx.media3.common.util.f(2)
        current = initial
        (second as androidx.media3.common.util.f).l(initial)
    }

    /**
     * Mode 2 pairs with obtainLogger's else branch (a0 lock), and mode 3 pairs with getLogger
     * (plain lock). Any other byte pairs with obtainLogger's mode-1 branch (u51 lock).
     */
    constructor(type: Class<*>, mode: Byte) {
        this.mode = mode
        when (mode.toInt()) {
            2 -> {
                first = a0()
                second = type.name
            }
            3 -> {
                first = Any()
                second = type.name
            }
            else -> {
                first = u51()
                second = type.name
            }
        }
    }

    /**
     * GPU 信息 JSON 字符串：{gpu_vendor, gpu_renderer, gles_version, max_texture_size}；尚未加载完成时返回空串，权限拒绝返回 PERMISSION_DENIED，其他异常返回 UNKNOWN。
     */
    fun getGlInfo(): String {
        // Any cached string, including "UNKNOWN" or "PERMISSION_DENIED", is returned as is, so a
        // failed probe is never retried.
        if (current as String? != null) {
            return current as String
        }
        return try {
            // Off the main thread the EGL probe runs synchronously. On the main thread only the
            // background task is queued, so the first main-thread call normally returns "".
            if (Looper.getMainLooper().thread != Thread.currentThread()) {
                // 非主线程：直接同步加载
                ensureGlInfoLoaded()
            } else if (!(first as AtomicBoolean).get()) {
                // 主线程：确保只触发一次，且放到后台执行
                val executor: ThreadPoolExecutor = ThreadPools.getExecutor()
                // Skips queueing if the task is already waiting, a load is running, or the info is
                // already loaded. For example, two main-thread calls made before a worker starts
                // the task queue it only once.
                if (!executor.queue.contains(second as mj) && !(first as AtomicBoolean).get() && current as String? == null) {
                    executor.execute(second as mj)
                }
            }
            // An empty string means not loaded yet, and callers must ask again later.
            if (current as String? == null) {
                ""
            } else {
                current as String
            }
        } catch (e: SecurityException) {
            "PERMISSION_DENIED"
        } catch (e: Throwable) {
            e.message
            LogConfig.level
            "UNKNOWN"
        }
    }

    /**
     * Every database operation runs as a post to the Handler in second, so the operations run one
     * after another on its thread, in the order they were posted.
     */
    override fun queryResult(first: String?, second: String?, callback: ResultCallback?) {
        (this.second as Handler).post(androidx.appcompat.view.menu.f(this, callback, first, second, 17.toByte()))
    }

    /**
     * Links the observer to second, the same object that emit pushes changed values into.
     */
    override fun c(observer: ru.rustore.sdk.reactive.backpressure.a_2): k_2 {
        val source = second as androidx.media3.common.util.f
        return h_2(source, observer)
    }

    override fun query(first: String?, second: String?, callback: DownloadDatabaseCallback?) {
        (this.second as Handler).post(androidx.appcompat.view.menu.f(this, callback, first, second, 18.toByte()))
    }

    /**
     * Holding the instance lock makes checking current and adding to the list one step. Before a
     * Result exists, listeners are stored; afterwards they are called back through
     * postToMainThread.
     */
    fun addListeners(successListener: ru.rustore.sdk.core.tasks.d_2?, failureListener: ru.rustore.sdk.core.tasks.c?) {
        synchronized(this) {
            val result = current as Result<*>?
            if (result == null) {
                (first as ArrayList<Any?>).add(ru.rustore.sdk.core.tasks.b_2(successListener, failureListener))
            } else {
                // A success whose value is null produces neither callback, because both getOrNull
                // and exceptionOrNull return null for it.
                val success = result.getOrNull()
                val failure = result.exceptionOrNull()
                if (success != null && successListener != null) {
                    postToMainThread(ru.rustore.sdk.core.tasks.e_2(successListener, success, 0.toByte()))
                }
                if (failure != null && failureListener != null) {
                    postToMainThread(ru.rustore.sdk.core.tasks.f(failureListener, failure, 0.toByte()))
                }
            }
        }
    }

    /**
     * Stored in the second list until a Result exists, then posted right away.
     */
    fun addCompletionListener(listener: io.bidmachine.media3.exoplayer.trackselection.d_2?) {
        synchronized(this) {
            val result = current as Result<*>?
            if (result == null) {
                (second as ArrayList<Any?>).add(ru.rustore.sdk.core.tasks.a_2(listener))
            } else {
                val failure = result.exceptionOrNull()
                // Posted even when failure is null, which is how a successful result reaches this
                // listener.
                postToMainThread(s(listener, failure, 23.toByte()))
            }
        }
    }

    override fun update(first: String?, second: String?) {
        (this.second as Handler).post(DatabaseTask(this, second, first, 1.toByte()))
    }

    /**
     * postAtFrontOfQueue lets queryAll run ahead of operations already posted but not yet run.
     */
    override fun queryAll(callback: DownloadDatabaseCallback?) {
        (second as Handler).postAtFrontOfQueue(com.google.android.play.core.hsdp.service.t(this, callback, false, 8.toByte()))
    }

    /**
     * Reuses the caller's current EGL context when there is one, and otherwise builds a temporary
     * one. A null from either path, meaning vendor, renderer or version is missing, becomes
     * "UNKNOWN". Every path leaves current non-null.
     */
    fun loadGlInfo() {
        try {
            val egl = EGLContext.getEGL() as EGL10
            val currentContext = egl.eglGetCurrentContext()
            val info = if (currentContext != null && EGL10.EGL_NO_CONTEXT != currentContext) {
                buildGlInfoJson()
            } else {
                queryGlInfoViaEgl(egl)
            }
            current = info ?: "UNKNOWN"
        } catch (e: JSONException) {
            current = "UNKNOWN"
            e.message
            LogConfig.level
        } catch (e: SecurityException) {
            // 权限受限
            current = "PERMISSION_DENIED"
        } catch (e: Throwable) {
            current = "UNKNOWN"
            e.message
            LogConfig.level
        }
    }

    override fun queryByKey(callback: DownloadDatabaseCallback?, key: String?) {
        (second as Handler).post(DatabaseTask(this, callback, key, 0.toByte()))
    }

    /**
     * A caller that loses compareAndSet returns at once instead of waiting. getGlInfo then returns
     * whatever current holds, possibly "".
     */
    fun ensureGlInfoLoaded() {
        // 只允许进入一次，避免并发重复创建 EGL
        if (!(first as AtomicBoolean).compareAndSet(false, true)) {
            return
        }
        try {
            // Checked again after taking the flag, because another caller may have finished
            // loading in the meantime.
            if (current as String? == null) {
                loadGlInfo()
            }
        } finally {
            (first as AtomicBoolean).set(false)
        }
    }

    /**
     * Double-checked: reads current without a lock first, then checks again under first's lock so
     * that only one Logger gets stored.
     */
    fun getLogger(): Logger? {
        val cached = current as Logger?
        if (cached != null) {
            return cached
        }
        synchronized(first) {
            val locked = current as Logger?
            if (locked == null) {
                val logger = Logger.getLogger(second as String)
                current = logger
                return logger
            }
            return locked
        }
    }

    fun emit(newValue: Any?) {
        synchronized(first) {
            // Compares with equals, so emitting "a" twice sets and notifies only on the first
            // call.
            if (newValue != current) {
                current = newValue
                (second as androidx.media3.common.util.f).l(newValue)
            }
        }
    }

    /**
     * Uses the same double-checked pattern as getLogger, but locks on the object the type-based
     * constructor made for this mode.
     */
    fun obtainLogger(): Logger? {
        when (mode.toInt()) {
            1 -> {
                var logger = current as Logger?
                if (logger == null) {
                    synchronized(first as u51) {
                        logger = current as Logger?
                        if (logger == null) {
                            current = Logger.getLogger(second as String)
                            logger = current as Logger?
                        }
                    }
                }
                return logger
            }
            else -> {
                var logger = current as Logger?
                if (logger == null) {
                    synchronized(first as a0) {
                        logger = current as Logger?
                        if (logger == null) {
                            logger = Logger.getLogger(second as String)
                            current = logger
                        }
                    }
                }
                return logger
            }
        }
    }

    override fun remove(key: String?) {
        (second as Handler).post(p_2(this, key, false, 11.toByte()))
    }

    companion object {
        @JvmField
        @Volatile
        var instance: GpuInfo? = null

        // 单例：延迟初始化（DCL）
        @JvmStatic
        fun getInstance(): GpuInfo? {
            if (instance == null) {
                synchronized(GpuInfo::class.java) {
                    if (instance == null) {
                        // Byte 0 takes the constructor's else branch, giving the load flag and the
                        // loader task.
                        instance = GpuInfo(0.toByte())
                    }
                }
            }
            return instance
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun queryGlInfoViaEgl(egl: EGL10): String? {
            val noContext = EGL10.EGL_NO_CONTEXT
            val noSurface = EGL10.EGL_NO_SURFACE
            val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
            // The array receives the EGL version numbers, which are not read afterwards.
            if (display == null || EGL10.EGL_NO_DISPLAY == display || !egl.eglInitialize(display, IntArray(2))) {
                return null
            }
            var madeCurrent = false
            var surface: EGLSurface? = null
            var context: EGLContext? = null
            var glInfo: String? = null
            try {
                // EGL_SURFACE_TYPE = PBUFFER，EGL_RENDERABLE_TYPE = ES2
                val configAttribs = intArrayOf(12339, 1, 12352, 4, 12344)
                val configs = arrayOfNulls<EGLConfig>(1)
                val numConfigs = IntArray(1)
                // Only one config is requested, and numConfigs[0] == 0 leaves glInfo null.
                if (egl.eglChooseConfig(display, configAttribs, configs, 1, numConfigs) && numConfigs[0] != 0) {
                    val config = configs[0]
                    if (config != null) {
                        // EGL_CONTEXT_CLIENT_VERSION = 2
                        context = egl.eglCreateContext(display, config, noContext, intArrayOf(12440, 2, 12344))
                        if (context != null && noContext != context) {
                            // 1x1 的离屏 pbuffer
                            surface = egl.eglCreatePbufferSurface(display, config, intArrayOf(12375, 1, 12374, 1, 12344))
                            if (surface != null && noSurface != surface) {
                                madeCurrent = egl.eglMakeCurrent(display, surface, surface, context)
                                if (madeCurrent) {
                                    glInfo = buildGlInfoJson()
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Unbinds first so the surface and context are no longer current when they are
                // destroyed.
                if (madeCurrent) {
                    egl.eglMakeCurrent(display, noSurface, noSurface, noContext)
                }
                if (surface != null && noSurface != surface) {
                    egl.eglDestroySurface(display, surface)
                }
                if (context != null && noContext != context) {
                    egl.eglDestroyContext(display, context)
                }
                egl.eglTerminate(display)
                throw e
            }
            if (madeCurrent) {
                egl.eglMakeCurrent(display, noSurface, noSurface, noContext)
            }
            if (surface != null && noSurface != surface) {
                egl.eglDestroySurface(display, surface)
            }
            if (context != null && noContext != context) {
                egl.eglDestroyContext(display, context)
            }
            egl.eglTerminate(display)
            return glInfo
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun buildGlInfoJson(): String? {
            // These calls need a GL context current on this thread, which both callers make sure
            // of.
            val vendor = GLES20.glGetString(GLES20.GL_VENDOR)
            val renderer = GLES20.glGetString(GLES20.GL_RENDERER)
            val version = GLES20.glGetString(GLES20.GL_VERSION)
            if (TextUtils.isEmpty(vendor) || TextUtils.isEmpty(renderer) || TextUtils.isEmpty(version)) {
                return null
            }
            val maxTextureSize = IntArray(1)
            // The limit is written into the one-element array. For example, 4096 ends up as
            // "max_texture_size":4096 in the JSON.
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
            val jsonObject = JSONObject()
            jsonObject.put("gpu_vendor", vendor)
            jsonObject.put("gpu_renderer", renderer)
            jsonObject.put("gles_version", version)
            jsonObject.put("max_texture_size", maxTextureSize[0])
            return jsonObject.toString()
        }

        @JvmStatic
        fun postToMainThread(action: () -> Unit) {
            (i_2.a.value as Handler).post(t(action, 9.toByte()))
        }
    }
}
