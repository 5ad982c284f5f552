/*
 * Backs the clipboard tip panel. handleIntent stores the text passed under key_extra_content and
 * when it arrived. createView builds the view, shows that text and wires its close icon to the
 * shared cancel listener. onShow and onNewIntent both route through handleIntent. Later intents
 * update the content field but not a view that was already built.
 */
package clipboard;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.q_2;

import com.ikeyboard.theme.cool.dark.girl.R;

import extra.ExtraItemBase;

public final class ExtraClipboardItem extends ExtraItemBase {

    public View rootView;

    public String content;

    public long contentTime;

    @Override
    public View createView(ViewGroup group) {
        rootView = q_2.d(group, R.layout.layout_extra_clipboard, group, false);
        TextView textView = rootView.findViewById(R.id.tv_extra_clipboard);
        ImageView imgCancel = rootView.findViewById(R.id.iv_extra_clipboard_close);

        rootView.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 5));

        // A null or empty content leaves the layout's own text in the TextView.
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        }

        imgCancel.setOnClickListener(ClipboardActionListener.cancelListener);

        return rootView;
    }

    public void handleIntent(Intent intent) {
        // Intents without the extra are ignored, so the previous content and time are kept.
        if(intent == null || !intent.hasExtra("key_extra_content")) return;

        content = intent.getStringExtra("key_extra_content");
        // elapsedRealtime counts from boot, so contentTime is not affected by changes to the wall
        // clock.
        contentTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean isShowing() {
        // This is false until createView has run, because rootView is still null.
        return rootView != null && rootView.isShown();
    }

    @Override
    public void onShow(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        handleIntent(intent);
    }
}
