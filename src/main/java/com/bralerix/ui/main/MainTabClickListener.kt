package com.bralerix.ui.main

import android.view.View
import analytics.Analytics
import com.ikeyboard.theme.cool.dark.girl.R
import fj.HomeListEntryType
import fj.TrackSpecUtils

/**
 * The main screen's bottom tab bar: what the dispatch class m_2 does for case 12 (that class
 * waits for the dispatch issue). Customize+, Wallpaper and My downloads by their icons, the
 * keyboard tab for any other view.
 */
class MainTabClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val id = view.id
        val tab = if (id == R.id.themeIV) 2 else if (id == R.id.wallpaperIV) 1 else if (id == R.id.myAppIV) 3 else 0
        activity.intent?.putExtra("extra_home_list_entry_type", HomeListEntryType.SWITCH_BAR)
        activity.selectTab(tab, false)
        val bundle = TrackSpecUtils.buildInstalledBundle(activity.applicationContext)
        bundle.put("tab", when (tab) {
            1 -> "wallpaper"
            2 -> "customize+"
            3 -> "my download"
            4 -> "shareit"
            else -> "keyboard"
        })
        Analytics.logEvent(activity.applicationContext, "main_page", "tab_click", bundle)
    }
}
