/*
 * Opens the email screen. A new EmailFragment gets the email's value under the key emailValue and
 * is shown through the owner's router navigator with a ShowFragmentCallback.
 */
package ru.rustore.sdk.pay.internal

import androidx.core.os.bundleOf
import ru.rustore.sdk.pay.model.AppUserEmail

class ShowEmailFragmentAction(@JvmField val owner: EmailPresenter, @JvmField val email: AppUserEmail): Function1<Unit, Unit> {
  public override operator fun invoke(p1: Unit) {
    val router = this.owner.router
    val navigator = router.navigator
    val value = email.value

    val fragment = EmailFragment()
    fragment.setArguments(bundleOf("emailValue" to value))
    navigator.show(fragment, ShowFragmentCallback(navigator, fragment))
  }
}
