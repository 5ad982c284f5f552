package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The keyboard panels' round, indeterminate loading spinner. */
public class ProgressWheel extends ProgressBar {
    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
