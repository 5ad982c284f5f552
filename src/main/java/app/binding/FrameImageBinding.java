/*
 * Keeps a frame layout and an image view together as final fields, set once by the constructor.
 * getRoot returns the frame, so the frame rather than the image is what gets attached to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppCompatImageView imageView;

    public FrameImageBinding(@NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imageView) {
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.frameLayout;
    }
}
