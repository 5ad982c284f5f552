/*
 * Shows a grid of sounds through SoundAdapter and fills it from the LoadInfoStore view model's
 * loading, error, sound-list and download-result LiveData. Tapping a sound selects it at once,
 * unless it is type 5 and not stored locally. In that case its row is marked as downloading, and a
 * coroutine in the view model's scope downloads it, prepares its files and applies it. The result
 * comes back through downloadState, whose observer either selects the sound or resets the rows
 * still marked as downloading. The selected name is saved in the state bundle and restored after
 * the next list arrives; observers use soundAdapter, which initViews assigns, so it must run
 * before the first emission.
 */
package diy.sound.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.torrazo.TorraZoTracker
import app.util.viewmodel.factoryForFragment
import com.quaberia.diy.theme.res.sound.model.DiySoundItem
import diy.theme.res.DiyResBaseFragment
import diy.theme.res.DiyResDownloader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sound.SoundRepository

class SoundFragment: DiyResBaseFragment() {

    /**
     * viewModels scopes the store to the fragment, so it and downloads launched in its
     * viewModelScope outlive the fragment's view.
     */
    private val viewModel by viewModels<LoadInfoStore> {
        factoryForFragment()
    }
    /**
     * Name to reselect once data arrives; an empty string means nothing is pending.
     */
    private var lastSelectedName = ""

    override val spanCount = 4

    override fun onViewReady(savedInstanceState: Bundle?) {
        // A missing bundle or a missing key both give an empty string.
        lastSelectedName = savedInstanceState?.getString(LAST_SELECT_ITEM_NAME, "") ?: ""
    }

    override fun initObservers() {
        viewModel.loading.observe(viewLifecycleOwner) { loading: Boolean ->
            binding.statusPage.setLoadingVisible(loading)
        }
        viewModel.error.observe(viewLifecycleOwner) { error: Boolean ->
            binding.statusPage.setErrorVisible(error)
        }
        // Each emission replaces the adapter's contents and redraws every row.
        viewModel.sounds.observe(viewLifecycleOwner) { items: List<DiySoundItem> ->
            soundAdapter.items.clear()
            soundAdapter.items.addAll(items)
            soundAdapter.notifyDataSetChanged()

            if(lastSelectedName.isNotEmpty()) {
                // Reselection is posted so it runs after the list has taken the new data.
                // lastSelectedName is cleared here, so only the first emission restores it.
                val restoreName = lastSelectedName
                lastSelectedName = ""
                binding.list.post {
                    soundAdapter.selectSoundByName(restoreName)
                    selectItem(soundAdapter.getSelectedItem())
                }
            }
        }
        // The pair is the sound name and whether the download succeeded; on failure, every row
        // still marked as downloading is unselected, cleared and redrawn.
        viewModel.downloadState.observe(viewLifecycleOwner) { pair: Pair<String, Boolean> ->
            val name = pair.first
            val success = pair.second
            if(success) {
                soundAdapter.selectSoundByName(name)
                selectItem(
                    soundAdapter.getSelectedItem()
                )
            } else {
                val cancelIndexes = ArrayList<Int>()
                soundAdapter.items.forEachIndexed { index, item ->
                    val sound = item.sound
                    if(sound.isDownloading) {
                        cancelIndexes.add(index)
                        sound.isSelect = false
                        sound.isDownloading = false
                    }
                }
                cancelIndexes.forEach {
                    if(it >= 0) {
                        soundAdapter.notifyItemChanged(it)
                    }
                }
            }
        }
        // Retry clears the loading flag through the writable _loading before asking the view model
        // to reload.
        setRetryListener {
            viewModel._loading.value = false
            viewModel.reload()
        }
    }

    private lateinit var soundAdapter: SoundAdapter
    override fun initViews() {
        val context = requireActivity()
        soundAdapter = SoundAdapter(context)
        soundAdapter.onSoundClick = {
            val sound = it.sound
            if(sound.type == 5) {
                // A type 5 sound that is already downloaded is selected by name, with a null name
                // passed as an empty string, and then reported to the listener.
                if(SoundRepository.getInstance().isDownloaded(sound)) {
                    soundAdapter.selectSoundByName(sound.name ?: "")

                    selectItem(it)
                } else {
                    // Otherwise any row already downloading is reset, and the tapped row is marked
                    // as downloading but not selected, so its spinner shows until downloadState
                    // reports back.
                    val cancelIndexes = ArrayList<Int>()
                    val selectIndexes = ArrayList<Int>()
                    soundAdapter.items.forEachIndexed { index, item ->
                        val itemSound = item.sound
                        if(itemSound.isDownloading) {
                            cancelIndexes.add(index)
                            itemSound.isSelect = false
                            itemSound.isDownloading = false
                        }
                        if(itemSound.name == sound.name) {
                            selectIndexes.add(index)
                            itemSound.isSelect = false
                            itemSound.isDownloading = true
                        }
                    }
                    cancelIndexes.forEach {
                        if(it >= 0) {
                            soundAdapter.notifyItemChanged(it)
                        }
                    }
                    selectIndexes.forEach {
                        if(it >= 0) {
                            soundAdapter.notifyItemChanged(it)
                        }
                    }

                    // Only one download runs at a time; a tap during one updates the row flags but
                    // launches nothing.
                    if (!viewModel.isDownloading) {
                        viewModel.downloadUrl = sound.download_url
                        // viewModelScope runs on the main dispatcher, so isDownloading and the
                        // LiveData value writes below happen on the main thread.
                        viewModel.viewModelScope.launch {
                            viewModel.isDownloading = true
                            // Downloads into the local path that SoundRepository gives for this
                            // sound; a false result is reported as a failure, and isDownloading is
                            // cleared.
                            val success = DiyResDownloader.downloadFile(
                                viewModel.downloadUrl,
                                File(SoundRepository.getInstance().getLocalPath(sound))
                            )
                            if(!success) {
                                viewModel._downloadState.value = Pair(sound.name, false)
                                viewModel.isDownloading = false
                                return@launch
                            }

                            // File preparation runs on the IO dispatcher, and a false result ends
                            // the attempt the same way as a failed download.
                            val success2 = withContext(Dispatchers.IO) {
                                prepareSoundFiles(sound)
                            }
                            if(!success2) {
                                viewModel._downloadState.value = Pair(sound.name, false)
                                viewModel.isDownloading = false
                                return@launch
                            }
                            withContext(Dispatchers.Main) {
                                applySound(sound)
                            }
                            // Success is posted only after applySound has run; clearing
                            // isDownloading lets the next tap start a download.
                            viewModel._downloadState.value = Pair(sound.name, true)
                            viewModel.isDownloading = false
                        }

                    }
                }
            } else {
                soundAdapter.selectSoundByName(sound.name ?: "")

                selectItem(it)
            }

            TorraZoTracker.reportRsClick(
                3,
                "",
                sound.title ?: ""
            )
        }

        // Hands the adapter to the list that the base class sets up.
        setupRecyclerView {
            it.adapter = soundAdapter
        }
    }

    /**
     * Stores the first selected sound's name, or an empty string when nothing is selected, for
     * onViewReady to read back.
     */
    override fun saveState(outState: Bundle) {
        outState.putString(LAST_SELECT_ITEM_NAME,
            soundAdapter.getSelectedItem()?.sound?.name ?: "")
    }

    /**
     * Forwards the item, which may be null, to the listener; without a listener nothing happens.
     */
    fun selectItem(item: DiySoundItem?) {
        listener?.onSoundSelected(item)
    }

    companion object {
        private const val LAST_SELECT_ITEM_NAME = "last_select_item_name"
    }
}
