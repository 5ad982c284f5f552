/*
 * Builds a three-by-three grid of text keys and turns each tap into an edit on LatinIME's current
 * input connection. KEYS pairs each action code with its label. onKey picks the action from the
 * code: 0 toggles selecting, key codes are sent as a down and an up key event, and android.R.id
 * values go through performContextMenuAction.
 */
package menupanel;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.cool.dark.girl.R;

import theme.ThemeManager;

/**
 * Moves the cursor and edits the selection: arrows (which extend the selection while Select is
 * on), select all, copy, cut and paste.
 */
public final class SelectorPanel extends MenuPanel {
    /**
     * Each entry is {code, label}. The order sets the grid position, three per row: Up, Left,
     * Select; then Right, Down, Select all; then Copy, Cut, Paste. The code 0 marks the Select
     * toggle.
     */
    static final int[][] KEYS = {
            {KeyEvent.KEYCODE_DPAD_UP, R.string.selector_up},
            {KeyEvent.KEYCODE_DPAD_LEFT, R.string.selector_left},
            {0, R.string.selector_select},
            {KeyEvent.KEYCODE_DPAD_RIGHT, R.string.selector_right},
            {KeyEvent.KEYCODE_DPAD_DOWN, R.string.selector_down},
            {android.R.id.selectAll, R.string.selector_select_all},
            {android.R.id.copy, R.string.selector_copy},
            {android.R.id.cut, R.string.selector_cut},
            {android.R.id.paste, R.string.selector_paste},
    };

    /**
     * Toggled by the Select key; while it is true, arrow events carry META_SHIFT_ON. createView
     * does not reset it.
     */
    public boolean selecting;

    @Override
    protected View createView(Context context, ViewGroup container) {
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setBackgroundColor(0xFF1C1C1E);
        // The theme's colorSuggested colour, or white when the theme has none.
        int color = ThemeManager.Holder.INSTANCE.getThemeColor("colorSuggested", 0xFFFFFFFF);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            final int code = KEYS[i][0];
            TextView key = new TextView(context);
            key.setText(KEYS[i][1]);
            key.setTextColor(color);
            key.setGravity(Gravity.CENTER);
            key.setOnClickListener(v -> onKey(code, (TextView) v));
            row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        return grid;
    }

    void onKey(int code, TextView key) {
        // With no running IME there is no connection: Select still toggles, and every other key
        // does nothing.
        InputConnection ic = LatinIME.instance == null ? null : LatinIME.instance.getCurrentInputConnection();
        if (code == 0) {
            selecting = !selecting;
            key.setActivated(selecting);
        } else if (ic == null) {
            return;
        } else if (code < 0x01000000) {
            int meta = selecting ? KeyEvent.META_SHIFT_ON : 0;
            // A down event followed by an up event with the same meta state makes one key press;
            // with Shift on, the editor extends the selection.
            ic.sendKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta));
            ic.sendKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, meta));
        } else {
            ic.performContextMenuAction(code);
        }
    }
}
