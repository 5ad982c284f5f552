package com.bralerix.ui

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.preference.PreferenceManager
import com.ikeyboard.theme.cool.dark.girl.R
import language.LanguageList
import locale.LocaleHolder

/** Chooses the keyboard's language; the keyboard's starter words follow it. */
class LanguageChooserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_chooser)
        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, R.id.tool_bar)
        toolbar.setTitle(R.string.title_language)
        toolbar.setNavigationOnClickListener { finish() }
        val languages = LanguageList.getInstance().items
        val list = ActivityCompat.requireViewById<ListView>(this, R.id.language_list)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, languages.map { it.name })
        val current = LocaleHolder.instance.currentLocale.language
        list.setItemChecked(languages.indexOfFirst { it.locale == current }, true)
        list.setOnItemClickListener { _, _, position, _ ->
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(LocaleHolder.KEY_LANGUAGE, languages[position].locale).apply()
        }
    }

    companion object {
        /** Read by the back click of the click dispatch class (h_2). */
        const val REQUEST_CODE = 0
    }
}
