package com.quaberia.diy.theme.preview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * DIY preview panel for the key sound settings: a vertical column of the controls its layout
 * holds; the preview screen shows it in place of the opacity and blur panels.
 */
public class DiySoundLayout extends LinearLayout {

    public DiySoundLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
