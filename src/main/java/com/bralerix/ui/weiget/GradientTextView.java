/*
 * Paints the text through a horizontal LinearGradient whose span matches the view's current width.
 * updateGradient stores both colours, marks the gradient as wanted and applies it at once, and
 * onSizeChanged reapplies it at each new width so the gradient always runs from the left edge to
 * the right edge.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text drawn with a left-to-right gradient from startColor to endColor across the view's width.
 */
public class GradientTextView extends AppCompatTextView {
    @ColorInt
    private int startColor;
    @ColorInt
    private int endColor;
    /**
     * Stays false until updateGradient runs, so size changes before that set no shader here.
     */
    private boolean gradientSet;

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getStartColor() {
        return startColor;
    }

    /**
     * Only stores the colour; the paint picks it up at the next updateGradient or size change.
     */
    public void setStartColor(@ColorInt int startColor) {
        this.startColor = startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(@ColorInt int endColor) {
        this.endColor = endColor;
    }

    /** Takes both colours and redraws the text with them. */
    public void updateGradient(@ColorInt int startColor, @ColorInt int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        gradientSet = true;
        applyShader(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyShader(w);
    }

    private void applyShader(int width) {
        // Before layout getWidth() is 0, so the shader is left for onSizeChanged to apply with a
        // real width.
        if (!gradientSet || width <= 0) {
            return;
        }
        // For width 300 the colour runs from startColor at x=0 to endColor at x=300, and CLAMP
        // holds the end colours beyond that span.
        getPaint().setShader(new LinearGradient(0f, 0f, width, 0f, startColor, endColor,
                Shader.TileMode.CLAMP));
        invalidate();
    }
}
