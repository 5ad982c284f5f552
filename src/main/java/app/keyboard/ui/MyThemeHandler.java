/*
 * Reports taps in the user's own theme list: add goes to HomeViewModel.trackAction as "add_my",
 * applying the default preview as "apply_default", and applying any other preview is logged under
 * host.source as "apply_downloaded".
 */
package app.keyboard.ui;

import android.text.TextUtils;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

import app.sticker.adapter.ThemeAdapter;
import com.bralerix.event.app.AppEventLogger;
import preset.DefaultSoundPreview;
import theme.SoundPreview;

public final class MyThemeHandler extends ThemeAdapter {
    public final HomeViewModel host;

    public MyThemeHandler(HomeViewModel host, List list, LatinIME keyboard) {
        super(list, keyboard);
        this.host = host;
    }

    @Override
    public final void onAddClick() {
        HomeViewModel.trackAction(host, "add_my");
    }

    @Override
    public final void onApplyClick(SoundPreview preview) {
        if (preview instanceof DefaultSoundPreview) {
            HomeViewModel.trackAction(host, "apply_default");
            return;
        }
        String packageName = preview.packageName;
        "toolbar".equals(host.source);
        AppEventLogger.Extra extra = new AppEventLogger.Extra();
        // The package name is attached only when non-empty, so a preview without one logs the
        // event with no extra.
        if (!TextUtils.isEmpty(packageName)) {
            extra.put("package_name", packageName);
        }
        AppEventLogger.logEvent(host.source, "apply_downloaded", "click", extra);
    }
}
