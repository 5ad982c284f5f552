package app.loading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.data.model.Item
import com.bralerix.data.model.WallpaperItem
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R

/**
 * The wallpaper grid of the download page's feed: wallpaper thumbnails and, at the end, the
 * loading row of the next page; a tap on a wallpaper tells the page's host.
 */
class WallpaperClickListener(private val fragment: DownloadRecommendFragment) :
    BaseLoadingAdapter<Item>(R.layout.item_recommend_wallpaper) {

    class WallpaperViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = ViewCompat.requireViewById(view, R.id.ivWallpaper)
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_wallpaper, parent, false)
        return WallpaperViewHolder(view)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position) as? WallpaperItem ?: return
        if (holder !is WallpaperViewHolder) return
        Glide.with(holder.image).load(item.wallpaper.thumbUrl)
            .placeholder(R.drawable.background_recommend_placeholder).into(holder.image)
        holder.image.setOnClickListener { fragment.notifyHostActivity() }
    }
}
