/*
 * Function object that loads a URL into the activity's preview image through Glide,
 * center-cropped, using the same default background color while loading and on failure, so the two
 * look alike.
 */
package theme.sound

import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.sound.ui.SoundContentActivity
import com.bumptech.glide.request.RequestOptions

/**
 * Uses Glide to load the preview image from the given URL.
 */
class LoadPreviewImage (private val activity: SoundContentActivity)  : (String?) -> Unit {
    override fun invoke(bannerUrl: String?) {
        Glide.with(activity).load(bannerUrl)
            .placeholder(R.color.item_default_background)
            .error(R.color.item_default_background)
            .apply(RequestOptions().centerCrop())
            .into(activity.binding.previewIV)
    }
}
