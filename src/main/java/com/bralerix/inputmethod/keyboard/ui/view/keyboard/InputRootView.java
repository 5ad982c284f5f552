/*
 * Builds the input view in code as a vertical stack: a 44 dp toolbar, a container for extra rows,
 * and a frame for the board. The menu, cool-font and sticker buttons go through toggleBoard, which
 * opens or closes boards using the static state in ExtraPanelController. The size button stays
 * hidden until setFloating(true), and its listener leads to the size popup. setSuggestions
 * rebuilds the strip and routes taps to wordListener. applyTheme recolours the background, the
 * icons and the strip text from ThemeManager.
 */
package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ikeyboard.theme.cool.dark.girl.R;

import java.util.List;

import app.floating.FloatingSizeClickListener;
import app.floating.ResetSizeIconCallback;
import board.ClipboardKeys;
import panel.ExtraPanelController;
import popup.PopupManager;
import popup.SizePopup;
import theme.ThemeManager;

/**
 * The keyboard's input view: a toolbar (menu button, suggestion strip, cool-font and sticker
 * buttons, clipboard button and, in floating mode, the size button), the extras above the board, then the board itself.
 */
public class InputRootView extends LinearLayout {

    /** Told when a word of the suggestion strip is tapped, with the slot it sat in. */
    public interface OnWordListener {
        /**
         * index is the 0-based position of the word in the list given to setSuggestions.
         */
        void onWord(int index, String word);
    }

    public final LinearLayout toolbar;
    public final ImageView menuButton;
    public final LinearLayout strip;
    public final ImageView coolFontButton;
    public final ImageView stickerButton;
    public final ImageView clipboardButton;
    public final ImageView sizeButton;
    public final LinearLayout extraContainer;
    public final FrameLayout boardContainer;
    /**
     * Nothing in this class assigns it, so it stays null until a caller sets it.
     */
    public KeyboardView keyboardView;
    /**
     * May be null, and suggestion taps are dropped while it is.
     */
    public OnWordListener wordListener;

    public InputRootView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        toolbar = new LinearLayout(context);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        // The toolbar is 44 dp tall, the same as each square icon in addIcon, so the icons fill
        // its height.
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        menuButton = addIcon(R.drawable.ic_keyboard_menu);
        menuButton.setOnClickListener(v -> toggleBoard(ClipboardKeys.BOARD_MENU));
        strip = new LinearLayout(context);
        // Views are added left to right in call order, so the strip sits between the menu button
        // and the cool-font button. A width of 0 with weight 1 lets it take all the width the
        // icons leave.
        toolbar.addView(strip, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        coolFontButton = addIcon(R.drawable.menu_icon_cool_font);
        coolFontButton.setOnClickListener(v -> toggleBoard(ClipboardKeys.BOARD_COOL_FONT));
        stickerButton = addIcon(R.drawable.ic_theme_tab_sticker_normal);
        stickerButton.setOnClickListener(v -> toggleBoard(ClipboardKeys.BOARD_STICKER));
        clipboardButton = addIcon(R.drawable.menu_icon_clipboard);
        sizeButton = addIcon(R.drawable.img_float_size);
        // Hidden by default; setFloating(true) is what shows it.
        sizeButton.setVisibility(GONE);
        sizeButton.setOnClickListener(new FloatingSizeClickListener(this));
        extraContainer = new LinearLayout(context);
        extraContainer.setOrientation(VERTICAL);
        addView(extraContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        boardContainer = new FrameLayout(context);
        addView(boardContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // applyTheme must run after every button exists, because it colours each one. The strip is
        // still empty here, so no word text is recoloured yet.
        applyTheme();
    }

    /** Opens a board in place of the keys, or closes it when it is the one shown. */
    private static void toggleBoard(ClipboardKeys key) {
        // If the tapped board is the one currently shown, it is closed. A second tap on the same
        // button therefore closes what the first tap opened.
        if (ExtraPanelController.currentBoard == key) {
            ExtraPanelController.close(key);
        } else {
            ExtraPanelController.showBoard(key, null);
        }
    }

    private ImageView addIcon(int resId) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(resId);
        icon.setPadding(dp(10), dp(10), dp(10), dp(10));
        // Each icon is a 44 dp square with 10 dp padding on every side, which leaves 24 dp for the
        // image.
        toolbar.addView(icon, new LayoutParams(dp(44), dp(44)));
        return icon;
    }

    /** Fills the strip with words, one slot each. */
    public void setSuggestions(List<String> words) {
        // The old slots are removed first, so each call replaces the strip. An empty list leaves
        // the strip empty.
        strip.removeAllViews();
        // Falls back to opaque white when the theme has no such colour.
        int color = ThemeManager.Holder.INSTANCE.getThemeColor("colorSuggested", 0xFFFFFFFF);
        for (int i = 0; i < words.size(); i++) {
            // The index and word are copied into finals, so each slot's lambda reports its own
            // position and word.
            final int index = i;
            final String word = words.get(i);
            TextView slot = new TextView(getContext());
            slot.setText(word);
            slot.setTextColor(color);
            slot.setGravity(Gravity.CENTER);
            slot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            slot.setOnClickListener(v -> {
                if (wordListener != null) {
                    wordListener.onWord(index, word);
                }
            });
            // All slots have equal weight. For example, three words each take a third of the strip
            // width.
            strip.addView(slot, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** Shows or hides the size button of floating mode. */
    public void setFloating(boolean floating) {
        sizeButton.setVisibility(floating ? VISIBLE : GONE);
    }

    public void applyTheme() {
        ThemeManager themes = ThemeManager.Holder.INSTANCE;
        setBackground(themes.getCurrentTheme(getContext()).getBackgroundDrawable());
        int color = themes.getThemeColor("colorSuggested", 0xFFFFFFFF);
        menuButton.setColorFilter(color);
        coolFontButton.setColorFilter(color);
        stickerButton.setColorFilter(color);
        clipboardButton.setColorFilter(color);
        sizeButton.setColorFilter(color);
        // The cast holds because only setSuggestions adds children to the strip, and each one is a
        // TextView.
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(color);
        }
    }

    /** Opens the floating size popup over the keyboard, with the size button in its open state. */
    public static void toggleSizePopup(InputRootView inputView, View keyboardView) {
        // The button switches to its open icon before the popup is shown, and the popup's callback
        // is given this input view.
        inputView.sizeButton.setImageResource(R.drawable.img_float_size_open);
        SizePopup popup = new SizePopup(inputView.getContext());
        popup.callback = new ResetSizeIconCallback(inputView);
        // The popup is anchored to the keyboardView argument, not to the input view.
        PopupManager.instance.show(keyboardView, popup);
    }

    private int dp(float value) {
        // Converts dp to pixels and rounds. For example, 44 dp at density 2.75 is 121 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
