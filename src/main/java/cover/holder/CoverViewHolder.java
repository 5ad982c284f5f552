/*
 * Holds a list row's cover image view and a corner radius in pixels, which is derived from 12 dp
 * through ThemeUtils when the holder is built.
 */
package cover.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.cool.dark.girl.R;

import util.ThemeUtils;

public final class CoverViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_RADIUS = 0;

    public final ImageView cover;

    public int radiusPx;

    public CoverViewHolder(View itemView) {
        super(itemView);
        this.radiusPx = ThemeUtils.dpToPx(this.itemView.getContext(), 12.0F);
        cover = itemView.findViewById(R.id.cover);
    }
}
