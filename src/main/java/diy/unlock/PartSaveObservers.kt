package diy.unlock

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.torrazo.TorraZoTracker
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.complete.DiyPartSaveActivity
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import extensions.hide
import singular.trackCustomEvent
import util.ThemeUtils

// The part-save page's observers of TorraZoSharedViewModel, one per stage of saving.

/** A posted theme starts saving: the buttons give way to the progress view. */
class ThemeObserver(private val activity: DiyPartSaveActivity) : Observer<DiyCompleteTheme?> {
    override fun onChanged(value: DiyCompleteTheme?) {
        value ?: return
        val binding = activity.binding
        binding.footer.hide()
        binding.button.hide()
        binding.contentBinding.root.visibility = View.VISIBLE
        activity.viewModel.savePart(value, activity.unlockedTypes)
    }
}

/** The part types being saved are reported as the unlock of this page. */
class TypeObserver(private val activity: DiyPartSaveActivity) : Observer<Set<String>> {
    override fun onChanged(value: Set<String>) {
        TorraZoTracker.reportUnlockSet(2, value)
        trackCustomEvent("torrazo_unlock")
    }
}

/** The saving progress, 0-100, under the progress text. */
class EffectObserver(private val activity: DiyPartSaveActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        activity.binding.contentBinding.statusText.text =
            activity.getString(R.string.diy_save_theme_progress_text) + " " + value + "%"
    }
}

/** Keeps the saved theme's LiveData active; closing the page reads its value. */
object UnlockObserver : Observer<Any?> {
    override fun onChanged(value: Any?) {}
}

/** Saving is over: the page shows its back buttons, and a toast tells whether it worked. */
class SaveObserver(private val activity: DiyPartSaveActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.showContent()
        ThemeUtils.onSaveComplete(activity)
        Toast.makeText(activity, if (value) R.string.diy_part_saved else R.string.diy_part_save_failed, Toast.LENGTH_SHORT).show()
    }
}
