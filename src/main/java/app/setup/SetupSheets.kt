package app.setup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The result codes of the two steps, as the setup screen expects them. */
const val RESULT_CODE_STEP_1 = "result_step1"
const val RESULT_CODE_STEP_2 = "result_step2"

/** Shows the sheet unless one with that tag is already there. */
fun DialogFragment.showDialog(fm: FragmentManager, tag: String) {
    if (!fm.isStateSaved && fm.findFragmentByTag(tag) == null) {
        show(fm, tag)
    }
}

fun DialogFragment.isShowing(): Boolean = dialog?.isShowing == true && !isRemoving

/** Step 1: opens the system's keyboard settings to enable the keyboard. */
fun Fragment.openInputBoard() = UniKeyboard.enableInput(requireActivity())

/** Step 2: opens the system's keyboard picker to choose the keyboard. */
fun Fragment.showInputBoard() = UniKeyboard.switchInput(requireActivity())
