/*
 * Wraps whatever background the layout gave the text view in a RippleDrawable of the widget_ripple
 * color, and makes the view clickable.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.cool.dark.girl.R;

/**
 * Text button (the Apply buttons) that shows a touch ripple over its own background.
 */
public class RippleTextView extends AppCompatTextView {

    public RippleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Drawable content = getBackground();
        // With no background, a white mask keeps the ripple inside the view's bounds; with one,
        // the ripple is clipped to that background instead.
        Drawable mask = content == null ? new ColorDrawable(Color.WHITE) : null;
        ColorStateList rippleColor =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.widget_ripple));
        setBackground(new RippleDrawable(rippleColor, content, mask));
        // Clickable so touches reach the pressed state that draws the ripple.
        setClickable(true);
    }
}
