/*
 * RecyclerView holder for a cover image row. It looks up the cover ImageView once and uses the
 * view's context to convert a 12 dp padding into pixels for the device density.
 */
package app.diy.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.cool.dark.girl.R;

import util.ThemeUtils;

public final class CoverHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_COVER = 0;
    public ImageView cover;
    public int padding;

    public CoverHolder(View view) {
        super(view);
        Context context = view.getContext();
        padding = ThemeUtils.dp2px(context, 12.0f);
        cover = view.findViewById(R.id.cover);
    }
}
