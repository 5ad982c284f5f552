/*
 * RecyclerView holder for the ad placeholder row: its Factory inflates the layout without
 * attaching it to the parent and wraps the root in a RootViewBinding, and the shared FACTORY
 * instance is what callers use.
 */
package theme.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RootViewBinding
import com.ikeyboard.theme.cool.dark.girl.R
import java.util.Objects

class AdPlaceholderHolder(
    binding: RootViewBinding,
) : RecyclerView.ViewHolder(binding.rootView) {

    class Factory {
        fun create(parent: ViewGroup): AdPlaceholderHolder {
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.ad_placeholder_item, parent, false)
            Objects.requireNonNull(root, "rootView")
            val binding = RootViewBinding(root)
            return AdPlaceholderHolder(binding)
        }
    }

    companion object {
        val FACTORY = Factory()
    }
}
