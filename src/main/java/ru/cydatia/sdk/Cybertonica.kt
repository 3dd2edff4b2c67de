/*
 * Exposes a device-data gathering SDK through one shared entry point whose methods mostly forward
 * to the shared SdkState and the static Config. A host calls setApplicationContext first, then a
 * start overload. start creates a background HandlerThread, posts data gathering onto it, marks
 * the state started, and launches a once-per-process app scan and an application id lookup. Most
 * setters return this so they can be chained, and the force-send, captcha and query methods act on
 * the same shared state.
 */
package ru.cydatia.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Pair
import ru.cydatia.sdk.exc.CybertonicaInitializationException
import ru.cydatia.sdk.exc.InvalidConfigurationException
import java.util.ArrayList

@Suppress("unused")
class Cybertonica {
    /**
     * Taken from SdkState.instance in init, so every Cybertonica, including INSTANCE, works on the
     * state that property returns rather than on its own.
     */
    @JvmField
    val state: SdkState

    init {
        this.state = SdkState.instance
    }

    /**
     * INSTALLED_APPS can only be disabled when the class InstalledAppsInfo can be loaded.
     * Otherwise this throws before anything is added. Every other type is added to
     * Config.disabledTypes unchecked.
     */
    fun disableDataGathering(type: Type): Cybertonica {
        if (type == Type.INSTALLED_APPS) {
            try {
                Class.forName("ru.cydatia.sdk.InstalledAppsInfo")
            } catch (e: ClassNotFoundException) {
                throw CybertonicaInitializationException("This version of Cybertonica SDK doesn't support INSTALLED_APPS feature, please use another build.")
            }
        }
        Config.disabledTypes.add(type)
        return this
    }

    /**
     * Returns true only when the SDK is both started and initialized. In every other case nothing
     * is sent and the result is false.
     */
    fun forceSendFingerprint(): Boolean {
        if (isStarted()) {
            val state = this.state
            if (state.initialized) {
                // request type 2: fingerprint
                state.sendRequest(2)
                return true
            }
        }
        return false
    }

    fun forceSendTracking(): Boolean {
        if (isStarted()) {
            val state = this.state
            if (state.initialized) {
                // request type 1: tracking
                state.sendRequest(1)
                return true
            }
        }
        return false
    }

    @Deprecated("Deprecated")
    val applicationId: String?
        get() {
            // While Config.applicationId is unset, this reports through ErrorReporter and returns
            // null rather than throwing.
            val str = Config.applicationId
            if (str != null) {
                return str
            }
            ErrorReporter.report("applicationId is not ready yet")
            return null
        }

    /**
     * Hands a CaptchaRequest to state.execute. getCaptchaV2 differs only in passing 1 instead of
     * 0.
     */
    fun getCaptcha(captchaCallback: CaptchaCallback) {
        state.execute(CaptchaRequest(this, 0))
    }

    fun getCaptchaV2(captchaCallback: CaptchaCallback) {
        state.execute(CaptchaRequest(this, 1))
    }

    @Deprecated("Deprecated")
    val deviceId: String?
        get() = Helpers.getDeviceId(SdkState.instance.appContext)

    val latestEncryptedAlerts: String?
        get() = state.encryptedAlerts

    fun getProperty(key: ConfigurationKey?): String? {
        return Config.getProperty(key)
    }

    val sdkVersion: String
        get() = SDK_VERSION

    val sessionId: String
        get() = Config.sessionId

    val team: String?
        get() {
            // Config.team is written by start, so before a successful start this reports and
            // returns null.
            val str = Config.team
            if (str != null) {
                return str
            }
            ErrorReporter.report("Cybertonica SDK not started!")
            return null
        }

    val userId: String?
        get() = Config.userId

    fun isPaused(): Boolean {
        return state.paused
    }

    fun isStarted(): Boolean {
        return state.started
    }

    fun pause() {
        state.paused = true
    }

    fun resume() {
        state.paused = false
    }

    fun subscribe(listener: Listener): Cybertonica {
        state.listener = listener
        return this
    }

    fun verifyCaptcha(str: String, str2: String, verifyCallback: VerifyCallback) {
        // Builds a VerifyCaptchaRequest and hands it to state.execute. The V2 overloads pass a
        // point collection and 14 less one, 13, instead of 12.
        state.execute(VerifyCaptchaRequest(this, str, str2, 12))
    }

    fun verifyCaptchaV2(str: String, collection: MutableCollection<Pair<Int, Int>>, verifyCallback: VerifyCallback) {
        state.execute(VerifyCaptchaRequest(this, str, collection, 13))
    }

    /**
     * Copies each kotlin.Pair into an android.util.Pair in the same order, for example [(3, 4)]
     * becomes [Pair.create(3, 4)], then delegates to the collection overload.
     */
    fun verifyCaptchaV2(str: String, list: MutableList<kotlin.Pair<Int, Int>>, verifyCallback: VerifyCallback) {
        val arrayList: ArrayList<Pair<Int, Int>> = ArrayList<Pair<Int, Int>>()
        for (it in list) {
            arrayList.add(Pair.create(it.first, it.second))
        }
        verifyCaptchaV2(str, arrayList, verifyCallback)
    }

    /**
     * channel is checked before extid, so when both are null the exception names channel. On
     * success the whole Config.eventId is replaced with a new EventIdentity.
     */
    fun setEventId(channel: String?, extid: String?): Cybertonica {
        if (channel == null) {
            throw InvalidConfigurationException("channel", null)
        } else if (extid != null) {
            val eventIdentity = EventIdentity()
            eventIdentity.channel = channel
            eventIdentity.extid = extid
            Config.eventId = eventIdentity
            return this
        } else {
            throw InvalidConfigurationException("extid", null)
        }
    }

