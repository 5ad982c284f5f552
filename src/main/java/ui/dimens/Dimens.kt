/*
 * Top-level values computed once, when the file's class first loads: a default text color and two
 * spacing sizes.
 */
package ui.dimens

import android.support.v4.media.e_2
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder

val DEFAULT_TEXT_COLOR: Int = ContextCompat.getColor(AppContextHolder.getInstance().context, 2131100987)

val SPACE_8: Int = e_2.b(8.0f)
val SPACE_12: Int = e_2.b(12.0f)
