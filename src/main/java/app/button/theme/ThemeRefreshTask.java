/*
 * Deferred Runnable that, when run, applies a custom theme's blur and brightness values to a save
 * activity, holding both the activity and the theme until then.
 */
package app.button.theme;

import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.TorraZoSaveActivity;

public final class ThemeRefreshTask implements Runnable {

    public final TorraZoSaveActivity activity;
    public final CustomTheme2 theme;

    public ThemeRefreshTask(TorraZoSaveActivity activity, CustomTheme2 theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public final void run() {
        activity.applyBlurAndBrightness(theme.blur, theme.brightness);
    }
}
