package diy.unlock

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.ObjectCache
import com.bralerix.model.CustomTheme2
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import com.quaberia.diy.theme.complete.model.DiyUnlockItem
import kotlinx.coroutines.launch
import repository.TorraZoRepository
import theme.SoundPreview

/**
 * The unlock-and-complete page's state that outlives its dialog: the rows to unlock, how many
 * are unlocked and whether all are, the saving progress (0-100), and the saved theme (set once
 * the DIY theme is stored, which makes leaving the page close the whole DIY flow).
 *
 * The part-save page's state: the theme to save (themeLiveData), the part types it keeps
 * (typesLiveData), the saving progress (effectLiveData, 0-100), the saved theme (unlockLiveData)
 * and whether saving worked (saveLiveData).
 */
class TorraZoSharedViewModel(application: Application) : AndroidViewModel(application) {
    val unlockItemsLive = MutableLiveData<List<DiyUnlockItem>>()
    val unlockedCountLive = MutableLiveData<Int>()
    val allUnlockedLive = MutableLiveData<Boolean>()
    val progressLive = MutableLiveData<Int>()
    val completeStateLive = MutableLiveData<SoundPreview>()

    val themeLiveData = MutableLiveData<DiyCompleteTheme?>()
    val typesLiveData = MutableLiveData<Set<String>>()
    val effectLiveData = MutableLiveData<Int>()
    val unlockLiveData = MutableLiveData<SoundPreview>()
    val saveLiveData = MutableLiveData<Boolean>()

    fun postThemeValue(theme: DiyCompleteTheme?) {
        themeLiveData.value = theme
    }

    /** The action button saves the theme the part-save page was opened with. */
    fun onActionClick() {
        postThemeValue(ObjectCache.get<DiyCompleteTheme>("key_save_part"))
    }

    /**
     * Saves the theme with only its unlocked parts (0 background, 1 button, 2 effect, 3 sound); a
     * locked part is saved as the default: the default image, flat keys, no effect, no sound.
     */
    fun savePart(complete: DiyCompleteTheme, unlocked: Set<String>) {
        val theme = complete.theme ?: return
        if (!unlocked.contains("1")) theme.setKeyBorderStyle(CustomTheme2.KEY_BORDER_FLAT, null)
        if (!unlocked.contains("2")) theme.setButtonEffect(null)
        if (!unlocked.contains("3")) theme.setSound(null)
        typesLiveData.value = unlocked
        viewModelScope.launch {
            val saved = TorraZoRepository.saveTheme(getApplication(), complete, unlocked.contains("0")) {
                effectLiveData.postValue(it)
            }
            if (saved != null) unlockLiveData.value = saved
            saveLiveData.value = saved != null
        }
    }
}
