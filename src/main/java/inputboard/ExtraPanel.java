package inputboard;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import extra.ExtraItemBase;

/** The input board: the key grid, full width, or narrowed to one side in one-hand mode. */
public final class ExtraPanel extends ExtraItemBase {
    public final InputRootView root;
    public final KeyboardView.OnKeyListener listener;
    public FrameLayout frame;
    public KeyboardView keyboardView;

    public ExtraPanel(InputRootView root, KeyboardView.OnKeyListener listener) {
        this.root = root;
        this.listener = listener;
    }

    @Override
    public View createView(ViewGroup group) {
        frame = new FrameLayout(group.getContext());
        keyboardView = new KeyboardView(group.getContext());
        keyboardView.listener = listener;
        frame.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.keyboardView = keyboardView;
        return frame;
    }

    @Override
    public boolean isShowing() {
        return frame != null && frame.isShown();
    }

    public void onNormalLayout() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
    }

    /** Keys take four fifths of the width, at the end of the row. */
    public void onOneHandLayout() {
        setWidth(widthPercent(80), Gravity.END);
    }

    /** The floating keyboard's keys take the given share of the width, centred. */
    public void onFloatingLayout(int percent) {
        setWidth(widthPercent(percent), Gravity.CENTER_HORIZONTAL);
    }

    private int widthPercent(int percent) {
        return frame.getResources().getDisplayMetrics().widthPixels * percent / 100;
    }

    private void setWidth(int width, int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) keyboardView.getLayoutParams();
        params.width = width;
        params.gravity = gravity;
        keyboardView.setLayoutParams(params);
    }
}
