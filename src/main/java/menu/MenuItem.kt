package menu

import android.graphics.drawable.Drawable

/** One row of the app settings menu; type says which entry it is (1 personal dictionary … 14 consent). */
data class MenuItem(val type: Int, val icon: Drawable?, val title: String)
