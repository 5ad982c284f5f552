/*
 * Copies non-blank text into tvContent; a blank string keeps the previous content on screen.
 */
package app.zallerio

import com.bralerix.zallerio.ZalleRioContentActivity

class ZalleRioContentObserver(private val activity: ZalleRioContentActivity) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (!it.isBlank()) {
            activity.requireBinding().tvContent.text = it
        }
    }
}
