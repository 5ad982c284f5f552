package androidx.appcompat.widget;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

/**
 * One of the app's posted-runnable dispatch classes, under the name its callers use: the kind picks
 * the work. Only the kinds whose callers are in the build are here.
 */
public final class c implements Runnable {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 7: setup step 2 reported done; the setup page shows its state again (it finishes
        // once the keyboard is chosen).
        ((SetupKeyboardActivity) target).showSetup();
    }
}
