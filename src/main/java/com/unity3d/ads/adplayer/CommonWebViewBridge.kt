/*
 * Relays messages between native code and an ad WebView. Incoming method calls from the WebView
 * are routed by name to handlers, and their results go back as callbacks, events or streams of
 * events. Native code can also call into the WebView with invokeAndAwait, which parks a deferred
 * in pendingCalls under a string key and suspends on it. Every outgoing message goes through
 * dispatch, tagged INVOCATION, CALLBACK or EVENT, with a JSON array body shaped by the sending
 * method. Event streams returned by handlers are collected in the bridge's own scope, so they keep
 * running after the invocation that started them returns.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.adplayer.model.WebViewEvent
import com.unity3d.ads.core.domain.AdEventSink
import com.unity3d.ads.core.log.Logger2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.json.JSONArray

class CommonWebViewBridge(
    dispatcher: CoroutineDispatcher,
    private val invoker: AdPlayerMarker,
    scope: CoroutineScope,
    private val diagnostics: AdEventSink,
    private val logger: Logger2,
) {
    /**
     * Adds the dispatcher and a coroutine name to the caller's scope, so jobs launched here run on
     * that dispatcher and end when the caller's scope is cancelled.
     */
    private val scope = scope + dispatcher + CoroutineName("CommonWebViewBridge")

    // Invocations sent to the WebView that still wait for an answer, keyed by the deferred's hash code.
    private val pendingCalls = MutableStateFlow(setOf<Pair<String, CompletableDeferred<Any?>>>())
    private val events = MutableSharedFlow<Any?>(extraBufferCapacity = 64)

    private val publicEvents = events.asSharedFlow()

    /**
     * Each name maps to a factory that is called on every invocation; a factory that returns null
     * is treated the same as a name with no entry.
     */
    private var handlers = mapOf<String, () -> AdPlayerHandler?>()

    /**
     * Requires invoker to be a WebViewMessenger, otherwise the cast throws.
     */
    suspend fun dispatch(type: HandlerType, data: JSONArray) {
        (invoker as WebViewMessenger).sendMessage(type, data)
    }

    /**
     * Handles an invocation from the WebView and answers it through a callback.
     */
    suspend fun handleInvocation(
        invocation: MethodCall,
        callbackId: String,
    ) {
        val name = invocation.methodName
        runCatching {
            // Handlers for these names run under NonCancellable, so cancelling the caller cannot
            // stop them partway.
            val isLongCall = AllowedInvocations.nonCancellableInvocations.contains(name)
            if (AllowedInvocations.acknowledgedInvocations.contains(name)) {
                // Acknowledged names get an empty OK reply and no handler runs; this return leaves
                // handleInvocation itself, because runCatching is inline.
                return sendCallback(callbackId, "OK", arrayOf<Any?>())
            } else {
                val handler = handlers[name]?.invoke()
                if (handler != null) {
                    val result =
                        if (isLongCall) {
                            withContext(NonCancellable) { handler(invocation.args) }
                        } else {
                            handler(invocation.args)
                        }
                    // A Pair replies with its first value and then streams its second value, if it
                    // is a Flow, as events, with stream errors going to diagnostics. A lone
                    // WebViewEvent is sent as an event and sends no callback.
                    when (result) {
                        is Pair<*, *> -> {
                            sendCallback(callbackId, "OK", arrayOf<Any?>(result.first))
                            (result.second as? Flow<*>)?.onEach { event ->
                                sendEvent(event as WebViewEvent)
                            }?.catch { exception ->
                                diagnostics.send(
                                    type = "native_webview_invocation_error",
                                    data = mapOf(
                                        "reason_debug" to (exception.message ?: exception::class.java.simpleName),
                                        "webview_invocation" to name,
                                    ),
                                )
                            }?.launchIn(scope)
                        }
                        is WebViewEvent -> sendEvent(result)
                        else -> sendCallback(callbackId, "OK", arrayOf<Any?>(result))
                    }
                    return
                } else {
                    // Throws IllegalStateException, which the failure branch below turns into an
                    // ERROR callback such as "Invocation(foo) is not handled".
                    error("Invocation($name) is not handled")
                }
            }
        }.onFailure { exception ->
            if (exception is CancellationException) throw exception
            // Cancellation is rethrown so it still propagates. Any other failure is reported by
            // its message, or by its class name when the message is null.
            val message = exception.message ?: exception::class.java.simpleName
            // If even the ERROR reply fails, the failure is only reported to diagnostics and
            // nothing is rethrown.
            runCatching {
                sendCallback(callbackId, "ERROR", arrayOf<Any?>(message))
            }.onFailure { callbackException ->
                val reason = callbackException.message ?: callbackException::class.java.simpleName
                diagnostics.send(
                    type = "native_webview_invocation_error",
                    data = mapOf(
                        "reason_debug" to reason,
                        "webview_invocation" to name,
                    ),
                )
            }
        }
    }

    suspend fun invokeAndAwait(
        invocation: String,
        type: String,
        params: Array<Any?>,
    ): Any? {
        // Suspends until some other party completes this deferred, looking it up by its key.
        val deferred = CompletableDeferred<Any?>()
        val key = "${deferred.hashCode()}"
        // Registers the call before sending it, so a reply that arrives at once can find it.
        pendingCalls.update { it + (key to deferred) }
        // Body is flat: invocation, type, key, then each param, e.g. ["load","req","123","a","b"].
        dispatch(
            HandlerType.INVOCATION,
            JSONArray().apply {
                put(invocation)
                put(type)
                put(key)
                params.forEach { put(it) }
            },
        )
        return deferred.await()
    }

    suspend fun sendCallback(
        key: String,
        type: String,
        args: Array<Any?>,
    ) {
        // Wraps one [key, type, [args]] entry in an outer array; sendCallback("7","OK",[true])
        // sends [["7","OK",[true]]].
        dispatch(
            HandlerType.CALLBACK,
            data =
                JSONArray(
                    listOf(
                        JSONArray().apply {
                            put(key)
                            put(type)
                            put(JSONArray(args))
                        },
                    ),
                ),
        )
    }

    suspend fun sendEvent(event: WebViewEvent) {
        // Body is flat: category, name, then each parameter in order.
        dispatch(
            HandlerType.EVENT,
            data =
                JSONArray().apply {
                    put(event.category)
                    put(event.name)
                    event.parameters.forEach { parameter ->
                        put(parameter)
                    }
                },
        )
    }
}
