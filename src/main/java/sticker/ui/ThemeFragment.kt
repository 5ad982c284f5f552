/*
 * Shows the built-in theme and downloaded theme packs in a two-column grid and either applies or
 * deletes the one tapped. Each resume calls load, which reads the theme list from ThemeManager on
 * the IO dispatcher and hands it to ThemesAdapter on the main thread. The deleteMode flag, set
 * through setDeleteMode, is read at tap time to pick between applying and deleting. A deletion
 * reloads the list, so the grid drops the removed pack.
 */
package sticker.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diy.holder.CoverHolder
import app.sticker.ui.EditableFragment
import com.ikeyboard.theme.cool.dark.girl.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.SoundPreview
import theme.ThemeManager

/**
 * My downloads → Theme: the built-in theme and the downloaded theme packs; a tap applies one to the
 * keyboard, or deletes a downloaded pack in edit mode.
 */
class ThemeFragment : EditableFragment(), EditablePage {
    /**
     * One adapter per fragment instance; each RecyclerView made by onCreateView is attached to it,
     * so rows survive view recreation.
     */
    private val adapter = ThemesAdapter()
    private var deleteMode = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The page's whole view is a RecyclerView built in code, with no layout file.
        return RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@ThemeFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up packs downloaded or deleted while the page was away.
        load()
    }

    private fun load() {
        // Taken on the main thread before the switch to IO, so the background read never calls
        // requireContext.
        val context = requireContext().applicationContext
        lifecycleScope.launch {
            // lifecycleScope resumes on the main thread, so submit touches the adapter there. The
            // coroutine is cancelled if the fragment's lifecycle is destroyed first.
            adapter.submit(withContext(Dispatchers.IO) { ThemeManager.Holder.INSTANCE.listMyThemes(context) })
        }
    }

    override fun getPageName() = "theme"

    override fun setDeleteMode(deleteMode: Boolean) {
        this.deleteMode = deleteMode
    }

    private fun onThemeClick(theme: SoundPreview) {
        if (deleteMode) {
            // The built-in theme has no folder and stays.
            theme.dir?.let {
                // Removes the pack's folder with all its files, then reloads so the grid matches
                // the disk.
                it.deleteRecursively()
                load()
            }
        } else {
            ThemeManager.Holder.INSTANCE.applyTheme(requireContext(), theme)
        }
    }

    private inner class ThemesAdapter : RecyclerView.Adapter<CoverHolder>() {
        private val themes = ArrayList<SoundPreview>()

        /**
         * submit swaps in the whole list and redraws every row.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun submit(list: List<SoundPreview>) {
            themes.clear()
            themes.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount() = themes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CoverHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_diy_cover, parent, false))

        override fun onBindViewHolder(holder: CoverHolder, position: Int) {
            val theme = themes[position]
            holder.cover.setImageDrawable(theme.backgroundDrawable)
            holder.cover.contentDescription = theme.title
            // The listener captures this row's theme, not its position.
            holder.itemView.setOnClickListener { onThemeClick(theme) }
        }
    }
}
