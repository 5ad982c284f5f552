/*
 * Shows a grid of background choices (action tiles, downloadable backgrounds and current-theme
 * entries) and reports each pick to the listener as a DiyBgSelectItem. initViews builds the
 * adapter, grid and click handling, and initObservers mirrors the view model's LiveData into it. A
 * tap marks the item as loading and hands it to the view model, and the downloadState and
 * saveState observers later flip the selection flags and rebind only the rows that changed. Camera
 * or gallery results come back through CameraPickerHelper and clear any list selection. The
 * selected background's url and local path go into the saved-state bundle and are replayed once,
 * after the first list arrives when the fragment is recreated.
 */
package app.diy.background

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.CameraPickerHelper
import app.camera.CameraPickerHelper.ImageResultCallback
import app.torrazo.TorraZoTracker
import app.torrazo.cameraPermissions
import app.torrazo.storagePermissions
import fj.EventTracker
import app.keyboard.MiscUtils.hasPermissions
import app.util.launchSafely
import app.util.viewmodel.factoryForFragment
import com.ikeyboard.theme.cool.dark.girl.R
import com.kika.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.res.bg.model.BackgroundActionItem
import com.quaberia.diy.theme.res.bg.model.BackgroundCurrentThemeItem
import com.quaberia.diy.theme.res.bg.model.DiyBackgroundItem
import com.quaberia.diy.theme.res.bg.model.DiyBgSelectItem
import diy.theme.res.DiyResBaseFragment
import kotlin.math.abs

class BackgroundFragment : DiyResBaseFragment() {

    /**
     * Created in initViews. The observers and click handlers change its items list in place and
     * then notify single positions, so it must be assigned before any observer fires, or the
     * lateinit access throws.
     */
    private lateinit var backgroundAdapter: BackgroundAdapter
    /**
     * Nullable, so action-tile taps made before initObservers creates it do nothing. onDestroy
     * detaches its callback.
     */
    private var imagePicker: CameraPickerHelper? = null
    internal val viewModel: BackgroundViewModel by viewModels { factoryForFragment() }

