/*
 * Lets the user set the key border opacity with a slider that stays hidden until showSeekBar opens
 * it with a starting value and a listener. Every user move reports its progress at once, so a drag
 * sends many values. Changes made in code are filtered out by the fromUser check.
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
 * DIY preview panel with the key border opacity slider (0-255). Moves made by the user go to the
 * listener given to showSeekBar.
 */
public class DiyButtonAlphaLayout extends LinearLayout {

    public interface OnAlphaChangeListener {
        void onKeyBorderOpacityChanged(int keyBorderOpacity);
    }

    private final SeekBar seekBar;
    @Nullable
    private OnAlphaChangeListener listener;

    public DiyButtonAlphaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.diy_key_border_opacity);
        addView(title);
        seekBar = new SeekBar(context);
        // 0-255 is the full range of an 8-bit alpha.
        seekBar.setMax(255);
        seekBar.setVisibility(GONE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // setProgress calls made in code arrive with fromUser false, which keeps
                // setAlphaValue and showSeekBar from notifying the listener.
                if (fromUser && listener != null) {
                    listener.onKeyBorderOpacityChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Moves the slider without telling the listener. */
    public void setAlphaValue(int keyBorderOpacity) {
        seekBar.setProgress(keyBorderOpacity);
    }

    public void showSeekBar(int keyBorderOpacity, @Nullable OnAlphaChangeListener listener) {
        // The new listener replaces any earlier one; with null, user moves go nowhere.
        this.listener = listener;
        // Values outside 0-255 are clamped by the SeekBar.
        seekBar.setProgress(keyBorderOpacity);
        seekBar.setVisibility(VISIBLE);
    }
}
