package com.bralerix.ui.entry

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Where the keyboard opens the app: the extras it is given (COOLFONTS, SETTINGS, key_source …)
 * go on to the app's home screen, which opens the page they name.
 */
class EntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val home = packageManager.getLaunchIntentForPackage(packageName)
        if (home != null && home.component?.className != javaClass.name) {
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.extras?.let { home.putExtras(it) }
            startActivity(home)
        }
        finish()
    }
}
