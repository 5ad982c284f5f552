/*
 * Loads an avatar string into the sticker screen's avatar view as a center-cropped bitmap that
 * CircleTransform reshapes. The placeholder drawable is shown while loading and again if the load
 * fails.
 */
package app.sticker.ui

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.ui.Sticker2ContentActivity
import transform.CircleTransform

internal class AvatarLoader(private val stickerActivity: Sticker2ContentActivity) :
    (String?) -> Unit {
    override fun invoke(avatar: String?) {
        // Null or blank input starts no load, so whatever image the view already holds stays in
        // place.
        if (avatar != null && !avatar.isBlank()) {
            Glide.with(stickerActivity)
                .asBitmap()
                .load(avatar)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.placeholder_avatar)
                        .centerCrop()
                        .error(R.drawable.placeholder_avatar)
                        .transform(CircleTransform(stickerActivity))
                )
                .into(stickerActivity.binding().avatarView)
        }
    }

}
