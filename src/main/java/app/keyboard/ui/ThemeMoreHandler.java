/*
 * Reports taps in the extra theme list through HomeViewModel.trackAction: add as "theme_more" and
 * the recommend entry as "theme_recom".
 */
package app.keyboard.ui;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

import app.sticker.adapter.ThemeAdapter;

public final class ThemeMoreHandler extends ThemeAdapter {
    public final HomeViewModel host;

    public ThemeMoreHandler(HomeViewModel host, List list, LatinIME keyboard) {
        super(list, keyboard);
        this.host = host;
    }

    @Override
    public final void onAddClick() {
        HomeViewModel.trackAction(host, "theme_more");
    }

    @Override
    public final void onRecommendClick() {
        HomeViewModel.trackAction(host, "theme_recom");
    }
}
