/*
 * Measures the frame with an exact height taken from its width and app:ratio, read once when the
 * view is built.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Frame whose height follows its width by app:ratio (height = width * ratio).
 */
public class RatioFrameLayout extends FrameLayout {
    private final float ratio;

    public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ratio = RatioImageView.readRatio(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the derived spec too, e.g. ratio 1.5 and width 200 give
        // them an exact 300 px height.
        super.onMeasure(widthMeasureSpec,
                RatioImageView.heightSpec(ratio, widthMeasureSpec, heightMeasureSpec));
    }
}
