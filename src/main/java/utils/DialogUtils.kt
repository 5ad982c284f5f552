package utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

object DialogUtils {
    /** Shows the dialog unless one with this tag is already showing or state was saved. */
    @JvmStatic
    fun showDialog(manager: FragmentManager, dialog: DialogFragment?, tag: String) {
        if (dialog == null || manager.isStateSaved || manager.findFragmentByTag(tag) != null) return
        dialog.show(manager, tag)
    }
}
