/*
 * Gathers unrelated static helpers: rounding with NaN and range handling, RSA purchase-signature
 * checks, packed-float rectangles, view hit-testing and touch-event description, ad-model mapping,
 * companion-ad renderer creation, manual redirect following, Volley 304 responses and stream
 * reading, and theme-based easing interpolators. Most helpers stand alone, but some chain:
 * describeTouchTarget descends through findViewAt, appendTouchEvent names actions with
 * describeAction, and resolveMotionEasing relies on isFunctionCall and parseControlPoint.
 * createCompanionRenderer creates a web view, a coroutine scope and a g0.a entry keyed by the
 * view's hash code, and tears them down only inside the cleanup lambda of the s it returns.
 */
package kotlin.math

import android.adservices.topics.TopicsManager
import android.animation.TimeInterpolator
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.compose.ui.geometry.Rect
import androidx.core.provider.d_2
import com.android.volley.d0
import com.lanrania.sdk.base.Logger
import com.lanrania.sdk.iap.c
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ortb.model.n0
import com.moloco.sdk.internal.ortb.model.t0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.s0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.f0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.h0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z0
import dispatch.ResultDispatcher
import io.ktor.http.m_2
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import result.IntentResult

object a_2 {

    /**
     * Clamps before rounding because Math.round(Double) yields a Long: 3.0e9 returns 2147483647,
     * -3.0e9 returns Int.MIN_VALUE, and 2.5 rounds half up to 3. For NaN, m_2.B is called with a
     * message, and 0 is returned if that call comes back.
     */
    @JvmStatic
    fun Double.roundDoubleToInt(): Int {
        if (!isNaN())
            return if (this > Int.MAX_VALUE) Int.MAX_VALUE else if (this < Int.MIN_VALUE) Int.MIN_VALUE else Math.round(this).toInt()
        m_2.B("Cannot round NaN value.")
        return 0
    }

    /**
     * Returns false at once when the key, the data or the signature is null or empty. Otherwise it
     * decodes the Base64 key as an X.509 RSA public key and checks the signature over signedData
     * with SHA512withRSA. A missing RSA provider becomes a SecurityException and a malformed key
     * spec becomes c(1005). Failures during verification, including bad Base64 in the signature
     * (IllegalArgumentException), give false instead of throwing.
     */
    @JvmStatic
    @Throws(c::class)
    fun verifyPurchase(base64PublicKey: String?, signedData: String?, signature: String?): Boolean {
        if (!TextUtils.isEmpty(base64PublicKey) &&
            !TextUtils.isEmpty(signedData) &&
            !TextUtils.isEmpty(signature)
        ) {
            Logger.d("Security", "\n========== Security verifyPurchase ==========")
            // The public key is logged only when the ONESTORE_DEV tag is loggable at DEBUG. The
            // signed data and the signature go to Logger.d in every case.
            if (Log.isLoggable("ONESTORE_DEV", Log.DEBUG)) {
                Logger.d("Security", String.format("%-12s : %s", "PUBLIC KEY", base64PublicKey))
            }
            Logger.d("Security", String.format("%-12s : %s", "SIGNED DATA", signedData))
            Logger.d("Security", String.format("%-12s : %s", "SIGNATURE", signature))
            Logger.d("Security", "=============================================\n")
            val key: PublicKey
            try {
                val decodeKey = Base64.decode(base64PublicKey, Base64.DEFAULT)
                val keyFactory = KeyFactory.getInstance("RSA")
                key = keyFactory.generatePublic(X509EncodedKeySpec(decodeKey))
            } catch (e: NoSuchAlgorithmException) {
                throw SecurityException("RSA not available", e)
            } catch (e: InvalidKeySpecException) {
                throw c(1005)
            }
            return try {
                val verified = Signature.getInstance("SHA512withRSA")
                verified.initVerify(key)
                // toByteArray uses UTF-8, so the signature must cover the UTF-8 bytes of
                // signedData. The !! cannot fail because emptiness was checked above.
                verified.update(signedData!!.toByteArray())
                verified.verify(Base64.decode(signature, Base64.DEFAULT))
            } catch (e: NoSuchAlgorithmException) {
                false
            } catch (e: InvalidKeyException) {
                false
            } catch (e: SignatureException) {
                false
            } catch (e: IllegalArgumentException) {
                false
            }
        }
        return false
    }

    @JvmStatic
    fun String.wrapInScriptTag(): String {
        // The receiver is inserted without any escaping between the opening and closing tags.
        return "<script type='application/javascript'>$this</script>"
    }

