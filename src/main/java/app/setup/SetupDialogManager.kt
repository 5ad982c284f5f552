/*
 * Chooses one of three setup dialog classes from the remote config string activate_pop_style, read
 * once and cached. "1" maps to SetupFragment, "2" to BottomSetupFragment, and any other value to
 * BottomSetupDialog. Each show stores the new instance in the field for its style, and
 * isDialogReady and updateStep reach that same instance. Because the style is cached, all three
 * methods pick the same branch for the manager's lifetime.
 */
package app.setup

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.remoteconfig.RemoteConfigManager

class SetupDialogManager {
    /**
     * The config is fetched on the first getPopStyle call only, so later config changes are not
     * seen by this manager.
     */
    val popStyleLazy = lazy {
        RemoteConfigManager.getString(
            "activate_pop_style"
        )
    }
    val popStyle0 = "default"
    val progressBarStyle1 = "progress_bar1"
    val progressBarStyle2 = "progress_bar2"

    var bottomSetup: BottomSetupDialog? = null
    var dialog1: SetupFragment? = null
    var dialog2: BottomSetupFragment? = null

    fun getPopStyle(): String = popStyleLazy.value

    /**
     * Every branch passes the same two argument keys from BottomSetupDialog. themeName may be null
     * and is stored as null.
     */
    fun showSetupDialog(
        step: Int, fm: FragmentManager, themeName: String?
    ) {
        when (getPopStyle()) {
            "1" -> {
                val bundle = Bundle().apply {
                    putInt(BottomSetupDialog.KEY_SETUP_VALUE, step)
                    putString(BottomSetupDialog.KEY_THEME_NAME, themeName)
                }
                val fragment = SetupFragment()
                fragment.arguments = bundle
                dialog1 = fragment
                fragment.showDialog(fm, "BottomSetUp1Dialog")
            }

            "2" -> {
                val bundle = Bundle().apply {
                    putInt(BottomSetupDialog.KEY_SETUP_VALUE, step)
                    putString(BottomSetupDialog.KEY_THEME_NAME, themeName)
                }
                val fragment = BottomSetupFragment()
                fragment.arguments = bundle
                dialog2 = fragment
                fragment.showDialog(fm, "BottomSetUp2Dialog")
            }

            else -> {
                val bundle = Bundle().apply {
                    putInt(BottomSetupDialog.KEY_SETUP_VALUE, step)
                    putString(BottomSetupDialog.KEY_THEME_NAME, themeName)
                }
                val fragment = BottomSetupDialog()
                fragment.arguments = bundle
                bottomSetup = fragment
                fragment.showDialog(fm, "BottomSetUpDialog")
            }
        }
    }

    /**
     * True only when a dialog for the current style has been stored and reports that it is
     * showing. It returns false before any showSetupDialog call.
     */
    fun isDialogReady(): Boolean {
        return when (getPopStyle()) {
            "1" -> dialog1?.isShowing() == true
            "2" -> dialog2?.isShowing() == true
            else -> bottomSetup?.isShowing() == true
        }
    }

    /**
     * Does nothing when no dialog for the current style has been stored.
     */
    fun updateStep(step: Int) {
        when (getPopStyle()) {
            "1" -> dialog1?.updateStep(step)

            "2" -> dialog2?.updateStep(step)

            else -> bottomSetup?.updateStepState(step)
        }
    }
}
