package app.button.theme;

import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.TortaRenActivity;

/**
 * When run, passes the theme's blur and brightness values to the activity.
 */
public final class ThemeRefreshTask implements Runnable {

    public final TortaRenActivity activity;
    public final CustomTheme2 theme;

    public ThemeRefreshTask(TortaRenActivity activity, CustomTheme2 theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public final void run() {
        activity.applyBlurAndBrightness(theme.blur, theme.brightness);
    }
}
