package eq

import com.ikeyboard.theme.cool.dark.girl.R

/** Card backgrounds of the recommended text-art packs, used in turn. */
object TextArtBackgrounds {
    val backgroundResources = intArrayOf(
        R.drawable.bg_text_art_1,
        R.drawable.bg_text_art_2,
        R.drawable.bg_text_art_3,
        R.drawable.bg_text_art_4,
        R.drawable.bg_text_art_5,
        R.drawable.bg_text_art_6,
    )
}
