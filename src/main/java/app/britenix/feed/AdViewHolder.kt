/*
 * Wraps an ad frame binding whose content view the adapter fills with an ad.
 */
package app.britenix.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.DualFrameBinding

class AdViewHolder(
    val binding: DualFrameBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

    }
}
