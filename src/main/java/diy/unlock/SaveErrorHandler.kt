package diy.unlock

import android.widget.Toast
import extensions.hide
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.complete.DiyUnlockDialog

class SaveErrorHandler(private val fragment: DiyUnlockDialog) : (Boolean) -> Unit {
    override fun invoke(event: Boolean) {
        // Only a failed save posts false; true is the page's own "every part unlocked" state.
        if (event) return
        // The toast needs only the context, so it shows even when the views are gone.
        Toast.makeText(fragment.requireContext(), R.string.error_custom_theme_save, Toast.LENGTH_SHORT).show()
        // With a null binding, the view updates below are skipped.
        fragment.binding?.apply {
            proDownload.root.hide()
            tvUnlockTitle.text = fragment.getString(R.string.error_custom_theme_save)
            fragment.updateUnlockUi()
        }
    }
}
