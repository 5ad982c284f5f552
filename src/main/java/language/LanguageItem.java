package language;

/** A keyboard language: its locale code (e.g. "es") and its name in that language. */
public final class LanguageItem {
    public final String locale;
    public final String name;

    public LanguageItem(String locale, String name) {
        this.locale = locale;
        this.name = name;
    }
}
