/*
 * Shows a sheet dialog that loads one content item through BritenixDetailViewModel and lists its
 * content strings in a RecyclerView. LiveData from the view model drive the loading, error and
 * content views, and cost and state changes are passed on to a weakly held ActionListener. Tapping
 * a list entry sends the user to keyboard setup when it is needed. Otherwise the tap branches on
 * the view model's unlock state to open UnlockSheetFragment, unlock directly or launch the tryout
 * screen. The dialog also hands itself to the unlock sheet as presenter and implements
 * ContentView's track, unlock and apply callbacks.
 */
package app.britenix

import com.applovin.impl.adview.activity.b.h_2
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import com.bralerix.ui.weiget.StatusPageView
import app.setup.buildKeyboardBundle
import app.binding.StatusListBinding2
import app.unlock2.UnlockSheetFragment
import app.keyboard.MiscUtils
import app.util.viewmodel.IntentExtras
import app.ui.clicks.ScreenUtils
import analytics.TaApplyEnterEvent
import analytics.TaPreviewNabEvent
import analytics.TaUnlockNaEvent
import analytics.UnlockRwEvent
import ad.AppLovinAd2
import ad.BannerAd
import peltelix.BritenixContentItem
import peltelix.BritenixDetailViewModel
import util.ThemeUtils
import keyboard.KeyboardEnabledChecker
import decoration.SpacingDecoration as SpaceItemDecoration
import base.BaseSheetFragment
import theme.holders.ActionListener
import theme.holders.ContentView
import java.lang.ref.WeakReference

class BritenixPreviewDialog : BaseSheetFragment<StatusListBinding2>(), ContentView {
    companion object {
        /**
         * Mode passed to showUnlockSheet when the unlock state is 1; the other unlock path passes
         * 1 instead.
         */
        const val DEFAULT_MODE = 0
    }

