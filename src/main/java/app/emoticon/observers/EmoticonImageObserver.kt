/*
 * Loads an image URL into the activity's icon view with the same center crop, 2 dp rounded corners
 * and placeholder as the icon observer. Null, empty and whitespace-only URLs are ignored, so the
 * view keeps what it already shows.
 */
package app.emoticon.observers

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import util.ThemeUtils

class EmoticonImageObserver(private val activity: EmoticonContentActivity) : Function1<String?, Unit> {

    override fun invoke(it: String?) {
        it?.let { url ->
            if (!url.isBlank()) {
                // This targets ivIcon, the same view EmoticonIconObserver fills, so whichever
                // Glide load starts last replaces the other.
                Glide.with(activity).load(url).placeholder(R.drawable.placeholder_icon)
                    .error(R.drawable.placeholder_icon)
                    .apply(
                        RequestOptions().centerCrop().transform(
                            RoundedCorners(
                                ThemeUtils.dpToPx(
                                    activity,
                                    2.0f
                                )
                            )
                        )
                    )
                    .into(activity.requireBinding().ivIcon)
            }
        }
    }
}
