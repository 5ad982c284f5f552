/*
 * Sets tvTitle from the observed string, skipping blank values so an earlier title stays.
 */
package app.zallerio

import com.bralerix.zallerio.ZalleRioContentActivity

class ZalleRioTitleObserver(private val activity: ZalleRioContentActivity) : Function1<String, Unit> {

    override fun invoke(it: String) {
        if (!it.isBlank()) {
            activity.requireBinding().tvTitle.text = it
        }
    }
}
