package input;

import android.view.inputmethod.EditorInfo;

import com.android.inputmethod.latin.LatinIME;

/** The text field the keyboard is typing into, while the keyboard is up. */
public final class InputSessionManager {
    public static final InputSessionManager instance = new InputSessionManager();

    private InputSessionManager() {
    }

    public EditorInfo getCurrentEditorInfo() {
        LatinIME ime = LatinIME.instance;
        return ime == null ? null : ime.getCurrentInputEditorInfo();
    }
}
