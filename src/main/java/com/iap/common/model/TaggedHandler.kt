/*
 * One class holds a one-byte kind tag and two untyped slots, primary and secondary, and its
 * methods cast these slots to whatever types the matching constructor stored there. Some
 * constructors take the kind as an argument; others fix it and build the secondary value
 * themselves. Callbacks from billing, task success, paid events, ad rendering, data sources and
 * playlist parsers all land on this class. Where one method serves several kinds, a when on kind
 * picks the cast and the target. A method called on an instance built for another kind fails at
 * its first cast, so each method must be paired with the constructor that fills the slots the way
 * it expects.
 */
package com.iap.common.model

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.SparseBooleanArray

import androidx.media3.exoplayer.audio.z

import billing.BillingError

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.internal.ads.hm
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.crashlytics.internal.model.b2
import com.ironsource.ii
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.c1
import com.moloco.sdk.internal.publisher.f1
import com.moloco.sdk.internal.publisher.m0
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0
import com.lanletra.AdManager
import com.lanletra.App
import com.lanletra.InterstitialAdHolder
import com.lanletra.NetworkInterfaceInfo
import com.lanletra.PurchaseCheck
import com.lanletra.RewardedAdHolder
import com.lanletra.bt.BtSocketReflection

import io.bidmachine.AdProcessCallback
import io.bidmachine.iab.mraid.i0
import io.bidmachine.iab.mraid.k0
import io.bidmachine.iab.utils.t
import io.bidmachine.media3.exoplayer.hls.playlist.r_2
import io.bidmachine.rendering.model.q0
import io.bidmachine.rendering.model.u0
import io.bidmachine.t0
import io.bidmachine.w1

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Vector
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The slots are var because several secondary constructors first delegate with a placeholder and
 * then overwrite primary or secondary in their bodies. kind is fixed once set.
 */
