/*
 * Runs one of a fixed set of fragment actions chosen by kind. Kinds 0 and 4 open the same consent
 * page through the component's value holder, 1 returns the fragment itself, and every other kind
 * calls onDismiss on the view model. The action branches return Unit, so every kind yields a value
 * from invoke.
 */
package ru.rustore.sdk.pay.internal

internal class ConsentLinkAction(val owner: PurchaseCreationFragment, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> {
            ((owner.viewModel.value as PurchaseCreationViewModel).component.valueHolder.value as ValueHolder).value.openUrl("https://www.rustore.ru/help/legal/concent")
            Unit
        }
        1 -> owner
        2 -> {
            (owner.viewModel.value as PurchaseCreationViewModel).onDismiss()
            Unit
        }
        3 -> {
            (owner.viewModel.value as PurchaseCreationViewModel).onDismiss()
            Unit
        }
        4 -> {
            ((owner.viewModel.value as PurchaseCreationViewModel).component.valueHolder.value as ValueHolder).value.openUrl("https://www.rustore.ru/help/legal/concent")
            Unit
        }
        else -> {
            (owner.viewModel.value as PurchaseCreationViewModel).onDismiss()
            Unit
        }
    }
}