    @JvmStatic
    fun toCharSequence(obj: Any): CharSequence {
        // Returns the object itself when it is already a CharSequence, so a Spanned keeps its
        // spans; any other object gives its toString().
        return (obj as? CharSequence) ?: obj.toString()
    }

    /**
     * Each Long packs two Float bit patterns, the high 32 bits for left or width and the low 32
     * bits for top or height. Right and bottom are the origin plus the size. For example, an
     * origin of 10f and 20f with a size of 5f and 8f gives Rect(10, 20, 15, 28).
     */
    @JvmStatic
    fun Long.unpackRect(size: Long): Rect {
        val left = Float.fromBits((this shr 32).toInt())
        // The mask keeps only the low word before toInt turns those 32 bits back into an Int bit
        // pattern.
        val top = Float.fromBits((this and 0xFFFFFFFFL).toInt())
        return Rect(
            left = left,
            top = top,
            right = left + Float.fromBits((size shr 32).toInt()),
            bottom = top + Float.fromBits((size and 0xFFFFFFFFL).toInt())
        )
    }

    /**
     * Walks the children from the last index to the first, so the child added later wins where
     * siblings overlap, and skips any child that is not VISIBLE. x and y are screen coordinates,
     * tested against each child's getLocationOnScreen box with inclusive edges. It recurses into a
     * ViewGroup that is hit and returns the receiver when no child contains the point, so it never
     * returns null.
     */
    @JvmStatic
    fun ViewGroup.findViewAt(x: Int, y: Int): View {
        // A single array is reused for every child's screen location.
        val location = IntArray(2)
        for (i in this.childCount - 1 downTo 0) {
            val child = this.getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                child.getLocationOnScreen(location)
                val childLeft = location[0]
                val childTop = location[1]
                val childRight = childLeft + child.width
                val childBottom = childTop + child.height

                if (x in childLeft..childRight && y in childTop..childBottom) {
                    return if (child is ViewGroup) {
                        child.findViewAt(x, y)
                    } else {
                        child
                    }
                }
            }
        }
        return this
    }

    /**
     * Copies the fields of n0 into y0 by position. The two values taken from i fill the first and
     * sixth slots and are null when i is null. f, g and h become b1, z0 and d1 only when present,
     * and nested t0 assets are converted through mapAssetModel.
     */
    @JvmStatic
    fun n0.mapAdModel(): y0 {
        val i = this.i
        return y0(
            i?.a,
            this.b,
            this.c,
            this.a,
            this.d,
            i?.b,
            this.f?.run {
                b1(
                    a, b, c, d, e?.mapAssetModel(), f, g
                )
            },
            this.g?.run {
                z0(
                    a, b, c?.mapAssetModel()
                )
            },
            this.h?.run {
                // A d1 built here falls back to fixed values for any missing field: the two colour
                // strings, then 12 and 9.
                d1(
                    a,
                    b ?: "#FFFFFF00",
                    c ?: "#FF888888",
                    d ?: 12,
                    e ?: 9
                )
            }
        )
    }

    /**
     * Flattens b to each element's a, using an empty list when b is null, and passes a through
     * unchanged.
     */
    @JvmStatic
    fun t0.mapAssetModel(): a1 {
        return a1(
            b?.map { it.a } ?: listOf(), a
        )
    }

    /**
     * Chooses one of three rendering paths from the resource type and returns null when no web
     * view results. An h0 image is rendered natively by q_2 with no web view and nothing to clean
     * up. An f0 whose markup contains "mraid.js" goes to the MRAID renderer, and every other
     * resource is loaded as wrapped HTML into a static web view. The web view is registered under
     * its hash code. The returned s carries a lambda that unregisters it and destroys whichever
     * renderer and scope were created; teardown happens only there.
     */
    @JvmStatic
    suspend fun i0.createCompanionRenderer(
        context: Context,
        eventService: com.moloco.sdk.internal.services.events.c,
        tracker: f1,
        width: Int,
        height: Int,
        onClick: () -> Unit,
        onError: (Any?) -> Unit,
        mraidFlag: Boolean,
        mraidOptions: com.mbridge.msdk.internal.z9.a_2
    ): s? {
        // Image resources are rendered natively, without a web view.
        val imageRenderer = if (this is h0 && a.b == n_2.Image) {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2(a.a, width, height)
        } else {
            null
        }
        if (imageRenderer != null) {
            return s(imageRenderer, null)
        }

        // A non-null markup selects the MRAID renderer instead of the static web view.
        var mraidAdm: String? = null
        val resource = this
        // The markup check runs on Dispatchers.Default. The captured var is then copied into the
        // val adm so the null check below can smart-cast it.
        withContext(Dispatchers.Default) {
            // Only an f0 can select MRAID; h0 and g0 resources always leave mraidAdm null.
            mraidAdm = (resource as? f0)?.let { it.a.a }?.takeIf { it.contains("mraid.js") }
        }

        var mraidRenderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2? = null
        var staticWebView: e_2? = null
        var staticScope: CoroutineScope? = null
        val webView: e_2?
        val adm = mraidAdm
        if (adm == null) {
            val applicationContext = context.applicationContext
            val staticRenderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.a_2(
                applicationContext,
                com.moloco.sdk.internal.services.a0(tracker, eventService),
                s0(),
                false,
                50
            )
            staticWebView = staticRenderer
            // A new Main scope collects the click and error flows. It is kept in staticScope so
            // the cleanup lambda can cancel it; without that, both collectors would keep running
            // after the ad is gone.
            val scope = CoroutineScope(Dispatchers.Main)
            staticScope = scope
            staticRenderer.clickthroughEvent.onEach { onClick() }.launchIn(scope)
            scope.launch {
                staticRenderer.unrecoverableError.collect { onError(it) }
            }
            // Wraps each kind of resource: an img tag for h0 images, a script tag for other h0
            // resources, the raw markup for f0, and a full-size borderless iframe for g0. Because
            // this when is used as a value and has no else, i0 must be sealed over these three
            // types.
            val html = when (this) {
                is h0 -> when (a.b) {
                    n_2.Image -> "<html><head></head><body style=\"margin:0;padding:0\"><img src=\"" + a.a +
                        "\" width=\"100%\" style=\"max-width:100%;max-height:100%;\" /></body></html>"
                    else -> "<script src=\"" + a.a + "\"></script>"
                }
                is f0 -> a.a
                is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.g0 ->
                    "<iframe frameborder=\"0\" scrolling=\"no\" marginheight=\"0\" marginwidth=\"0\" style=\"border: 0px; margin: 0px;\" width=100% height=100% src=\"" +
                        a.a + "\"></iframe>"
            }
            // The prepended viewport meta and style make the content fill the device width with no
            // margins, scrolling or zoom.
            try {
                val fixedHtml = "\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> \n        <style> body { margin:0; padding:0; overflow:hidden; } </style>\n        "
                    .plus(html)
                // Relative URLs in the markup resolve against this fixed https base URL. A load
                // failure is only logged, and the view is still returned.
                staticRenderer.loadDataWithBaseURL(
                    "https://appassets.androidplatform.net",
                    fixedHtml,
                    "text/html",
                    "utf-8",
                    null
                )
            } catch (e: Exception) {
                MolocoLogger.error("BaseWebView", e.toString(), e)
            }
            webView = staticRenderer
        } else {
            val scope = CoroutineScope(Dispatchers.Main)
            // The MRAID renderer receives onClick and onError directly, not through flows.
            val mraid = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2(
                context,
                adm,
                t(0),
                t(1),
                onClick,
                onError,
                tracker,
                androidx.profileinstaller.b_2(context, scope, mraidFlag),
                mraidOptions
            )
            mraidRenderer = mraid
            // If h() does not return an e_2, webView is null and the method returns null.
            webView = mraid.h() as? e_2
        }

        // Web views are registered by their hash code so they can be looked up later.
        val webViewId = webView?.let {
            // The same id goes into p_2 and is used for removal in the cleanup lambda.
            val id = it.hashCode()
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g0.a.put(id, it)
            id
        }
        return webViewId?.let { id ->
            s(p_2(id)) {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g0.a.remove(id)
                mraidRenderer?.destroy()
                staticWebView?.destroy()
                staticScope?.cancel()
            }
        }
    }

    @JvmStatic
    fun MotionEvent.describeAction(): String {
        // Matches on actionMasked so the pointer-index bits do not affect the result. Secondary
        // pointers get their id appended, so a second finger with id 1 coming down gives
        // "pointer_down_1". Actions not listed, such as hover, give "other_" followed by the
        // action code.
        return when (actionMasked) {
            MotionEvent.ACTION_DOWN        -> "down"
            MotionEvent.ACTION_MOVE        -> "move"
            MotionEvent.ACTION_UP          -> "up"
            MotionEvent.ACTION_CANCEL      -> "cancel"
            MotionEvent.ACTION_POINTER_DOWN -> "pointer_down_${getPointerId(actionIndex)}"
            MotionEvent.ACTION_POINTER_UP   -> "pointer_up_${getPointerId(actionIndex)}"
            else                           -> "other_${actionMasked}"
        }
    }

    /**
     * Builds "ClassName#resourceEntryName#contentDescription" for the view under the event's raw
     * screen position, descending through findViewAt when view is a ViewGroup. Missing parts
     * become empty strings, so a Button with no id and no description gives "Button##".
     * "UnknownView" comes back only when view is null, because findViewAt never returns null.
     */
    @JvmStatic
    fun MotionEvent.describeTouchTarget(view: View?): String {
        var x = rawX
        var y = rawY
        var target = view

        if (target is ViewGroup) {
            target = target.findViewAt(x.toInt(), y.toInt())
        }

        if (target == null) return "UnknownView"

        val className = target.javaClass.simpleName
        // getResourceEntryName throws for ids that have no resource entry, such as generated ids,
        // so any failure yields an empty name.
        val resId = try {
            if ( target.id != View.NO_ID) target.resources.getResourceEntryName(target.id) else ""
        } catch (e: Exception) {
            ""
        }
        val contentDesc = target.contentDescription?.toString() ?: ""

        return "$className#$resId#$contentDesc"
    }

    /**
     * Puts both ints into the Intent's extras under INSTALL_STATE and INSTALL_TYPE, converts the
     * Intent with IntentResult.fromIntent and passes the result, with 2, to
     * ResultDispatcher.instance.dispatch.
     */
    @JvmStatic
    fun sendInstallState(installState: Int, installType: Int) {
        val result = Intent()
        result.putExtras(Bundle().apply {
            putInt("INSTALL_STATE", installState)
            putInt("INSTALL_TYPE", installType)
        })
        val message = IntentResult.fromIntent(result)
        ResultDispatcher.instance.dispatch(2, message)
    }

    @JvmStatic
    fun addParamPairs(
        campaignIdExist: Int,
        fullParams: HashMap<String, String>,
        excAdParam: String,
        exc: Int,
        exContent: String,
        packageExist: Int,
        excPackageParam: String,
        excPackage: Int,
        exPackageContent: String
    ) {

        // Both calls write into the same fullParams, first with the ad-parameter arguments and
        // then with the package arguments.
        d_2.x(excAdParam, campaignIdExist, exc, exContent, fullParams)
        d_2.x(excPackageParam, packageExist, excPackage, exPackageContent, fullParams)
    }

    /**
     * When templateType is nonzero, baseListener is wrapped in k4.y together with the container
     * and unitId, and the wrapper is installed. For 0, f4.a_2.p().a(unitId) is called, and when
     * that result is non-null its v gets h plus a fixed suffix. Any exception from this is
     * swallowed, so baseListener is still installed as it is.
     */
    @JvmStatic
    fun attachTouchReporter(
        finalContainer: View?,
        unitId: String,
        templateType: Int,
        baseListener: View.OnTouchListener?
    ) {
        if (templateType != 0) {
            // When the container is null, nothing is installed in either branch.
            finalContainer?.setOnTouchListener(
                com.mbridge.msdk.internal.k4.y(finalContainer, baseListener, unitId)
            )
        } else {
            try {
                com.mbridge.msdk.internal.f4.a_2.p().a(unitId)?.apply {
                    v("${h}m_check_local_c")
                }
            } catch (e: Exception) {
                e.message
                com.mbridge.msdk.internal.k4.e_2.a
            }
            baseListener?.let { listener ->
                finalContainer?.setOnTouchListener(listener)
            }
        }
    }

    /**
     * Returns at once when campaign is null. Otherwise it reads cltp and xt from e1 and alecfc
     * from K1.f through b_2.j and adds each non-empty value to metrics under its own name. It then
     * passes the campaign and metrics to f4.a_2.p().j with the fixed key. Exceptions are printed
     * only when b_2.a is set and are otherwise dropped.
     */
    @JvmStatic
    fun reportClickInfo(
        campaign: com.mbridge.msdk.foundation.entity.g_2?,
        metrics: com.mbridge.msdk.foundation.same.report.metrics.b_2
    ) {
        if (campaign == null) return
        try {
            // A null or empty e1 skips the lookup, and orEmpty turns the result into "", which the
            // isEmpty checks below then skip.
            val cltpValue = campaign.e1.takeIf { !TextUtils.isEmpty(it) }?.let { mediaUrl ->
                org.chromium.support_lib_boundary.util.b_2.j(mediaUrl, "cltp")
            }.orEmpty()
            val xtValue = campaign.e1.takeIf { !TextUtils.isEmpty(it) }?.let { mediaUrl ->
                org.chromium.support_lib_boundary.util.b_2.j(mediaUrl, "xt")
            }.orEmpty()
            if (!TextUtils.isEmpty(cltpValue)) metrics.c(cltpValue, "cltp")
            if (!TextUtils.isEmpty(xtValue)) metrics.c(xtValue, "xt")

            val endCardValue = campaign.K1?.f?.takeIf { !TextUtils.isEmpty(it) }?.let { endCardUrl ->
                org.chromium.support_lib_boundary.util.b_2.j(endCardUrl, "alecfc")
            }.orEmpty()
            if (!TextUtils.isEmpty(endCardValue)) metrics.c(endCardValue, "alecfc")

            com.mbridge.msdk.internal.f4.a_2.p().j("2000103", campaign, metrics)

        } catch (e: Exception) {
            if (com.mbridge.msdk.b_2.a) e.printStackTrace()
        }
    }

    /**
     * Appends one object per event to the caller's array. It holds the action name from
     * describeAction, the event and down times as strings, and one point entry per pointer with x,
     * y, pressure and size as strings and the id as a number. On a JSON error the error is logged
     * and nothing is appended, because json.put comes last.
     */
    @JvmStatic
    fun appendTouchEvent(
        json: JSONArray,
        ev: MotionEvent
    ) {
        try {
            val evJson = JSONObject().apply {
                put("eventName", ev.describeAction())
                put("eventTime", "${ev.eventTime}")
                put("downTime", "${ev.downTime}")
                put("point", JSONArray().apply {
                    for (i in 0 until ev.pointerCount) {
                        put(JSONObject().apply {
                            val x =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                    ev.getRawX(i) else ev.rawX
                            val y =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                    ev.getRawY(i) else ev.rawY
                            put("x", "$x")
                            put("y", "$y")
                            put("pressure", "${ev.getPressure(i)}")
                            put("size", "${ev.getSize(i)}")
                            put("id", ev.getPointerId(i))
                        })
                    }
                })
            }
            json.put(evJson)
        } catch (e: Exception) {
            Log.e("TouchEventReporter", "collectEvent JSON error", e)
        }
    }

    /**
     * An empty map returns the receiver unchanged. Otherwise each pair is appended through
     * Uri.Builder, which encodes keys and values and keeps any existing query. For example, a
     * query of x=1 with {y: "a b"} ends as x=1&y=a%20b. HashMap fixes no order for the appended
     * pairs.
     */
    @JvmStatic
    fun String.appendQueryParams(params: HashMap<String, String>): String {
        if (params.isEmpty()) return this
        return Uri.parse(this).buildUpon().apply {
            params.forEach { (k, v) -> appendQueryParameter(k, v) }
        }.build().toString()
    }

    /**
     * Loops until t() is true or limit bytes are counted. When s() reports exhausted, it first calls
     * r(1), then adds s().d, capped at what remains of limit, to copied and writes that many bytes
     * from s() to out. A negative limit is passed to okio.i0.b
     * and returns null, as do the buffer checks inside the loop. Otherwise the total of the
     * counted bytes is returned.
     */
    @JvmStatic
    @Throws(IOException::class)
    suspend fun io.ktor.utils.io.t.copyChannelTo(out: OutputStream, limit: Long): Long? {
        if (limit < 0L) {
            okio.i0.b(androidx.compose.runtime.l1.h(limit, "Limit shouldn't be negative: "))
            return null
        }
        var copied = 0L
        while (!this.t() && copied < limit) {
            if (this.s().exhausted()) {
                this.r(1)
            }
            val buffer = this.s()
            var toCopy: Long = minOf(buffer.d, limit - copied)
            copied += toCopy
            kotlinx.io.j_2.b(buffer.d, toCopy)
            // Writes the buffered segments to the stream, head first.
            while (toCopy > 0) {
                if (buffer.exhausted()) {
                    m_2.B("Buffer is empty")
                    return null
                }
                val head = buffer.b!!
                // Each pass writes at most the head's span from head.b up to head.c, and skip then
                // moves past it so the next pass starts on the following head.
                val bytesRead = minOf(toCopy, (head.c - head.b).toLong()).toInt()
                out.write(head.a, head.b, bytesRead)
                toCopy -= bytesRead.toLong()
                if (bytesRead != 0) {
                    if (bytesRead < 0) {
                        m_2.z("Returned negative read bytes count")
                        return null
                    }
                    if (bytesRead > head.b()) {
                        m_2.z("Returned too many bytes")
                        return null
                    }
                    buffer.skip(bytesRead.toLong())
                }
            }
        }
        return copied
    }

    /**
     * Follows redirects by hand, one request per hop with 500 ms connect and read timeouts, and
     * returns the last URL reached. A failure to build the URL or the connection, or to read the
     * response, returns the receiver unchanged. A status that is not a redirect returns the
     * current URL. After 20 hops the URL reached so far is returned, so a redirect loop ends.
     */
    @JvmStatic
    fun String.resolveFinalUrl(redirects: Int = 0): String {
        if (redirects >= 20) {
            return this
        }
        val currentUrl = try {
            URL(this)
        } catch (e: Throwable) {
            org.chromium.support_lib_boundary.util.b_2.u(null)
            return this
        }
        val connection = try {
            (currentUrl.openConnection() as HttpURLConnection).apply {
                // Automatic following is off so each Location header can be checked and resolved
                // here.
                instanceFollowRedirects = false
                connectTimeout = 500
                readTimeout = 500
            }
        } catch (e: Throwable) {
            org.chromium.support_lib_boundary.util.b_2.u(null)
            return this
        }

        try {
            val code = connection.responseCode

            // Covers 301, 302, 303, 305, 307 and 308. For any of these without a Location, the
            // current URL is returned.
            if (code in listOf(
                    HttpURLConnection.HTTP_MOVED_PERM,
                    HttpURLConnection.HTTP_MOVED_TEMP,
                    HttpURLConnection.HTTP_SEE_OTHER,
                    305,
                    307,
                    308
                )
            ) {
                val location = connection.getHeaderField("Location")
                if (location.isNullOrEmpty()) {
                    return currentUrl.toString()
                }
                // When n_2.E(location) is true, the location is resolved recursively as it stands.
                if (io.bidmachine.util.n_2.E(location)) {
                    org.chromium.support_lib_boundary.util.b_2.u(connection)
                    return location.resolveFinalUrl(redirects + 1)
                }
                // A location with no scheme is resolved against the current URL, so "/next" keeps
                // the current host and replaces the path. If that URL cannot be built, the raw
                // location is returned. A location with a scheme that n_2.E rejected, or a blank
                // resolved one, is returned unchanged.
                if (URI(location).scheme == null) {
                    // Relative redirect: resolve it against the current URL.
                    val newLocation = try {
                        URL(currentUrl, location).toString()
                    } catch (e: Exception) {
                        return location
                    }
                    if (newLocation.trim().isNotEmpty()) {
                        org.chromium.support_lib_boundary.util.b_2.u(connection)
                        return newLocation.resolveFinalUrl(redirects + 1)
                    }
                }
                return location
            } else {
                return currentUrl.toString()
            }
        } catch (e: Throwable) {
            return this
        } finally {
            // The finally block runs on every exit, including the returns and recursive calls
            // inside the try.
            org.chromium.support_lib_boundary.util.b_2.u(connection)
        }
    }

    /**
     * Picks a path from adServicesInfo.a(), read only on SDK 33 or later, and extServicesInfo.a(),
     * read only on SDK 31 or 32; every other SDK counts as 0. A first value of 4 or more fetches
     * the TopicsManager system service. Otherwise a second value of 11 or more builds the b_2
     * factory with 0, and a value of 9 or 10 builds it with 1. A NoClassDefFoundError from the
     * factory is logged together with the current second value.
     */
    @JvmStatic
    fun Context.initTopicsManager() {
        val sdkInt = Build.VERSION.SDK_INT
        val adServicesInfo = androidx.privacysandbox.ads.adservices.internal.b_2.a
        if ((if (sdkInt >= 33) adServicesInfo.a() else 0) >= 11) {
            getSystemService(TopicsManager::class.java)
            okio.i0.j()
        } else if ((if (sdkInt >= 33) adServicesInfo.a() else 0) >= 5) {
            getSystemService(TopicsManager::class.java)
            okio.i0.j()
        } else if ((if (sdkInt >= 33) adServicesInfo.a() else 0) == 4) {
            getSystemService(TopicsManager::class.java)
            okio.i0.j()
        } else {
            val extServicesInfo = androidx.privacysandbox.ads.adservices.internal.a_2.a
            if ((if (sdkInt == 31 || sdkInt == 32) extServicesInfo.a() else 0) >= 11) {
                val managerFactory = androidx.privacysandbox.ads.adservices.topics.b_2(this, 0)
                try {
                    managerFactory.invoke(this)
                } catch (e: NoClassDefFoundError) {
                    val currentSdk = Build.VERSION.SDK_INT
                    Log.d(
                        "TopicsManager",
                        "Unable to find adservices code, check manifest for uses-library tag, versionS=" +
                            (if (currentSdk == 31 || currentSdk == 32) extServicesInfo.a() else 0)
                    )
                }
            } else if ((if (sdkInt == 31 || sdkInt == 32) extServicesInfo.a() else 0) >= 9) {
                val managerFactory = androidx.privacysandbox.ads.adservices.topics.b_2(this, 1)
                try {
                    managerFactory.invoke(this)
                } catch (e: NoClassDefFoundError) {
                    val currentSdk = Build.VERSION.SDK_INT
                    Log.d(
                        "TopicsManager",
                        "Unable to find adservices code, check manifest for uses-library tag, versionS=" +
                            (if (currentSdk == 31 || currentSdk == 32) extServicesInfo.a() else 0)
                    )
                }
            }
        }
    }

    @JvmStatic
    fun Float.roundFloatToInt(): Int {
        if (!isNaN())
            return Math.round(this)
        m_2.B("Cannot round NaN value.")
        return 0
    }

    @JvmStatic
    fun Double.roundDoubleToLong(): Long {
        if (!isNaN())
            return Math.round(this)
        m_2.B("Cannot round NaN value.")
        return 0
    }

    @JvmStatic
    fun Array<String>.parseControlPoint(index: Int): Float {
        val point = this[index].toFloat()
        if (point < 0f || point > 1f) {
            throw IllegalArgumentException(
                "Motion easing control point value must be between 0 and 1; instead got: $point"
            )
        }
        return point
    }

    /**
     * Builds a 304 response. With no cache entry, it has no body and only the server's headers.
     * With an entry, the body is entry.a, and the headers are the server's headers plus each
     * cached header whose name the server did not send, so server values win. Cached headers come
     * from entry.f when present and otherwise from the map entry.e.
     */
    @JvmStatic
    fun buildNotModifiedResponse(
        originalRequest: com.android.volley.p_2<*>,
        requestDuration: Long,
        responseHeaders: List<com.android.volley.g_2>
    ): com.android.volley.j_2 {
        val forwardedHeaders: MutableList<com.android.volley.g_2>
        val entry = originalRequest.getCacheEntry()
        if (entry == null) {
            return com.android.volley.j_2(
                304,  // not modified
                null as ByteArray?,
                true,
                requestDuration,
                responseHeaders
            )
        }

        forwardedHeaders = ArrayList<com.android.volley.g_2>(responseHeaders)

        // Names are compared case-insensitively. If the server sent "etag" and the cache holds
        // "ETag" and "Content-Type", only Content-Type is added.
        val headersFromServer = TreeSet<String?>(String.CASE_INSENSITIVE_ORDER)
        for (h in responseHeaders) {
            headersFromServer.add(h.a)
        }

        val allHeaders = entry.f
        if (allHeaders != null) {
            for (h in allHeaders) {
                if (!headersFromServer.contains(h.a)) {
                    forwardedHeaders.add(h)
                }
            }
        } else if (!entry.e.isEmpty()) {
            for (entryHeaders in entry.e.entries) {
                if (!headersFromServer.contains(entryHeaders.key)) {
                    forwardedHeaders.add(com.android.volley.g_2(entryHeaders.key, entryHeaders.value))
                }
            }
        }

        return com.android.volley.j_2(
            304,  // not modified
            entry.a,
            true,
            requestDuration,
            forwardedHeaders
        )
    }

    /**
     * Reads to the end of the stream through a 1024-byte buffer from pool.a, collecting the bytes
     * in a g_2 built with the pool and bytesReceived, and returns them. The finally block always
     * closes the stream, logging a close failure through d0.c. It then hands the buffer back with
     * pool.b and closes the collector, so the stream is closed by the time this returns.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun InputStream.readStreamToBytes(bytesReceived: Int, pool: com.android.volley.toolbox.a_2): ByteArray {
        val byteArrayPool: com.android.volley.toolbox.a_2 = pool
        val baos = com.android.volley.toolbox.g_2(byteArrayPool, bytesReceived)
        var buffer: ByteArray? = null
        try {
            buffer = pool.a(1024)
            var count: Int
            while ((this.read(buffer).also { count = it }) != -1) {
                baos.write(buffer, 0, count)
            }
            return baos.toByteArray()
        } finally {
            try {
                this.close()
            } catch (e: IOException) {
                d0.c("Error occurred when closing InputStream")
            }
            pool.b(buffer)
            baos.close()
        }
    }

    @JvmStatic
    fun MotionEvent.isFromSource(source: Int): Boolean {
        // Every bit of source must be set. A mouse event (0x2002) tested against
        // SOURCE_TOUCHSCREEN (0x1002) gives 0x0002 and is false, even though both share the
        // pointer class bit.
        return (this.source and source) == source
    }

    @JvmStatic
    fun String.isFunctionCall(name: String): Boolean {
        // Checks only the "name(" prefix and the ")" suffix, so "cubic-bezier(0,0,1,1)" matches
        // "cubic-bezier" without its arguments being checked.
        return startsWith("$name(") && endsWith(")")
    }

    @JvmStatic
    fun createObservable(
        subscribe: io.ktor.util.pipeline.k_2,
        dispatcher: ru.rustore.sdk.reactive.core.a_2
    ): ru.rustore.sdk.reactive.observable.d_2<*> {
        // Each call creates a new backpressure a_2 for its d_2.
        val strategy = ru.rustore.sdk.reactive.backpressure.a_2()
        return ru.rustore.sdk.reactive.observable.d_2(subscribe, dispatcher, strategy)
    }

    @JvmStatic
    fun Context.resolveMotionEasing(
        motionEasingAttrId: Int,
        defaultInterpolator: Interpolator,
    ): TimeInterpolator? {
        val easingOut = TypedValue()
        if (!theme.resolveAttribute(motionEasingAttrId, easingOut, true)) {
            return defaultInterpolator
        } else {
            if (easingOut.type == TypedValue.TYPE_STRING) {
                val easingString = "${easingOut.string}"
                when {
                    !easingString.isFunctionCall("cubic-bezier") && !easingString.isFunctionCall("path") -> {
                        return AnimationUtils.loadInterpolator(this, easingOut.resourceId)
                    }

                    easingString.isFunctionCall("cubic-bezier") -> {
                        // 13 is the length of "cubic-bezier(". "cubic-bezier(0.4, 0, 0.2, 1)"
                        // splits into "0.4", " 0", " 0.2" and " 1", which toFloat accepts.
                        // dropLastWhile drops trailing empty parts, so a trailing comma still
                        // leaves four.
                        val controlPoints = easingString.substring(
                            startIndex = 13,
                            endIndex = easingString.length - 1
                        ).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

                        // Any count other than four is logged through log.a_2.l and gives null.
                        if (controlPoints.size == 4) {
                            val x1 = controlPoints.parseControlPoint(0)
                            val y1 = controlPoints.parseControlPoint(1)
                            val x2 = controlPoints.parseControlPoint(2)
                            val y2 = controlPoints.parseControlPoint(3)
                            return PathInterpolator(x1, y1, x2, y2)
                        } else {
                            com.mbridge.msdk.config.component.log.a_2.l(
                                controlPoints.size,
                                "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                            )
                            return null
                        }
                    }

                    easingString.isFunctionCall("path") -> {
                        // 5 is the length of "path(", so only the text between the parentheses
                        // reaches j_2.t.
                        val pathData =
                            easingString.substring(startIndex = 5, endIndex = easingString.length - 1)

                        val path = Path()
                        val nodes = com.mbridge.msdk.internal.q8.j_2.t(pathData)

                        // A RuntimeException while j_2.x fills the path is logged, and null is
                        // returned instead of an interpolator.
                        try {
                            com.mbridge.msdk.internal.q8.j_2.x(nodes, path)
                        } catch (e: RuntimeException) {
                            com.smaato.sdk.ng.utils.g_2.d("Error in parsing $pathData", e)
                            return null
                        }

                        // PathInterpolator throws IllegalArgumentException if the path does not
                        // start at (0,0) and end at (1,1), and that exception is not caught here.
                        return PathInterpolator(path)
                    }

                    else -> {
                        m_2.B("Invalid motion easing type: $easingString")
                        return null
                    }
                }
            } else {
                m_2.B("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
                return null
            }
        }
    }
}
