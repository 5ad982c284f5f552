package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Ratio image view (app:ratio) whose picture is clipped to rounded corners of app:roundRadius.
 */
public class RoundedRatioImageView extends RatioImageView {

    public RoundedRatioImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        RoundFrameLayout.clipToRoundRect(this, RoundFrameLayout.readRadius(context, attrs));
    }
}
