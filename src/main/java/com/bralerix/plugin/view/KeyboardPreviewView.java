package com.bralerix.plugin.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.ikeyboard.theme.cool.dark.girl.R;

/**
 * Keyboard preview of one theme package: refresh() shows the package's "keyboard_preview" drawable
 * in the keyboardBackgroundIV child (or as this view's background when there is none). An
 * animated preview runs only while the page shows it (onShow/onHide).
 */
public class KeyboardPreviewView extends FrameLayout {
    @Nullable
    private String packageName;
    @Nullable
    private Drawable preview;
    private boolean shown;

    public KeyboardPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Chooses the theme package to preview; refresh() shows it. */
    public void set(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public void refresh() {
        stopAnimation();
        preview = loadPreview();
        ImageView background = findViewById(R.id.keyboardBackgroundIV);
        if (background != null) {
            background.setImageDrawable(preview);
        } else {
            setBackground(preview);
        }
        if (shown) {
            startAnimation();
        }
    }

    public void onShow() {
        shown = true;
        startAnimation();
    }

    public void onHide() {
        shown = false;
        stopAnimation();
    }

    /** Whether an animated preview may run; always so here. */
    protected boolean canAnimate() {
        return true;
    }

    protected void startAnimation() {
        if (preview instanceof Animatable && canAnimate()) {
            ((Animatable) preview).start();
        }
    }

    protected void stopAnimation() {
        if (preview instanceof Animatable) {
            ((Animatable) preview).stop();
        }
    }

    @Nullable
    private Drawable loadPreview() {
        if (packageName == null) {
            return null;
        }
        Context context = getContext();
        try {
            Context themeContext = packageName.equals(context.getPackageName())
                    ? context : context.createPackageContext(packageName, 0);
            Resources resources = themeContext.getResources();
            int id = resources.getIdentifier("keyboard_preview", "drawable", packageName);
            return id == 0 ? null : ResourcesCompat.getDrawable(resources, id, null);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
