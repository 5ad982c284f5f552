/*
 * Holder for the loading row; its Factory inflates a LoadingItemBinding from the parent's context,
 * and the companion FACTORY is the one shared Factory callers reach.
 */
package theme.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingItemBinding

class ContentHolder(val binding: LoadingItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    class Factory {
        fun create(parent: ViewGroup): ContentHolder {
            val binding = LoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            return ContentHolder(binding)
        }
    }

    companion object {
        val FACTORY = Factory()
    }
}
