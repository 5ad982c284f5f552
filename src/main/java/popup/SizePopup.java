/*
 * Builds the floating keyboard's width popup: a title and a BothLineProgress bar whose progress of
 * 0 to 50 is the floating scale minus 50. The scale is read from KeyboardLayoutManager and written
 * back to it.
 */
package popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerix.floatingkbd.BothLineProgress;
import com.ikeyboard.theme.cool.dark.girl.R;

import layout.KeyboardLayoutManager;

/** The floating keyboard's size popup: a bar for its width, from half to the whole screen. */
public final class SizePopup extends PopupItem {
    /**
     * createView uses the context passed to it, which comes from the anchor, not this field.
     */
    public final Context context;

    public SizePopup(Context context) {
        this.context = context;
    }

    @Override
    protected View createView(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xEE222222);
        TextView title = new TextView(context);
        title.setText(R.string.floating_size);
        title.setTextColor(0xFFFFFFFF);
        content.addView(title);
        BothLineProgress bar = new BothLineProgress(context);
        bar.setMax(50);
        // A scale of 75 shows progress 25, and scales of 50 and 100 sit at the two ends.
        bar.setProgress(KeyboardLayoutManager.getInstance().getFloatingScale() - 50);
        // Each reported progress is written straight back as progress + 50, so 0 gives 50 and 50
        // gives 100; this popup stores nothing else.
        bar.callback = new BothLineProgress.ProgressCallback() {
            @Override
            public void onProgress(BothLineProgress view, int progress) {
                KeyboardLayoutManager.getInstance().setFloatingScale(progress + 50);
            }
        };
        content.addView(bar);
        return content;
    }
}