class TaggedHandler private constructor(
    @JvmField val kind: Byte,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : com.iap.common.listener.a_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2,
    OnSuccessListener<Any?>,
    OnPaidEventListener,
    io.bidmachine.rendering.ad.a_2,
    io.bidmachine.util.i_2,
    io.bidmachine.media3.datasource.g_2,
    r_2 {

    /**
     * Success path of the consume callback. It takes the builder from secondary's r, sets code 0
     * and the fixed message, and passes the built result to i along with primary, the string
     * stored at construction.
     */
    override fun a(s: String?) {
        val d = (secondary as f)
        val c2 = (primary as String?)
        val responseCode = d.r
        d.i(responseCode.setResponseCode(0).setDebugMessage("consume purchase success").build(), c2)
    }

    /**
     * Failure path. It uses the same builder from secondary's r but with the caller's code and
     * message, and passes an empty string where the success path passes primary.
     */
    override fun a(i: Int, s: String?) {
        val d = (secondary as f)
        val responseCode = d.r
        d.i(responseCode.setResponseCode(i).setDebugMessage(s).build(), "")
    }

    /**
     * For kind 7 it runs primary's optional callback b.v, and does nothing when that is null.
     * Kinds 8 and 9 forward to primary as a listener. Every other kind treats primary as a
     * template ad and secondary as the listener to notify.
     */
    override fun a() {
        when (kind.toInt()) {
            7 -> {
                ((primary as f1).b.v)?.invoke()
            }
            8 -> {
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2).a()
            }
            9 -> {
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2).a()
            }
            else -> {
                MolocoLogger.info("WebviewAd", "Ad load successful, start collecting playlist item displaying events")
                val c2 = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
                val renderer = c2.e
                val creative = c2.d
                val playlist = c2.b
                @Suppress("UNCHECKED_CAST")
                val block = androidx.compose.animation.f(renderer, creative, playlist, null, 16.toByte()) as suspend CoroutineScope.() -> Unit
                // The collecting coroutine is launched before the secondary listener's a() is
                // called.
                renderer.e.launch(block = block)
                (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2).a()
            }
        }
    }

    /**
     * The arguments are swapped: o1 goes to secondary and o2 to primary.
     */
    constructor(o1: Any?, o2: Any?, a: Byte) : this(a, o2, o1)

    /**
     * The Boolean only tells this overload apart from the one above. This overload keeps the
     * order, so o1 goes to primary and o2 to secondary.
     */
    constructor(o1: Any?, o2: Any?, z: Boolean, a: Byte) : this(a, o1, o2)

    /**
     * Kind 20. The listener goes to primary, and secondary gets the application context, not the
     * context passed in.
     */
    constructor(context: Context, listener: io.bidmachine.unified.h_2?) : this(20, listener, context.applicationContext)

    /**
     * Kind 1. secondary starts as a new AtomicBoolean set to false.
     */
    constructor(c: com.moloco.sdk.acm.recorder.c?) : this(1, c, AtomicBoolean(false))

    /**
     * Kind 5. primary is the object w1.c builds from all the arguments, and secondary keeps the
     * raw listener. onSkipButtonShown checks for kind 5.
     */
    constructor(
        listener: AdShowListener, r: com.moloco.sdk.internal.services.r_2?,
        clockProvider: com.moloco.sdk.internal.services.events.c?, executorService: c1?, executorService1: c1?,
        adType: AdFormatType, creativeMetaData: com.moloco.sdk.acm.recorder.c?, aoRecorder: c1?
    ) : this(
        5,
        w1.c(listener, r, clockProvider, executorService, executorService1, adType, creativeMetaData, aoRecorder, 608),
        listener
    )

    /**
     * Kind 4, with the same layout for a banner listener. reportAdEvent passes its string through
     * only for this kind.
     */
    constructor(
        listener: BannerAdShowListener?, r: com.moloco.sdk.internal.services.r_2,
        clockProvider: com.moloco.sdk.internal.services.events.c, backgroundExecutor: m0?,
        cachedBackgroundExecutor: m0?, adType: AdFormatType,
        creativeMetaData: com.moloco.sdk.acm.recorder.c, aoRecorder: m0?
    ) : this(
        4,
        w1.c(listener, r, clockProvider, backgroundExecutor, cachedBackgroundExecutor, adType, creativeMetaData, aoRecorder, 608),
        listener
    )

    /**
     * Kind 22. secondary starts as an empty, insertion-ordered set.
     */
    constructor(c: i0?) : this(22, c, LinkedHashSet<Any?>())

    /**
     * Kind 23. primary is the log tag, and secondary is the listener list that logMessage checks
     * before it returns early.
     */
    constructor(c: String?) : this(23, c, CopyOnWriteArrayList<Any?>())

    /**
     * Kind 3. The string and the model go straight into primary and secondary.
     */
    constructor(c: String, d: com.moloco.sdk.internal.error.crash.model.e_2?) : this(3, c, d)

    /**
     * The byte is the kind. Kind 24 stores the application context with an mraid d_2, which is the
     * layout createDataSource reads. Kind 25 stores the context as given with a mediacodec g_2,
     * which is the layout buildRenderers reads. Any other byte pairs the context with a thread c.
     */
    constructor(c: Context, b: Byte) : this(b, c, null) {
        when (b.toInt()) {
            24 -> {
                val dd = io.bidmachine.ads.networks.mraid.d_2(7.toByte())
                primary = c.applicationContext
                secondary = dd
            }
            25 -> {
                primary = c
                secondary = androidx.media3.exoplayer.mediacodec.g_2(c, 11.toByte())
            }
            else -> {
                val c2 = com.ironsource.environment.thread.c(13.toByte())
                primary = c
                secondary = c2
            }
        }
    }

    /**
     * Kind 19. primary is the socket object c, and secondary is the reflection holder d. Connect
     * exceptions reach the caller as InvocationTargetException. This constructor does not register
     * itself; scheduleRegistration does that afterwards.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    constructor(d: BtSocketReflection, c: Any?) : this(19, c, d) {
        // Only one connection is kept open: close the previous one first
        try {
            val x = BtSocketReflection.activeHandler
            val lock = x

            // The lock is the shared array itself. scheduleRegistration locks the same array, so
            // closing the old handler and storing a new one cannot interleave.
            synchronized(lock) {
                val k = (x[0])

                if (k != null) {
                    val secondary1 = k.secondary as BtSocketReflection
                    val closeMethod = secondary1.closeMethod
                    val primary1 = k.primary
                    closeMethod.invoke(primary1)

                    // The slot is cleared only after close returns. If close throws, the old
                    // handler stays in the slot and the next constructor tries to close it again.
                    x[0] = null
                }
            }
        } catch (e: Exception) {
            // A failed close is logged and swallowed, so the new connect below still runs.
            e.printStackTrace()
            App.logException(null, e)
        }

        val connectMethod = d.connectMethod
        // connect runs outside the lock, after any previous socket has been closed.
        connectMethod.invoke(c)
    }

    /**
     * Kind 28. secondary is an appcompat m0 whose c field is set to a new exoplayer g_2.
     */
    constructor(c: io.bidmachine.media3.datasource.g_2?) : this(28, c, null) {
        val m = androidx.appcompat.app.m0()
        m.c = io.bidmachine.media3.exoplayer.g_2(11.toByte())
        secondary = m
    }

    /**
     * Kind 27. For each index of c's SparseBooleanArray, it looks up the key c.a(i) in array and
     * appends the pair, in index order, to a new SparseArray that becomes secondary. Every such
     * key must be present in array, because a missing key gives null and the non-null cast throws.
     */
    constructor(c: io.bidmachine.media3.common.k_2, array: SparseArray<*>) : this(27, c, null) {
        val a: SparseBooleanArray = c.a
        val array1 = SparseArray<Any>(a.size())

        var i = 0

        while (i < a.size()) {
            val a2 = c.a(i)
            val at = array.get(a2) as io.bidmachine.media3.exoplayer.analytics.a_2
            array1.append(a2, at)
            ++i
        }

        secondary = array1
    }

    /**
     * Kind 26. Both slots start null.
     */
    constructor() : this(26, null, null)

    /**
     * Kind 17. primary is the interface, and d is a one-element output array. d[0] is written only
     * when the interface has addresses, is up and is not loopback; otherwise d[0] is left as it
     * was.
     */
    @Throws(SocketException::class)
    constructor(c: NetworkInterface, d: Array<NetworkInterfaceInfo?>) : this(17, c, d) {
        val interfaceAddresses = c.interfaceAddresses

        if (interfaceAddresses != null && interfaceAddresses.size > 0 && c.isUp && !c.isLoopback) {
            val vector = Vector<InetAddress>()
            val vector1 = Vector<InetAddress>()
            var address: InetAddress? = null

            for (i in 0 until interfaceAddresses.size) {
                val interfaceAddress = interfaceAddresses[i]
                val inetAddress = interfaceAddress?.address

                if (inetAddress != null) {
                    // Four address bytes mean IPv4. Such addresses are collected, along with their
                    // broadcast address when one exists and differs. Among IPv6 addresses only
                    // link-local ones are considered; all others are ignored.
                    if (inetAddress.address.size == 4) {
                        vector.add(inetAddress)
                        val broadcast = interfaceAddress.broadcast
                        if (broadcast != null && inetAddress != broadcast) {
                            vector1.add(broadcast)
                        }
                    } else if (inetAddress.isLinkLocalAddress) {
                        // Before API 28 a link-local address whose flags in /proc/net/if_inet6 have bit 0x40 set is skipped
                        var flagged = false

                        if (Build.VERSION.SDK_INT < 28) {
                            try {
                                val name = (primary as NetworkInterface).name
                                val address1 = inetAddress.address
                                var prefix = ""

                                var j = 0

                                while (j < address1.size) {
                                    // Each byte becomes two lowercase hex digits. For example,
                                    // 0xfe gives 254 + 256 = 510, which is "1fe", cut to "fe".
                                    // 0x05 gives 261, which is "105", cut to "05". Sixteen bytes
                                    // yield the 32-character form used in the file's address
                                    // column.
                                    prefix += Integer.toHexString((address1[j].toInt() and 0xff) + 256).substring(1)
                                    ++j
                                }

                                val file = File("/proc/net/if_inet6")
                                if (file.exists() && file.canRead()) {
                                    val dataInputStream = DataInputStream(FileInputStream(file))

                                    while (true) {
                                        val line = dataInputStream.readLine() ?: break
                                        val trimmed = line.trim()

                                        // A matching line starts with this address and ends with
                                        // this interface's name. Once the name is removed, the
                                        // rest is split on single spaces.
                                        if (trimmed.startsWith(prefix) && trimmed.endsWith(name)) {
                                            val fields = trimmed.substring(0, trimmed.lastIndexOf(name)).trim()
                                                .split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                                            // Only a line that splits into exactly five fields is
                                            // checked, and field 4 is read as hex. For example,
                                            // "c0" is 192, and 192 & 0x40 = 64, so the address is
                                            // flagged. "80" is 128, and 128 & 0x40 = 0, so it is
                                            // not.
                                            if (fields.size == 5 && (Integer.parseInt(fields[4], 16) and 0x40) != 0) {
                                                flagged = true
                                                break
                                            }
                                        }
                                    }

                                    try {
                                        dataInputStream.close()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        App.logException(null, e)
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure while reading counts as not flagged, so the address
                                // is kept.
                                flagged = false
                                e.printStackTrace()
                                App.logException(null, e)
                            }
                        }

                        if (!flagged) {
                            // Each unflagged link-local address overwrites the previous one, so
                            // the last one in list order wins.
                            address = inetAddress
                        }
                    }
                }
            }

            val far = primary as NetworkInterface
            @Suppress("UNCHECKED_CAST")
            (secondary as Array<NetworkInterfaceInfo?>)[0] = NetworkInterfaceInfo(far, far.supportsMulticast(), vector, vector1, address)
        }
    }

    /**
     * Kind is not checked: primary must be a PurchaseCheck, and secondary is only read when the
     * first product's h is 2.
     */
    fun handleBillingResult(b: BillingError?, list: ArrayList<*>?) {
        val c2 = (primary as PurchaseCheck)
        try {
            val a: Int = b!!.code

            // A non-zero code in the listed set leaves purchased as it was. Any other non-zero
            // code throws, and the throw is caught and logged below. A null b also ends up in that
            // catch.
            if (a != 0) {
                if (a != -1014 && a != -1008 && a != -1009 && a != -1010 && a != -1011) {
                    throw Exception("Billing error " + b.code + " | " + b.message)
                }
            } else {
                // With code 0, purchased is reset and set back to true only if the list has an
                // item. Because of the break, only the first item's productId and h are used. An
                // empty list leaves purchased false.
                c2.purchased = false
                for (item in list!!) {
                    val product = item as com.samsung.android.sdk.iap.lib.vo.a_2
                    c2.purchased = true
                    c2.productId = product.a as String?
                    if (product.h == 2) {
                        (secondary as com.bumptech.glide.manager.o_2).c(
                            product.e,
                            com.google.firebase.crashlytics.internal.common.l_2(16.toByte(), false)
                        )
                    }
                    break
                }
            }
        } catch (e2: Throwable) {
            e2.printStackTrace()
            App.logException(null, e2)
        }
        // run() is called on every path: success, a listed error code, or a caught exception.
        c2.run()
    }

    override fun C(o1: Any?, n: io.bidmachine.rendering.model.n_2?) {
        val listener = primary as io.bidmachine.unified.h_2
        // The broken-creative details are turned into a map by b2.G and reported to the callback
        // held in the listener's b.
        val map = b2.G(n)
        ((listener as androidx.compose.material.ripple.m_2).b as AdProcessCallback).onBrokenCreativeEvent(map)
    }

    override fun M(o1: Any?) {
        val f2 = o1 as io.bidmachine.rendering.ad.fullscreen.f
        val listener = primary as io.bidmachine.unified.h_2
        // processFinished fires only when the shown ad's flag b.g.o is set. processClosed always
        // follows it, so finished never comes after closed.
        if (f2.b.g.o.get()) {
            ((listener as t0).b as AdProcessCallback).processFinished()
        }

        ((listener as t0).b as AdProcessCallback).processClosed()
    }

    override fun Q(o1: Any?, a: io.bidmachine.util.viewabilitytracker.model.a_2, e: io.bidmachine.util.e_2?) {
        val listener = primary as io.bidmachine.unified.h_2
        // Metrics are built only when e is present; otherwise null is passed with the event.
        val metrics = e?.let { io.bidmachine.utils.a_2(108, it.a) }
        ((listener as androidx.compose.material.ripple.m_2).b as AdProcessCallback).onNetworkViewabilityEvent(a, metrics)
    }

    override fun R(o1: Any?, e: io.bidmachine.util.e_2) {
        val listener = primary as io.bidmachine.unified.h_2
        val code = io.bidmachine.utils.a_2.q
        // This is the show-failure path and uses code q. l below is the load-failure path and
        // builds its error the same way with code p.
        val error = b2.F(e, code)
        ((listener as androidx.compose.material.ripple.m_2).b as AdProcessCallback).processShowFail(error)
    }

    fun onViewVisibilityChanged(viewable: Boolean) {
        MolocoLogger.info(
            "TemplateBridgeImpl",
            "viewVisible: $viewable called, invoking setIsViewable in WebView"
        )
        // A metric event carrying viewable and attached is recorded before the JavaScript is
        // evaluated. The result callback gets this handler and the same flag.
        val d = secondary as com.moloco.sdk.acm.recorder.c
        val f2 = com.moloco.sdk.acm.f("template_bridge_view_visible_invoked")
        f2.a("viewable", viewable.toString())
        val c2 = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.g_2
        f2.a("attached", c2.isAttachedToWindow.toString())
        d.a(f2)
        c2.evaluateJavascript(
            "setIsViewable($viewable)",
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.a_2(this, viewable)
        )
    }

    /**
     * Stores the app icon locally and returns the ad data pointing at the stored file,
     * or the given data unchanged when there is no icon or it can't be loaded.
     */
    suspend fun precacheDecAsset(s: s0, s1: String?): s0 {
        val h = s.h
        val b = h?.b

        // If the icon or its uri is missing, the error is tagged with s1, or with the fixed
        // fallback id when s1 is null, and s is returned unchanged.
        if (h == null || b == null) {
            (secondary as com.moloco.sdk.internal.error.b_2).a("DEC_LOADED_WITH_NO_APP_ICON", if (s1 != null) {
                com.moloco.sdk.internal.error.a_2(s1)
            } else {
                com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
            })

            MolocoLogger.debug(
                "DECLoaderImpl",
                "can't precache DEC: appIconUri is null"
            )

            return s
        }

        val var5 = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2
        @Suppress("UNCHECKED_CAST")
        val block = androidx.datastore.core.h_2(b, var5, null, 2.toByte()) as suspend CoroutineScope.() -> Any?
        val result = withContext(Dispatchers.IO, block) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2

        var loaded: s0? = null

        if (result is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2) {
            // Only the middle field changes, to the stored file's absolute path; h.a and h.c are
            // kept. The surrounding s0 copies every other field of s.
            val appIcon = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t0(h.a, result.a.absolutePath, h.c)
            loaded = s0(s.a, s.b, s.c, s.d, s.e, s.f, s.g, appIcon, s.i)
        } else {
            (secondary as com.moloco.sdk.internal.error.b_2).a("DEC_FAILED_TO_LOAD", if (s1 != null) {
                com.moloco.sdk.internal.error.a_2(s1)
            } else {
                com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
            })

            MolocoLogger.debug(
                "DECLoaderImpl",
                java.lang.StringBuilder("dec loading error: ").append(result).append(": `Not found` for ")
                    .append(b)
                    .toString()
            )
        }

        return loaded ?: s
    }

    override fun c() {
        (primary as f1).c()
    }

    /**
     * Expects the kind 24 layout. Each call wraps a new upstream source from secondary, together
     * with the context, in an l_2.
     */
    override fun createDataSource(): io.bidmachine.media3.datasource.h_2 {
        val var10001 = primary as Context?
        val var10003 = secondary as io.bidmachine.ads.networks.mraid.d_2
        return io.bidmachine.media3.datasource.l_2(var10001, var10003.createDataSource())
    }

    /**
     * It returns early when s1 is null or empty. enabled needs logLevel to be non-zero and
     * logLevel's rank not above i's rank. If platform logging is off and there are no listeners,
     * nothing else is done.
     */
    fun logMessage(i: Int, s: String?, s1: String?, vararg os: Any?) {
        val d = secondary as CopyOnWriteArrayList<*>
        if (TextUtils.isEmpty(s1)) {
            return
        }
        val level = logLevel
        val enabled = level != 0 && com.smaato.sdk.ng.a_2.a(level) <= com.smaato.sdk.ng.a_2.a(i)
        val empty = d.isEmpty()
        if (!enabled && empty) {
            return
        }
        var message = "[$s] $s1"
        if (os.isNotEmpty()) {
            try {
                // For example, s="Ad", s1="loaded %d" and os=[3] give "[Ad] loaded 3". If
                // formatting throws, the unformatted text is kept.
                message = String.format(message, *os)
            } catch (e: Throwable) {
            }
        }

        if (enabled) {
            val tag = primary as String?
            when (t.a[androidx.compose.animation.core.f.e(i)]) {
                1 -> {
                    Log.d(tag, message)
                }

                2 -> {
                    Log.e(tag, message)
                }

                3 -> {
                    Log.w(tag, message)
                }
            }
        }

        if (!empty) {
            val iterator = d.iterator()
            if (iterator.hasNext()) {
                throw androidx.profileinstaller.d_2.i(iterator)
            }
        }
    }

    fun reportAdEvent(ad: MolocoAd, s: String?) {
        // Kind 4 passes s through; every other kind passes null instead.
        when (kind.toInt()) {
            4 -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).c(ad, s)
            }
            else -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).c(ad, null)
            }
        }
    }

    override fun f(c: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c) {
        // Kind 7 forwards the error to primary and then destroys secondary. Kinds 8 and 9 forward
        // to primary. Other kinds forward to secondary, matching how a() treats secondary as the
        // listener for those kinds.
        when (kind.toInt()) {
            7 -> {
                (primary as f1).f(c)
                (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2).destroy()
            }
            8 -> {
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2).f(c)
            }
            9 -> {
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2).f(c)
            }
            else -> {
                (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2).f(c)
            }
        }
    }

    /**
     * Returns an empty list when the activity service is missing. Otherwise each
     * ApplicationExitInfo, a class that exists from API 30 on, becomes one f entry carrying its
     * reason, timestamp, importance, description and the value ii builds from it.
     */
    fun getAppExitReasons(): List<com.moloco.sdk.internal.error.crash.anr.f> {
        val context = primary as Context
        val manager = context.getSystemService("activity") as? ActivityManager ?: return emptyList()

        @Suppress("UNCHECKED_CAST")
        val list = hm.n(manager) as Iterable<ApplicationExitInfo>

        return list.map { info ->
            com.moloco.sdk.internal.error.crash.anr.f(
                info.reason, info.timestamp, info.importance,
                info.description, ii(info, 1.toByte())
            )
        }
    }

    override fun h(o1: Any?) {
        throw NullPointerException()
    }

    /**
     * Kind 5 only logs. Other kinds treat primary as f1, run its optional b.u callback, then call
     * its optional listener c. Each step is skipped when its target is null.
     */
    fun onSkipButtonShown() {
        when (kind.toInt()) {
            5 -> {
                MolocoLogger.debug("InternalAdShowListenerImpl", "onCloseOrSkipButtonShown triggered in InternalAdShowListenerImpl")
            }
            else -> {
                MolocoLogger.info(
                    "TemplateFullscreenAd",
                    "Skip button shown, triggering listener callback"
                )

                val ad = primary as f1
                MolocoLogger.info("FullscreenAdImpl", "Template ad skip/close button shown")
                (ad.b.u)?.invoke()
                (ad.c)?.onSkipButtonShown()
            }
        }
    }

    /**
     * After this call, a method that casts a slot to a non-null type throws NullPointerException.
     */
    fun clearReferences() {
        primary = null
        secondary = null
    }

    /**
     * For kinds 8 and 9 the incoming error is ignored. The error sent on is chosen from the stored
     * creative type instead: mapped values 1, 2 and 3 give the VAST, MRAID and static timeout
     * errors. A null type, the template types and unknown types are only logged.
     */
    override fun k(a: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2?) {
        when (kind.toInt()) {
            8 -> {
                val listener = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2
                val banner = secondary as g0
                val creativeType = banner.creativeType
                when (if (creativeType != null) {
                    c0.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$l_2`[creativeType.ordinal]
                } else {
                    -1
                }) {
                    -1 -> {
                        MolocoLogger.error(
                            banner.q,
                            "creativeType is null",
                            Throwable()
                        )
                    }

                    1 -> {
                        listener.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    }

                    2 -> {
                        listener.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    }

                    3 -> {
                        listener.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    }

                    4,
                    5,
                    6 -> {
                        MolocoLogger.error(
                            banner.q,
                            "Template creative types should not be used with AggregatedBanner. Use TemplateBannerView instead."
                        )
                    }

                    7 -> {
                        MolocoLogger.error(
                            banner.q,
                            "Unknown creative type for timeout error"
                        )
                    }

                    else -> {
                        // Any mapped value outside the handled ones falls to e_2.e().
                        io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                    }
                }
            }
            9 -> {
                val listener = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2
                // Same mapping as kind 8, but the creative type comes from l0's h and the
                // fullscreen timeout errors are used.
                val creativeType = (secondary as l0).h
                when (if (creativeType != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i0.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$l_2`[creativeType.ordinal]
                } else {
                    -1
                }) {
                    -1 -> {
                        MolocoLogger.error(
                            "AggregatedFullscreenAd",
                            "creativeType is null"
                        )
                    }

                    1 -> {
                        listener.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    }

                    2 -> {
                        listener.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    }

                    3 -> {
                        listener.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    }

                    4,
                    5,
                    6 -> {
                        MolocoLogger.error(
                            "AggregatedFullscreenAd",
                            "Template creative types should not be used with AggregatedFullscreenAd. Use TemplateFullscreenAd instead."
                        )
                    }

                    7 -> {
                        MolocoLogger.error(
                            "AggregatedFullscreenAd",
                            "Failed to resolve creative type for the ad. Please check the ad markup and ensure it follows the expected format."
                        )
                    }

                    else -> {
                        io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                    }
                }
            }
            else -> {
                (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2).k(a)
            }
        }
    }

    override fun l(o1: Any?, e: io.bidmachine.util.e_2) {
        val listener = primary as io.bidmachine.unified.h_2
        val code = io.bidmachine.utils.a_2.p
        val error = b2.F(e, code)
        ((listener as androidx.compose.material.ripple.m_2).b as AdProcessCallback).processLoadFail(error)
    }

    override fun m(o1: Any?) {
        throw NullPointerException()
    }

    override fun n(o1: Any?) {
        throw NullPointerException()
    }

    override fun o(
        n: io.bidmachine.media3.exoplayer.hls.playlist.n_2?,
        k: io.bidmachine.media3.exoplayer.hls.playlist.k_2?
    ): io.bidmachine.media3.exoplayer.upstream.n_2 {
        val var5 = io.bidmachine.media3.exoplayer.hls.playlist.q_2(n, k)
        // secondary, possibly null, is wrapped around the parser built from n and k. r() below
        // wraps primary's parser the same way.
        val var6 = secondary as List<*>?
        return io.bidmachine.media3.exoplayer.mediacodec.b_2(var5, var6, 2.toByte())
    }

    override fun onAdExpired(o1: Any?) {
        val ad = primary as io.bidmachine.unified.h_2
        (ad as androidx.compose.material.ripple.m_2).q()
    }

    override fun onAdLoaded(o1: Any?) {
        val listener = primary as io.bidmachine.unified.h_2
        ((listener as t0).b as AdProcessCallback).processLoadSuccess()
    }

    override fun onPaidEvent(value: AdValue) {
        // Kind 15 reports the value as "interstitial"; every other kind reports it as "rewarded".
        // primary must be the AdManager in both cases.
        when (kind.toInt()) {
            15 -> {
                val manager = primary as AdManager
                val holder = secondary as InterstitialAdHolder
                holder.ad.getAdUnitId()
                holder.ad.getResponseInfo()
                manager.reportAdValue("interstitial", value)
            }
            else -> {
                val manager = primary as AdManager
                val holder = secondary as RewardedAdHolder
                holder.ad.getAdUnitId()
                holder.ad.getResponseInfo()
                manager.reportAdValue("rewarded", value)
            }
        }
    }

    override fun onSuccess(o1: Any?) {
        when (kind.toInt()) {
            14 -> {
                // For kind 14, only a result of 0 acts. primary is wrapped in a one-element list
                // for secondary's a, and failures are logged.
                if ((o1 as Int) == 0) {
                    try {
                        val list = ArrayList<String?>()
                        list.add(primary as String?)
                        (secondary as com.google.android.play.core.assetpacks.b2).a(list)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        App.logException(null, e)
                    }
                }
            }
            else -> {
                val s = o1 as String?
                val d = secondary as io.bidmachine.iab.mraid.m_2
                with(primary as k0) {
                    // Other kinds load the result string with secondary's base URL and e, unless
                    // the k0's flag g is already set.
                    if (!this.g.get()) {
                        i(d.baseUrl, s, d.e)
                    }
                }
            }
        }
    }

    override fun p(o1: Any?, q: q0?) {
        // The context comes from secondary through j_2.c and is handed on with q.
        val context: Context = io.bidmachine.core.j_2.c(secondary as Context?, null)
        org.chromium.support_lib_boundary.util.b_2.y(context, q)
    }

    fun scheduleRegistration() {
        try {
            // Blocks the calling thread for 3000 ms. An interrupt ends the wait early, and the
            // method then carries on.
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
        }

        val x = BtSocketReflection.activeHandler
        val lock = x

        // This takes the same lock the socket constructor uses to close the previous handler. So
        // this handler becomes the one the next constructor will close, and its thread starts
        // while the lock is held.
        synchronized(lock) {
            x[0] = this
            androidx.media3.decoder.i_2(8.toByte(), this, false).start()
        }
    }

    override fun r(): io.bidmachine.media3.exoplayer.upstream.n_2 {
        val var3 = secondary as List<*>?
        return io.bidmachine.media3.exoplayer.mediacodec.b_2(
            (primary as io.bidmachine.media3.exoplayer.g_2).r(),
            var3,
            2.toByte()
        )
    }

    fun contains(flag: Int): Boolean {
        // Expects the kind 27 layout and reads the flag from primary's SparseBooleanArray.
        return (primary as io.bidmachine.media3.common.k_2).a.get(flag)
    }

    fun buildRenderers(
        handler: Handler,
        videoListener: io.bidmachine.media3.exoplayer.o_2?,
        audioListener: io.bidmachine.media3.exoplayer.o_2?,
        textOutput: io.bidmachine.media3.exoplayer.o_2?,
        metadataOutput: io.bidmachine.media3.exoplayer.o_2?
    ): Array<io.bidmachine.media3.exoplayer.b_2> {
        val list = ArrayList<io.bidmachine.media3.exoplayer.b_2>()
        // Expects the kind 25 layout: the context in primary and the codec selector in secondary.
        // The selector is shared by the video and audio renderers.
        val context = primary as Context

        val videoBuilder = io.bidmachine.media3.exoplayer.video.e_2(context)
        val selector = secondary as androidx.media3.exoplayer.mediacodec.g_2
        videoBuilder.c = selector
        videoBuilder.d = 5000
        videoBuilder.e = handler
        videoBuilder.f = videoListener
        videoBuilder.g = 50
        // The builder must not have been built yet. The check on the next lines requires the
        // handler and listener to be either both null or both set.
        io.bidmachine.media3.common.util.a_2.i(!videoBuilder.b)
        val builderHandler = videoBuilder.e
        val builderListener = videoBuilder.f
        io.bidmachine.media3.common.util.a_2.i(if (builderHandler == null) builderListener == null else builderListener != null)
        videoBuilder.b = true
        list.add(io.bidmachine.media3.exoplayer.video.f(videoBuilder))

        val audioBuilder = androidx.compose.material.ripple.r_2(context, 13.toByte())
        // Same one-use guard for the audio builder, which is marked built right after the check.
        io.bidmachine.media3.common.util.a_2.i(!audioBuilder.c_3)
        audioBuilder.c_3 = true
        // The default chain is built only when no processor chain was set. It has no user
        // processors plus two fixed ones, so its array has length 0 + 2 = 2: the first processor
        // sits at index 0 and the second at index 1.
        if ((audioBuilder.e as com.tappx.sdk.adapters.c?) == null) {
            val processors = arrayOfNulls<io.bidmachine.media3.common.audio.g_2>(0)

            val firstProcessor = io.bidmachine.media3.exoplayer.audio.q_2()
            firstProcessor.m = 0
            firstProcessor.o = 0
            firstProcessor.p = 0
            firstProcessor.n = io.bidmachine.media3.common.util.r_2.c
            firstProcessor.q = firstProcessor.n

            val secondProcessor = io.bidmachine.media3.common.audio.j_2()
            // The second processor starts with both factors at 1.0 and every format field set to
            // the shared unset format. Its buffers all start as the shared empty buffer.
            secondProcessor.b = 1.0f
            secondProcessor.c = 1.0f
            val unsetFormat = io.bidmachine.media3.common.audio.e_2.e
            secondProcessor.d = unsetFormat
            secondProcessor.e = unsetFormat
            secondProcessor.f = unsetFormat
            secondProcessor.g = unsetFormat
            val emptyBuffer = io.bidmachine.media3.common.audio.g_2.a
            secondProcessor.j = emptyBuffer
            secondProcessor.k = emptyBuffer.asShortBuffer()
            secondProcessor.l = emptyBuffer

            val processorChain = com.tappx.sdk.adapters.c(0)
            val chainProcessors = arrayOfNulls<io.bidmachine.media3.common.audio.g_2>(processors.size + 2)
            processorChain.b = chainProcessors
            System.arraycopy(processors, 0, chainProcessors, 0, processors.size)
            processorChain.c_3 = firstProcessor
            processorChain.d = secondProcessor
            chainProcessors[processors.size] = firstProcessor
            chainProcessors[processors.size + 1] = secondProcessor
            audioBuilder.e = processorChain
        }
        if ((audioBuilder.g as z?) == null) {
            // A default z is created from the context only when none was set.
            audioBuilder.g = z(context)
        }
        val audioSink = io.bidmachine.media3.exoplayer.audio.m_2(audioBuilder)
        list.add(io.bidmachine.media3.exoplayer.audio.o_2(context, selector, handler, audioListener, audioSink))

        // The text and metadata renderers take the handler's looper, so their outputs are
        // delivered on that thread.
        val looper = handler.looper
        list.add(io.bidmachine.media3.exoplayer.text.d_2(textOutput, looper))
        val looper1 = handler.looper
        list.add(io.bidmachine.media3.exoplayer.metadata.b_2(metadataOutput, looper1))
        list.add(io.bidmachine.media3.exoplayer.metadata.b_2(metadataOutput, looper1))
        list.add(io.bidmachine.media3.exoplayer.video.spherical.b_2())
        val decoderFactory = io.bidmachine.media3.exoplayer.image.c.v9
        list.add(io.bidmachine.media3.exoplayer.image.g_2(decoderFactory))
        return list.toTypedArray()
    }

    override fun u(o1: Any?, m: io.bidmachine.util.m_2?, q: io.bidmachine.rendering.model.q_2?) {
        // The click is passed to the callback held in the listener's b, with both arguments,
        // either of which may be null.
        val listener = primary as io.bidmachine.unified.h_2
        ((listener as androidx.compose.material.ripple.m_2).b as AdProcessCallback).processClicked(m, q)
    }

    fun onError(s: String?, e: Throwable) {
        // Logs at level 4 with the exception's toString as the message and s as the bracketed
        // prefix.
        logMessage(4, s, e.toString())
    }

    fun getOutputStream(): OutputStream? {
        // Expects the kind 19 layout and invokes the reflected getter on the socket in primary.
        return (secondary as BtSocketReflection).outputStreamMethod.invoke(primary) as OutputStream?
    }

    fun injectScript(s: String?, u: u0) {
        val webview = (primary as i0)

        // When the WebView lacks document-start script support, it logs through t.i and returns
        // without injecting.
        if (!androidx.webkit.internal.r_2.b("DOCUMENT_START_SCRIPT")) {
            val tag = "ScriptInjector"
            io.bidmachine.iab.mraid.t.i(tag, io.bidmachine.iab.script.c(u, 0.toByte()))
            return
        }

        val restrictOrigins = u.d
        val origins = if (s != null && restrictOrigins) {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z.R(s)
        } else if (restrictOrigins) {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z.R("https://localhost")
        } else {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z.R("*")
        }

        val timing = u.c
        val code = u.e
        // A null timing becomes -1, which, like any value other than 1, injects the code
        // unchanged.
        val var7 = if (timing == null) -1 else io.bidmachine.iab.script.e_2.`$EnumSwitchMapping$0`[timing.ordinal]

        // Scripts of this timing wait for the DOM to finish loading
        val script = if (var7 == 1) {
            // The wrapper contains the code twice, but only one branch runs: at once if the
            // document is past 'loading', otherwise on DOMContentLoaded.
            kotlin.text.n_2.F(
                "\n        (function() {\n          if (document.readyState === 'loading') {\n            document.addEventListener('DOMContentLoaded', function() {\n              "
                        + code + "\n            });\n          } else {\n            " + code + "\n          }\n        })();\n    "
            )
        } else {
            code
        }

        androidx.webkit.m_2.a(webview, script, origins)

        val tag = "ScriptInjector"
        // Success is logged only after the script has been added.
        io.bidmachine.iab.mraid.t.a(tag, io.bidmachine.iab.script.c(u, 1.toByte()))
    }

    fun onAdDismissed(ad: MolocoAd) {
        // Forwards the ad to primary's d; kind 4 and every other kind make the same call.
        when (kind.toInt()) {
            4 -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).d(ad)
            }
            else -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).d(ad)
            }
        }
    }

    fun onAdRendered(ad: MolocoAd) {
        // Forwards the ad to primary's e; kind 4 and every other kind make the same call.
        when (kind.toInt()) {
            4 -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).e(ad)
            }

            else -> {
                (primary as com.moloco.sdk.internal.publisher.a_2).e(ad)
            }
        }
    }

    companion object {
        /**
         * A single level shared by every instance. 0 turns platform logging off in logMessage,
         * though listeners are still checked.
         */
        @JvmField
        var logLevel = 4
    }
}
