/*
 * Packs many unrelated one-argument callbacks into one function class: each instance captures up
 * to three values and a byte, and that byte selects which branch of invoke runs. Each branch casts
 * the argument and the captured values to the types it expects, so a branchId that does not match
 * its captures fails with ClassCastException. The branches cover graphics setup, animation
 * stepping, child placement, drag-and-drop and focus traversal, view drawing, listener removal,
 * service callbacks, RSA verifier setup, an HTTPS request and purchase-flow chaining. Most
 * branches return Unit, while a few return a traversal or focus answer, a network result or a
 * scheduled result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.animation

import android.content.Context
import android.content.ServiceConnection
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.animation.core.m0
import androidx.compose.runtime.t2
import androidx.compose.ui.node.o0
import androidx.compose.ui.node.x1
import androidx.compose.ui.node.y1
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import com.lanletra.bjnp.DragAndDropHitTest
import io.bidmachine.n0
import kotlin.jvm.internal.Ref
import ru.rustore.sdk.pay.internal.a6
import ru.rustore.sdk.pay.internal.bk
import ru.rustore.sdk.pay.internal.bo
import ru.rustore.sdk.pay.internal.cf
import ru.rustore.sdk.pay.internal.d1
import ru.rustore.sdk.pay.internal.e2
import ru.rustore.sdk.pay.internal.e9
import ru.rustore.sdk.pay.internal.f4
import ru.rustore.sdk.pay.internal.f9
import ru.rustore.sdk.pay.internal.g9
import ru.rustore.sdk.pay.internal.h4
import ru.rustore.sdk.pay.internal.h9
import ru.rustore.sdk.pay.internal.hn
import ru.rustore.sdk.pay.internal.i9
import ru.rustore.sdk.pay.internal.je
import ru.rustore.sdk.pay.internal.jh
import ru.rustore.sdk.pay.internal.kh
import ru.rustore.sdk.pay.internal.lh
import ru.rustore.sdk.pay.internal.mh
import ru.rustore.sdk.pay.internal.na
import ru.rustore.sdk.pay.internal.rd
import ru.rustore.sdk.pay.internal.sb
import ru.rustore.sdk.pay.internal.vb
import ru.rustore.sdk.pay.internal.w6
import ru.rustore.sdk.pay.internal.wd
import ru.rustore.sdk.pay.internal.yc
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.SdkTheme
import java.net.URL
import java.security.Signature
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.HttpsURLConnection

/**
 * The three captures have no fixed meaning of their own; only the branch chosen by branchId
 * decides their types, and any branchId above 14 falls through to the last branch.
 */
class w(val first: Any?, val second: Any?, val third: Any?, val branchId: Byte) : (Any) -> Any? {