    /**
     * Filled by onViewReady from the saved bundle and emptied by the first itemsState emission.
     * Both this and lastSelectLocalPath must be non-empty for the restore to run.
     */
    private var lastSelectUrl = ""
    private var lastSelectLocalPath = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun initObservers() {
        imagePicker = CameraPickerHelper(this).apply {
            resultCallback = object : ImageResultCallback {
                // A null uri produces no selection, no list change and no tracker update.
                override fun onImageResult(uri: Uri?) {
                    if (uri != null) {
                        // A custom image is sent with an empty url, Lock.VIDEO and
                        // hasCustomBackground set, which sets it apart from list picks.
                        listener?.onBgSelected(
                            DiyBgSelectItem(uri, "", lock = Lock.VIDEO, fromPreview = true).apply {
                                hasCustomBackground = true
                            }
                        )
                        // clear select
                        val notifyItems = arrayListOf<Int>()
                        // Deselects both downloadable and current-theme items and records only the
                        // rows that were selected. For example, if only position 4 was selected,
                        // only row 4 is rebound.
                        backgroundAdapter.items.forEachIndexed { index, item ->
                            when (item) {
                                is DiyBackgroundItem -> {
                                    if (item.hasSelect) {
                                        notifyItems.add(index)
                                        item.hasSelect = false
                                        item.hasLoading = false
                                    }
                                }
                                is BackgroundCurrentThemeItem -> {
                                    if (item.hasSelect) {
                                        notifyItems.add(index)
                                        item.hasSelect = false
                                        item.hasLoading = false
                                    }
                                }
                            }
                        }
                        notifyItems.forEach {
                            if (it >= 0) {
                                backgroundAdapter.notifyItemChanged(it)
                            }
                        }

                        // Blanks category and title on the "background" report entry only if that
                        // entry exists.
                        TorraZoTracker.reportEvents["background"]?.apply {
                            category = ""
                            title = ""
                        }
                    }
                }
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.statusPage.setLoadingVisible(it)
        }
        viewModel.isEmptyState.observe(viewLifecycleOwner) {
            binding.statusPage.setErrorVisible(it)
        }

        // Replaces the adapter contents wholesale, so a full notifyDataSetChanged is used rather
        // than per-row updates.
        viewModel.itemsState.observe(viewLifecycleOwner) {
            backgroundAdapter.items.clear()
            backgroundAdapter.items.addAll(it)
            backgroundAdapter.notifyDataSetChanged()
            // restore the selection saved before the fragment was recreated
            if (lastSelectUrl.isNotEmpty() && lastSelectLocalPath.isNotEmpty()) {
                // Posted so the replay runs after the adapter has taken the new list. Cleared
                // here, so only the first list restores it.
                val restorePath = lastSelectLocalPath
                val restoreUrl = lastSelectUrl
                lastSelectLocalPath = ""
                lastSelectUrl = ""
                binding.list.post {
                    viewChampionSelectItem(restorePath, restoreUrl)
                }
            }
        }
        viewModel.downloadState.observe(viewLifecycleOwner) { result ->
            val uriString = result.imgLocalUri?.toString() ?: ""
            val downloadUrl = result.downloadUrl
            backgroundAdapter.updateSelectedImage(uriString, downloadUrl)
            // The lock lookup runs after updateSelectedImage, so it reads whatever selection flags
            // that call leaves. It falls back to Lock.DEFAULT when no DiyBackgroundItem is
            // selected.
            listener?.onBgSelected(
                DiyBgSelectItem(
                    result.imgLocalUri,
                    result.downloadUrl,
                    lock = (backgroundAdapter.items.find { it is DiyBackgroundItem && it.hasSelect } as? DiyBackgroundItem)?.lock ?: Lock.DEFAULT,
                    fromPreview = result.hasShowPreview
                )
            )
        }

        viewModel.saveState.observe(viewLifecycleOwner) { result ->
            if (result.item.uri != null) {
                val current = result.item
                val unSelected = arrayListOf<Int>()
                val selected = arrayListOf<Int>()
                // Every DiyBackgroundItem loses its loading flag and any selection. Among
                // current-theme items, those whose key matches the saved item are selected and
                // given its uri. A row that was selected and also matches goes into both lists.
                // For example, position 1 yields unSelected [1] and selected [1], is notified
                // twice and ends selected.
                backgroundAdapter.items.forEachIndexed { index, item ->
                    when (item) {
                        is DiyBackgroundItem -> {
                            if (item.hasSelect) {
                                unSelected.add(index)
                                item.hasSelect = false
                            }
                            item.hasLoading = false
                        }
                        is BackgroundCurrentThemeItem -> {
                            if (item.hasSelect) {
                                unSelected.add(index)
                                item.hasSelect = false
                            }
                            if (item.key == current.key) {
                                selected.add(index)
                                item.hasSelect = true
                                item.uri = current.uri
                            }
                            item.hasLoading = false
                        }
                    }
                }
                unSelected.forEach {
                    if (it >= 0) {
                        backgroundAdapter.notifyItemChanged(it)
                    }
                }
                selected.forEach {
                    if (it >= 0) {
                        backgroundAdapter.notifyItemChanged(it)
                    }
                }

                // Always sent with an empty url and Lock.DEFAULT, and currentTheme is set so the
                // receiver can tell it from a downloaded background.
                listener?.onBgSelected(
                    DiyBgSelectItem(
                        result.item.uri,
                        "",
                        lock = Lock.DEFAULT,
                        fromPreview = result.hasShowPreview
                    ).apply { currentTheme = true }
                )
            }
        }

        // Hides the error page before refetching, so a second failure can show it again.
        setRetryListener {
            viewModel.isEmptyState.value = false
            viewModel.fetchBackground()
        }
        // The first fetch starts here, once all observers are registered.
        viewModel.fetchBackground()
    }

    override fun initViews() {
        // Stays null when the arguments hold no "current_theme" Parcelable.
        viewModel.currentThemeItem = arguments?.getParcelable("current_theme")

        val activity: FragmentActivity = requireActivity()
        val manager = GridLayoutManager(activity, spanCount)
        backgroundAdapter = BackgroundAdapter(activity)
        backgroundAdapter.onItemClickListener = { item ->
            when (item) {
                is BackgroundActionItem -> {
                    // Type 1 opens the camera and type 0 opens the gallery. Any other action type
                    // does nothing.
                    when (item.type) {
                        1 -> {
                            imagePicker?.let { picker ->
                                picker.isPicking = true
                                val pickerActivity = picker.compatFragment.requireActivity()
                                // The camera opens only if the permissions are already granted;
                                // otherwise only the permission request is launched here.
                                if (hasPermissions(pickerActivity, cameraPermissions)) {
                                    picker.takePhoto()
                                } else {
                                    picker.cameraPermissionLauncher.launchSafely(cameraPermissions)
                                }
                            }

                            EventTracker.logEvent(
                                "diy_theme_page",
                                "camera_click",
                                TorraZoTracker.createBaseSpec()
                            )
                        }

                        0 -> {
                            imagePicker?.let { picker ->
                                picker.isPicking = true
                                // On API 33 and above the gallery opens without a
                                // storage-permission check. Below that, storage permissions must
                                // be granted first, or the request is launched instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    picker.pickImageLauncher.launchSafely("image/*")
                                } else {
                                    val pickerActivity = picker.compatFragment.requireActivity()
                                    if (hasPermissions(pickerActivity, storagePermissions)) {
                                        picker.pickImageLauncher.launchSafely("image/*")
                                    } else {
                                        picker.storagePermissionLauncher.launchSafely(storagePermissions)
                                    }
                                }
                            }

                            EventTracker.logEvent(
                                "diy_theme_page",
                                "photo_click",
                                TorraZoTracker.createBaseSpec()
                            )
                        }
                    }
                }
                is DiyBackgroundItem -> {
                    // Tapping an already selected item that has a local file re-sends it straight
                    // away, with no download and fromPreview true.
                    if (item.hasSelect && item.imageLocalUri.isNotEmpty()) {
                        listener?.onBgSelected(
                            DiyBgSelectItem(
                                Uri.parse(item.imageLocalUri),
                                item.diyContent.resourceURL ?: "",
                                item.lock,
                                true
                            )
                        )
                    } else {
                        // clear loading
                        val notifyItems = arrayListOf<Int>()
                        val loadingItems = arrayListOf<Int>()
                        // Any DiyBackgroundItem still loading from an earlier tap is reset, and
                        // the tapped item's key is marked loading. The loading check comes first,
                        // so re-tapping an item that is still loading leaves it loading. For
                        // example, loading at 3 and a tap at 5 notify rows 3 and then 5.
                        // Current-theme items are not touched by this loop.
                        backgroundAdapter.items.forEachIndexed { index, listItem ->
                            if (listItem is DiyBackgroundItem) {
                                if (listItem.hasLoading) {
                                    notifyItems.add(index)
                                    listItem.hasSelect = false
                                    listItem.hasLoading = false
                                }

                                if (listItem.key == item.key) {
                                    loadingItems.add(index)
                                    listItem.hasSelect = false
                                    listItem.hasLoading = true
                                }
                            }
                        }
                        notifyItems.forEach {
                            if (it >= 0) {
                                backgroundAdapter.notifyItemChanged(it)
                            }
                        }

                        loadingItems.forEach {
                            if (it >= 0) {
                                backgroundAdapter.notifyItemChanged(it)
                            }
                        }

                        // The true argument is passed here, whereas the restore path relies on the
                        // parameter's default value.
                        viewModel.onDiyItemClick(item, true)
                    }

                    // Logged on every tap of this item type, whether or not a download starts.
                    TorraZoTracker.reportRsClick(0, item.groupTitle, item.title)
                }
                is BackgroundCurrentThemeItem -> {
                    // Same shortcut as for downloadable items, but the uri is already a Uri and
                    // currentTheme is set.
                    if (item.hasSelect && item.uri != null) {
                        listener?.onBgSelected(
                            DiyBgSelectItem(
                                item.uri,
                                "",
                                lock = Lock.DEFAULT,
                                fromPreview = true
                            ).apply { currentTheme = true }
                        )
                    } else {
                        // clear loading
                        val notifyItems = arrayListOf<Int>()
                        val loadingItems = arrayListOf<Int>()
                        // Clears loading only on DiyBackgroundItem rows. A current-theme row still
                        // loading from an earlier tap keeps its flag, while the tapped key is set
                        // to loading.
                        backgroundAdapter.items.forEachIndexed { index, listItem ->
                            if (listItem is DiyBackgroundItem) {
                                if (listItem.hasLoading) {
                                    notifyItems.add(index)
                                    listItem.hasSelect = false
                                    listItem.hasLoading = false
                                }
                            }

                            if (listItem is BackgroundCurrentThemeItem && listItem.key == item.key) {
                                loadingItems.add(index)
                                listItem.hasSelect = false
                                listItem.hasLoading = true
                            }
                        }
                        notifyItems.forEach {
                            if (it >= 0) {
                                backgroundAdapter.notifyItemChanged(it)
                            }
                        }

                        loadingItems.forEach {
                            if (it >= 0) {
                                backgroundAdapter.notifyItemChanged(it)
                            }
                        }

                        // The result comes back through the saveState observer, which selects the
                        // matching row.
                        viewModel.onCurrentThemeItemClick(item, true)
                    }

                    TorraZoTracker.reportRsClick(0, item.groupTitle, item.title)
                }
            }
        }
        // View types 0 and 3 span the whole row and all others take one cell. For example, with a
        // spanCount of 3, a type-3 row fills the row alone and type-1 items sit three per row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = backgroundAdapter.getItemViewType(position)
                return if (itemViewType == 0 || itemViewType == 3) {
                    spanCount
                } else {
                    1
                }
            }
        }

        binding.list.let {
            // Horizontal padding on both sides, none on top, and extra bottom padding so the last
            // row can scroll clear.
            val padding = it.resources
                .getDimensionPixelSize(R.dimen.diy_res_background_padding_horizontal)
            val paddingBottom = it.resources
                .getDimensionPixelSize(R.dimen.diy_res_content_padding_bottom)
            it.setPadding(
                padding,
                0,
                padding,
                paddingBottom
            )
            it.layoutManager = manager
            // With no item animator, the frequent notifyItemChanged calls rebind rows without
            // change animations.
            it.itemAnimator = null
            it.adapter = backgroundAdapter

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            listener?.onScrollIdle()
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only a downward scroll larger than scrollThreshold triggers onScrolledDown.
                    // Upward scrolls and small moves do not.
                    val f = abs(dy)
                    if (f > scrollThreshold) {
                        if (dy > 0) {
                            listener?.onScrolledDown()
                        }
                    }
                    val allItemCountIndex = manager.itemCount
                    // Counts the list as near its end when the last visible position plus the
                    // visible child count reaches the item count. For example, 30 items, last
                    // visible 20 and 10 children give 30 >= 30. This check runs on every scroll
                    // callback, so exposure may be reported repeatedly.
                    if (manager.findLastVisibleItemPosition() + manager.childCount >= allItemCountIndex) {
                        // Posted, so the exposure check runs after the current layout pass and
                        // picks onExposed or onUnExposed from DiyTracker's home flag at that
                        // moment.
                        binding.list.post {
                            if (DiyTracker.getInstance().isHome) {
                                onExposed()
                            } else {
                                onUnExposed()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        // A null bundle or missing keys give empty strings, so a first launch never triggers a
        // restore.
        lastSelectUrl = savedInstanceState?.getString("last_select_url", "") ?: ""
        lastSelectLocalPath = savedInstanceState?.getString("last_select_local_path", "") ?: ""
    }

    override fun saveState(outState: Bundle) {
        // The adapter was filled with this list's elements, so selection flags set through the
        // adapter are visible here. Only a selected DiyBackgroundItem is saved. When nothing is
        // selected, or a current-theme item is selected, no keys are written.
        val current = viewModel.itemsState.value?.find {
            it is DiyBackgroundItem && it.hasSelect
        } as? DiyBackgroundItem

        current?.let {
            outState.putString("last_select_url", it.diyContent.resourceURL ?: "")
            outState.putString("last_select_local_path", it.imageLocalUri)
        }
    }

    /**
     * Tries the local path first, then the resource url among downloadable items, then
     * current-theme items by their diyImage url. The first match wins, and with no match nothing
     * is selected.
     */
    private fun viewChampionSelectItem(localPath: String, url: String) {
        findSelectItemByImageUrl(localPath)?.let {
            viewModel.onDiyItemClick(it)
            return
        }
        findSelectItemByUrl(url)?.let {
            viewModel.onDiyItemClick(it)
            return
        }
        findCurrentItemByUrl(url)?.let {
            viewModel.onCurrentThemeItemClick(it)
        }
    }

    private fun findSelectItemByImageUrl(localPath: String): DiyBackgroundItem? {
        val items = viewModel.itemsState.value
        // A null list or an empty list both return null before the loop.
        if (items?.isEmpty() != false) return null

        for (item in items) {
            if (item !is DiyBackgroundItem) continue
            if (item.imageLocalUri == localPath) return item
        }
        return null
    }

    /**
     * Matches on resourceURL, so a saved empty url can match an item whose url is an empty string.
     */
    private fun findSelectItemByUrl(url: String): DiyBackgroundItem? {
        val items = viewModel.itemsState.value
        if (items?.isEmpty() != false) return null

        for (item in items) {
            if (item !is DiyBackgroundItem) continue
            if (item.diyContent.resourceURL == url) return item
        }
        return null
    }

    private fun findCurrentItemByUrl(url: String): BackgroundCurrentThemeItem? {
        val items = viewModel.itemsState.value
        if (items?.isEmpty() != false) return null

        for (item in items) {
            if (item !is BackgroundCurrentThemeItem) continue
            // A null diyImage never matches, because a null resourceURL cannot equal the non-null
            // url.
            if (item.diyImage?.resourceURL == url) return item
        }
        return null
    }

    override fun onDestroy() {
        // Detaching the callback stops picker results that arrive after destroy from touching the
        // adapter or the listener.
        imagePicker?.resultCallback = null
        super.onDestroy()
    }

    companion object
}
