package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralerix.plugin.keyboard.KeyboardPreviewController;

/**
 * The tryout screen's keyboard preview; its animation can be switched off.
 */
public class KeyboardPreviewView2 extends KeyboardPreviewView {
    private boolean animationEnabled = true;

    /** Shows the theme the tryout screen previews; null until one is set. */
    @Nullable
    public KeyboardPreviewController controller;

    public KeyboardPreviewView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getAnimationEnabled() {
        return animationEnabled;
    }

    /** false also stops an animation that is running. */
    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
        if (!enabled) {
            stopAnimation();
        }
    }

    @Override
    protected boolean canAnimate() {
        return animationEnabled;
    }
}
