/*
 * Keeps one static registry keyed by ClipboardKeys: factories from register and, for each key
 * opened in the current root, its panel and the view it built. attach sets root and resets to the
 * input board; until it runs, showPanel does nothing. showPanel creates a key's panel lazily, puts
 * its view in root's board or extra container and hides the other boards. removePanel drops both
 * the panel and its view, and falls back to the input board when the shown board goes. The
 * remaining methods give other code the root, the keyboard view and switcher, toasts and a few
 * settings checks.
 */
package panel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import java.util.EnumMap;

import board.ClipboardKeys;
import extra.ExtraItemBase;
import locale.LocaleHolder;

/**
 * Shows and removes the keyboard's boards and extras inside the current input view. A board fills
 * the area under the toolbar, one at a time; removing the shown board brings back the input board.
 */
public final class ExtraPanelController {

    /** Builds the panel of one key; LatinIME registers one for each key it knows. */
    public interface Factory {
        /**
         * Called by showPanel whenever its key has no live panel: on the first show after attach
         * or after removePanel.
         */
        ExtraItemBase create();
    }

    public static InputRootView root;
    /**
     * The board shown last; showing an extra leaves it unchanged.
     */
    public static ClipboardKeys currentBoard = ClipboardKeys.BOARD_INPUT;
    static final EnumMap<ClipboardKeys, Factory> factories = new EnumMap<>(ClipboardKeys.class);
    /**
     * panels and views hold the same keys, because showPanel puts both and removePanel takes both
     * out.
     */
    static final EnumMap<ClipboardKeys, ExtraItemBase> panels = new EnumMap<>(ClipboardKeys.class);
    static final EnumMap<ClipboardKeys, View> views = new EnumMap<>(ClipboardKeys.class);

    private ExtraPanelController() {
    }

    public static void register(ClipboardKeys key, Factory factory) {
        factories.put(key, factory);
    }

    /** Takes a new input view: every panel of the old one is dropped and the input board shown. */
    public static void attach(InputRootView inputRootView) {
        // The old panels get onHide before the maps are cleared; their views are not removed from
        // the old root here.
        for (ExtraItemBase panel : panels.values()) {
            panel.onHide();
        }
        panels.clear();
        views.clear();
        root = inputRootView;
        currentBoard = ClipboardKeys.BOARD_INPUT;
        // Does nothing when no factory is registered for BOARD_INPUT.
        showPanel(ClipboardKeys.BOARD_INPUT, null);
    }

    public static void showPanel(ClipboardKeys key, Intent intent) {
        if (root == null) {
            return;
        }
        // Extras go into extraContainer, next to whatever board is shown; boards share
        // boardContainer and replace one another.
        ViewGroup parent = key.isExtra() ? root.extraContainer : root.boardContainer;
        ExtraItemBase panel = panels.get(key);
        // created later decides whether the panel gets onShow or onNewIntent.
        boolean created = panel == null;
        if (created) {
            Factory factory = factories.get(key);
            // A key with no registered factory is ignored.
            if (factory == null) {
                return;
            }
            panel = factory.create();
            panels.put(key, panel);
            views.put(key, panel.createView(parent));
        }
        if (!key.isExtra()) {
            // Other boards are hidden with GONE rather than removed, so a later show reuses their
            // view and panel; showing a board from the input board hides the input view and makes
            // the new key currentBoard.
            for (ClipboardKeys other : views.keySet()) {
                if (other != key && !other.isExtra()) {
                    views.get(other).setVisibility(View.GONE);
                }
            }
            currentBoard = key;
        }
        View view = views.get(key);
        // The view is added only while it is detached, since addView throws for a view that
        // already has a parent.
        if (view.getParent() == null) {
            parent.addView(view);
        }
        view.setVisibility(View.VISIBLE);
        // A first show gets onShow; later shows of a live panel get onNewIntent with the new
        // intent, which may be null.
        if (created) {
            panel.onShow(intent);
        } else {
            panel.onNewIntent(intent);
        }
    }

    public static void showBoard(ClipboardKeys key, Intent intent) {
        showPanel(key, intent);
    }

    /**
     * Null when the key is not open in the current root.
     */
    public static Object getPanel(ClipboardKeys key) {
        return panels.get(key);
    }

    public static void removePanel(ClipboardKeys key) {
        ExtraItemBase panel = panels.remove(key);
        View view = views.remove(key);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (panel != null) {
            panel.onHide();
        }
        // Removing the shown board, unless it is the input board, shows the input board again,
        // creating it anew if it was removed. Removing a hidden board or an extra leaves
        // currentBoard unchanged.
        if (!key.isExtra() && key == currentBoard && key != ClipboardKeys.BOARD_INPUT) {
            showPanel(ClipboardKeys.BOARD_INPUT, null);
        }
    }

    public static void close(ClipboardKeys key) {
        removePanel(key);
    }

    public static void removeExtra(ClipboardKeys key) {
        removePanel(key);
    }

    public static InputRootView getInputView() {
        return root;
    }

    public static KeyboardView getKeyboardView() {
        return root == null ? null : root.keyboardView;
    }

    public static KeyboardSwitcher getKeyboardController() {
        return LatinIME.instance == null ? null : LatinIME.instance.keyboardSwitcher;
    }

    public static void showToast(int resId) {
        // Uses the root's context, or else the IME service itself; with neither, no toast is
        // shown.
        Context context = root != null ? root.getContext() : LatinIME.instance;
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /** Split keys need room: a landscape screen or one at least 600 dp wide. */
    public static boolean isSplitSupported() {
        Context context = LatinIME.instance;
        if (context == null) {
            return false;
        }
        Configuration config = context.getResources().getConfiguration();
        // smallestScreenWidthDp is the shorter side, so a 411 dp phone qualifies only in landscape
        // and a 600 dp tablet in either orientation.
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE || config.smallestScreenWidthDp >= 600;
    }

    /** The user-experience program switch; typing events are only logged while it is on. */
    public static boolean isUserExperienceEnabled() {
        Context context = LatinIME.instance;
        // False with no IME instance; true when the setting has never been written.
        return context != null
                && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("user_experience", true);
    }

    public static boolean isCurrentLanguage(String language) {
        // A null language gives false.
        return language != null && language.equals(LocaleHolder.instance.getCurrentLocale().getLanguage());
    }
}
