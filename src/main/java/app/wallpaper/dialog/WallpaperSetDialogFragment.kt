/*
 * Shows a bottom sheet that lets the user apply a wallpaper, passed in the arguments, to the home
 * screen, the lock screen or both. A click sends the chosen flag to viewModel.selectType and logs
 * a "set_click" event. The view model answers through observed events. A pageIndex event posts a
 * "wallpaper_set" fragment result and closes the sheet. A parallax, gravity or video event opens
 * the system live wallpaper picker, and its outcome goes back to the view model. While loading is
 * true, the choices are hidden and a progress bar shows.
 */
package app.wallpaper.dialog

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import base.BaseSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ikeyboard.theme.cool.dark.girl.R
import com.kk.parallax.wallpaper.ParallaxWallpaperService
import com.bralerix.data.model.wallpaper.Wallpaper
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.videowallpaper.VideoWallpaperService
import app.binding.WallpaperSetAsBinding
import app.util.viewmodel.EventObserver
import ui.wallpaper2.WpSetNa
import kotlin.reflect.KClass

class WallpaperSetDialogFragment : BaseSheetFragment<ViewBinding>(), View.OnClickListener {
    val viewModel by viewModels<WallpaperSetViewModel>()

    private val clickableViews = arrayListOf<View>()

    /**
     * Registered when the fragment is built, as launchers must be registered before it starts.
     * Only RESULT_OK counts as set; any other code, such as backing out of the picker, is reported
     * as canceled.
     */
    private val setWallpaperLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onLiveWallpaperSet()
        } else {
            viewModel.onLiveWallpaperCanceled()
        }
    }

    // Opens the system live wallpaper picker preselected on the given service.
    private fun launchLiveWallpaper(target: KClass<*>) {
        // Built from the application context and the service class, so the picker opens with that
        // service already selected.
        val component = ComponentName(
            requireContext().applicationContext,
            target.java
        )
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component)
        setWallpaperLauncher.launch(intent)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        WallpaperSetAsBinding.inflate(inflater, container)

    override fun initViews() = with(binding as WallpaperSetAsBinding) {
        setAsWallpaperText.setOnClickListener(this@WallpaperSetDialogFragment)
        setAsLockscreenText.setOnClickListener(this@WallpaperSetDialogFragment)
        setAsBothText.setOnClickListener(this@WallpaperSetDialogFragment)

        // Only views added to clickableViews are toggled, and INVISIBLE keeps their layout space
        // while applying. When loading turns false, they become VISIBLE and the progress bar
        // becomes GONE.
        viewModel.loading.observe(viewLifecycleOwner) { applying ->
            for (clickableView in clickableViews) {
                clickableView.visibility = if (applying) View.INVISIBLE else View.VISIBLE
            }
            progressBar.visibility = if (applying) View.VISIBLE else View.GONE
        }
        // The event value is the chosen target flag, which becomes the fragment result.
        viewModel.pageIndex.observe(viewLifecycleOwner, EventObserver { which ->
            setResultAndDismiss(which)
        })
        viewModel.parallaxSelect.observe(this@WallpaperSetDialogFragment, EventObserver {
            launchLiveWallpaper(ParallaxWallpaperService::class)
        })
        viewModel.gravitySelect.observe(this@WallpaperSetDialogFragment, EventObserver {
            launchLiveWallpaper(GravityWallpaperService::class)
        })
        viewModel.videoSelect.observe(this@WallpaperSetDialogFragment, EventObserver {
            launchLiveWallpaper(VideoWallpaperService::class)
        })
    }

    override fun initObservers() = with(binding as WallpaperSetAsBinding) {
        // A missing argument leaves wallpaper null, which is treated as not live below.
        val wallpaper = arguments?.getParcelable<Wallpaper>("wallpaper")
        viewModel.wallpaper = wallpaper
        val isLive = wallpaper?.content?.isLive ?: false
        // GONE for live wallpapers, or before API 24 where the per-screen flags are unavailable.
        // In that case only setAsWallpaperText is tracked; otherwise all three are.
        val vis = if (isLive) View.GONE else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) View.VISIBLE else View.GONE
        if (vis == View.GONE) {
            clickableViews.add(setAsWallpaperText)
        } else {
            clickableViews.add(setAsWallpaperText)
            clickableViews.add(setAsLockscreenText)
            clickableViews.add(setAsBothText)
        }

        // Views that are not tracked keep whatever visibility the layout gives them.
        for (clickableView in clickableViews) {
            clickableView.visibility = View.VISIBLE
        }
        WpSetNa.showIn(adFrame, requireActivity())
        // The "show" event has no target name.
        viewModel.trackEvent(arguments, "show", null)
    }

    private fun setResultAndDismiss(which: Int) {
        // The result bundle carries the target name, the raw flag and the wallpaper under the
        // "wallpaper_set" key, for whoever listens for it.
        dismissAllowingStateLoss()
        val wallpaper = viewModel.wallpaper
        val result = bundleOf(
            "target" to toTargetName(which),
            "key_set_which" to which,
            "wallpaper" to wallpaper
        )
        setFragmentResult("wallpaper_set", result)
    }

    override fun getTheme(): Int {
        return R.style.ColorNavigationBarBottomSheet
    }

    override fun onClick(v: View) = with(binding as WallpaperSetAsBinding) {
        if (v == setAsWallpaperText) {
            // Below API 24 the flag is null, the same value the "both" option sends.
            val which = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) WallpaperManager.FLAG_SYSTEM else null
            viewModel.selectType(which)
        } else if (v == setAsLockscreenText) {
            val which = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) WallpaperManager.FLAG_LOCK else null
            viewModel.selectType(which)
        } else if (v == setAsBothText) {
            viewModel.selectType(null)
        }

        // Tracking uses the flags whatever the API level. Any other view, setAsBothText included,
        // maps to -1, which toTargetName turns into "both".
        val which = when (v) {
            setAsWallpaperText -> WallpaperManager.FLAG_SYSTEM
            setAsLockscreenText -> WallpaperManager.FLAG_LOCK
            else -> -1
        }
        viewModel.trackEvent(
            arguments,
            "set_click",
            toTargetName(which)
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The navigation bar is hidden again only when the caller passed extra_hide_nav_bar as
        // true. Missing arguments or false leave the bars unchanged.
        if (arguments?.getBoolean("extra_hide_nav_bar") == true) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so the view has been measured first. Setting peekHeight to the full height makes
        // the sheet open fully shown rather than partly collapsed. If the dialog is not a
        // BottomSheetDialog, nothing is changed.
        view.post {
            val sheetDialog = dialog as? BottomSheetDialog ?: return@post
            sheetDialog.behavior.peekHeight = view.height
        }
    }

    companion object {
        /**
         * For example, FLAG_SYSTEM gives "wallpaper" and FLAG_LOCK gives "screenlock"; null, -1 or
         * any other value gives "both".
         */
        fun toTargetName(target: Int?): String = when (target) {
            WallpaperManager.FLAG_SYSTEM -> "wallpaper"
            WallpaperManager.FLAG_LOCK -> "screenlock"
            else -> "both"
        }
    }
}
