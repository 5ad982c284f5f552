package com.bralerix.ui.wallpaper.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.applovin.exoplayer2.database.o_2
import com.bralerix.data.model.wallpaper.Wallpaper
import com.ikeyboard.theme.cool.dark.girl.R
import sticker.detail.WallpaperUnlockViewModel
import ui.wallpaper2.WpDetailEnter
import ui.wallpaper2.WpDetailExit
import wallpaper.detail.preview.WallpaperPreviewFragment

/**
 * The wallpaper preview screen: the tapped wallpaper and the rest of its list, one
 * WallpaperPreviewFragment a page, paged vertically. It hosts the unlock's rewarded ad
 * (rewardViewModel, shared with the pages and their unlock sheet). openResult is set by a page that
 * closes the screen for the home's "find more" (true) or the result page (false); only the first
 * shows the exit ad.
 */
class WallpaperDetailNewActivity : AppCompatActivity() {
    val rewardViewModel: WallpaperUnlockViewModel by viewModels()
    var openResult = false

    private lateinit var reward: WallpaperUnlockReward
    private val appluckLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        o_2(this, 21).onActivityResult(it)
        reward.onAppluckResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_detail_new)
        reward = WallpaperUnlockReward(this, rewardViewModel, appluckLauncher).also { it.attach() }

        val wallpapers = intent.getParcelableArrayListExtra<Wallpaper>(EXTRA_WALLPAPER_LIST).orEmpty()
        val current = intent.getParcelableExtra<Wallpaper>(EXTRA_PREVIEW_WALLPAPER)
        val pageName = intent.getStringExtra(EXTRA_PAGE_NAME)
        val pager = ActivityCompat.requireViewById<ViewPager2>(this, R.id.detailPager)
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.adapter = PreviewPagerAdapter(this, wallpapers, pageName)
        pager.setCurrentItem(wallpapers.indexOf(current).coerceAtLeast(0), false)
        ActivityCompat.requireViewById<android.view.View>(this, R.id.detailBack).setOnClickListener { finish() }
        if (savedInstanceState == null) WpDetailEnter.show(this)
    }

    override fun finish() {
        if (openResult) WpDetailExit.show(this)
        super.finish()
    }

    private class PreviewPagerAdapter(
        activity: AppCompatActivity,
        private val wallpapers: List<Wallpaper>,
        private val pageName: String?,
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount() = wallpapers.size

        override fun createFragment(position: Int): Fragment = WallpaperPreviewFragment().apply {
            arguments = bundleOf(EXTRA_PREVIEW_WALLPAPER to wallpapers[position], EXTRA_PAGE_NAME to pageName)
        }
    }

    companion object {
        const val EXTRA_WALLPAPER_LIST = "extra_wallpaper_list"
        const val EXTRA_PREVIEW_WALLPAPER = "extra_preview_wallpaper"
        const val EXTRA_PAGE_NAME = "page_name"
        const val EXTRA_ENTRY_FROM = "extra_entry_from"

        /** from: where the list came from (1 the first home tab, 2 another tab, 3 My wallpapers). */
        fun createIntent(context: Context, wallpapers: ArrayList<Wallpaper>, wallpaper: Wallpaper, pageName: String, from: Int): Intent =
            Intent(context, WallpaperDetailNewActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_WALLPAPER_LIST, wallpapers)
                .putExtra(EXTRA_PREVIEW_WALLPAPER, wallpaper)
                .putExtra(EXTRA_PAGE_NAME, pageName)
                .putExtra(EXTRA_ENTRY_FROM, from)
    }
}
