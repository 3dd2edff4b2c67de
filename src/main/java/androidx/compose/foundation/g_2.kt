/*
 * A zero-argument lambda that uses the tag byte i to pick one of twelve unrelated actions. Each
 * action reads its inputs from the untyped fields j, k and l, and each tag casts them to fixed
 * types. Tags 0 and 1 serve Compose outline computation and view detachment. Tags 2 to 5 fill a
 * MaskedSignals builder or a Context.Device builder from device data. Tags 6 to 9 build objects,
 * post an analytics event or parse a session, and tag 10 and the default settle a single-result
 * callback. Whoever creates the lambda must match each tag to the field types its branch expects,
 * or invoke throws ClassCastException; side-effect branches return Unit.
 */
package androidx.compose.foundation

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ResolveInfo
import android.location.Location
import android.util.Log
import android.view.View
import androidx.compose.animation.core.t0
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.v1
import com.explorestack.protobuf.adcom.Context
import com.google.firebase.crashlytics.internal.model.b2
import io.bidmachine.DeviceInfo
import io.bidmachine.UserAgentManager
import io.bidmachine.internal.v0
import io.bidmachine.p0
import io.bidmachine.protobuf.sdk.MaskedSignals
import io.bidmachine.r1
import ru.rustore.sdk.pay.internal.d1
import ru.rustore.sdk.pay.internal.g4
import ru.rustore.sdk.pay.internal.mh
import ru.rustore.sdk.pay.internal.on
import ru.rustore.sdk.pay.internal.s6
import ru.rustore.sdk.pay.internal.tg
import ru.rustore.sdk.pay.internal.w1
import ru.rustore.sdk.pay.internal.zi
import ru.rustore.sdk.pay.model.ConsoleApplicationId
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.Url
import java.util.Objects
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class g_2(
    @JvmField val j: Any?,
    @JvmField val k: Any?,
    @JvmField val l: Any?,
    @JvmField val i: Byte
) : Lambda<Any?>(0), Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (i) {
            0.toByte() -> {
                // Computes the outline from h_2's shape s, the current size and the layout
                // direction, and stores it in the shared ref; h_2.c reads ref.element after this
                // lambda has run and unwraps it with !!.
                val ref = j as Ref.ObjectRef<Any?>
                val shape = (k as h_2).s
                val drawContext = l as androidx.compose.ui.node.i0
                ref.element =
                    shape.a(drawContext.b.b(), drawContext.getLayoutDirection(), drawContext)
                return Unit
            }

            1.toByte() -> {
                // Undoes two registrations made for the view: the listener k is detached, and l is
                // removed from the collection that d_2.p returns for the view.
                val view: View = j as AbstractComposeView
                view.removeOnAttachStateChangeListener(k as androidx.appcompat.view.menu.e_2)
                val disposedCallback = l as v1
                com.bumptech.glide.d_2.p(view).a.remove(disposedCallback)
                return Unit
            }

            2.toByte() -> {
                // The value is read as a nullable String. Null skips the branch, and a blank
                // string is also skipped, so setIfv only ever receives a non-blank input. Each
                // value passes through K, then the l object's a, then H before it is set.
                val deviceIfv = (j as r1).n.b as String?
                if (deviceIfv != null) {
                    val dataBuilder = k as MaskedSignals.Builder
                    val encoder = l as v0
                    if (deviceIfv.isNotBlank()) {
                        dataBuilder.setIfv(
                            android.support.v4.media.session.b_2.H(
                                encoder.a(android.adservices.topics.a_2.K(deviceIfv))
                            )
                        )
                    }
                }
                return Unit
            }

            3.toByte() -> {
                // Density, DPI and model are always copied. HWV is set only when non-null and the
                // user agent only when non-blank, so those builder fields otherwise keep their
                // defaults; protobuf-generated setters reject null.
                val deviceBuilder = j as Context.Device.Builder
                val deviceInfo = k as DeviceInfo
                deviceBuilder.setPxratio(deviceInfo.getScreenDensity())
                deviceBuilder.setPpi(deviceInfo.getScreenDpi())
                deviceBuilder.setModel(deviceInfo.getModel())
                deviceInfo.getHWV()?.let { deviceBuilder.setHwv(it) }
                val userAgent = UserAgentManager.getUserAgent(l as android.content.Context)
                if (!userAgent.isNullOrBlank()) {
                    deviceBuilder.setUa(userAgent)
                }
                return Unit
            }

            4.toByte() -> {
                val encoder = l as v0
                val dataBuilder = k as MaskedSignals.Builder
                val deviceInfo = j as DeviceInfo
                // MCC/MNC and carrier are checked on their own, so if one is missing or blank the
                // other is still set.
                val mccmnc = deviceInfo.getPhoneMCCMNC()
                if (!mccmnc.isNullOrBlank()) {
                    dataBuilder.setMccmnc(
                        android.support.v4.media.session.b_2.H(
                            encoder.a(android.adservices.topics.a_2.K(mccmnc))
                        )
                    )
                }
                val carrier = deviceInfo.getPhoneCarrier()
                if (!carrier.isNullOrBlank()) {
                    dataBuilder.setCarrier(
                        android.support.v4.media.session.b_2.H(
                            encoder.a(android.adservices.topics.a_2.K(carrier))
                        )
                    )
                }
                return Unit
            }

            5.toByte() -> {
                // Invoking the j object supplies the location, and null leaves all four fields
                // unset. Latitude and longitude are narrowed to Float, so precision is lost.
                // Accuracy is truncated toward zero, so 12.9 m becomes 12. Time stays the
                // Location's millisecond Long.
                val location = (j as p0).invoke() as Location?
                if (location != null) {
                    val dataBuilder = k as MaskedSignals.Builder
                    val encoder = l as v0
                    dataBuilder.setDeviceLat(
                        android.support.v4.media.session.b_2.H(
                            encoder.a(android.adservices.topics.a_2.H(location.latitude.toFloat()))
                        )
                    )
                    dataBuilder.setDeviceLon(
                        android.support.v4.media.session.b_2.H(
                            encoder.a(android.adservices.topics.a_2.H(location.longitude.toFloat()))
                        )
                    )
                    dataBuilder.setAccuracy(
                        android.support.v4.media.session.b_2.H(
                            encoder.a(android.adservices.topics.a_2.I(location.accuracy.toInt()))
                        )
                    )
                    dataBuilder.setLastfix(
                        android.support.v4.media.session.b_2.H(
                            encoder.a(android.adservices.topics.a_2.J(location.time))
                        )
                    )
                }
                return Unit
            }

            // Unlike most tags, this one returns a new w1 built from the context, the application
            // id and the map, not Unit.
            6.toByte() -> return w1(
                j as android.content.Context,
                k as ConsoleApplicationId,
                l as kotlin.collections.builders.e_2<String, Any?>
            )

            7.toByte() -> {
                val target = j as tg
                val request = l as mh
                // Uses k as the key and a d1 built with tag 13 over target and request, and
                // returns whatever target.g.a gives back.
                return target.g.a(k as String, d1(target, request, 13.toByte()))
            }

            8.toByte() -> {
                val appContext = (j as zi).c_3
                val eventName = k as String
                val properties = l as kotlin.collections.builders.e_2<String, Any?>
                // Nothing happens unless t reports true for at least one of the two package names
                // checked.
                if (com.huawei.secure.android.common.ssl.util.c.t(appContext, "ru.vk.store.qa") ||
                    com.huawei.secure.android.common.ssl.util.c.t(appContext, "ru.vk.store")
                ) {
                    val intent = Intent("ru.vk.store.provider.analytics.RemoteAnalyticsProvider")
                    val serviceInfoList: List<ResolveInfo> =
                        appContext.packageManager.queryIntentServices(intent, 0)
                    // The services matching the action are passed to b2.i; if it returns null, the
                    // event is dropped with no error.
                    val component: ComponentName? = b2.i(serviceInfoList)
                    if (component != null) {
                        intent.setComponent(component)
                        // The ref is created empty so the two callbacks can capture it before the
                        // connection exists. It is filled once the connection is built, which
                        // breaks the cycle between the connection and its callbacks.
                        val connectionRef = Ref.ObjectRef<ServiceConnection?>()
                        val packageName = appContext.packageName
                        val connectionCallback =
                            ru.rustore.sdk.analytics.a_2(appContext, connectionRef, 0.toByte())
                        val cleanupCallback = t0(appContext, connectionRef, 26.toByte())
                        val connection = ru.rustore.sdk.analytics.b_2(
                            packageName,
                            eventName,
                            properties,
                            connectionCallback,
                            cleanupCallback
                        )
                        connectionRef.element = connection
                        try {
                            // A SecurityException from binding is only logged, so the caller gets
                            // Unit either way; other exceptions propagate.
                            appContext.bindService(intent, connection, android.content.Context.BIND_AUTO_CREATE)
                        } catch (securityException: SecurityException) {
                            Log.e("AnalyticsEventProvider", "postAnalyticsEvent", securityException)
                        }
                    }
                }

                return Unit
            }

            9.toByte() -> {
                val sessionHolder = (j as on).a
                val serializedSession = k as String
                val returnUrl = l as Url
                // The fields url, jwe, userInfo and userInfo.userName are required. Their getters
                // throw JSONException when a field is absent, and runCatching captures that.
                // sandboxEnabled counts only when present, non-null and true, whitelabel defaults
                // to false, and a missing or null avatarUrl gives null. Example:
                // {"url":"u","jwe":"t","userInfo":{"userName":"n"}} yields sandbox false,
                // whitelabel false and no avatar.
                return runCatching {
                    val json = JSONObject(serializedSession)
                    val redirectUrl = json.getString("url")
                    val tmsJwt = json.getString("jwe")
                    val isSandboxEnabled = json.has("sandboxEnabled") &&
                        !json.isNull("sandboxEnabled") &&
                        json.getBoolean("sandboxEnabled")
                    val userJson = json.getJSONObject("userInfo")
                    val userName = userJson.getString("userName")
                    val avatarUrl = if (userJson.has("avatarUrl") && !userJson.isNull("avatarUrl")) {
                        Url(Objects.requireNonNull(userJson.getString("avatarUrl")))
                    } else {
                        null
                    }
                    g4(
                        redirectUrl,
                        tmsJwt,
                        isSandboxEnabled,
                        json.optBoolean("whitelabel", false),
                        s6(userName, avatarUrl),
                        returnUrl,
                    )
                }
                    .getOrElse { // Report and rethrow
                        // Only the failure's message is carried into the new exception, not the
                        // failure itself. The exception is reported through a_2.a with
                        // sessionHolder.a.a before being thrown, so the caller never receives a
                        // partial g4.
                        val deserializationException = RuStorePaymentException.RuStorePaymentCommonException(
                            "Error deserialization of web session. " +
                                "Message: " + it.message)
                        ru.ok.tracer.lite.crash.report.a_2.a(sessionHolder.a.a, deserializationException)
                        throw deserializationException
                    }
            }

            10.toByte() -> {
                val observer = j as ru.rustore.sdk.reactive.observable.c
                // The compareAndSet on observer.c lets only the first settling call through. Tag
                // 10 and the default share this flag, so at most one onError or onSuccess reaches
                // k per observer, and any later call is ignored.
                if (observer.c.compareAndSet(false, true)) {
                    (k as ru.rustore.sdk.reactive.single.j_2<Any?>).onError(l as Throwable)
                }
                return Unit
            }

            else -> {
                // Every tag above 10 also lands here and delivers l as the success value.
                val observer = j as ru.rustore.sdk.reactive.observable.c
                if (observer.c.compareAndSet(false, true)) {
                    (k as ru.rustore.sdk.reactive.single.j_2<Any?>).onSuccess(l)
                }
                return Unit
            }
        }
    }
}
