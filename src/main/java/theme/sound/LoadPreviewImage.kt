package theme.sound

import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.sound.ui.SoundContentActivity
import s1.h_2

/**
 * Uses Glide to load the preview image from the given URL.
 */
class LoadPreviewImage (private val activity: SoundContentActivity)  : (String?) -> Unit {
    /**
     * A null URL is still handed to Glide; both color calls use the same resource.
     */
    override fun invoke(bannerUrl: String?) {
        // Glide ties this request to the activity lifecycle.
        Glide.with(activity).load(bannerUrl)
            .x(R.color.item_default_background)
            .j(R.color.item_default_background)
            .a(h_2().l())
            .into(activity.binding.previewIV)
    }
}
