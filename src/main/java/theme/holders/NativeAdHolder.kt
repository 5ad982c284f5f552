/*
 * Holder for a native ad row. Its Factory inflates the layout, requires the adContainer
 * FrameLayout, and throws naming that id if it is absent; bindAd then fills the binding's content
 * frame with a given ad or leaves it hidden.
 */
package theme.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ads2.BaseAd
import app.binding.PanelFrameBinding
import app.keyboard.MiscUtils
import com.ikeyboard.theme.cool.dark.girl.R

class NativeAdHolder(val binding: PanelFrameBinding) : RecyclerView.ViewHolder(binding.rootFrame){

    class Factory {
        fun create(parent: ViewGroup): NativeAdHolder {
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.native_ad_item, parent, false)
            val container = ViewBindings.findChildViewById<FrameLayout>(root, R.id.adContainer)
            if (container == null) {
                val resourceName = root.resources.getResourceName(R.id.adContainer)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val binding = PanelFrameBinding(root as FrameLayout, container)
            return NativeAdHolder(binding)
        }
    }

    fun bindAd(ad: BaseAd?) {
        // Hiding first means a recycled holder bound with null shows no frame; only a non-null ad
        // makes the frame visible and is asked to show itself into it.
        MiscUtils.hide(binding.contentFrame)
        if (ad != null) {
            MiscUtils.show(binding.contentFrame)
            ad.show(binding.contentFrame)
        }
    }

    companion object {
        val FACTORY = Factory()
    }
}
