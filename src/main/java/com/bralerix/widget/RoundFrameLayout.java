/*
 * Reads a corner radius from app:roundRadius and installs an outline provider that rounds the
 * view's bounds, then turns on outline clipping so drawing outside the rounded shape is cut off.
 * The two static helpers are shared, so other views can round themselves the same way.
 */
package com.bralerix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ikeyboard.theme.cool.dark.girl.R;

/**
 * Frame that clips itself and its children to rounded corners of app:roundRadius.
 */
public class RoundFrameLayout extends FrameLayout {

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clipToRoundRect(this, readRadius(context, attrs));
    }

    /** Reads app:roundRadius in pixels; 0 when it is not set. */
    static float readRadius(Context context, @Nullable AttributeSet attrs) {
        // getDimension converts the attribute to pixels, so a radius of 8dp at density 2.0 comes
        // back as 16.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        float radius = a.getDimension(R.styleable.RoundView_roundRadius, 0f);
        a.recycle();
        return radius;
    }

    static void clipToRoundRect(View view, float radius) {
        // A radius of 0 or less leaves the default outline provider and clipping untouched.
        if (radius <= 0f) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Reads the view's size each time the outline is built, so the rounded shape
                // follows the view when it resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without this flag the outline would only shape the shadow; with it, the view and its
        // children are clipped to the rounded shape.
        view.setClipToOutline(true);
    }
}
