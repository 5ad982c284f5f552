/*
 * Gives direct field access to a constraint-layout screen holding a keyboard preview, a ripple
 * text view and a container frame. The constructor stores the four views once, and getRoot returns
 * the constraint layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

public final class KeyboardPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final KeyboardPreviewView keyboardPreviewView;
    @NonNull
    public final RippleTextView rippleTextView;
    @NonNull
    public final FrameLayout containerFrame;

    /**
     * The constraint layout arrives as rootView but is stored as rootLayout, and getRoot returns
     * that object. Passing a child here would make getRoot report the child as the root.
     */
    public KeyboardPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull KeyboardPreviewView keyboardPreviewView, @NonNull RippleTextView rippleTextView, @NonNull FrameLayout containerFrame) {
        this.rootLayout = rootView;
        this.keyboardPreviewView = keyboardPreviewView;
        this.rippleTextView = rippleTextView;
        this.containerFrame = containerFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
