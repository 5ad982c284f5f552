/*
 * Opens LanguageChooserActivity, searches the language list and closes the search again. The count
 * from LanguageList is taken first so the restored list can be compared with it. The typed text
 * filters the list, and the close button needs two taps.
 */
package com.bralerix.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.cool.dark.girl.R
import language.LanguageList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageChooserSearchTest {
    @Test
    fun searchShowsTheMatchAndCloseRestoresTheList() {
        val activity = Robolectric.buildActivity(LanguageChooserActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.language_list)!!
        val all = LanguageList.getInstance().items.size

        activity.findViewById<View>(R.id.search_open)!!.performClick()
        assertEquals(View.VISIBLE, activity.searchLayout.visibility)
        activity.searchInput.setText("deut")
        // Runs the filtering that the text change posted.
        shadowOf(Looper.getMainLooper()).idle()
        // Measure and layout make the RecyclerView create its rows, so getChildAt(0) is not null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // "deut" matches one language only, Deutsch.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Deutsch", list.getChildAt(0)!!.findViewById<TextView>(R.id.language_name)!!.text.toString())

        val close = activity.findViewById<View>(R.id.search_close)!!
        close.performClick() // clears the text: every language again
        close.performClick() // empty field: the search bar closes
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(all, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.searchLayout.visibility)
        assertEquals(View.VISIBLE, activity.defaultLayout.visibility)
    }
}
