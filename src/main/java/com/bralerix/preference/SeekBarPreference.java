/*
 * Extends DialogPreference but builds its own AlertDialog in showDialog, holding a label and a
 * SeekBar. Moving the bar updates the label, lifting the finger previews, OK saves and Default
 * resets. Every read and write goes through valueCallback when one is set, and otherwise through
 * this preference's persisted int, with 100 as the fallback.
 */
package com.bralerix.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * A setting chosen on a bar from 0 to android:max, in a dialog. A value callback formats, previews,
 * reads, saves and resets the value; without one the value is this preference's stored int.
 */
public class SeekBarPreference extends DialogPreference {
    /**
     * Namespace for reading android:max from the XML attributes.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface ValueCallback {
        String formatValue(int value);

        void previewValue(int value);

        int getCurrentValue();

        void saveValue(int value, String key);

        int getDefaultValue();

        void resetValue(String key);
    }

    public final int max;
    public ValueCallback valueCallback;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once; 100 when there are no attributes or no android:max is given.
        max = attrs == null ? 100 : attrs.getAttributeIntValue(ANDROID_NS, "max", 100);
    }

    public void setValueCallback(ValueCallback callback) {
        valueCallback = callback;
        // Refreshes the summary at once, since the callback may read a different value than the
        // stored int.
        showSummary(currentValue());
    }

    public int currentValue() {
        return valueCallback != null ? valueCallback.getCurrentValue() : getPersistedInt(100);
    }

    private void showSummary(int value) {
        setSummary(valueCallback != null ? valueCallback.formatValue(value) : String.valueOf(value));
    }

    /** Opens the bar; OK saves its value, Default resets it. */
    public void showDialog(PreferenceFragmentCompat fragment) {
        Context context = fragment.requireContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 24 dp in pixels: at density 2.0 that is 48 px at the sides and 24 px at the top.
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding / 2, padding, 0);
        final TextView label = new TextView(context);
        final SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        int current = currentValue();
        // Negative values start the bar at 0; SeekBar itself caps values above max.
        bar.setProgress(Math.max(current, 0));
        label.setText(valueCallback != null ? valueCallback.formatValue(current) : String.valueOf(current));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                label.setText(valueCallback != null ? valueCallback.formatValue(progress) : String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs only after the finger lifts, so a drag gives one preview rather than one
                // per step.
                if (valueCallback != null) {
                    valueCallback.previewValue(seekBar.getProgress());
                }
            }
        });
        content.addView(label);
        content.addView(bar);
        new AlertDialog.Builder(context)
                .setTitle(getTitle())
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (valueCallback != null) {
                        valueCallback.saveValue(bar.getProgress(), getKey());
                    } else {
                        // Without a callback, the bar value is stored under this preference's key.
                        persistInt(bar.getProgress());
                    }
                    showSummary(bar.getProgress());
                })
                .setNeutralButton(com.ikeyboard.theme.cool.dark.girl.R.string.settings_system_default, (dialog, which) -> {
                    if (valueCallback != null) {
                        valueCallback.resetValue(getKey());
                        showSummary(valueCallback.getDefaultValue());
                    } else {
                        // Removing the key makes getPersistedInt fall back to 100 again, matching
                        // the summary shown.
                        getSharedPreferences().edit().remove(getKey()).apply();
                        showSummary(100);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
