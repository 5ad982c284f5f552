/*
 * Gives a view an outline with corners rounded by 8dp.
 */
package sticker;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Rounds the corners of the recommended-stickers row. */
public final class StickerOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        // The 8dp radius in pixels: on a screen of density 3 it is 24px.
        float radius = 8 * view.getResources().getDisplayMetrics().density;
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
