/*
 * A shared no-argument function that does nothing and returns Unit.
 */
package ru.rustore.sdk.reactive.observable

object UnitFunction : () -> Unit {
    override fun invoke() {}
}
