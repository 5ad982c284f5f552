package com.quaberia.diy.theme.res.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ikeyboard.theme.cool.dark.girl.R
import com.kika.kikaguide.moduleBussiness.sound.model.Sound

/** A built-in sound's picture: the drawable its icon names, else the DIY list's sound picture. */
fun Sound.getLocalSoundDrawable(context: Context): Drawable? {
    val id = icon?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
    return ContextCompat.getDrawable(context, if (id != 0) id else R.drawable.ic_diy_sound_item)
}
