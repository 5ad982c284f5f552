package emoji;

/** The emoji styles of the keyboard; the current one is what the emoji panel draws with. */
public final class EmojiStyles {
    private static EmojiStyles instance;

    private String currentStyle = "default";

    public static synchronized EmojiStyles getInstance() {
        if (instance == null) {
            instance = new EmojiStyles();
        }
        return instance;
    }

    public String getCurrentStyle() {
        return currentStyle;
    }
}
