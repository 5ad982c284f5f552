package menu

import r7.b_2
import r7.e_2

/** Told when the privacy options form closes; the choice is kept by the consent SDK. */
object ConsentAction : b_2.a_2 {
    override fun onConsentFormDismissed(formError: e_2?) {
    }
}
