/*
 * Click handler for the create-sticker button. It logs a click event under sticker_store with a
 * freshly made, unfilled parameter object, then starts Sticker2CreateStickerActivity from the
 * owning fragment.
 */
package sticker.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralerix.event.app.AppEventLogger;
import com.bralerix.ui.Sticker2CreateStickerActivity;

public final class CreateStickerClickListener implements View.OnClickListener {
    /**
     * Host fragment: its context builds the intent, and the activity is started through it.
     */
    public final StickerPopularFragment fragment;

    @Override
    public final void onClick(View view) {
        AppEventLogger.EventParams eventParams = new AppEventLogger.EventParams();
        this.fragment.getContext();
        AppEventLogger.logEvent("sticker_store", "enter_create_sticker_page_btn", "click", eventParams);
        Context context = this.fragment.getContext();
        Intent intent = new Intent(context, Sticker2CreateStickerActivity.class);
        this.fragment.startActivity(intent);
    }

    public CreateStickerClickListener(StickerPopularFragment stickerPopularFragment) {
        this.fragment = stickerPopularFragment;
    }
}
