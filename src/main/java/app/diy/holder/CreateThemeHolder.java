/*
 * RecyclerView holder whose whole item view opens theme creation on click, using a new
 * CreateThemeClickListener for each holder.
 */
package app.diy.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CreateThemeHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public CreateThemeHolder(View view) {
        super(view);
        view.setOnClickListener(new CreateThemeClickListener());
    }
}
