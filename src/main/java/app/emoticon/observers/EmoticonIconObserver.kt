/*
 * Loads the observed drawable value into the activity's icon view with Glide, center-cropped with
 * corners rounded by 2 dp, and shows the placeholder icon while loading and on error.
 */
package app.emoticon.observers

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import util.ThemeUtils

class EmoticonIconObserver(private val activity: EmoticonContentActivity) : Function1<Int?, Unit> {

    override fun invoke(it: Int?) {
        // Only 0 is skipped. Null still goes through, so Glide gets a null model and the view ends
        // up with the placeholder icon, which is also the error drawable.
        if (it == null || it != 0) {
            Glide.with(activity).load(
                it
            ).placeholder(R.drawable.placeholder_icon).error(R.drawable.placeholder_icon).apply(
                RequestOptions().centerCrop().transform(
                    RoundedCorners(
                        ThemeUtils.dpToPx(
                            activity,
                            2.0f
                        )
                    )
                )
            ).into(activity.requireBinding().ivIcon)
        }
    }
}
