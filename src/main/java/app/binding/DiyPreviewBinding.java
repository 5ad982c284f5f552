/*
 * Groups the views of a theme preview screen under one object: a ConstraintLayout root, two
 * FrameLayouts, an image view, a KeyboardViewLayout and three custom panels of types
 * DiyButtonAlphaLayout, DiyBgBlurLayout and DiySoundLayout. All of them are handed to the
 * constructor already built and are kept in final fields. getRoot returns the root
 * ConstraintLayout, so adding or removing that one view moves the whole preview.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaberia.diy.theme.preview.KeyboardViewLayout;
import com.quaberia.diy.theme.preview.layout.DiyBgBlurLayout;
import com.quaberia.diy.theme.preview.layout.DiyButtonAlphaLayout;
import com.quaberia.diy.theme.preview.layout.DiySoundLayout;

public final class DiyPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final DiyButtonAlphaLayout buttonAlphaLayout;

    @NonNull
    public final DiyBgBlurLayout bgBlurLayout;

    @NonNull
    public final DiySoundLayout soundLayout;

    @NonNull
    public final FrameLayout frameOverlay;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final KeyboardViewLayout keyboardView;

    /**
     * Only assigns; nothing is inflated or looked up. frameContainer and frameOverlay are both
     * FrameLayouts and are told apart only by their position in the call.
     */
    public DiyPreviewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameContainer, @NonNull DiyButtonAlphaLayout buttonAlphaLayout,
            @NonNull DiyBgBlurLayout bgBlurLayout, @NonNull DiySoundLayout soundLayout,
            @NonNull FrameLayout frameOverlay, @NonNull AppCompatImageView imageView,
            @NonNull KeyboardViewLayout keyboardView) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.buttonAlphaLayout = buttonAlphaLayout;
        this.bgBlurLayout = bgBlurLayout;
        this.soundLayout = soundLayout;
        this.frameOverlay = frameOverlay;
        this.imageView = imageView;
        this.keyboardView = keyboardView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
