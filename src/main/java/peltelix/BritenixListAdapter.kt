package peltelix

import ad.AppLovinAd2
import ad.BannerAd
import analytics.TaUnlockNaEvent
import analytics.UnlockRwEvent
import androidx.core.os.bundleOf
import app.unlock2.UnlockSheetFragment
import com.bralerix.ui.britenix.detail.BritenixDetailActivity
import com.ikeyboard.theme.cool.dark.girl.R
import theme.holders.ActionListener
import theme.holders.ContentView
import java.lang.ref.WeakReference

/**
 * The detail page's unlock helper: setState opens the unlock sheet (0 to unlock by a rewarded ad,
 * 1 while the pack is being added) and speaks for the page to it; the sheet's listener is held
 * weakly in weakRef.
 */
class BritenixListAdapter(private val activity: BritenixDetailActivity) : ContentView {
    var weakRef: WeakReference<ActionListener>? = null
    var state = 0
        private set

    fun setState(state: Int) {
        this.state = state
        val sheet = UnlockSheetFragment()
        sheet.presenter = this
        sheet.arguments = bundleOf("key_mode_params" to state)
        sheet.show(activity.supportFragmentManager, "UnlockSheetFragment")
    }

    override fun getState(): AppLovinAd2 = UnlockRwEvent.TaUnlockRwEvent

    override fun getSource(): BannerAd = TaUnlockNaEvent.Tertiary

    override fun getTitle(): String = activity.getString(R.string.keyboards_unlock_title)

    override fun showLoading() = activity.viewModel.unlock()

    override fun showMessage(text: String) = activity.viewModel.trackUnlockPopup(text)

    override fun showError() = activity.applyBritenix()

    override fun setListener(listener: ActionListener?) {
        weakRef = listener?.let { WeakReference(it) }
    }
}
