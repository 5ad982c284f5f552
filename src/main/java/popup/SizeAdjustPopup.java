/*
 * Builds the key-height popup: a title and a SeekBar whose progress of 0 to 60 maps to the stored
 * percentage by adding 70. The bar starts at the stored value minus 70. Every change writes the
 * value back and asks LatinIME's keyboard switcher to reload.
 */
package popup;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.cool.dark.girl.R;

/**
 * The menu's size popup: a bar for the keyboard's key height, 70 to 130 percent, stored as
 * keyboard_size_setting; the keyboard is rebuilt on each change.
 */
public final class SizeAdjustPopup extends PopupItem {
    public static final String KEY = "keyboard_size_setting";

    public final LatinIME keyboard;
    public final View inputView;

    public SizeAdjustPopup(LatinIME keyboard, View inputView) {
        this.keyboard = keyboard;
        this.inputView = inputView;
    }

    @Override
    protected View createView(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xEE222222);
        TextView title = new TextView(context);
        title.setText(R.string.edit_tool_bar_size);
        title.setTextColor(0xFFFFFFFF);
        content.addView(title);
        SeekBar bar = new SeekBar(context);
        // A maximum of 60 spans 70 to 130, so progress 30 stores 100.
        bar.setMax(60);
        // An unset key reads as 100, so the bar starts at 30; ProgressBar clamps stored values
        // outside 70 to 130 to the bar's ends.
        bar.setProgress(PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY, 100) - 70);
        // The listener is set after the initial setProgress, so opening the popup writes nothing.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked. apply updates the in-memory preferences at once, so the
                // reload that follows reads the new value.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY, progress + 70).apply();
                // Without a keyboard the value is still saved, but nothing is reloaded.
                if (keyboard != null) {
                    keyboard.keyboardSwitcher.reloadKeyboard();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        content.addView(bar);
        return content;
    }
}
