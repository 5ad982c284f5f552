package keyboard;

import com.android.inputmethod.latin.LatinIME;

/** Rebuilds the running keyboard after a setting that changes its keys. */
public final class KeyboardManager {
    private KeyboardManager() {
    }

    public static void reload() {
        if (LatinIME.instance != null) {
            LatinIME.instance.keyboardSwitcher.reloadKeyboard();
        }
    }
}
