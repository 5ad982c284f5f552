/*
 * Shows the wallpaper that was just set as a full-width preview row, then fetches the first home
 * category's first page and appends its other wallpapers under a title, three to a row. A tap on
 * the preview or on a grid item opens the preview screen. Each resume asks the view model to
 * resync the items, and it reports the changed positions back for rebinding.
 */
package com.bralerix.ui.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.WallpaperListAdapter
import app.wallpaper.source.WallpaperRepository
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity
import com.bralerix.ui.detail.WallpaperDetailActivity
import com.ikeyboard.theme.cool.dark.girl.R
import kotlinx.coroutines.launch
import wallpaper2.WallpapersViewModel

/**
 * After a wallpaper has been set: how it looks (alone, on the home screen, on the lock screen) and
 * more wallpapers of the first home tab; a tap opens one in the preview screen. Coming back, the
 * list takes up the unlocks made meanwhile.
 */
open class WallpaperResultActivity : AppCompatActivity() {
    private val viewModel: WallpapersViewModel by viewModels()
    private val adapter = WallpaperListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_result)
        // May be null when the extra is missing; a tap on the preview then does nothing.
        val wallpaper = intent.getParcelableExtra<Wallpaper>(EXTRA_WALLPAPER)
        ActivityCompat.requireViewById<View>(this, R.id.resultBack).setOnClickListener { finish() }
        val list = ActivityCompat.requireViewById<RecyclerView>(this, R.id.resultList)
        list.layoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Only WallpaperItem cells take one of the three columns; the preview and the
                // title span the whole row. getOrNull keeps an out-of-range position from
                // throwing.
                override fun getSpanSize(position: Int) = if (adapter.items.getOrNull(position) is WallpaperItem) 1 else 3
            }
        }
        list.adapter = adapter
        adapter.items.add(WallpaperPreviewItem(wallpaper))
        adapter.onPreviewRefresh = { wallpaper?.let { open(listOf(it), it) } }
        // Only grid wallpapers are passed, in adapter order, so the preview item is left out.
        adapter.onWallpaperClick = { clicked ->
            open(adapter.items.filterIsInstance<WallpaperItem>().map { it.wallpaper }, clicked)
        }
        viewModel.changedIndices.observe(this) { indices -> indices.forEach(adapter::notifyItemChanged) }
        lifecycleScope.launch {
            val section = WallpaperRepository.getHomeWallpaperCategories().firstOrNull()?.key ?: return@launch
            // A null response or no sections gives an empty list, and the wallpaper that was set
            // is dropped so it does not appear twice.
            val more = WallpaperRepository.getWallpaperSectionList(section, 0)?.sections.orEmpty()
                .flatMap { it.items }.filter { it != wallpaper }
            if (more.isEmpty()) return@launch
            // Example: with only the preview present, start is 1, and a title plus 12 wallpapers
            // inserts 13 items at positions 1 to 13.
            val start = adapter.items.size
            adapter.items.add(TitleItem(getString(R.string.wallpaper_more_title), true))
            adapter.items.addAll(more.map { WallpaperItem(it) })
            adapter.notifyItemRangeInserted(start, adapter.items.size - start)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume too; positions it changes come back through changedIndices.
        viewModel.syncState(adapter.items)
    }

    private fun open(wallpapers: List<Wallpaper>, wallpaper: Wallpaper) {
        // The list is copied into an ArrayList because the intent extra needs that type.
        startActivity(WallpaperDetailNewActivity.createIntent(this, ArrayList(wallpapers), wallpaper, "wallpaper_result", 2))
    }

    companion object {
        private const val EXTRA_WALLPAPER = "extra_wallpaper"

        fun start(context: Context, wallpaper: Wallpaper?) {
            // The preview screen starts it with the application context, which needs a new task.
            // The page opens as WallpaperDetailActivity, the name the dispatch classes give it.
            val intent = Intent(context, WallpaperDetailActivity::class.java).putExtra(EXTRA_WALLPAPER, wallpaper)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
