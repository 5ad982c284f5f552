/*
 * Hides the title placeholder on every emission, even a null or blank one, and copies the title
 * into tvTitle only when it has non-blank text.
 */
package app.emoticon.observers

import android.view.View
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity

class EmoticonTitleObserver(private val activity: EmoticonContentActivity) : Function1<String?, Unit> {

    override fun invoke(it: String?) {
        activity.requireBinding().titlePlaceholder.visibility = View.GONE
        it?.let { title ->
            if (!title.isBlank()) {
                activity.requireBinding().tvTitle.text = title
            }
        }
    }
}
