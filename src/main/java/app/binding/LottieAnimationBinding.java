/*
 * Wraps one LottieAnimationView in a FrameLayout root. The constructor keeps both references, and
 * getRoot returns the frame, while the animation view is reached through its own field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieAnimationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView animation;

    public LottieAnimationBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animation) {
        this.rootView = rootView;
        this.animation = animation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
