/*
 * RecyclerView holder built on the rootView of a DiyTitleViewHolderBinding, which it keeps for
 * callers.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.DiyTitleViewHolderBinding

class LayerViewHolder(val binding: DiyTitleViewHolderBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    companion object {

    }
}
