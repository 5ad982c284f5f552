/*
 * Click callback for the top recommended sticker row of StickerRecentView. It builds a sticker
 * detail intent for the clicked item and reports a top_recommend click event carrying the
 * sticker's title and key. When the focused editor belongs to the input method's own package, the
 * detail screen starts directly. Otherwise the detail intent travels inside an entry screen intent
 * marked for stickers, and the entry source is recorded. It always returns null, and it launches
 * nothing when the context, the item or its resource is missing.
 */
package sticker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.event.params.EventTracker;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.ui.detail.StickerDetailActivity;
import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.ui.list.StickerResViewItem;

import util.BuildFlags;

import function.OneArgFunction;

import input.InputSessionManager;

import fj.EventReporter;
import fj.TrackSpecUtils;

import android.text.TextUtils;

public final class StickerItemClickAction implements OneArgFunction {
    public final StickerRecentView owner;

    public StickerItemClickAction(StickerRecentView stickerRecentView) {
        owner = stickerRecentView;
    }

    @Override
    public final Object invoke(Object o) {
        View stickerRecentView = owner;
        // The cast throws ClassCastException for any other argument type. A null argument gets
        // through the cast and is stopped by the check below.
        StickerResViewItem stickerResViewItem = (StickerResViewItem) o;
        Context context = stickerRecentView.getContext();
        if (context != null && stickerResViewItem != null && stickerResViewItem.getRes() != null) {
            Intent i = StickerDetailActivity.companion.newIntent(context, stickerResViewItem,
                    "keyboard_top_recommend_sticker");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String packageName = null;
            EditorInfo editorInfo = InputSessionManager.instance.getCurrentEditorInfo();
            if (editorInfo != null) {
                packageName = editorInfo.packageName;
            }
            // A null editor gives a null package name, which TextUtils.equals matches only when
            // there is no input method instance either.
            boolean isSameApp = TextUtils.equals(packageName, LatinIME.instance != null ? LatinIME.instance.getPackageName() : null);
            if (isSameApp) {
                String title = stickerResViewItem.getRes().getTitle();
                String key = stickerResViewItem.getRes().getKey();
                TrackSpec specs = new TrackSpec();
                specs.putExtra("source", "sticker");
                // A missing title or key is sent as an empty string, so the event always carries
                // both extras.
                specs.putExtra("title", title != null ? title : "");
                specs.putExtra("key", key != null ? key : "");
                EventTracker.EventParams params = TrackSpecUtils.buildInstalledBundle(App.getContext());
                TrackSpecUtils.attachSpec(params, specs);
                EventReporter.reportEvent("top_recommend", "click", params);
                context.startActivity(i);

            } else {
                // The detail intent rides along as the key_intent extra. This outer intent sets
                // only NEW_TASK, not CLEAR_TOP.
                Intent detailIntent = EntryActivity.newIntent(context.getApplicationContext(), "keyboard_top_recommend_sticker").putExtra("key_intent", i).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                detailIntent.putExtra("STICKERS", true);
                BuildFlags.entrySource = "keyboard_top_recommend_sticker";
                String title = stickerResViewItem.getRes().getTitle();
                String key = stickerResViewItem.getRes().getKey();
                TrackSpec specs = new TrackSpec();
                specs.putExtra("source", "sticker");
                specs.putExtra("title", title != null ? title : "");
                specs.putExtra("key", key != null ? key : "");
                EventTracker.EventParams params = TrackSpecUtils.buildInstalledBundle(App.getContext());
                TrackSpecUtils.attachSpec(params, specs);
                EventReporter.reportEvent("top_recommend", "click", params);
                context.startActivity(detailIntent);
            }
        }
        return null;
    }
}
