/*
 * Lets the user set the DIY background blur level with a slider shown under its title. The slider
 * starts visible, and tapping the title flips it between shown and gone. The listener hears once
 * per gesture, when the user lets go of the slider; setBlur and getBlur move and read the slider
 * directly.
 */
package com.quaberia.diy.theme.preview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ikeyboard.theme.cool.dark.girl.R;

/**
 * DIY preview panel with the background blur slider (radius 0-25, the most the blur takes). Tapping
 * the title shows or hides the slider; the level the user lets go at goes to blurSeekBarListener.
 */
public class DiyBgBlurLayout extends LinearLayout {

    public interface OnBlurChangeListener {
        void onBlurChanged(float level);
    }

    private static final int MAX_BLUR = 25;

    private final SeekBar seekBar;
    @Nullable
    private OnBlurChangeListener blurSeekBarListener;

    public DiyBgBlurLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.diy_background_blur);
        addView(title);
        seekBar = new SeekBar(context);
        seekBar.setMax(MAX_BLUR);
        // Anything not VISIBLE counts as hidden, so the first tap on a visible slider hides it.
        title.setOnClickListener(v -> showSeekBar(seekBar.getVisibility() != VISIBLE));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            // Notifying only here gives one call per gesture, and a setProgress call from setBlur
            // never reaches it.
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // With no listener set, the level is only kept in the slider.
                if (blurSeekBarListener != null) {
                    blurSeekBarListener.onBlurChanged(bar.getProgress());
                }
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Nullable
    public OnBlurChangeListener getBlurSeekBarListener() {
        return blurSeekBarListener;
    }

    public void setBlurSeekBarListener(@Nullable OnBlurChangeListener listener) {
        blurSeekBarListener = listener;
    }

    /**
     * Always a whole number from 0 to 25: the slider's progress widened to float.
     */
    public float getBlur() {
        return seekBar.getProgress();
    }

    /** Moves the slider without telling the listener. */
    public void setBlur(float blur) {
        // Rounds to the slider's whole steps, so 12.6 becomes 13; values outside 0-25 are clamped
        // by the SeekBar.
        seekBar.setProgress(Math.round(blur));
    }

    public void showSeekBar(boolean show) {
        seekBar.setVisibility(show ? VISIBLE : GONE);
    }
}
