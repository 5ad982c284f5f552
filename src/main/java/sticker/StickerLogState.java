/*
 * Static log text buffer and two flags shared across the whole process, with no synchronization.
 */
package sticker;

public final class StickerLogState {
    public static StringBuilder logBuffer = new StringBuilder();
    public static boolean isShown = false;
    public static boolean isLogged = false;
}
