package locale;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Locale;

import appcontext.AppContextHolder;

/** The keyboard's current language: the one chosen in the language screen, else the system's. */
public final class LocaleHolder {
    public static final String KEY_LANGUAGE = "keyboard_language";
    public static final LocaleHolder instance = new LocaleHolder();

    private LocaleHolder() {
    }

    public Locale getCurrentLocale() {
        String language = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext())
                .getString(KEY_LANGUAGE, "");
        return TextUtils.isEmpty(language) ? Locale.getDefault() : new Locale(language);
    }
}
