/*
 * Holds the home screen's load state and category list as LiveData. The mutable forms are public
 * so fetchKeyboardHomeCategories can write them.
 */
package app.zalnovex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import theme.holders.LoadState

class KeyboardHomeViewModel : ViewModel() {
    val mutableLoadState = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState> = mutableLoadState

    val mutableCategories = MutableLiveData<List<Pair<String, String>>>()
    val categories: LiveData<List<Pair<String, String>>> = mutableCategories
}
