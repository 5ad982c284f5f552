/*
 * Exposes two image views under a RelativeLayout root, stored by the constructor and read directly
 * through the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    /**
     * leftImage and rightImage share a type, so the third and fourth arguments must be kept in
     * that order.
     */
    public ImagePairBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
            @NonNull ImageView leftImage, @NonNull ImageView rightImage) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
