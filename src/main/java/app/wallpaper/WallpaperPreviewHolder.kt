/*
 * A view holder for the preview row that keeps its binding and the callback run when the apply
 * text is tapped.
 */
package app.wallpaper

import androidx.recyclerview.widget.RecyclerView
import app.binding.HorizontalListBinding

class WallpaperPreviewHolder(
    val binding: HorizontalListBinding,
    @JvmField val onApplyClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
