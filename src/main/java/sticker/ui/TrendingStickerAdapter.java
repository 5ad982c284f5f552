package sticker.ui;

import android.content.Context;

/** The trending page's rows, the same as the popular page's. */
public final class TrendingStickerAdapter extends PopularStickerAdapter {
    public TrendingStickerAdapter(Context context, BaseStickerFragment fragment) {
        super(context, fragment);
    }
}
