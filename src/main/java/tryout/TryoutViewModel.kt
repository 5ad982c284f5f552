/*
 * Holds LiveData state for the tryout screen and reports the preview-page event. Each observable
 * is a read-only LiveData view over a public mutable field, so outside code posts through the
 * mutable one.
 */
package tryout

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralerix.data.model.Multiple
import com.bralerix.plugin.manager.App
import app.util.viewmodel.Event
import fj.EventReporter
import fj.TrackSpecUtils

class TryoutViewModel : ViewModel() {

    val multiplesLiveData = MutableLiveData<List<Multiple>>()
    val multiples: LiveData<List<Multiple>>
        get() = multiplesLiveData

    var initialized = false
    val flagLiveData = MutableLiveData<Boolean>()
    val flag: LiveData<Boolean>
        get() = flagLiveData

    val eventLiveData = MutableLiveData<Event<Boolean>>()
    val event: LiveData<Event<Boolean>>
        get() = eventLiveData


    /**
     * Returns without reporting when the intent carries no track spec. Otherwise it attaches the
     * spec to the installed bundle and reports "rs_preview_page" for the given page.
     */
    fun trackPreviewPage(intent: Intent,page:String) {
        val spec = TrackSpecUtils.getSpecFromIntent(intent) ?: return
        val bundle = TrackSpecUtils.buildInstalledBundle(App.getContext())
        TrackSpecUtils.attachSpec(bundle, spec)
        EventReporter.reportEvent(
            "rs_preview_page",
            page,
            bundle
        )
    }
}
