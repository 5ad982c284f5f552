package locale;

import java.util.Locale;

/** The keyboard's current language; it follows the system language. */
public final class LocaleHolder {
    public static final LocaleHolder instance = new LocaleHolder();

    private LocaleHolder() {
    }

    public Locale getCurrentLocale() {
        return Locale.getDefault();
    }
}
