/*
 * Clips the frame and its children to an oval outline sized to the view's current bounds.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A frame whose content is clipped to the circle (oval) that fills it. */
public class CircleViewLayout extends FrameLayout {

    public CircleViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Recomputed from the width and height, so a square view gives a circle and a
                // 200×100 view an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this, the outline shapes only the shadow and does not clip.
        setClipToOutline(true);
    }
}
