package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the app's plain list-row holders: a RecyclerView.ViewHolder over an inflated row. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
