/*
 * Shows a toolbar titled About whose navigation button closes the screen, and the installed
 * version name, formatted into a string resource.
 */
package com.bralerix.ui.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import com.ikeyboard.theme.cool.dark.girl.R

/** The app's name, version and what it is. */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, R.id.tool_bar)
        toolbar.setTitle(R.string.title_about)
        toolbar.setNavigationOnClickListener { finish() }
        // Reads the app's own package info; flags 0 requests no extra details.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        ActivityCompat.requireViewById<TextView>(this, R.id.about_version).text = getString(R.string.about_version, version)
    }
}
