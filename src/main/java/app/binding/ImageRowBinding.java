/*
 * Holds one ImageView under a RelativeLayout root. The constructor assigns both fields once, and
 * getRoot returns that root as a View.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * Neither argument is checked for null, despite the annotations.
     */
    public ImageRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
