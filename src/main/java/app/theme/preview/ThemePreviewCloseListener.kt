package app.theme.preview

import android.view.View
import com.quaberia.diy.theme.create.CreateThemeActivity

/** A tap on the preview's keyboard frame closes the preview panel of the DIY editor. */
object ThemePreviewCloseListener : View.OnClickListener {
    override fun onClick(v: View) {
        (v.context as? CreateThemeActivity)?.hidePreview()
    }
}
