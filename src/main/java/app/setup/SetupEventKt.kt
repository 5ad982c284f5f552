/*
 * Builds analytics bundles for keyboard setup events and turns them into tracker parameters.
 * buildEventParams copies the bundle fields over installed-app parameters, adds the current IME
 * setup state, and fills defaults for absent values.
 */
package app.setup

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import util.BuildFlags
import app.event.params.EventTracker
import app.ime.ImeStatus
import fj.TrackSpecUtils

/**
 * The 3 passed to Bundle is only a capacity hint, so all five entries are stored. Null type or
 * activateSource values are stored as null.
 */
fun buildEventBundle(
    source: String,
    name: String,
    packageName: String,
    type: String?,
    activateSource: String?
) = Bundle(3).apply {
    putString("name", name)
    putString("key", packageName)
    putString("source", source)
    putString("type", type)
    putString("activate_source", activateSource)
}

fun buildKeyboardBundle(type: String?, activateSource: String): Bundle {
    return Bundle(3).apply {
        putString("name", "keyboard")
        putString("key", "keyboard")
        putString("source", "keyboard")
        putString("type", type)
        putString("activate_source", activateSource)
    }
}

/**
 * Returns 1 when the IME is not enabled, 2 when it is enabled but not activated, and 0 when both
 * are true. Enabled takes precedence, so a disabled IME yields 1 whatever its activation state.
 */
fun Context.getImeSetupState(): Int {
    val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
    val isEnabled = ImeStatus.isEnabled(this, imm)
    val isActivated = ImeStatus.isActivated(this, imm)
    return when {
        !isEnabled -> 1
        !isActivated -> 2
        else -> 0
    }
}

/**
 * Absent or null values become an empty string for name, key and source, "0" for type, "other" for
 * activate_source and "default" for page_type. Neither builder above sets page_type. For example,
 * a bundle from buildKeyboardBundle(null, "x") yields type "0".
 */
fun Bundle.buildEventParams(context: Context): EventTracker.EventParams {
    val params = TrackSpecUtils.buildInstalledBundle(context)
    params["name"] = getString("name").orEmpty()
    params["key"] = getString("key").orEmpty()
    params["source"] = getString("source").orEmpty()
    params["n"] = context.getImeSetupState().toString()
    params["page_type"] = getString("page_type") ?: "default"
    params["type"] = getString("type") ?: "0"
    params["activate_source"] = getString("activate_source") ?: "other"
    params["open_type"] = BuildFlags.openType
    return params
}
