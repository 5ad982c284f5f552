/*
 * Shows a grid of buttons: initViews builds the adapter, then initObservers mirrors the view
 * model's loading, error, button list and download result into the views. A tap either selects a
 * ready button at once or marks it loading and asks the view model to download it. The download
 * result later either selects that button or clears the loading marks. The selected key is saved
 * in the state bundle and read back into lastSelectId, which triggers a scroll once the list
 * arrives.
 */
package diy.button.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.torrazo.TorraZoTracker
import app.util.viewmodel.factoryForFragment
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import diy.theme.res.DiyResBaseFragment
import kotlinx.coroutines.launch

class DiyButtonFragment : DiyResBaseFragment() {

    private val viewModel by viewModels<LoadInfoStore> { factoryForFragment() }
    /**
     * Holds the key read back from saved state; an empty value means there is nothing to scroll
     * to.
     */
    internal var lastSelectId: String = ""

    lateinit var buttonAdapter: ButtonAdapter

    override fun initObservers() {

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.statusPage.setLoadingVisible(it)
        }

        viewModel.error.observe(viewLifecycleOwner) {
            binding.statusPage.setErrorVisible(it)
        }

        // Replaces the whole list and redraws every row; the scroll is posted to the list so it
        // runs after this callback returns.
        viewModel.buttons.observe(viewLifecycleOwner) { buttons ->
            buttonAdapter.items.clear()
            buttonAdapter.items.addAll(buttons)
            buttonAdapter.notifyDataSetChanged()
            if (lastSelectId.isNotEmpty()) {
                binding.list.post(ScrollRunnable(this))
            }
        }

        viewModel.buttonResult.observe(viewLifecycleOwner) { result ->
            if (result.hasSuccess) {
                // The result's info is stored on the matching button; the listener gets whichever
                // button ends up selected, which is null when itemId matched none.
                buttonAdapter.selectButton(result.itemId, true, result.info)
                val item = buttonAdapter.getSelectedItem()
                listener?.onButtonSelected(item)
            } else {
                // On failure, every button still marked loading loses both its loading and its
                // selection flag.
                val mIndex = ArrayList<Int>()
                buttonAdapter.items.forEachIndexed { index, item ->
                    if (item is DiyButtonItem && item.hasLoading) {
                        mIndex.add(index)
                        item.hasSelect = false
                        item.hasLoading = false
                    }
                }
                mIndex.forEach {
                    if (it >= 0) buttonAdapter.notifyItemChanged(it)
                }
            }
        }

        setRetryListener {
            // The error flag is reset before load is requested again.
            viewModel.errorState.value = false
            viewModel.load()
        }
    }

    override fun initViews() {
        buttonAdapter = ButtonAdapter(requireActivity())
        buttonAdapter.onItemClick = { item ->
            if (item.status == 1) {
                buttonAdapter.selectButton(item.key, false, null)
                listener?.onButtonSelected(item)
            } else {
                val mLastItem = ArrayList<Int>()
                val mNewItem = ArrayList<Int>()
                // Any earlier loading button is reset, and the tapped one shows loading but stays
                // unselected until a successful result selects it.
                buttonAdapter.items.forEachIndexed { index, v ->
                    if (v is DiyButtonItem) {
                        if (v.hasLoading) {
                            mLastItem.add(index)
                            v.hasSelect = false
                            v.hasLoading = false
                        }
                        if (v.key == item.key) {
                            mNewItem.add(index)
                            v.hasSelect = false
                            v.hasLoading = true
                        }
                    }
                }
                mLastItem.forEach {
                    if (it >= 0) buttonAdapter.notifyItemChanged(it)
                }
                mNewItem.forEach {
                    if (it >= 0) buttonAdapter.notifyItemChanged(it)
                }
                // A download starts only when none is running.
                if (!viewModel.isDownloading) {
                    // downloadUrl is set before the coroutine starts; while a download runs, a new
                    // tap still moves the loading mark but starts nothing.
                    viewModel.downloadUrl = item.downloadUrl
                    viewModel.viewModelScope.launch {
                        viewModel.downloadButton(item)
                    }
                }
            }
            TorraZoTracker.reportRsClick(1, "", item.title)
        }
        setupRecyclerView {
            it.adapter = buttonAdapter
        }
    }

    override fun saveState(outState: Bundle) {
        // Saves the selected key, or an empty string when nothing is selected, for onViewReady to
        // read back.
        val key = buttonAdapter.getSelectedItem()?.key ?: ""
        outState.putString(KEY_LAST_SELECT_ID, key)
    }

    override fun configureLayoutManager(layoutManager: GridLayoutManager) {
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Titles take all spanCount columns, and buttons take one.
                return if (buttonAdapter.getItemViewType(position) == 0) {
                    this@DiyButtonFragment.spanCount
                } else 1
            }
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        lastSelectId = savedInstanceState?.getString(KEY_LAST_SELECT_ID, "") ?: ""
    }

    companion object {
        private const val KEY_LAST_SELECT_ID = "last_select_id"
    }
}
