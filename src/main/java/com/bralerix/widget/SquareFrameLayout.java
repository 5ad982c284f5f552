/*
 * Makes the frame as tall as it is wide by measuring with the width spec in both directions.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Frame as tall as it is wide.
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact 300 px width spec the frame and its children are measured as 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
