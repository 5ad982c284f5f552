// Stands in for Material's SearchView as R8 left it inside the app: the app's merged lambda
// classes reach its private members (y the transition state, o the animation helper, u whether
// the menu is shown, c()/d() the soft-input mode checks, a(view, insets) its insets lambda), which
// the served Material keeps private. Material builds its own listeners, so nothing here is shown.
package renamed.material.search;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

public class SearchView extends FrameLayout {
    public enum b_2 {
        HIDING, HIDDEN, SHOWING, SHOWN
    }

    public b_2 y = b_2.HIDDEN;
    public com.google.android.material.search.m_2 o;
    public boolean u = true;
    public boolean modalForAccessibility;
    public boolean adjustNothing;
    public int insetTop;

    public SearchView(Context context) {
        super(context);
    }

    /** Whether the window's soft input mode is adjust-nothing. */
    public boolean c() {
        return adjustNothing;
    }

    /** Shows the soft keyboard for the query field. */
    public void d() {
        requestFocus();
    }

    /** Hides the soft keyboard of the query field. */
    public void b() {
        clearFocus();
    }

    public void setTransitionState(b_2 state) {
        y = state;
    }

    public void setModalForAccessibility(boolean modal) {
        modalForAccessibility = modal;
    }

    /** Keeps the status-bar inset as the top padding. */
    public static void a(SearchView view, WindowInsetsCompat insets) {
        view.insetTop = insets.getSystemWindowInsetTop();
    }
}
