/*
 * Weak reference that lets its View be garbage collected while the reference is held.
 */
package view.ref;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewRef extends WeakReference<View> {

    public ViewRef(View referent) {
        super(referent);
    }
}