    /**
     * Resolves to the dialog itself, so the view model below lives in this fragment's own
     * ViewModelStore and is cleared with it rather than shared with the host activity; NONE skips
     * locking on first access.
     */
    private val lazyOwner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) {
        this
    }
    /**
     * Extras and factory come from the owner when it provides defaults; otherwise empty extras and
     * this fragment's default factory are used.
     */
    private val viewModel: BritenixDetailViewModel by createViewModelLazy(
        BritenixDetailViewModel::class,
        { lazyOwner.value.viewModelStore }, {
            val owner = lazyOwner.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }, {
            val owner = lazyOwner.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        })
    /**
     * Assigned in initViews; while it is still null, submitList in the item observer is skipped.
     */
    private var adapter: PreviewListAdapter? = null
    private var listenerRef: WeakReference<ActionListener>? = null
    /**
     * Read from the res_type argument with a default of 1; it picks the adapter layout, the setup
     * label and the tryout type.
     */
    private var resType = 1
    /**
     * Key sent to fetchDetail; it stays null when the argument is absent.
     */
    private var resKey: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StatusListBinding2 {
        val view = inflater.inflate(R.layout.dialog_britenix_preview, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.adContainer
        // Each lookup runs only after the previous one succeeds, and missingId is set before it,
        // so the exception names the first view not found. For example, if adContainer through
        // ivClose exist but rvResList does not, the message carries rvResList's resource name.
        val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adContainer)
        if (frame != null) {
            missingId = R.id.cvContent
            val card = ViewBindings.findChildViewById<CardView>(view, R.id.cvContent)
            if (card != null) {
                missingId = R.id.flContentLayout
                val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.flContentLayout)
                if (contentLayout != null) {
                    missingId = R.id.ivClose
                    val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
                    if (icon != null) {
                        missingId = R.id.rvResList
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvResList)
                        if (recyclerView != null) {
                            missingId = R.id.tv_title
                            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                            if (title != null) {
                                missingId = R.id.viewDetailStatus
                                val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, R.id.viewDetailStatus)
                                if (statusPage != null) {
                                    // The root is cast to FrameLayout, so the layout's root must
                                    // be one or a ClassCastException follows.
                                    return StatusListBinding2(
                                        view as FrameLayout, frame, card, contentLayout, icon,
                                        recyclerView, title, statusPage
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        // While loading, the container is hidden but keeps its layout space, and the status page
        // shows its loading state.
        viewModel.loadingData.observe(this) {
            binding.statusPage.setLoadingVisible(it)
            binding.container.isInvisible = it
        }
        // Any error value hides the container, whatever the value is.
        viewModel.errorData.observe(this) {
            binding.container.isInvisible = true
            binding.statusPage.setErrorVisible(it)
        }
        // A null detail hides the container, and a null detail or null content passes null to
        // submitList.
        viewModel.itemData.observe(this) { detail ->
            binding.container.isInvisible = detail == null
            binding.title.text = detail?.title
            adapter?.submitList(detail?.content?.map { contentString ->
                BritenixContentItem(contentString)
            })
        }
        // Every cost value goes to onSelect; a value of exactly 100 also triggers onDismiss
        // afterwards. Nothing is called if no listener was set or it has been collected.
        viewModel.costData.observe(this) {
            listenerRef?.get()?.onSelect(it)
            if (it == 100) {
                listenerRef?.get()?.onDismiss()
            }
        }
        // Only state 2 is forwarded, as onClick.
        viewModel.stateData.observe(this) {
            if (it == 2) {
                listenerRef?.get()?.onClick()
            }
        }
        // Requested after all observers are attached so that they receive the first values; it
        // uses whatever resKey and resType hold at this point, and those are filled from arguments
        // in initViews.
        viewModel.fetchDetail(resKey, resType)
    }

    override fun initViews() {
        // Null when the dialog has no arguments.
        val source = arguments?.let { bundle -> IntentExtras.getSourceFromBundle(bundle) }
        viewModel.setPageInfo("popup", source)
        val layoutParams = binding.card.layoutParams
        // Fixes the card at two thirds of the screen height with integer math: a 2400 px screen
        // gives 1600, and a 2000 px screen gives 1333.
        layoutParams.height = ScreenUtils.getScreenHeight(requireContext()) * 2 / 3
        binding.card.layoutParams = layoutParams
        resKey = arguments?.getString("res_key")
        // A missing argument and a missing arguments bundle both yield 1.
        resType = arguments?.getInt("res_type", 1) ?: 1
        adapter =
            PreviewListAdapter(resType) {
                // The setup check runs first, so no unlock or apply happens from a tap while setup
                // is needed.
                if (KeyboardEnabledChecker.needsSetup(requireContext())) {
                    val bundle = buildKeyboardBundle(
                        when (resType) {
                            1 -> "britenix"
                            2 -> "talletor"
                            3 -> "quote"
                            else -> "0"
                        }, "other"
                    )
                    startActivity(SetupKeyboardActivity.a(requireContext(), bundle))
                } else {
                    // State 1 tracks the click and opens the sheet in DEFAULT_MODE. State 3 skips
                    // the sheet and calls showError, which launches the tryout screen and
                    // dismisses. Any other state opens the sheet in mode 1 and starts unlocking at
                    // once.
                    when (viewModel.getUnlockState()) {
                        1 -> {
                            viewModel.trackDetailEvent("unlock_click")
                            showUnlockSheet(DEFAULT_MODE)
                            viewModel.trackUnlockPopup("show")
                        }
                        3 -> {
                            showError()
                        }
                        else -> {
                            showUnlockSheet(1)
                            viewModel.unlock()
                        }
                    }
                }
            }
        // An adapter with viewType 1 gets a three-column grid, and any other gets a vertical list.
        binding.recyclerView.layoutManager = adapter?.let {
            if (it.viewType == 1) GridLayoutManager(requireContext(), 3) else LinearLayoutManager(
                requireContext()
            )
        }
        binding.recyclerView.adapter = adapter
        // Converts 4 dp to pixels for SpacingDecoration: the first and last Rects add space above
        // only, and the middle Rect adds it above and below.
        val spaceSize = ThemeUtils.dpToPx(requireContext(), 4f)
        val topSpace = Rect(0, spaceSize, 0, 0)
        val allSpace = Rect(0, spaceSize, 0, spaceSize)
        val bottomSpace = Rect(0, spaceSize, 0, 0)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(topSpace, allSpace, bottomSpace))
        binding.icon.setOnClickListener(h_2(this, 14))
        // Retry repeats the same fetch with the current key and type.
        binding.statusPage.setRetryListener {
            viewModel.fetchDetail(resKey, resType)
        }
        // Resumed here and paused in onDismiss.
        AdCoverManager.resume()
        val bannerAdId = hashCode()
        // Registered against viewLifecycleOwner; the ad frame is hidden while a cover is shown and
        // shown again when the cover is hidden.
        AdCoverManager.setListener(viewLifecycleOwner, object : AdCoverManager.Listener {
            fun getAdId(): Int {
                return bannerAdId
            }

            override fun onCoverShown() {
                binding.frame.let { MiscUtils.hide(it) }
            }

            override fun onCoverHidden() {
                binding.frame.let { MiscUtils.show(it) }
            }
        })
    }

    fun showUnlockSheet(mode: Int) {
        // Returns without showing anything when the dialog is detached; the sheet goes on the
        // activity's fragment manager, so it is not a child of this dialog.
        val hostActivity = activity ?: return
        val sheet = UnlockSheetFragment()
        sheet.presenter = this
        sheet.arguments = bundleOf().apply { putInt("key_mode_params", mode) }
        sheet.show(hostActivity.supportFragmentManager, "UnlockSheetFragment")
    }

    override fun showMessage(where: String) {
        // Only records the unlock popup event with the given value.
        viewModel.trackUnlockPopup(where)
    }

    override fun showLoading() {
        // Records the event before starting the unlock.
        viewModel.trackDetailEvent("unlock")
        viewModel.unlock()
    }

    override fun showError() {
        val context = activity ?: return
        viewModel.trackDetailEvent("apply")
        // Starts TryoutKeyboardActivity rather than showing an error. resType 1, 2 and 3 map to
        // 16, 17 and 18, and anything else maps to 15.
        val kbType = when (resType) {
            1 -> 16
            2 -> 17
            3 -> 18
            else -> 15
        }
        val intent = TryoutKeyboardActivity.createIntent(context, kbType, "", null)
        // Null when no item has loaded yet.
        intent.putExtra("extra_britenix_group_key", viewModel.itemData.value?.kbGroupKey)
        context.startActivity(intent)
        LocalBroadcastManager.getInstance(context.applicationContext)
            .sendBroadcast(Intent("action_close_download_activity"))
        // Runs after the local close broadcast; allowing state loss lets the dismissal go through
        // even after state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the three event objects against the host activity, and does nothing when the
        // dialog is not attached; getState and getSource return two of these objects.
        val context = activity ?: return
        TaApplyEnterEvent.Default.load(context)
        UnlockRwEvent.TaUnlockRwEvent.load(context)
        TaUnlockNaEvent.Tertiary.load(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Balances the resume call made in initViews.
        AdCoverManager.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, targeting the ad frame.
        TaPreviewNabEvent.Primary.showIn(binding.frame, requireActivity())
    }

    override fun getState(): AppLovinAd2 {
        return UnlockRwEvent.TaUnlockRwEvent
    }

    override fun getSource(): BannerAd {
        return TaUnlockNaEvent.Tertiary
    }

    override fun getTitle(): String = getString(R.string.keyboards_unlock_title)

    override fun setListener(listener: ActionListener?) {
        // Held weakly so the dialog does not keep the listener alive; a null listener yields a
        // reference whose get() is null, which makes every forward in initObservers do nothing.
        listenerRef = WeakReference(listener)
    }
}
