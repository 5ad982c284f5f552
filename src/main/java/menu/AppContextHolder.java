package menu;

import android.view.View;

/** Base of the keyboard menu's panel holders: keeps the panel's root view. */
public abstract class AppContextHolder {
    public final View rootView;

    protected AppContextHolder(View itemView) {
        rootView = itemView;
    }
}
