/*
 * Holds the app settings menu's entries as live data for the screen to observe, filled once at
 * construction with seven fixed entries. Each entry carries a type number apart from its position,
 * and the list order is the display order, so type 11 shows before type 9.
 */
package menu

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.viewmodel.getDrawableSafe
import app.util.viewmodel.getStringSafe
import com.ikeyboard.theme.cool.dark.girl.R

/** The app settings menu's entries; the consent entry is added once consent options apply. */
class LoadInfoStore(application: Application) : AndroidViewModel(application) {
    val mutableItems = MutableLiveData<List<MenuItem>>()
    val items: LiveData<List<MenuItem>> get() = mutableItems
    /**
     * The consent entry is kept apart from the list and is null until one is made.
     */
    var consentItem: MenuItem? = null

    init {
        // Setting value directly requires the main thread. The list built here is mutable, though
        // it is exposed only as List.
        mutableItems.value = mutableListOf(
            MenuItem(1, getDrawableSafe(R.drawable.menu_personal_dictionary), getStringSafe(R.string.title_personal_dictionary)),
            MenuItem(3, getDrawableSafe(R.drawable.menu_language), getStringSafe(R.string.title_language)),
            MenuItem(5, getDrawableSafe(R.drawable.menu_icon_preference), getStringSafe(R.string.title_keyboard_settings)),
            MenuItem(6, getDrawableSafe(R.drawable.menu_feedback), getStringSafe(R.string.title_feedback)),
            MenuItem(7, getDrawableSafe(R.drawable.menu_help), getStringSafe(R.string.title_faq)),
            MenuItem(11, getDrawableSafe(R.drawable.menu_share), getStringSafe(R.string.title_share)),
            MenuItem(9, getDrawableSafe(R.drawable.menu_about), getStringSafe(R.string.title_about)),
        )
    }
}
