package splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.viewmodel.Event

/**
 * ViewModel for splash screen.
 *
 * @property finished Live data for the one-time event emitted when the splash completes.
 * @property finishedEvent The same live data, observed by the fragment.
 */
class SplashViewModel : ViewModel() {
    val finished = MutableLiveData<Event<Boolean>>()
    /**
     * This is the same instance as finished, so values set on finished reach observers of
     * finishedEvent.
     */
    val finishedEvent: MutableLiveData<Event<Boolean>> = finished
}
