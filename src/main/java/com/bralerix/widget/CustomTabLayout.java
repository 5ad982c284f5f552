package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout whose touches can be switched off: with setScroll(false) it neither scrolls nor lets a
 * tab be tapped, so the selected tab stays put (the edit mode of My downloads).
 */
public class CustomTabLayout extends TabLayout {
    private boolean scrollEnabled = true;

    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !scrollEnabled || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !scrollEnabled || super.onTouchEvent(ev);
    }
}
