/*
 * Shows one paged list of items for a single britenixType and serves ads into the list as the user
 * scrolls. onCreate reads type, category and source from the arguments, copies them onto the view
 * model and preloads the ad slots for that type. initObservers then binds the view model's live
 * data to the status page and adapter and asks for the first page. While scrolling, nearing the
 * end fetches the next page, and an idle stop swaps visible placeholders for loaded ads. Ad
 * requests from the adapter are queued and handed out one position at a time. EventBus messages 48
 * and 51 unlock or re-lock items; the fragment registers in initObservers and unregisters in
 * onDestroy.
 */
package app.britenix.feed

import analytics.DetailEnterEvent
import analytics.TaDetailNabEvent
import analytics.TaFeedNaEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.profileinstaller.DiagnosticsTask
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.StatusPageListBinding
import app.britenix.BritenixPreviewDialog
import app.util.viewmodel.IntentExtras
import base.BaseBindingFragment
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.ui.britenix.detail.BritenixDetailActivity
import com.bralerix.ui.britenix.list.BritenixViewItem
import com.bralerix.ui.weiget.StatusPageView
import event.MessageEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.dialog.GeneralDialogFragment

class BritenixListFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * ownerLazy resolves to the fragment itself, so the view model lives in this fragment's own
     * ViewModelStore and uses its default factory and creation extras.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModelLazy = createViewModelLazy(
        BritenixListViewModel::class,
        { ownerLazy.value.viewModelStore },
        {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        })

    val viewModel: BritenixListViewModel
        get() = viewModelLazy.value

    /**
     * One adapter instance lives as long as the fragment, so observers and listeners set up later
     * all share it.
     */
    private val adapter: BritenixAdapter = BritenixAdapter()

    /**
     * Defaults to 1 until onCreate reads the arguments; it picks the ad slot variants and
     * detail-enter event used below.
     */
    var britenixType: Int = 1
    private var source: String = ""
    private var category: String? = null

    /**
     * id tracks the view being looked up, so the exception names whichever view is missing: if
     * rvList is found but statusView is not, the message names statusView.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_britenix_list, parent, false)
        var id = R.id.rvList
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvList)
        if (list != null) {
            id = R.id.statusView
            val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, R.id.statusView)
            if (statusPage != null) {
                return StatusPageListBinding(view as FrameLayout, list, statusPage)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        viewModel.loadingLive.observe(this) {
            (binding!! as StatusPageListBinding).statusPage.setLoadingVisible(it)
        }
        viewModel.endReachedLive.observe(this) {
            (binding!! as StatusPageListBinding).statusPage.setErrorVisible(it)
        }
        // A null position means nothing is being served. When isVip() returns true, replaceWithAd
        // is called at once; otherwise an ad load is posted to the root view's message queue.
        viewModel.adPositionLive.observe(this) { pos ->
            pos?.let { position ->
                val event = getAdManager()

                if (event.isVip()) {
                    viewModel.replaceWithAd(position, britenixType)
                } else {
                    (binding!! as StatusPageListBinding).root.post {
                        // The fragment may be detached by the time the posted block runs, so the
                        // load is skipped without an activity; a loaded ad takes the placeholder.
                        DiagnosticsTask(this, event, position).run()
                    }
                }
            }
        }
        viewModel.itemsLive.observe(this) {
            adapter.submitList(it)
        }
        // A full rebind is used because the type-51 handler flips an item's unlocked flag in place
        // and submits no new list.
        viewModel.unlockSuccessLive.observe(this){
            adapter.notifyDataSetChanged()
        }
        // britenixType and category must already be on the view model, which onCreate sets, or the
        // first page loads with its defaults.
        viewModel.fetchNext()

        EventBus.getDefault().register(this)

        // The listener is tied to viewLifecycleOwner, and while this fragment is hidden, cover
        // changes leave the adapter's ad visibility alone.
        AdCoverManager.setListener(viewLifecycleOwner, object : AdCoverManager.Listener {
            override fun onCoverShown() {
                if (!isHidden) {
                    adapter.setAdsVisible(false)
                }
            }

            override fun onCoverHidden() {
                if (!isHidden) {
                    adapter.setAdsVisible(true)
                }
            }
        })
    }

    override fun initViews() {
        (binding!! as StatusPageListBinding).list.layoutManager = LinearLayoutManager(requireActivity())
        (binding!! as StatusPageListBinding).list.adapter = adapter
        (binding!! as StatusPageListBinding).list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // When scrolling stops, each fully visible placeholder is replaced by the ad from
            // getLoadedAd; if it returns null at one placeholder, the scan stops and later
            // placeholders stay as they are.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!isAdded) return

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = (binding!! as StatusPageListBinding).list.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                        // With nothing fully visible both positions are NO_POSITION (-1), so the
                        // loop runs once with i = -1 and the bounds check skips it.
                        if (firstVisible <= lastVisible) {
                            for (i in firstVisible..lastVisible) {
                                if (i >= 0 && i < adapter.itemCount &&
                                    adapter.currentList[i] is BritenixPlaceholderItem) {
                                    val event = getAdManager()
                                    val ad = event.getLoadedAd()
                                    if (ad != null) {
                                        // swap the placeholder at this position for the loaded ad
                                        val adItem = BritenixAdViewItem(ad)
                                        val items = viewModel.items.value
                                        if (items != null && i >= 0 && i < items.size) {
                                            // A copy is written back rather than the current list
                                            // being mutated, so items.value gets a new list
                                            // reference holding the ad at index i.
                                            val newItems = ArrayList(items)
                                            newItems[i] = adItem
                                            viewModel.items.value = newItems
                                        }
                                    } else {
                                        break
                                    }
                                }
                            }
                        }
                    }

                    // 刷新广告缓存
                    activity?.let {
                        val event = getAdManager()
                        event.load(it)
                    }
                }
            }

            // Near-end check: with 20 items and last visible position 18, 20 - 18 = 2 and nothing
            // happens; at position 19 the gap is 1, so while scrolling down (dy > 0) the next page
            // is fetched and the ad cache reloaded.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisibleItem = lm.findLastVisibleItemPosition()
                val totalItem = lm.itemCount
                if (totalItem - lastVisibleItem < 2 && dy > 0) {
                    viewModel.fetchNext()
                    // 刷新广告缓存
                    val event = getAdManager()
                    event.load(requireActivity(), null)
                }
            }
        })

        adapter.listener = object : BritenixAdapter.BritenixListener {
            // Example: with adPosition null, requests for 5 then 9 queue both; 5 is polled into
            // adPosition at once, and 9 waits in the queue while adPosition is non-null. A
            // repeated request for 5 is not queued again.
            override fun onAdRequested(position: Int) {
                // queue the position and hand out the next one when none is being served
                if (!viewModel.pendingAdPositions.contains(position)) {
                    viewModel.pendingAdPositions.offerLast(position)
                }
                if (viewModel.adPosition.value == null && !viewModel.pendingAdPositions.isEmpty()) {
                    viewModel.adPosition.value = viewModel.pendingAdPositions.pollFirst()
                }
            }

            override fun onItemAction(
                action: Int,
                item: BritenixViewItem
            ) {
                // Action codes: 1 opens the detail screen, 2 asks to confirm deletion, 3 opens the
                // preview dialog; any other value is ignored.
                if (action == 2) {
                    this@BritenixListFragment.deleteItem(item)
                } else if (action == 3) {
                    this@BritenixListFragment.openPreview(item)
                } else if (action == 1) {
                    val context: Context = requireActivity()
                    context.startActivity(
                        BritenixDetailActivity.createIntent(context, item.key.orEmpty(), item.britenixType, source)
                    )
                }
            }
        }
        (binding!! as StatusPageListBinding).statusPage.setRetryListener {
            viewModel.fetchNext()
        }
    }

    /**
     * With no arguments, or no type in them, britenixType stays 1; a null category reaches the
     * view model as an empty string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = arguments?.getString(ARG_CATEGORY)
        britenixType = arguments?.getInt(ARG_TYPE, 1) ?: 1
        source = arguments?.let { IntentExtras.getSourceFromBundle(it) }.orEmpty()
        viewModel.britenixType = britenixType
        viewModel.category = category.orEmpty()

        // Preloads the feed ad slot and the detail ad slot for this type before the list shows.
        val event = getAdManager()
        event.load(requireActivity(), null)

        val detailNabEvent = getDetailNabEvent()
        detailNabEvent.load(requireActivity(), null)

        // Types 1, 2 and 3 map to Km, Qt and Ta; any other value falls back to Km.
        val interType = when(britenixType) {
            1 -> DetailEnterEvent.KmDetailEnterEvent
            2 -> DetailEnterEvent.QtDetailEnterEvent
            3 -> DetailEnterEvent.TaDetailEnterEvent
            else -> DetailEnterEvent.KmDetailEnterEvent
        }
        interType.load(requireActivity(), null)
    }

    /**
     * Paired with the register call in initObservers.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 1 maps to Primary, 2 to Secondary, 3 to Tertiary, and any other value to Primary;
     * getDetailNabEvent uses the same mapping.
     */
    private fun getAdManager() = when(britenixType) {
        1 -> TaFeedNaEvent.Primary
        3 -> TaFeedNaEvent.Tertiary
        2 -> TaFeedNaEvent.Secondary
        else -> TaFeedNaEvent.Primary
    }

    private fun getDetailNabEvent() = when(britenixType) {
        1 -> TaDetailNabEvent.Primary
        3 -> TaDetailNabEvent.Tertiary
        2 -> TaDetailNabEvent.Secondary
        else -> TaDetailNabEvent.Primary
    }

    /**
     * Builder, args and positiveClick are reached through the GeneralDialogFragment class, not
     * through an instance, so they are filled in on that class before build() shows the
     * confirmation dialog.
     */
    private fun deleteItem(item: BritenixViewItem) {
        val builder = GeneralDialogFragment.builder
        val content = getString(R.string.britenix_delete_confirm)
        val dialogArgs = GeneralDialogFragment.args
        dialogArgs.putCharSequence("content", content)
        dialogArgs.putCharSequence("negative", getString(R.string.dialog_cancel))
        builder.negativeClick {
            true
        }
        dialogArgs.putCharSequence("positive", getString(R.string.action_delete))
        builder.positiveColor(R.color.font_create_positive_text_color)
        // The dialog dismisses itself; deletion runs in lifecycleScope, so it is cancelled with
        // the fragment.
        GeneralDialogFragment.positiveClick = {
            lifecycleScope.launch {
                val context = this@BritenixListFragment.requireContext()
                DeleteItemAction(this@BritenixListFragment, item)()
            }
            true
        }
        builder.build().show(childFragmentManager, "delete_confirm")
    }

    /**
     * A null key is passed as an empty string; the source is stored under the same "key_source"
     * key that newInstance uses.
     */
    private fun openPreview(item: BritenixViewItem) {
        val bundle = Bundle()
        bundle.putString("res_key", item.key.orEmpty())
        bundle.putInt("res_type", item.britenixType)
        bundle.putString("key_source", source)
        val dialog = BritenixPreviewDialog()
        dialog.arguments = bundle
        dialog.show(
            childFragmentManager,
            "BritenixPreviewFragment"
        )
    }

    /**
     * Runs on the main thread. For type 48, unlockItem is launched in viewModelScope, so it keeps
     * running until the view model is cleared, not only as long as the fragment's lifecycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventMsg: MessageEvent) {
        if (eventMsg.type == 48) {
            // Data of any other type ends the handler here.
            val item = (eventMsg.data as? BritenixViewItem?) ?: return
            val model = viewModel
            model.viewModelScope.launch {
                model.unlockItem(item)
            }
        }

        // Type 51 re-locks the item with a matching key, requests a rebind, and posts 49 with its
        // britenixType. An empty key or no match does nothing.
        if (eventMsg.type == 51) {
            val key = (eventMsg.data as? String?) ?: return
            // With no current list, the handler returns without changing anything.
            val currentItems = viewModel.items.value?.toMutableList() ?: return
            if (key.isNotEmpty()) {
                val item = currentItems.firstOrNull { dataItem -> dataItem is BritenixViewItem && dataItem.key == key }
                if (item != null && item is BritenixViewItem) {
                    item.unlocked = false
                    viewModel.unlockSuccess.value = true
                    EventBus.getDefault().post(MessageEvent(49, item.britenixType))
                }
            }
        }
    }

    companion object {
        /**
         * Exposes the companion object as a static field for Java callers.
         */
        @JvmField
        val companion: Companion = this

        private const val ARG_TYPE = "tab_britenix_type"
        private const val ARG_CATEGORY = "tab_britenix_category"

        /**
         * The type is always stored as 2, whatever category is passed; a null category or source
         * is stored as null.
         */
        fun newInstance(category: String?, source: String?) : BritenixListFragment {
            return BritenixListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CATEGORY, category)
                    putInt(ARG_TYPE, 2)
                    putString("key_source", source)
                }
            }
        }
    }
}
