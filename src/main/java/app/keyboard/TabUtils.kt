/*
 * Holds shared tab text sizes and colors, plus a factory that inflates a text view used as a tab's
 * custom view.
 */
package app.keyboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ikeyboard.theme.cool.dark.girl.R
import appcontext.AppContextHolder

object TabUtils {

    val tabTextSizePair = 14f to 14f

    /**
     * Lazy, so colors are read from the app context on first access; the pair is (selected,
     * normal).
     */
    val tabTextColorPair by lazy {
        val context = AppContextHolder.instance().appContext()
        (ContextCompat.getColor(context, R.color.tab_text_selected_color)
                to ContextCompat.getColor(context, R.color.tab_text_normal_color))
    }

    @JvmStatic
    fun createTabView(context: Context, text: CharSequence): View {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so no parent's layout params apply; the layout root must be an
        // AppCompatTextView or the cast throws.
        val tabTextView =
            inflater.inflate(R.layout.layout_tab_text_view, null, false) as AppCompatTextView
        tabTextView.text = text
        return tabTextView
    }

}
