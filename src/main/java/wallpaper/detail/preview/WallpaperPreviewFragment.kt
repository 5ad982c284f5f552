/*
 * Shows one wallpaper preview inside a detail activity and drives the buttons, guide overlay and
 * "find more" hint around it. The wallpaper comes from the fragment arguments and is loaded on the
 * first resume. The fragment-scoped view models publish loading, error, image, content and state
 * values, and the observers turn these into visibility changes and the live preview. An
 * activity-scoped unlock view model is shared with other screens, so its events are filtered by
 * wallpaper. A fragment result from the set-as dialog raises a flag that the next onResume
 * consumes to open the result page and close the host activity.
 */
package wallpaper.detail.preview

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.kk.wallpaper.pack.view.WallpaperLayout
import com.bralerix.data.model.wallpaper.State
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.set
import com.bralerix.ui.result.WallpaperResultActivity
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity
import com.bralerix.ui.wallpaper.detail.WallpaperPreviewContainer
import com.bralerix.ui.weiget.StatusPageView
import app.binding.WallpaperStatusBinding
import app.util.viewmodel.Event
import app.util.viewmodel.EventObserver
import app.wallpaper.dialog.WallpaperSetDialogFragment
import app.wallpaper.source.WallpaperRepository
import base.BaseBindingFragment
import kotlinx.coroutines.launch
import lifecycle.MediaLifecycle
import sticker.detail.WallpaperUnlockViewModel
import display.DisplayUtils.getScreenWidth

class WallpaperPreviewFragment : BaseBindingFragment<WallpaperStatusBinding>() {
    companion object {
        /**
         * Fragment tag that showEvent checks for, so the "find more" hint stays hidden while a
         * fragment with this tag is present.
         */
        const val TAG_UNLOCK = "unlock"
    }

    /**
     * Created in initViews and disabled in onDestroyView, so it lives only as long as the
     * fragment's view.
     */
    private var orientationListener: OrientationEventListener? = null
    /**
     * Set by the "wallpaper_set" fragment result and cleared in onResume just before the result
     * page opens.
     */
    private var shouldOpenResult: Boolean = false
    val wallpaperViewModel: WallpaperDetailViewModel by viewModels()
    /**
     * Scoped to the activity and shared, so its events can carry a wallpaper other than this
     * fragment's; each observer compares wallpapers before acting.
     */
    private val unlockViewModel: WallpaperUnlockViewModel by activityViewModels()
    val orientationViewModel: OrientationViewModel by viewModels()

