package ui.wallpaper

import androidx.appcompat.app.AppCompatActivity

/**
 * A "Mine" screen with a drawer of menus (themes, wallpapers...). None is in the app: My
 * wallpapers lives in MinePageFragment's tabs, where "Find more" opens the wallpaper tab.
 */
abstract class MineActivity : AppCompatActivity() {
    abstract fun changeMenu(type: DrawerMenuType, smooth: Boolean)
}

/** The menus of MineActivity's drawer. */
enum class DrawerMenuType {
    THEME,
}
