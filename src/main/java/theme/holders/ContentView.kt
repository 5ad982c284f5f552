/*
 * Contract for a view showing loading, message or error states, with a nullable ActionListener.
 */
package theme.holders

import ad.AppLovinAd2
import ad.BannerAd

interface ContentView {
    fun getState(): AppLovinAd2?

    fun showLoading()

    fun showMessage(text: String)

    fun showError()

    fun setListener(listener: ActionListener?)

    fun getSource(): BannerAd

    fun getTitle(): String
}
