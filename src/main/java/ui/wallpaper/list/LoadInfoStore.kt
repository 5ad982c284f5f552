package ui.wallpaper.list

/**
 * Posted by TabSelectionListener after the user picks a tab: reports the page now shown. index is
 * the tab strip's position it was posted for (always 0 there).
 */
class LoadInfoStore(private val fragment: WallpaperHomeFragment, private val index: Int) : Runnable {
    override fun run() {
        fragment.reportPageView()
    }
}
