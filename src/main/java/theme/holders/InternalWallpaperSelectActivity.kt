package theme.holders

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.wallpaper.dialog.WallpaperSetDialogFragment
import com.bralerix.data.model.wallpaper.Wallpaper
import eq.BuiltInWallpaper

/**
 * The built-in wallpaper, full screen, with the set-as sheet to apply it (a tap on the picture opens
 * the sheet again); closes once it has been set.
 */
class InternalWallpaperSelectActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val picture = ImageView(this).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(BuiltInWallpaper.drawableId(resources))
            setOnClickListener { showSetAs() }
        }
        setContentView(picture)
        supportFragmentManager.setFragmentResultListener("wallpaper_set", this) { _, _ -> finish() }
        if (savedInstanceState == null) showSetAs()
    }

    private fun showSetAs() {
        if (supportFragmentManager.findFragmentByTag("set_as") != null) return
        WallpaperSetDialogFragment().apply {
            arguments = bundleOf("wallpaper" to Wallpaper.internalWallpaper(), "page_name" to "internal_wallpaper")
        }.show(supportFragmentManager, "set_as")
    }
}
