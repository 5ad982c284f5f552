/*
 * Shows a bottom sheet that asks the user to unlock a wallpaper. It shows an ad and mirrors the
 * loading and unlock state of an activity-scoped WallpaperUnlockViewModel. Taps on the unlock row
 * go to ClickHandler. The argument wallpaper is put on that shared view model in initObservers and
 * cleared in onDestroy. If the sheet was created with hideNavigationBar, it hides the navigation
 * bar again after dismissal. Build instances with newInstance so both arguments are present.
 */
package com.bralerix.ui.detail

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import base.BaseSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.wallpaper.Wallpaper
import databinding.WallpaperDialogUnlockConfirmBinding
import extensions.hide
import extensions.show
import ui.wallpaper2.WpUnlockNa
import sticker.detail.WallpaperUnlockViewModel
import app.ui.click.ClickHandler

class WallpaperUnlockDialog : BaseSheetFragment<WallpaperDialogUnlockConfirmBinding>() {

    /**
     * activityViewModels returns the instance owned by the host activity, so the wallpaper and
     * state are shared with the activity's other fragments.
     */
    val viewModel: WallpaperUnlockViewModel by activityViewModels()

    override fun getTheme() = R.style.ColorNavigationBarBottomSheet

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperDialogUnlockConfirmBinding {
        val view = inflater.inflate(R.layout.wallpaper_dialog_unlock_confirm, container, false)
        // Id of the required child that is looked up next, reported when it is missing
        var missingId = R.id.actionGroup
        // Each lookup runs only after the previous view was found, and missingId moves forward
        // just before it. When the chain falls through, missingId names the first absent child.
        // Example: if llUnlock is missing, missingId was set to R.id.llUnlock before its lookup,
        // so the exception names llUnlock.
        val actionGroup = ViewBindings.findChildViewById<View>(view, R.id.actionGroup)
        if (actionGroup != null) {
            missingId = R.id.adContainer
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adContainer)
            if (adContainer != null) {
                missingId = R.id.ivStep1Finish
                val ivStep1Finish = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivStep1Finish)
                if (ivStep1Finish != null) {
                    missingId = R.id.llUnlock
                    val llUnlock = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llUnlock)
                    if (llUnlock != null) {
                        missingId = R.id.loadingBar
                        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
                        if (loadingBar != null) {
                            missingId = R.id.step1
                            val step1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.step1)
                            if (step1 != null) {
                                missingId = R.id.touchView
                                val touchView = ViewBindings.findChildViewById<View>(view, R.id.touchView)
                                if (touchView != null) {
                                    missingId = R.id.tvThemeName
                                    val tvThemeName =
                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvThemeName)
                                    if (tvThemeName != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws ClassCastException.
                                        return WallpaperDialogUnlockConfirmBinding(
                                            view as ConstraintLayout, actionGroup, adContainer, ivStep1Finish,
                                            llUnlock, loadingBar, step1, touchView, tvThemeName
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // Ads
        WpUnlockNa.showIn(binding.adContainer, requireActivity())

        // The unlock row and the progress bar are never visible together: while loading, only the
        // bar shows.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.llUnlock.isVisible = !isLoading
            binding.loadingBar.isVisible = isLoading
        }
        // After a successful unlock the step icon hides and the texts switch to apply and success.
        // Otherwise the icon shows with the ok text and the hint to watch an ad.
        viewModel.unlockSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                binding.ivStep1Finish.hide()
                binding.step1.text = getString(R.string.apply)
                binding.tvThemeName.text = getString(R.string.unlock_wallpaper_success)
            } else {
                binding.ivStep1Finish.show()
                binding.step1.text = getString(R.string.ok)
                binding.tvThemeName.text = getString(R.string.unlock_watch_ad_hint_text)
            }
        }
        // Taps on the unlock row go to a ClickHandler built with this fragment and the value 4.
        binding.llUnlock.setOnClickListener(ClickHandler(this, 4))
    }

    override fun initObservers() {
        // Becomes null when the arguments lack the wallpaper, for example if the dialog was not
        // created through newInstance.
        viewModel.wallpaper = arguments?.getParcelable(EXTRA_WALLPAPER)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared because the activity-held view model outlives this dialog and would otherwise
        // keep its wallpaper.
        viewModel.wallpaper = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only when hideNavigationBar was true; ImmersionBar hides the navigation bar again once
        // the sheet closes.
        if (arguments?.getBoolean(EXTRA_HIDE_NAV_BAR) == true) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the view has no View parent, and BottomSheetBehavior.from throws if
        // the parent's layout params carry no BottomSheetBehavior; both are caught.
        try {
            val parent = view.parent as View
            parent.setBackgroundColor(Color.TRANSPARENT)
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            // Setting the peek height to the full screen height makes the sheet open fully rather
            // than partly collapsed.
            BottomSheetBehavior.from(view.parent as View).peekHeight = screenHeight
        } catch (e: Exception) {
            // The view is not hosted by a bottom sheet
        }
    }

    /**
     * Plain wrapper over DialogFragment.show.
     */
    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)

    companion object {
        private const val EXTRA_WALLPAPER = "extra_wallpaper"
        private const val EXTRA_HIDE_NAV_BAR = "extra_hide_nav_bar"

        // Storing both values in the arguments bundle keeps them when the fragment is recreated by
        // the system.
        fun newInstance(wallpaper: Wallpaper, hideNavigationBar: Boolean): WallpaperUnlockDialog {
            return WallpaperUnlockDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_WALLPAPER, wallpaper)
                    putBoolean(EXTRA_HIDE_NAV_BAR, hideNavigationBar)
                }
            }
        }
    }
}
