/*
 * Callback that opens a fixed document link through the URL opener of the host's view model
 * binding repository.
 */
package ru.rustore.sdk.pay.internal

class CardConditionsOpener(
    private val host: CardConditionsHost
) : () -> Unit {

    override fun invoke() {
        val url = "https://cards.example/img/cards_conditions.pdf"
        host.viewModelLazy.value.bindingRepository.urlOpener.openUrl(url)
    }
}
