/*
 * Turns one of two delegates into a single-argument callback. Kind 0 casts its argument to
 * SessionResult, calls the supplier, and passes the returned single with
 * SessionMappers.resultMapper to g_2. Other kinds hand the value, cast to Throwable, to the error
 * consumer and return Unit.
 */
package ru.rustore.sdk.pay.internal

internal class CallbackAdapter private constructor(
    private val delegate: Any,
    private val kind: Byte,
) : (Any?) -> Any? {
    constructor(delegate: () -> Any?) : this(delegate as Any, 0)

    constructor(delegate: (Throwable) -> Unit, kind: Byte) : this(delegate as Any, kind)

    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        0 -> (value as SessionResult).let {
            val single = (delegate as () -> Any?)() as ru.rustore.sdk.reactive.single.a_2<*>
            ru.rustore.sdk.reactive.single.g_2(single, SessionMappers.resultMapper)
        }
        else -> {
            (delegate as (Throwable) -> Unit)(value as Throwable)
            Unit
        }
    }
}
