package setup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A set-up page flow; the activity result dispatch (o_2, default kind) shows a page or turns enabled off. */
class SetupFragment : Fragment() {
    val viewModel: SetupViewModel by viewModels()

    fun showPage(page: Int) {
        viewModel.page.value = page
    }
}

/** enabled: whether the set-up is on; page: the page shown. */
class SetupViewModel : ViewModel() {
    @JvmField val enabled = MutableLiveData<Boolean>()
    val page = MutableLiveData<Int>()
}