    /**
     * Branches 5, 6 and 13 and the last branch return values that the caller acts on; every other
     * branch returns Unit after its side effects.
     */
    override fun invoke(it: Any): Any? {
        return when (branchId) {
            0.toByte() -> {
                val receiver = it as androidx.compose.ui.graphics.f0
                val scale = second as m0<Float>?
                val alpha = first as m0<Float>?
                receiver.a(if (alpha != null) alpha.value.toFloat() else 1f)
                receiver.e(if (scale != null) scale.value.toFloat() else 1f)
                receiver.g(if (scale != null) scale.value.toFloat() else 1f)
                val transformOrigin = third as m0<androidx.compose.ui.graphics.l0>?
                val packedOrigin: Long
                if (transformOrigin != null) {
                    packedOrigin = transformOrigin.value.a
                } else {
                    // (0.5f, 0.5f) packed into one Long
                    packedOrigin = 4539628425446424576L
                }
                receiver.r(packedOrigin)
                Unit
            }
            1.toByte() -> {
                val animate = it as androidx.compose.animation.core.h_2
                val animation = first as androidx.compose.animation.core.d_2
                // h runs before the state is read, so the target below is computed from the value
                // as it stands after that call.
                androidx.compose.animation.core.e_2.h(animate, animation.c)
                val state = animate.d as t2
                // When the recomputed target equals the current value, nothing is written, c is
                // not invoked and third keeps its previous value.
                val animationTarget = animation.b(state.value)
                if (animationTarget != state.value) {
                    (animation.c.g as t2).value = animationTarget
                    ((second as androidx.compose.animation.core.j_2).g as t2).value = animationTarget
                    (animate.h as t2).value = false
                    // c runs only after both targets are written and h is set to false, so it sees
                    // the new state; third then tells the caller that a change happened.
                    animate.c.invoke()
                    (third as Ref.BooleanRef).element = true
                }
                Unit
            }
            2.toByte() -> {
                val receiver = it as androidx.compose.ui.layout.a0
                val density = third as o0
                val node = first as androidx.compose.foundation.layout.c0
                val placeable = second as androidx.compose.ui.layout.b0
                // q chooses between the two placement calls k and g, and both place the child at x
                // N(0f) and y N(p).
                if (node.q) {
                    androidx.compose.ui.layout.a0.k(receiver, placeable, density.N(0f), density.N(node.p))
                } else {
                    androidx.compose.ui.layout.a0.g(receiver, placeable, density.N(0f), density.N(node.p))
                }
                Unit
            }
            3.toByte() -> {
                val receiver = it as androidx.compose.ui.layout.a0
                val density = third as o0
                val node = first as androidx.compose.foundation.layout.d0
                val placeable = second as androidx.compose.ui.layout.b0
                // Works like branch 2, except that both offsets come from the node: p gives x, q
                // gives y, and t chooses k over g.
                if (node.t) {
                    androidx.compose.ui.layout.a0.k(receiver, placeable, density.N(node.p), density.N(node.q))
                } else {
                    androidx.compose.ui.layout.a0.g(receiver, placeable, density.N(node.p), density.N(node.q))
                }
                Unit
            }
            4.toByte() -> {
                val receiver = it as androidx.compose.ui.layout.a0
                val placeable = first as androidx.compose.ui.layout.b0
                val measureScope = second as o0
                val paddingNode = third as androidx.compose.foundation.layout.f0
                val paddingValues = paddingNode.p
                androidx.compose.ui.layout.a0.g(
                    receiver,
                    placeable,
                    measureScope.N(if (measureScope.layoutDirection == LayoutDirection.Ltr) {
                        paddingValues.a
                    } else {
                        paddingValues.c
                    }),
                    measureScope.N(paddingNode.p.b)
                )
                Unit
            }
            5.toByte() -> {
                val receiver = it as y1
                val scopeNode = receiver as androidx.compose.ui.draganddrop.e_2
                // The traversal stops at the first node that is both in the manager's set b and
                // hit by the position from t; that node goes into the first ref so the caller can
                // read it.
                if ((androidx.compose.ui.node.m_2.t(second as androidx.compose.ui.draganddrop.e_2)
                        .dragAndDropManager as androidx.compose.ui.draganddrop.a_2).b.contains(scopeNode) &&
                    DragAndDropHitTest.contains(
                        scopeNode,
                        com.unity3d.ads.core.domain.capability.c.t(third as com.mbridge.msdk.internal.b9.a_2)
                    )
                ) {
                    (first as Ref.ObjectRef<Any?>).element = receiver
                    x1.CancelTraversal
                } else {
                    // Nodes that miss either test leave the ref unchanged and let the traversal
                    // continue.
                    x1.ContinueTraversal
                }
            }
            6.toByte() -> {
                val focusTarget = it as androidx.compose.ui.focus.t
                // The start node gets false, so the starting node itself is never accepted.
                if (focusTarget != first as androidx.compose.ui.focus.t) {
                    // Reaching second's d node reports through m_2.z and returns null, and the
                    // predicate is not consulted.
                    if (focusTarget == (second as androidx.compose.ui.focus.j_2).d as androidx.compose.ui.focus.t) {
                        io.ktor.http.m_2.z("Focus search landed at the root.")
                        return null
                    }
                    (third as (androidx.compose.ui.focus.t) -> Boolean).invoke(focusTarget)
                } else {
                    false
                }
            }
            7.toByte() -> {
                val drawScope = it as androidx.compose.ui.graphics.drawscope.d_2
                val androidViewHolder: AndroidViewHolder = first as ViewFactoryHolder
                val layoutNode = second as androidx.compose.ui.node.g0
                val heldView: View = third as ViewFactoryHolder
                val canvas = drawScope.v().X()
                // 8 is View.GONE, so a gone view is skipped entirely and y is left unchanged.
                if (androidViewHolder.view.visibility != 8) {
                    // y is true only while the draw call runs and is cleared afterwards, and this
                    // also happens when no owner is attached.
                    androidViewHolder.y = true
                    val owner: AndroidComposeView? = layoutNode.n
                    // The view is drawn only when n is non-null; when it is null nothing is drawn,
                    // but y is still set and then cleared.
                    if (owner != null) {
                        val nativeCanvas = androidx.compose.ui.graphics.c.a(canvas)
                        owner.androidViewsHandler
                        heldView.draw(nativeCanvas)
                    }
                    androidViewHolder.y = false
                }
                Unit
            }
            8.toByte() -> {
                val sizeResolver = first as coil.size.e_2
                val observer = second as ViewTreeObserver
                val listener = third as coil.size.h_2
                // Removing a listener from a dead ViewTreeObserver throws IllegalStateException,
                // so in that case the listener is removed from the view's current observer.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    sizeResolver.a.viewTreeObserver.removeOnPreDrawListener(listener)
                }
                Unit
            }
            9.toByte() -> {
                val view = it as View
                com.mbridge.msdk.internal.q8.j_2.l(
                    first as io.bidmachine.rendering.model.u,
                    second as io.bidmachine.rendering.internal.n_2,
                    view,
                    third as CopyOnWriteArrayList<*>
                )
                Unit
            }
            10.toByte() -> {
                val input = it as String
                (first as ru.rustore.sdk.install.identifier.internal.data.b_2).invoke(input)
                // c.B runs only after the callback has received the string, and the
                // ServiceConnection is read from the ref when invoke runs, not when the lambda is
                // built.
                com.huawei.secure.android.common.ssl.util.c.B(
                    second as Context,
                    (third as Ref.ObjectRef<*>).element as ServiceConnection
                )
                Unit
            }
            11.toByte() -> {
                val error = it as Throwable
                (first as ru.rustore.sdk.install.identifier.internal.data.b_2).invoke(error)
                // Repeats the steps of branch 10 with the error, so the success path and the
                // failure path both end in c.B.
                com.huawei.secure.android.common.ssl.util.c.B(
                    second as Context,
                    (third as Ref.ObjectRef<*>).element as ServiceConnection
                )
                Unit
            }
            12.toByte() -> {
                val emitter = it as ru.rustore.sdk.reactive.single.h_2
                val keyInfo = second as sb
                val payload = third as String
                // runCatching turns any failure during key building, algorithm lookup or
                // initialisation into a failure result, so invoke itself does not throw.
                val result = runCatching {
                    val key = na.a(keyInfo)
                    val signature = Signature.getInstance("SHA256withRSA")
                    signature.initVerify(key)
                    signature.update(payload.toByteArray(Charsets.UTF_8))
                    signature
                }
                // Exactly one of the two calls happens: a receives the failure, or b receives a
                // verifier that is already loaded with the UTF-8 payload bytes and ready for
                // verify.
                result.exceptionOrNull()?.let { th ->
                    emitter.a(th)
                }
                if (result.isSuccess) {
                    emitter.b(result.getOrThrow())
                }
                Unit
            }
            13.toByte() -> {
                val baseUrl = it as String
                val client = first as w6
                val request = second as mh
                val authorization = third as h4
                // The path from request.a() is appended to the base string with no separator
                // added.
                val url = URL(baseUrl + request.a())
                val httpsUrlConnection = url.openConnection() as HttpsURLConnection
                // Both timeouts are 30000 ms, which gives 30 seconds to connect and 30 seconds for
                // each read.
                httpsUrlConnection.setConnectTimeout(30000)
                httpsUrlConnection.setReadTimeout(30000)
                httpsUrlConnection.setHostnameVerifier(ru.rustore.sdk.metrics.internal.i_2(url, 2.toByte()))
                val responseParser = client.g
                httpsUrlConnection.setSSLSocketFactory(client.c)
                httpsUrlConnection.setRequestMethod(request.b())
                httpsUrlConnection.setRequestProperty("content-type", "application/json")
                // The token header always comes from authorization.d(), whatever subtype
                // authorization has.
                httpsUrlConnection.setRequestProperty("RuStore-Payment-Token", authorization.d())

                val userAgentInfo = client.a.a()
                httpsUrlConnection.setRequestProperty("Sdk-Version", "11.2.0")
                httpsUrlConnection.setRequestProperty("Sdk-Type", userAgentInfo.a)
                // Device-Id is always sent, while App-Version is added only when the stored value
                // is non-null.
                httpsUrlConnection.setRequestProperty("Device-Id", client.d.a())

                (client.e.b.value as Long?)?.let { appVersion ->
                    httpsUrlConnection.setRequestProperty("App-Version", appVersion.toString())
                }

                // The deviceId header is added only for an f4 whose f is non-empty; a null or
                // empty f skips it.
                if (authorization is f4) {
                    authorization.f?.let { deviceId ->
                        if (deviceId.length > 0) deviceId else null
                    }?.let { deviceId ->
                        httpsUrlConnection.setRequestProperty("deviceId", deviceId)
                    }
                }

                // Request-specific headers are set last, and setRequestProperty replaces an
                // existing value, so an entry with the same key overrides the defaults set above.
                for (entry in request.c().entries) {
                    httpsUrlConnection.setRequestProperty(entry.key as String, entry.value as String)
                }

                // kh and lh carry a body and jh has none; any other request type throws before
                // anything is written.
                val body: String? = when (request) {
                    is kh -> request.c
                    is lh -> request.b
                    is jh -> null
                    else -> throw androidx.compose.ui.res.e_2(23.toByte())
                }
                // doOutput must be true before getOutputStream is called; a null body, as with jh,
                // leaves it false so no body is sent.
                if (body == null) {
                    httpsUrlConnection.setDoOutput(false)
                } else {
                    httpsUrlConnection.setDoOutput(true)
                    // use closes the stream after the write and flush, even if writing fails.
                    try {
                        httpsUrlConnection.getOutputStream().use { output ->
                            output.write(body.toByteArray(Charsets.UTF_8))
                            output.flush()
                        }
                    } catch (e: Throwable) {
                        httpsUrlConnection.disconnect()
                        throw e
                    }
                }

                // The connection is released once the response has been read, whether or not reading succeeded
                try {
                    // The branch returns whatever g produces from the connection and the parser
                    // taken earlier from client.g.
                    com.unity3d.services.e_2.g(httpsUrlConnection, responseParser)
                } finally {
                    httpsUrlConnection.disconnect()
                }
            }
            14.toByte() -> {
                val result = it as bo
                val viewModel = first as je
                (viewModel.a.p2.value as bk).a(wd(second as PurchaseId))
                (viewModel.a.B1.value as a6).a(result.d)
                // Both notifications above always run first; after that, a non-null a updates the
                // screen state, and a null a starts a new request chain for the purchase id.
                val url = result.a
                if (url != null) {
                    val stateHolder = viewModel.c
                    // Only g9 is rebuilt, with the new URL and its b, c and d kept; f9 passes
                    // through unchanged, e9 and h9 throw NullPointerException, and any other state
                    // calls k_2.f() and returns null without calling q.
                    stateHolder.q(
                        when (val state = stateHolder.e as i9) {
                            is e9 -> throw NullPointerException()
                            is g9 -> g9(url, state.b, state.c, state.d)
                            is h9 -> throw NullPointerException()
                            is f9 -> state
                            else -> {
                                io.bidmachine.core.k_2.f()
                                return null
                            }
                        }
                    )
                } else {
                    val purchaseId = second as PurchaseId
                    val callback = third as hn
                    val repository = viewModel.a.x1.value as rd
                    // The chain starts from d1 over the repository and purchase id; each a_2 wrap
                    // takes the previous stage plus its own argument and mode byte.
                    val purchaseRequest = d1(repository, purchaseId, 11.toByte())
                    val buffer = ru.rustore.sdk.reactive.backpressure.a_2()
                    val source = ru.rustore.sdk.reactive.observable.a_2(buffer, purchaseRequest, 0.toByte())
                    val scheduled = ru.rustore.sdk.imaging.internal.m_2.M(source, ru.rustore.sdk.reactive.core.d_2.a())
                    val mapped = ru.rustore.sdk.reactive.observable.a_2(
                        scheduled,
                        io.bidmachine.util.cache.l_2(repository, 19.toByte()),
                        1.toByte()
                    )
                    val filtered = ru.rustore.sdk.reactive.observable.a_2(mapped, e2(1, 27.toByte()), 2.toByte())
                    // G subscribes with vb and yc, which are built from the view model and the
                    // callback, and the returned handle is kept so it can be added below.
                    val subscription = org.chromium.support_lib_boundary.util.b_2.G(
                        kotlin.math.a_2.v(
                            ru.rustore.sdk.reactive.observable.h_2(filtered),
                            ru.rustore.sdk.reactive.core.d_2.b()
                        ),
                        vb(viewModel, 0.toByte()),
                        yc(viewModel, callback),
                        2
                    )
                    // Each null-URL result adds one more handle to b.
                    viewModel.b.add(subscription)
                }
                Unit
            }
            else -> {
                val workflow = it as String
                val dependencies = first as cf
                val purchaseId = second as PurchaseId
                val theme = third as SdkTheme
                // Builds the task from purchase id, theme, workflow string and dependencies, wraps
                // it with single.c, and passes the same d_2.a() scheduler as both arguments to
                // z.k, whose result is returned.
                val task = n0(purchaseId, theme, workflow, dependencies, 4.toByte())
                val single = ru.rustore.sdk.reactive.single.c(task)
                val scheduler = ru.rustore.sdk.reactive.core.d_2.a()
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z.k(scheduler, single, scheduler)
            }
        }
    }
}
