package theme;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appcontext.AppContextHolder;
import packagetheme.PackageTheme;
import preset.DefaultSoundPreview;

/**
 * The keyboard's themes. The applied theme's package name is the preference
 * pref_apktheme_package_name; a DIY theme lives in files/custom_theme/NAME (see SoundPreview for its
 * files), a downloaded pack in files/pack_theme/PACKAGE (see PackageTheme); anything else is the built-in
 * theme.
 */
public final class ThemeManager {
    public static final String KEY_CURRENT_THEME = "pref_apktheme_package_name";

    public static final class Holder {
        public static final ThemeManager INSTANCE = new ThemeManager();
        public static final ThemeManager instance = INSTANCE;
    }

    private SoundPreview current;

    public synchronized SoundPreview getCurrentTheme(Context context) {
        if (current == null) {
            String name = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_CURRENT_THEME, "");
            SoundPreview theme = TextUtils.isEmpty(name) ? null : getCustomTheme(name);
            if (theme == null && !TextUtils.isEmpty(name)) {
                theme = getPackTheme(name);
            }
            current = theme != null ? theme : new DefaultSoundPreview(context.getPackageName());
        }
        return current;
    }

    public int getThemeColor(String key, int defaultColor) {
        return getCurrentTheme(AppContextHolder.getInstance().getContext()).getThemeColor(key, defaultColor);
    }

    public SoundPreview getCustomTheme(String name) {
        return SoundPreview.load(new File(AppContextHolder.getInstance().getContext().getFilesDir(), "custom_theme/" + name), name);
    }

    public PackageTheme getPackTheme(String packageName) {
        return PackageTheme.load(new File(AppContextHolder.getInstance().getContext().getFilesDir(), "pack_theme/" + packageName), packageName);
    }

    /** The built-in theme, then the downloaded packs. */
    public List<SoundPreview> listMyThemes(Context context) {
        List<SoundPreview> themes = new ArrayList<>();
        themes.add(new DefaultSoundPreview(context.getPackageName()));
        themes.addAll(list(new File(context.getFilesDir(), "pack_theme"), true));
        return themes;
    }

    public List<SoundPreview> listCustomThemes(Context context) {
        return list(new File(context.getFilesDir(), "custom_theme"), false);
    }

    /** The themes in the folders of dir: downloaded packs (PackageTheme) or DIY themes (SoundPreview). */
    private static List<SoundPreview> list(File dir, boolean packs) {
        List<SoundPreview> themes = new ArrayList<>();
        File[] folders = dir.listFiles();
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                SoundPreview theme = packs ? PackageTheme.load(folder, folder.getName()) : SoundPreview.load(folder, folder.getName());
                if (theme != null) {
                    themes.add(theme);
                }
            }
        }
        return themes;
    }

    /** Makes the theme the applied one and tells the keyboard to redraw. */
    public void applyTheme(Context context, SoundPreview theme) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_CURRENT_THEME, theme.packageName).commit();
        refreshPackThemes();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_refresh_keyboard"));
    }

    /** Forgets the loaded theme, so the next read takes the applied one again. */
    public synchronized void refreshPackThemes() {
        current = null;
    }
}
