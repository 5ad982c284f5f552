// Stand-in for the Mintegral SDK's Open Measurement ad session, as view.tree.RootViewVisitor sees it.
package session;

import android.view.View;

public interface ViewSession {
    /** The ad view the session measures, or null once it is gone. */
    View getView();
}
