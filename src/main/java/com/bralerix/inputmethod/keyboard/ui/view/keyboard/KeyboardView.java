/*
 * build() creates every row and key view from the current flags, then calls refresh(). refresh()
 * reads each key's code from its tag to set its label, and applies the theme's colours and a
 * rounded background. Taps go to onClick. Shift and the symbols switch are handled inside this
 * view. Every other code goes to the listener after codeFor applies shift, and typing a shifted
 * letter turns shift off again. Changes to numberRow, split, symbols or heightPercent show only
 * after build(). Changes to shifted or the static styler need only refresh().
 */
package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import theme.ThemeManager;

/**
 * A plain grid of keys: letter rows (or symbol rows), an optional number row, then shift, delete,
 * the symbols switch, space and enter. Each key is a TextView tagged with its code; a tap hands the
 * code to the listener. Split mode leaves a gap in the middle of every row.
 */
public class KeyboardView extends LinearLayout implements View.OnClickListener {
    /**
     * The special codes are negative, so they cannot collide with the character codes of letter
     * and symbol keys. Enter and space use their own characters, so the listener receives them as
     * the characters they type.
     */
    public static final int CODE_SHIFT = -1;
    public static final int CODE_SWITCH = -2;
    public static final int CODE_DELETE = -5;
    public static final int CODE_ENTER = '\n';
    public static final int CODE_SPACE = ' ';

    /**
     * Each symbol row has the same length as the letter row it replaces (10, 9 and 7), so
     * switching keeps the key widths.
     */
    static final String[] LETTERS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    static final String[] SYMBOLS = {"@#$%&-+()/", "*\"':;!?~=", ",._<>[]"};

    public interface OnKeyListener {
        void onKey(int code);
    }

    /** Set by the cool-font part to show and type letters in the applied font; null means plain letters. */
    public interface Styler {
        String style(int code);
    }

    /**
     * Static, so it is shared by every KeyboardView. A view shows a new styler only after its next
     * refresh().
     */
    public static Styler styler;

    public OnKeyListener listener;
    public boolean shifted;
    public boolean symbols;
    public boolean numberRow;
    public boolean split;
    /** Key height in percent of the standard 48 dp. */
    public int heightPercent = 100;

    public KeyboardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        build();
    }

    public void setLayout(boolean numberRow, boolean split) {
        this.numberRow = numberRow;
        this.split = split;
        build();
    }

    public void build() {
        removeAllViews();
        String[] rows = symbols ? SYMBOLS : LETTERS;
        // Symbol mode always gets the digit row, because its rows hold no digits.
        if (numberRow || symbols) {
            addRow(null, "1234567890", null);
        }
        addRow(null, rows[0], null);
        addRow(null, rows[1], null);
        // Only the letter layout has a shift key on the third row. Delete is at the end of that
        // row in both layouts.
        addRow(symbols ? null : new int[]{CODE_SHIFT}, rows[2], new int[]{CODE_DELETE});
        LinearLayout last = newRow();
        addKey(last, CODE_SWITCH, 1.5f);
        addKey(last, ',', 1f);
        addKey(last, CODE_SPACE, 5f);
        addKey(last, '.', 1f);
        addKey(last, CODE_ENTER, 1.5f);
        refresh();
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // Row height scales from 48 dp. For example, heightPercent 80 gives 38.4 dp, which dp()
        // rounds to pixels.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48 * heightPercent / 100f)));
        return row;
    }

    private void addRow(int[] before, String chars, int[] after) {
        LinearLayout row = newRow();
        if (before != null) {
            addKey(row, before[0], 1.5f);
        }
        for (int i = 0; i < chars.length(); i++) {
            // The gap goes before the key at index (length + 1) / 2. That is after 5 keys in a
            // 10-key row, after 5 in a 9-key row, and after 4 in a 7-key row. The gap takes 2 key
            // widths.
            if (split && i == (chars.length() + 1) / 2) {
                row.addView(new View(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 2f));
            }
            addKey(row, chars.charAt(i), 1f);
        }
        if (after != null) {
            addKey(row, after[0], 1.5f);
        }
    }

    private void addKey(LinearLayout row, int code, float weight) {
        TextView key = new TextView(getContext());
        // The tag holds the code as an Integer. refresh() and onClick cast it back, so every
        // TextView key must carry one.
        key.setTag(code);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        key.setOnClickListener(this);
        // Width comes from the weights. Row 1 has ten keys of weight 1. Row 3 with shift and
        // delete totals 1.5 + 7 + 1.5 = 10, so its letters match row 1's width.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, weight);
        params.setMargins(dp(2), dp(3), dp(2), dp(3));
        row.addView(key, params);
    }

    /** Re-reads the theme's colours and the labels (shift state, applied font). */
    public void refresh() {
        ThemeManager themes = ThemeManager.Holder.INSTANCE;
        int textColor = themes.getThemeColor("keyTextColor", 0xFFFFFFFF);
        int keyColor = themes.getThemeColor("keyBackground", 0xFF3A3A3C);
        setBackground(themes.getCurrentTheme(getContext()).getBackgroundDrawable());
        for (int r = 0; r < getChildCount(); r++) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                // The split gaps are plain Views with no tag, so they are skipped.
                if (!(row.getChildAt(k) instanceof TextView)) {
                    continue;
                }
                TextView key = (TextView) row.getChildAt(k);
                int code = (Integer) key.getTag();
                key.setText(label(code));
                key.setTextColor(textColor);
                // Each key gets its own new background drawable on every refresh.
                GradientDrawable background = new GradientDrawable();
                background.setColor(keyColor);
                background.setCornerRadius(dp(5));
                key.setBackground(background);
            }
        }
    }

    /** The code a tap types: letters follow the shift state. */
    public int codeFor(int code) {
        // For example, while shifted, 'a' (97) becomes 'A' (65). Digits, symbols and the special
        // codes pass through unchanged.
        return shifted && Character.isLetter(code) ? Character.toUpperCase(code) : code;
    }

    private String label(int code) {
        switch (code) {
            case CODE_SHIFT:
                return shifted ? "\u2B06" : "\u21E7";
            case CODE_DELETE:
                return "\u232B";
            case CODE_SWITCH:
                return symbols ? "ABC" : "?123";
            case CODE_SPACE:
                return " ";
            case CODE_ENTER:
                return "\u21B5";
            default:
                int typed = codeFor(code);
                // The styler sees the letter after shift is applied, so it styles the case that
                // will be typed. Non-letters are shown plain.
                if (styler != null && Character.isLetter(typed)) {
                    return styler.style(typed);
                }
                return String.valueOf((char) typed);
        }
    }

    @Override
    public void onClick(View v) {
        int code = (Integer) v.getTag();
        // Shift and the switch change only this view's state and never reach the listener.
        if (code == CODE_SHIFT) {
            shifted = !shifted;
            refresh();
        } else if (code == CODE_SWITCH) {
            symbols = !symbols;
            // The switch rebuilds the rows instead of refreshing them, because the symbol layout
            // differs in structure: it has a digit row and no shift key.
            build();
        } else {
            if (listener != null) {
                listener.onKey(codeFor(code));
            }
            // Shift lasts for one letter: typing a shifted letter clears it. Digits, symbols,
            // space and the other keys leave it on.
            if (shifted && Character.isLetter(code)) {
                shifted = false;
                refresh();
            }
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
