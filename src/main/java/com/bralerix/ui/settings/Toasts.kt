/*
 * Shows a short toast of a string resource from any Context.
 */
package com.bralerix.ui.settings

import android.content.Context
import android.widget.Toast

internal fun Context.showToast(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
