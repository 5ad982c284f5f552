/*
 * Gives the card a height spec derived from its width, using the same helpers as RatioImageView,
 * before CardView measures itself.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/**
 * Card whose height follows its width by app:ratio (height = width * ratio).
 */
public class RatioCardView extends CardView {
    private final float ratio;

    public RatioCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ratio = RatioImageView.readRatio(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With ratio 0.5 and a 400 px width the card gets an exact 200 px height spec; without a
        // ratio the caller's spec passes through.
        super.onMeasure(widthMeasureSpec,
                RatioImageView.heightSpec(ratio, widthMeasureSpec, heightMeasureSpec));
    }
}
