package com.bralerix.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.a.a.b.a.d_2
import com.ikeyboard.theme.cool.dark.girl.R
import language.LanguageItem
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
        val list = ActivityCompat.requireViewById<RecyclerView>(this, R.id.language_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = LanguageAdapter(this, LanguageList.getInstance().items)
    }

    /** The languages, the current one toggled on; a row tap works its toggle (d_2 kind 5). */
    class LanguageAdapter(private val context: Context, private val languages: List<LanguageItem>) : RecyclerView.Adapter<LanguageViewHolder>() {
        private var current = LocaleHolder.instance.currentLocale.language

        override fun getItemCount() = languages.size

        override fun getItemViewType(position: Int) = ITEM_TYPE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val language = languages[position]
            holder.nameView.text = language.name
            holder.toggleView.isChecked = language.locale == current
            holder.itemView.setOnClickListener(d_2(holder, 5))
            holder.toggleView.setOnClickListener {
                current = language.locale
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(LocaleHolder.KEY_LANGUAGE, language.locale).apply()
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

    companion object {
        /** Read by the back click of the click dispatch class (h_2). */
        const val REQUEST_CODE = 0
    }
}
