package diy.unlock

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quaberia.diy.theme.complete.model.DiyUnlockItem
import theme.SoundPreview

/**
 * The unlock-and-complete page's state that outlives its dialog: the rows to unlock, how many
 * are unlocked and whether all are, the saving progress (0-100), and the saved theme (set once
 * the DIY theme is stored, which makes leaving the page close the whole DIY flow).
 */
class TorraZoSharedViewModel(application: Application) : AndroidViewModel(application) {
    val unlockItemsLive = MutableLiveData<List<DiyUnlockItem>>()
    val unlockedCountLive = MutableLiveData<Int>()
    val allUnlockedLive = MutableLiveData<Boolean>()
    val progressLive = MutableLiveData<Int>()
    val completeStateLive = MutableLiveData<SoundPreview>()
}
