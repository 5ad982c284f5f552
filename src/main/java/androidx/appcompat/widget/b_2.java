package androidx.appcompat.widget;

import com.quaberia.diy.theme.complete.DiyPartSaveActivity;

import loading.LoadingPanel;

/**
 * One of the app's posted-runnable dispatch classes, under the name its callers use: the kind picks
 * the work. Only the kinds whose callers are in the build are here.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                // Setup step 1 reported done: the setup page checks the keyboard's state again.
                ((com.android.inputmethod.latin.setup.SetupKeyboardActivity) target).onStepRefresh();
                return;
            case 20: {
                // The DIY part-save page's Save now, run after its click has shown the progress
                // view: the theme goes to the view model, whose observers save it.
                DiyPartSaveActivity activity = (DiyPartSaveActivity) target;
                activity.getViewModel().postThemeValue(activity.getTorraZo());
                return;
            }
            default:
                // Kind 24: the loading panel's retry, run after its click has hidden the progress view.
                ((LoadingPanel) target).retry.run();
        }
    }
}
