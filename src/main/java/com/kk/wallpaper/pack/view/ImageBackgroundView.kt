/*
 * An image background that loads a URI with Glide, with the request bound to this view.
 */
package com.kk.wallpaper.pack.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

class ImageBackgroundView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    fun setData(imageUri: Uri) {
        // Center crop fills the view, keeps the aspect ratio and cuts off any overflow.
        scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(this)
            .load(imageUri)
            .into(this)
    }
}
