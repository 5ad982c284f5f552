/*
 * Touch listener that never consumes events, so returning false lets the view's normal touch
 * handling go on; it holds no state, so one shared INSTANCE is enough.
 */
package sticker.ui;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
