/*
 * Builds the user-identity lookups for UserIdProvider and stores their results, with a single
 * invoke that dispatches on the type byte given at construction. Types 0 and 2 take a Boolean and
 * return a reactive chain that either binds the payment service or resolves an id without it.
 * Types 1 and 3 take a UserInfo, store it in the provider's holder and may update the session's
 * user key. Any other type takes a nullable StoredUserId, and type 0's fallback reuses this class
 * with type 4, so that branch is the second stage of that path.
 */
package ru.rustore.sdk.pay.internal

import android.content.Context

internal class AuthFlowFunction(
    private val provider: UserIdProvider,
    private val type: Byte,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        // Values outside 0 to 3, such as the 4 used below, all reach the else branch.
        return when (type.toInt()) {
            0 -> {
                // The cast throws when the input is null or not a Boolean, so callers of types 0
                // and 2 must pass a Boolean.
                val useService = o as Boolean
                // The cached id is read once, before the branch, and is only used when useService
                // is false.
                val cached = provider.cachedUserIdHolder.ref.get() as CachedUserId?
                val single: ru.rustore.sdk.reactive.single.a_2
                if (useService) {
                    // Binds the payment service with a 30 s timeout
                    val environment = provider.environment
                    val context: Context = environment.context
                    // The second PaymentServiceBinder argument is false here and true in type 2;
                    // that is the only difference in how the two bindings are built.
                    val binder = PaymentServiceBinder(context, false)
                    val timed = android.adservices.topics.a_2.S(ru.rustore.sdk.reactive.single.c(binder), 30000L)
                    val timeoutMapped = ru.rustore.sdk.reactive.single.g_2(timed, SingleMappers.onTimeout, 3.toByte())
                    val handled = ru.rustore.sdk.reactive.single.g_2(
                        timeoutMapped,
                        BindResultMapper(environment.params, 5.toByte()),
                    )
                    val dispatcher = ru.rustore.sdk.reactive.core.d_2.a()
                    val subscribed = ru.rustore.sdk.reactive.single.i_2(handled, dispatcher, 1.toByte())
                    single = ru.rustore.sdk.reactive.single.g_2(subscribed, SingleMappers.unwrapBound)
                } else if (cached != null) {
                    // A cached id skips all service and storage work.
                    single = ru.rustore.sdk.reactive.single.c(ProducerFunction(cached, 11.toByte()))
                } else {
                    // With no service and no cache, the id from ProviderCallable is passed to this
                    // class again with type 4. That branch either wraps the id or falls back to
                    // the stored localUserId.
                    val source = ru.rustore.sdk.reactive.single.c(ProviderCallable(provider, 1.toByte()))
                    single = ru.rustore.sdk.reactive.single.g_2(
                        source,
                        AuthFlowFunction(provider, 4.toByte()),
                        1.toByte(),
                    )
                }
                single
            }

            1 -> {
                val info = o as UserInfo
                // The session key is written only when no UserInfo was held yet. For example, if A
                // is stored and B arrives, the holder becomes B but session.userKey keeps A's id.
                if (provider.userInfoHolder.ref.get() as UserInfo? == null) {
                    val session = provider.session
                    session.userKey = UserKey(info.userId())
                }
                // The holder is replaced after the check above, so swapping these two steps would
                // stop the first-time branch from ever running.
                provider.userInfoHolder.ref.set(info)
                info
            }

            2 -> {
                val single: ru.rustore.sdk.reactive.single.a_2
                if (o as Boolean) {
                    // Binds the payment service with a 30 s timeout
                    val environment = provider.environment
                    val context: Context = environment.context
                    val binder = PaymentServiceBinder(context, true)
                    val timed = android.adservices.topics.a_2.S(ru.rustore.sdk.reactive.single.c(binder), 30000L)
                    val timeoutMapped = ru.rustore.sdk.reactive.single.g_2(timed, SingleMappers.onTimeout, 3.toByte())
                    val handled = ru.rustore.sdk.reactive.single.g_2(
                        timeoutMapped,
                        BindResultMapper(environment.params, 5.toByte()),
                    )
                    val dispatcher = ru.rustore.sdk.reactive.core.d_2.a()
                    // This result is returned without the unwrapBound step that type 0 adds.
                    single = ru.rustore.sdk.reactive.single.i_2(handled, dispatcher, 1.toByte())
                } else {
                    // Falls back to the locally stored user id
                    val store = provider.localUserIdStore
                    // A missing preference yields null, which is passed on together with the store
                    // instead of being handled here.
                    val string = store.storage.preferences.getString("localUserId", null)
                    val source = ru.rustore.sdk.reactive.single.c(io.bidmachine.util.cache.m_2(string, store, 4.toByte()))
                    // The two LocalUserIdStep stages, modes 0 then 1, are chained in this order,
                    // followed by wrapLocal and then unwrapLocal.
                    val first = ru.rustore.sdk.reactive.single.g_2(source, LocalUserIdStep(store, 0.toByte()), 1.toByte())
                    val second = ru.rustore.sdk.reactive.single.g_2(first, LocalUserIdStep(store, 1.toByte()), 0.toByte())
                    val wrapped = ru.rustore.sdk.reactive.single.g_2(second, SingleMappers.wrapLocal)
                    single = ru.rustore.sdk.reactive.single.g_2(wrapped, SingleMappers.unwrapLocal)
                }
                single
            }

            // Unlike type 1, this always overwrites both the holder and session.userKey, so the
            // session key follows the latest UserInfo.
            3 -> {
                val info = o as UserInfo
                provider.userInfoHolder.ref.set(info)
                val session = provider.session
                session.userKey = UserKey(info.userId())
                info
            }

            else -> {
                // A non-null stored id is returned through ValueCallable without reading
                // preferences.
                val stored = o as StoredUserId?
                val single: ru.rustore.sdk.reactive.single.a_2
                if (stored != null) {
                    single = ru.rustore.sdk.reactive.single.c(ValueCallable(stored, 1.toByte()))
                } else {
                    // Falls back to the locally stored user id
                    val store = provider.localUserIdStore
                    // This is the same local-id chain as in type 2, used only when no stored id
                    // was supplied.
                    val string = store.storage.preferences.getString("localUserId", null)
                    val source = ru.rustore.sdk.reactive.single.c(io.bidmachine.util.cache.m_2(string, store, 4.toByte()))
                    val first = ru.rustore.sdk.reactive.single.g_2(source, LocalUserIdStep(store, 0.toByte()), 1.toByte())
                    val second = ru.rustore.sdk.reactive.single.g_2(first, LocalUserIdStep(store, 1.toByte()), 0.toByte())
                    val wrapped = ru.rustore.sdk.reactive.single.g_2(second, SingleMappers.wrapLocal)
                    single = ru.rustore.sdk.reactive.single.g_2(wrapped, SingleMappers.unwrapLocal)
                }
                single
            }
        }
    }
}
