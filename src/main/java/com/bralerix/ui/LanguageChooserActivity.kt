/*
 * Lists every known language in a RecyclerView and marks the current one. The list is swapped for
 * a filtered copy as the search text changes. Tapping a row's toggle stores that language in the
 * default preferences and redraws the list. The search bar and the title bar share the toolbar
 * area: opening the search hides the title bar.
 */
package com.bralerix.ui

import com.applovin.impl.adview.activity.b.h_2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler
import com.applovin.impl.a.a.b.a.d_2
import com.ikeyboard.theme.cool.dark.girl.R
import language.LanguageItem
import language.LanguageList
import locale.LocaleHolder

/**
 * Chooses the keyboard's language; the keyboard's starter words follow it. The search icon swaps
 * the title bar (defaultLayout) for a search bar (searchLayout) whose text filters the list shown
 * in resultLayout; its close button (ClickHandler kind 2) clears the text, then closes the bar.
 */
class LanguageChooserActivity : AppCompatActivity() {
    lateinit var defaultLayout: View
    lateinit var searchLayout: View
    lateinit var resultLayout: View
    lateinit var searchInput: EditText
    /**
     * The adapter is kept so that search can replace its list.
     */
    private lateinit var adapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_chooser)
        // requireViewById throws if the layout lacks the id, rather than returning null.
        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, R.id.tool_bar)
        toolbar.setTitle(R.string.title_language)
        toolbar.setNavigationOnClickListener(h_2(this, 7))
        val list = ActivityCompat.requireViewById<RecyclerView>(this, R.id.language_list)
        list.layoutManager = LinearLayoutManager(this)
        adapter = LanguageAdapter(this, LanguageList.getInstance().items)
        list.adapter = adapter
        defaultLayout = ActivityCompat.requireViewById(this, R.id.default_layout)
        searchLayout = ActivityCompat.requireViewById(this, R.id.search_layout)
        resultLayout = ActivityCompat.requireViewById(this, R.id.result_layout)
        searchInput = ActivityCompat.requireViewById(this, R.id.search_input)
        // Filters again after every edit; a null Editable counts as empty text, which shows the
        // full list.
        searchInput.doAfterTextChanged { search(it ?: "") }
        ActivityCompat.requireViewById<View>(this, R.id.search_open).setOnClickListener {
            // Hides the title bar, shows the search bar and focuses the field so the user can type
            // at once.
            defaultLayout.visibility = View.GONE
            searchLayout.visibility = View.VISIBLE
            searchInput.requestFocus()
        }
        ActivityCompat.requireViewById<View>(this, R.id.search_close).setOnClickListener(ClickHandler(this, 2))
    }

    /** Shows the languages whose name contains the text (any case); empty text shows them all. */
    fun search(text: CharSequence) {
        val all = LanguageList.getInstance().items
        // The text is trimmed before matching, ignoring case. For example, " fr " becomes "fr",
        // which matches "French"; blank text keeps the full list.
        adapter.languages = if (text.isBlank()) all else all.filter { it.name.contains(text.trim(), true) }
        // The whole list may change, so every row is rebound.
        adapter.notifyDataSetChanged()
    }

    /** The languages, the current one toggled on; a row tap works its toggle (d_2 kind 5). */
    class LanguageAdapter(private val context: Context, var languages: List<LanguageItem>) : RecyclerView.Adapter<LanguageViewHolder>() {
        /**
         * Read once when the adapter is created, then updated only by taps on toggles.
         */
        private var current = LocaleHolder.instance.currentLocale.language

        override fun getItemCount() = languages.size

        override fun getItemViewType(position: Int) = ITEM_TYPE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val language = languages[position]
            holder.nameView.text = language.name
            // Compares locale codes, so exactly the stored language shows as checked.
            holder.toggleView.isChecked = language.locale == current
            holder.itemView.setOnClickListener(d_2(holder, 5))
            holder.toggleView.setOnClickListener {
                current = language.locale
                // apply writes the choice in the background, and the keyboard's language key then
                // holds this locale.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(LocaleHolder.KEY_LANGUAGE, language.locale).apply()
                // Rebinding every row unchecks the toggle of the previously chosen language.
                notifyDataSetChanged()
            }
        }

        companion object {
            /** The one row type of the language list (read by d_2 kind 5). */
            const val ITEM_TYPE = 0
        }
    }

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView = ViewCompat.requireViewById<TextView>(view, R.id.language_name)
        @JvmField val toggleView = ViewCompat.requireViewById<RadioButton>(view, R.id.language_toggle)
    }
}
