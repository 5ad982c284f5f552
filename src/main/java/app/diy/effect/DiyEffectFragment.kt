/*
 * Shows the effect list in a RecyclerView, reports the chosen effect to the listener, and starts a
 * download for effects that are not stored locally. A click either selects the row at once or
 * marks only that row as loading. If the view model has no download pending, the click also
 * launches DownloadEffectJob in the view model's scope. The job reports back through the view
 * model's error LiveData as a key and success pair, and the observer turns that pair into a
 * selection or a reset of the loading rows. The selected key is saved in the state bundle and read
 * back on restore.
 */
package app.diy.effect

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.torrazo.TorraZoTracker
import app.util.viewmodel.factoryForFragment
import diy.theme.res.DiyResBaseFragment
import kotlinx.coroutines.launch

class DiyEffectFragment : DiyResBaseFragment() {

    private lateinit var effectAdapter: EffectAdapter
    private val viewModel: DiyEffectViewModel by viewModels { factoryForFragment() }
    /**
     * Key read back from saved state; when it is non-empty, each new effects list triggers a
     * listener call with the adapter's selected item.
     */
    private var lastSelectedId = ""

    override fun onViewReady(savedInstanceState: Bundle?) {
        lastSelectedId = savedInstanceState?.getString("last_select_item_id", "") ?: ""
    }

    override fun saveState(outState: Bundle) {
        // An empty string is saved when nothing is selected, so onViewReady then restores no
        // selection.
        outState.putString("last_select_item_id", effectAdapter.getSelectedItem()?.key ?: "")
    }

    override fun initViews() {
        effectAdapter = EffectAdapter(requireActivity())
        effectAdapter.onItemClick = {
            // Only effects that are not yet available locally need a download.
            if (it.type == 0 || !TextUtils.isEmpty(it.localPath())) {
                effectAdapter.selectItemByKey(it.key)

                listener?.onEffectSelected(it)
            } else {
                // Flags are all updated before any row is notified. If the clicked row was already
                // loading, its index lands in both lists and it is notified twice.
                val changePending = mutableListOf<Int>()
                val changeSelected = mutableListOf<Int>()

                effectAdapter.items.forEachIndexed { index, item ->
                    if (item.loading) {
                        changePending.add(index)
                        item.selected = false
                        item.loading = false
                    }

                    if (item.key == it.key) {
                        changeSelected.add(index)
                        item.selected = false
                        item.loading = true
                    }
                }

                changePending.forEach { if (it >= 0) effectAdapter.notifyItemChanged(it) }
                changeSelected.forEach { if (it >= 0) effectAdapter.notifyItemChanged(it) }

                // Only one download runs at a time. While pending is true, a click just moves the
                // loading mark. The running job's result then finds no loading row with its own
                // key, so every loading row is reset and the newly clicked effect is never
                // downloaded.
                if (!viewModel.pending) {
                    // The job reads its source URL from currentEffectName rather than from the
                    // item, so it must be set before launch.
                    viewModel.currentEffectName = it.downloadUrl
                    viewModel.viewModelScope.launch {
                        DownloadEffectJob(viewModel, it).download()
                    }
                }
            }

            TorraZoTracker.reportRsClick(2, "", it.name ?: "")
        }

        setupRecyclerView {
            it.adapter = effectAdapter
        }
    }

    override fun initObservers() {
        viewModel.let { model ->
            model.loading.observe(viewLifecycleOwner) {
                binding.statusPage.setLoadingVisible(it)
            }

            model.empty.observe(viewLifecycleOwner) {
                binding.statusPage.setErrorVisible(it)
            }
            model.effects.observe(viewLifecycleOwner) {
                effectAdapter.items.clear()
                effectAdapter.items.addAll(it)
                effectAdapter.notifyDataSetChanged()

                if (lastSelectedId.isNotEmpty()) {
                    // Posted to the list's queue so the call runs after this observer returns.
                    // getSelectedItem gives null if no item in the new list is marked selected.
                    binding.list.post { listener?.onEffectSelected(effectAdapter.getSelectedItem()) }
                }
            }

            model.error.observe(viewLifecycleOwner) {
                val key = it.first
                val success = it.second
                // On success, the downloaded key becomes the sole selection if its row is still
                // loading.
                if (success && effectAdapter.items.any { item -> item.key == key && item.loading }) {
                    effectAdapter.selectItemByKey(key)

                    listener?.onEffectSelected(effectAdapter.getSelectedItem())
                } else {
                    // On failure, or when the user has moved on, every loading row is reset and
                    // left unselected.
                    val changePending = mutableListOf<Int>()
                    effectAdapter.items.forEachIndexed { index, item ->
                        if (item.loading) {
                            changePending.add(index)
                            item.selected = false
                            item.loading = false
                        }
                    }

                    changePending.forEach { if (it >= 0) effectAdapter.notifyItemChanged(it) }
                }
            }
        }

        setRetryListener {
            // Clearing empty hides the error page before the list is fetched again.
            viewModel.empty.value = false
            viewModel.fetchEffects()
        }
    }

    companion object
}