    /**
     * Looks up each required child in a fixed order and records its id in missingId before each
     * lookup, so the exception names the first view that is absent. The wallpaper and preview
     * containers are checked for presence but are not passed into the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperStatusBinding {
        val view = inflater.inflate(R.layout.fragment_wallpaper_detail_preivew, container, false)
        var missingId = R.id.ivPreview
        val ivPreview = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPreview)
        if (ivPreview != null) {
            missingId = R.id.ivSetup
            val ivSetup = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSetup)
            if (ivSetup != null) {
                missingId = R.id.ivUnlock
                val ivUnlock = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivUnlock)
                if (ivUnlock != null) {
                    missingId = R.id.layoutPreviewGuid
                    val layoutPreviewGuid = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layoutPreviewGuid)
                    if (layoutPreviewGuid != null) {
                        missingId = R.id.layoutWallpaperContainer
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutWallpaperContainer) != null) {
                            missingId = R.id.loadingBar
                            val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
                            if (loadingBar != null) {
                                missingId = R.id.loadingView
                                val loadingView = ViewBindings.findChildViewById<View>(view, R.id.loadingView)
                                if (loadingView != null) {
                                    missingId = R.id.previewContainer
                                    if (ViewBindings.findChildViewById<WallpaperPreviewContainer>(view, R.id.previewContainer) != null) {
                                        missingId = R.id.statusView
                                        val statusView = ViewBindings.findChildViewById<StatusPageView>(view, R.id.statusView)
                                        if (statusView != null) {
                                            missingId = R.id.tvFindMore
                                            val tvFindMore = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFindMore)
                                            if (tvFindMore != null) {
                                                missingId = R.id.wallpaperLayout
                                                val wallpaperLayout = ViewBindings.findChildViewById<WallpaperLayout>(view, R.id.wallpaperLayout)
                                                if (wallpaperLayout != null) {
                                                    return WallpaperStatusBinding(
                                                        view as ConstraintLayout, ivPreview, ivSetup, ivUnlock,
                                                        layoutPreviewGuid, loadingBar, loadingView, statusView, tvFindMore,
                                                        wallpaperLayout
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        // The same flag drives both the dimming view and the progress bar.
        wallpaperViewModel.loading.observe(viewLifecycleOwner) {
            binding.loadingView.isVisible = it
            binding.loadingBar.isVisible = it
        }
        wallpaperViewModel.error.observe(viewLifecycleOwner) { error ->
            binding.statusView.isErrorVisible = error
            // Reassigned on each error emission; retrying reruns the argument-based load.
            binding.statusView.retryListener = {
                loadPreviewWallpaper()
            }
        }
        wallpaperViewModel.wallpaper.observe(viewLifecycleOwner) { wallpaper ->
            if (wallpaper.isInternalWallpaper) {
                Glide.with(binding.ivPreview)
                    .load(eq.BuiltInWallpaper.drawableId(resources))
                    .into(binding.ivPreview)
            } else {
                Glide.with(binding.ivPreview).load(wallpaper.content.imageUrl)
                    .thumbnail(Glide.with(binding.ivPreview).load(wallpaper.thumbUrl))
                    .centerCrop()
                    .into(binding.ivPreview)
            }
        }
        wallpaperViewModel.content.observe(viewLifecycleOwner) { wallpaper ->
            val entryFrom = activity?.intent?.getIntExtra("extra_entry_from", -1)
            val currentWallpaper = wallpaperViewModel.currentWallpaper
            orientationViewModel.run {
                this.entryFrom = entryFrom
                if (currentWallpaper != null) {
                    this.wallpaper = currentWallpaper
                    // Inside run, viewModelScope is the orientation view model's scope, so the
                    // guide-state load is not tied to this view.
                    viewModelScope.launch { loadGuideState(currentWallpaper) }
                }
            }
            val parentWidth = binding.wallpaperLayout.width
            val targetWidth = getScreenWidth(binding.wallpaperLayout.context)
            // Scales the preview to the screen: a 540-pixel-wide layout on a 1080-pixel screen
            // gives viewScale 0.5.
            binding.wallpaperLayout.viewScale = parentWidth.toFloat() / targetWidth
            binding.wallpaperLayout.setData(wallpaper)

            // MultiActionRunnable kind 24's body (hide the preview image), here until that class is
            // in the build.
            binding.ivPreview.postDelayed({ realBinding?.previewImage?.visibility = View.GONE }, 300)
        }

        wallpaperViewModel.state.observe(viewLifecycleOwner) {
            // Both buttons are hidden first, so any state other than 1, 2 or 4 leaves neither
            // shown.
            binding.ivSetup.isVisible = false
            binding.ivUnlock.isVisible = false
            when (it) {
                2 -> binding.ivUnlock.isVisible = true
                1, 4 -> binding.ivSetup.isVisible = true
            }
        }

        // Observed with the fragment as owner rather than the view lifecycle owner, so these
        // unlock subscriptions last for the fragment's whole life.
        unlockViewModel.applyClick.observe(this) {
            if (unlockViewModel.wallpaper != wallpaperViewModel.currentWallpaper) return@observe

            showSetAsDialog()
            wallpaperViewModel.logUnlockEvent(arguments, "apply_click")
        }

        unlockViewModel.unlockRequested.observe(this) {
            if (unlockViewModel.wallpaper != wallpaperViewModel.currentWallpaper) return@observe

            wallpaperViewModel.currentWallpaper?.let {
                // Afterwards the state becomes 4, which the state observer turns into the setup
                // button.
                markUnlocked(it)
            }
            wallpaperViewModel.logEvent(arguments, "unlock")
        }
        unlockViewModel.unlockClicked.observe(this) {
            if (unlockViewModel.wallpaper != wallpaperViewModel.currentWallpaper) return@observe

            wallpaperViewModel.logUnlockEvent(arguments, "unlock_click")
        }

        orientationViewModel.guideVisible.observe(viewLifecycleOwner, EventObserver<Boolean> {
            binding.layoutPreviewGuid.isVisible = it
        })

        orientationViewModel.showEvent.observe(viewLifecycleOwner, EventObserver<Boolean> {
            // "set_as" is the tag used by showSetAsDialog, so the hint does not slide in over the
            // set-as or unlock dialogs.
            val unlockFragment = parentFragmentManager.findFragmentByTag(TAG_UNLOCK)
            val setFragment = parentFragmentManager.findFragmentByTag("set_as")
            if (unlockFragment != null || setFragment != null) return@EventObserver

            realBinding?.tvFindMore?.run {
                isVisible = true
                // Slides the hint in from one view-width to the right of its resting place.
                ObjectAnimator.ofFloat(this, "translationX", width.toFloat(), 0f).start()
                wallpaperViewModel.logFindMoreEvent(arguments, "show")
            }
        })
    }

    override fun initViews() {
        binding.ivSetup.setOnClickListener(com.applovin.impl.a.a.b_2(this, 14))
        binding.ivUnlock.setOnClickListener(com.applovin.impl.mediation.debugger.ui.a.m_2(this, 16))
        binding.tvFindMore.setOnClickListener(com.applovin.impl.adview.activity.b.h_2(this, 16))
        binding.layoutPreviewGuid.setOnClickListener(com.google.android.exoplayer2.ui.h_2(this, 20))
        // Reacts only while the orientation view model is waiting for a rotation, and fires at
        // most once per wait because it clears the flag itself.
        orientationListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {
                if (!orientationViewModel.waitingForRotation) return
                // Angles run from 0 to 359, with -1 when the device lies flat. For example, 45
                // counts as vertical and fires, while 10, 350 or -1 do not.
                val isVertical = (orientation in 30..330)
                if (isVertical) {
                    orientationViewModel.waitingForRotation = false
                    orientationViewModel.rotationEvent.value = Event(false)
                    orientationViewModel.handleRotation()
                }
            }
        }
        orientationListener?.enable()
    }

    private fun markUnlocked(wallpaper: Wallpaper) {
        // The argument wallpaper's state is updated in place, the repository records the unlock,
        // and then state 4 is published.
        wallpaperViewModel.wallpaperData.value?.state?.set(State(1))
        WallpaperRepository.instance.markUnlocked(wallpaper)
        wallpaperViewModel.mutableState.value = 4
    }

    fun finishHostActivity(openResult: Boolean) {
        // Does nothing unless the host is the detail activity. The local close broadcast goes out
        // before the flag is set and the activity finishes.
        val hostActivity = activity as? WallpaperDetailNewActivity ?: return
        val intent = Intent("action_close_download_activity")
        val context = hostActivity.applicationContext
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        hostActivity.openResult = openResult
        hostActivity.finish()
    }

    private fun openResultPage() {
        // Starts the result page for the current wallpaper, then closes the host with openResult
        // false.
        val appContext = (activity ?: return)
        WallpaperResultActivity.start(appContext, wallpaperViewModel.currentWallpaper)
        finishHostActivity(false)
    }

    private fun loadPreviewWallpaper() {
        // Returns quietly when the argument is missing. Internal wallpapers become current at
        // once, while others load asynchronously in the detail view model's scope.
        val wallpaper = arguments?.getParcelable<Wallpaper>("extra_preview_wallpaper") ?: return
        wallpaperViewModel.run {
            wallpaperData.value = wallpaper
            if (wallpaper.isInternalWallpaper) {
                currentWallpaper = wallpaper
                loadInternalWallpaper()
            } else {
                viewModelScope.launch { load(wallpaper) }
            }
        }
    }

    fun showSetAsDialog() {
        // Registered before the null check below, so the listener exists even when no dialog is
        // shown. The flag it sets is acted on in onResume.
        setFragmentResultListener("wallpaper_set") { _, _ ->
            shouldOpenResult = true
        }
        val wallpaper = wallpaperViewModel.currentWallpaper ?: return
        val pageName = arguments?.getString("page_name")
        val dialog = WallpaperSetDialogFragment()
        dialog.arguments = bundleOf(
            "wallpaper" to wallpaper,
            "page_name" to pageName,
            "extra_hide_nav_bar" to false
        )
        // This tag is also what the showEvent observer looks for.
        dialog.show(parentFragmentManager, "set_as")
        wallpaperViewModel.logEvent(arguments, "apply_click")
    }

    override fun onDestroyView() {
        // Releases the media background and disables the orientation listener before the base
        // class handles the view's destruction.
        binding.wallpaperLayout.run {
            removeAllViews()
            val bg = backgroundView
            if (bg is MediaLifecycle<*>) {
                bg.release()
            }
        }
        orientationListener?.disable()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.wallpaperLayout.run {
            // Clearing started lets the next onResume start the media again.
            started = false
            val bg = backgroundView
            if (bg is MediaLifecycle<*>) {
                bg.stop()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads only while no wallpaper is current, so the first resume loads it and logs "show",
        // and later resumes skip this.
        if (wallpaperViewModel.currentWallpaper == null) {
            loadPreviewWallpaper()
            wallpaperViewModel.logEvent(arguments, "show")
        }
        binding.wallpaperLayout.run {
            // The started flag stops a second start call while playback is already running.
            if (!started) {
                started = true
                val bg = backgroundView
                if (bg is MediaLifecycle<*>) {
                    bg.start()
                }
            }
        }
        // Handles a set-as result that arrived while the dialog was in front: the result page
        // opens once and the host closes.
        if (shouldOpenResult) {
            shouldOpenResult = false
            openResultPage()
        }
    }
}
