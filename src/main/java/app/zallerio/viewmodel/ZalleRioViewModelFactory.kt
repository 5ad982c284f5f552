package app.zallerio.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ZalleRioViewModelFactory(val intent: Intent) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and a ZalleRioViewModel is always built, so only request that
        // class.
        return ZalleRioViewModel(intent) as T
    }
}
