/*
 * Shows a two-column grid: the create-theme card first, then one cover for each DIY theme from
 * TorraZoRepository. The list is fetched again on every onResume and after each delete.
 * deleteMode, set through EditablePage, decides whether tapping a cover applies that theme to the
 * keyboard or deletes its folder.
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
import app.diy.holder.CreateThemeHolder
import app.sticker.ui.EditableFragment
import com.ikeyboard.theme.cool.dark.girl.R
import kotlinx.coroutines.launch
import repository.TorraZoRepository
import theme.SoundPreview
import theme.ThemeManager

/**
 * My downloads → DIY: the "create theme" card, then the user's DIY themes; a tap applies one to the
 * keyboard, or deletes it in edit mode.
 */
class DiyFragment : EditableFragment(), EditablePage {
    private val adapter = ThemesAdapter()
    private var deleteMode = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@DiyFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        // Runs in the fragment's lifecycleScope, so the fetch is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { adapter.submit(TorraZoRepository.fetchThemeItems(true)) }
    }

    override fun getPageName() = "diy"

    /**
     * Only the flag changes: covers look the same in both modes, and onThemeClick reads the flag
     * at tap time.
     */
    override fun setDeleteMode(deleteMode: Boolean) {
        this.deleteMode = deleteMode
    }

    private fun onThemeClick(theme: SoundPreview) {
        val context = requireContext()
        if (deleteMode) {
            // When the theme has no folder nothing is deleted, but the list is still fetched
            // again.
            theme.dir?.deleteRecursively()
            load()
        } else {
            ThemeManager.Holder.INSTANCE.applyTheme(context, theme)
        }
    }

    private inner class ThemesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val themes = ArrayList<SoundPreview>()

        @SuppressLint("NotifyDataSetChanged")
        fun submit(list: List<SoundPreview>) {
            themes.clear()
            themes.addAll(list)
            notifyDataSetChanged()
            // The create card still shows when there are no themes; onListEmpty only tells the
            // base class that the list is empty.
            if (themes.isEmpty()) onListEmpty()
        }

        /**
         * One more than the themes, for the create card at position 0. With 3 themes there are 4
         * items, and position 2 shows themes[1].
         */
        override fun getItemCount() = themes.size + 1

        override fun getItemViewType(position: Int) = if (position == 0) CreateThemeHolder.VIEW_TYPE else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == CreateThemeHolder.VIEW_TYPE) {
                CreateThemeHolder(inflater.inflate(R.layout.item_diy_create_theme, parent, false))
            } else {
                CoverHolder(inflater.inflate(R.layout.item_diy_cover, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The create card gets no data here.
            if (holder !is CoverHolder) return
            val theme = themes[position - 1]
            holder.cover.setImageDrawable(theme.backgroundDrawable)
            holder.itemView.setOnClickListener { onThemeClick(theme) }
        }
    }
}
