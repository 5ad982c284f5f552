package com.bralerix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.cool.dark.girl.R;

/**
 * Image view whose height follows its width by app:ratio (height = width * ratio), so grid cells
 * keep the shape of their previews.
 */
public class RatioImageView extends AppCompatImageView {
    private final float ratio;

    public RatioImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ratio = readRatio(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0f) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width * ratio));
        }
    }

    /** Reads app:ratio; 0 when it is not set. */
    static float readRatio(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioView);
        float ratio = a.getFloat(R.styleable.RatioView_ratio, 0f);
        a.recycle();
        return ratio;
    }

    /** A height spec of exactly width * ratio, or the given spec when ratio is not set. */
    static int heightSpec(float ratio, int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (ratio <= 0f || width == 0) {
            return heightMeasureSpec;
        }
        return MeasureSpec.makeMeasureSpec(Math.round(width * ratio), MeasureSpec.EXACTLY);
    }
}
