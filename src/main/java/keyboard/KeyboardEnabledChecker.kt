package keyboard

import android.content.Context
import app.setup.getImeSetupState

/** Whether the keyboard still has to be set up: enabled in the system settings and chosen. */
object KeyboardEnabledChecker {
    /** True once the keyboard is enabled and in use. */
    /** The state is read afresh on each check, so there is nothing to refresh. */
    @JvmStatic
    fun update(context: Context) = Unit

    @JvmStatic
    fun isEnabled(context: Context): Boolean = context.getImeSetupState() == 0

    @JvmStatic
    fun isSetupRequired(context: Context): Boolean = !isEnabled(context)

    @JvmStatic
    fun needsSetup(context: Context): Boolean = !isEnabled(context)

    @JvmStatic
    fun shouldShowSetup(context: Context): Boolean = !isEnabled(context)
}
