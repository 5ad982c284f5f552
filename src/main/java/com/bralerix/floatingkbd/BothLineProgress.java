/*
 * Forwards every value change of a seek bar, whether made by the user or by code, to one callback.
 * Touch start and touch stop are ignored.
 */
package com.bralerix.floatingkbd;

import android.content.Context;
import android.widget.SeekBar;

/** A seek bar that reports each change of its value to a callback. */
public class BothLineProgress extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    public interface ProgressCallback {
        default void onProgress(BothLineProgress view, int progress) {
        }
    }

    public ProgressCallback callback;

    public BothLineProgress(Context context) {
        super(context);
        // The bar listens to itself, so setting another listener would cut off the callback.
        setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no callback set, changes are dropped.
        if (callback != null) {
            callback.onProgress(this, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
