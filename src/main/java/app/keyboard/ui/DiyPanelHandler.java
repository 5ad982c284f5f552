/*
 * Forwards the theme list's add and apply taps to HomeViewModel.trackAction with the keys
 * "add_diy" and "apply_diy"; the SoundPreview given to the apply callback is not read.
 */
package app.keyboard.ui;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

import app.sticker.adapter.ThemeAdapter;
import theme.SoundPreview;

public final class DiyPanelHandler extends ThemeAdapter {
    public final HomeViewModel host;

    public DiyPanelHandler(HomeViewModel host, List list, LatinIME keyboard) {
        super(list, keyboard);
        this.host = host;
    }

    @Override
    public final void onAddClick() {
        HomeViewModel.trackAction(host, "add_diy");
    }

    @Override
    public final void onApplyClick(SoundPreview preview) {
        HomeViewModel.trackAction(host, "apply_diy");
    }
}
