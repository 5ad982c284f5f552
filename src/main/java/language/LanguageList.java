/*
 * Builds a fixed list of twelve languages once, in a fixed order, and looks one up by its display
 * name. Callers share the single instance and its public, mutable list.
 */
package language;

import java.util.ArrayList;

/** The keyboard's languages: those its suggestion strip has starter words for. */
public final class LanguageList {
    private static final LanguageList INSTANCE = new LanguageList();

    public final ArrayList<LanguageItem> items = new ArrayList<>();

    /**
     * Codes follow Java's older locale forms, such as "in" for Indonesian and "iw" for Hebrew.
     */
    private LanguageList() {
        items.add(new LanguageItem("en", "English"));
        items.add(new LanguageItem("es", "Español"));
        items.add(new LanguageItem("pt", "Português"));
        items.add(new LanguageItem("de", "Deutsch"));
        items.add(new LanguageItem("fr", "Français"));
        items.add(new LanguageItem("ru", "Русский"));
        items.add(new LanguageItem("in", "Bahasa Indonesia"));
        items.add(new LanguageItem("tl", "Filipino"));
        items.add(new LanguageItem("ar", "العربية"));
        items.add(new LanguageItem("iw", "עברית"));
        items.add(new LanguageItem("fa", "فارسی"));
        items.add(new LanguageItem("ur", "اردو"));
    }

    public static LanguageList getInstance() {
        return INSTANCE;
    }

    /** The language of that name, or null. */
    public LanguageItem findByName(CharSequence name) {
        // Scans in list order for an exact text match of the native name, so "Deutsch" gives the
        // "de" item while "German" gives null.
        for (LanguageItem item : items) {
            if (item.name.contentEquals(name)) {
                return item;
            }
        }
        return null;
    }
}
