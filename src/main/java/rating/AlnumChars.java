/*
 * Builds a shared table of the 62 ASCII letters and digits once, when the class loads, so that a
 * random index in 0 to 61 picks one alphanumeric byte.
 */
package rating;

import java.util.ArrayList;

public final class AlnumChars {
    // Lower-case letters, then upper-case letters, then digits.
    public static final ArrayList<Byte> chars = new ArrayList<>();

    static {
        for (byte ch = 'a'; ch <= 'z'; ch++) {
            chars.add(ch);
        }
        for (byte ch = 'A'; ch <= 'Z'; ch++) {
            chars.add(ch);
        }
        for (byte ch = '0'; ch <= '9'; ch++) {
            chars.add(ch);
        }
    }
}
