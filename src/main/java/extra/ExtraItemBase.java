package extra;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

/** A board or strip of the keyboard: builds its view once, then is told when it is shown again. */
public abstract class ExtraItemBase {

    public abstract View createView(ViewGroup group);

    public boolean isShowing() {
        return false;
    }

    public void onShow(Intent intent) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onHide() {
    }
}
