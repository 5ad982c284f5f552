/*
 * Base of the menu's panels. show builds a fresh view through the subclass's createView and adds
 * it to fill the container; dismiss removes it and clears view. isShowing reads whether that view
 * still has a parent.
 */
package menupanel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A panel that the keyboard menu opens over its items, inside the menu's container. */
public abstract class MenuPanel {
    public View view;

    protected abstract View createView(Context context, ViewGroup container);

    public boolean isShowing() {
        return view != null && view.getParent() != null;
    }

    public void show(Context context, ViewGroup container, View anchor) {
        // Each call makes a new view, so dismiss has to run before the next show to take the
        // earlier view out.
        view = createView(context, container);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss(ViewGroup container) {
        if (view != null) {
            container.removeView(view);
        }
        view = null;
    }
}