    fun setExtraField(str: String?, str2: String?) {
        // A null key throws, but a null value is passed through to ExtraFields.
        if (str != null) {
            ExtraFields.instance.values.put(str, str2)
            return
        }
        throw CybertonicaInitializationException("key is null!")
    }

    @Throws(InvalidConfigurationException::class)
    fun setProperty(key: ConfigurationKey, str: String?): Cybertonica {
        // A null value throws InvalidConfigurationException named after the key, leaving Config
        // unchanged.
        if (str != null) {
            Config.setProperty(key, str)
            return this
        }
        throw InvalidConfigurationException(key.toString(), null)
    }

    fun setProxyUrl(str: String?): Cybertonica {
        if (str != null) {
            Config.setProperty(ConfigurationKey.SERVER_BASE_URL, str)
            return this
        }
        throw InvalidConfigurationException("proxyUrl", null)
    }

    fun setUserId(str: String?): Cybertonica {
        Config.userId = str
        return this
    }

    /**
     * A null team throws before any state is touched. A repeat call after a successful start
     * returns the current sessionId without reconfiguring anything.
     */
    @Throws(CybertonicaInitializationException::class)
    fun start(str: String?): String {
        if (str != null) {
            if (isStarted()) {
                return sessionId
            }
            val tracer = Tracer.instance
            tracer.begin("start")
            val state = this.state
            // setApplicationContext must have run first. Otherwise start fails here, before team
            // or any threads are set.
            val applicationContext: Context = state.appContext
                ?: throw CybertonicaInitializationException()
            Config.team = str
            // After start the listener is never null, because subscribe only accepts a non-null
            // Listener.
            if (state.listener == null) {
                state.listener = Listener { }
            }
            val handlerThread = HandlerThread("CybertonicaHandlerThread")
            handlerThread.setUncaughtExceptionHandler(ThreadErrorHandler())
            handlerThread.start()
            state.handler = Handler(handlerThread.getLooper())
            state.mainHandler = Handler(applicationContext.getMainLooper())
            // Gathering is posted to the background thread, so it runs after start returns rather
            // than on the caller's thread.
            state.handler!!.post(Runnable { state.startDataGathering() })
            state.started = true
            val str2 = "Cybertonica started with sessionId=" + Config.sessionId
            val debugLog = Config.properties[ConfigurationKey.DEBUG_LOG]
            // The session line is logged only when DEBUG_LOG is set to exactly "enabled".
            if (debugLog?.value == "enabled") {
                Log.i("Cybertonica", str2)
            }
            // the scan is submitted only once per process
            synchronized(AppScanner::class.java) {
                if (!AppScanner.started) {
                    AppScanner.started = true
                    AppScanner.future = AppScanner.executor.submit(Runnable { AppScanner.scan(applicationContext) })
                }
            }
            // The application id is initialized off the calling thread, so start does not wait for
            // it.
            BackgroundExecutor.executor.execute { Helpers.initApplicationId() }
            tracer.end("start")
            return sessionId
        }
        throw InvalidConfigurationException("team", null)
    }

    /**
     * The team is checked first, then the proxy URL. The URL is stored as SERVER_BASE_URL before
     * delegating, even if the SDK is already started.
     */
    @Throws(CybertonicaInitializationException::class)
    fun start(str: String?, str2: String?): String {
        if (str == null) {
            throw InvalidConfigurationException("team", null)
        } else if (str2 != null) {
            Config.setProperty(ConfigurationKey.SERVER_BASE_URL, str2)
            return start(str)
        } else {
            throw InvalidConfigurationException("proxyUrl", null)
        }
    }

    /**
     * userId is written, possibly to null, before delegating. This happens even when the SDK is
     * already started.
     */
    @Throws(CybertonicaInitializationException::class)
    fun start(str: String?, str2: String?, str3: String?): String {
        if (str == null) {
            throw InvalidConfigurationException("team", null)
        } else if (str2 != null) {
            setUserId(str3)
            return start(str, str2)
        } else {
            throw InvalidConfigurationException("proxyUrl", null)
        }
    }

    fun setActivityContext(activity: Activity) {
        ActivityTracker.instance.onActivityStarted(activity)
    }

    /**
     * Only the first call stores the application context and registers ActivityTracker for
     * lifecycle callbacks. Later calls return early, so callbacks are never registered twice.
     */
    fun setApplicationContext(application: Application) {
        val state = SdkState.instance
        if (state.appContext != null) {
            return
        }
        val applicationContext = application.getApplicationContext()
        if (state.appContext == null) {
            state.appContext = applicationContext
        }
        application.registerActivityLifecycleCallbacks(ActivityTracker.instance)
    }

    /**
     * Categories of gathered data that disableDataGathering can switch off.
     */
    enum class Type {
        BATTERY,
        OS,
        TOUCH_EVENT,
        NETWORK,
        MOTION,
        CYBERTONICA_INFO,
        DEVICE,
        DISPLAY_INFO,
        BLUETOOTH,
        CYBERTONICA_INNER,
        CPU,
        DEVICE_SETTINGS,
        INSTALLED_APPS,
        SIGNALS
    }

    companion object {

        const val SDK_VERSION: String = "4.11.5-ts"

        /**
         * Created eagerly with the companion. getInstance returns this same object, though the
         * public constructor can still create more instances that share the state.
         */
        @JvmField
        val INSTANCE: Cybertonica = Cybertonica()

        @JvmStatic
        fun getInstance(): Cybertonica {
            return INSTANCE
        }
    }
}
