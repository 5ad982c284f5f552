package keyboard;

/** What the app knows about the keyboard window; info.shown while it is on screen. */
public final class KeyboardStatus {
    private static KeyboardStatus instance;

    public final Info info = new Info();

    public static synchronized KeyboardStatus getInstance() {
        if (instance == null) {
            instance = new KeyboardStatus();
        }
        return instance;
    }

    public static final class Info {
        public boolean shown;
    }
}
