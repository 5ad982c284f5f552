package com.bralerix.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Stands in for the status bar on screens drawn under it: as tall as the status bar, as wide as
 * its parent lets it be; screens colour it like their toolbar.
 */
public class FakeStatusBarView extends View {

    public FakeStatusBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                ImmersionBar.getStatusBarHeight(getContext()));
    }
}
