package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.KeyboardPreviewBinding

/** A keyboard preview row of a theme list. */
class PreviewViewHolder(val binding: KeyboardPreviewBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
