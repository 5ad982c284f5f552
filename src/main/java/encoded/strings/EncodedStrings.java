/*
 * Decodes a set of Base64 string constants when the class loads and registers them in an
 * insertion-ordered map of integer codes, along with four more decoded keys. Every string goes
 * through decodeBase64, which turns the decoded bytes into a String using the platform default
 * charset. Malformed input makes Base64.decode throw during class initialization.
 */
package encoded.strings;

import android.util.Base64;

import java.util.LinkedHashMap;

public final class EncodedStrings {
    public static final String encodedA = decodeBase64("");
    public static final String encodedB = decodeBase64("");
    public static final String encodedC = decodeBase64("");
    public static final String encodedD = decodeBase64("");
    public static final String encodedE = decodeBase64("");
    public static final String encodedF = decodeBase64("");
    public static final String encodedG;
    public static final String encodedH;
    public static final String encodedI;
    public static final String encodedJ;
    public static final String encodedK;

    public static LinkedHashMap<String, Integer> codeMap;

    static {
        String keyOne = decodeBase64("");
        String keyTwo = decodeBase64("");
        String keyThree = decodeBase64("");
        String keyFour = decodeBase64("");
        encodedG = decodeBase64("");
        encodedH = decodeBase64("");
        encodedI = decodeBase64("");
        encodedJ = decodeBase64("");
        encodedK = decodeBase64("");

        // Only the first three entries carry nonzero codes. Putting a key that is already present
        // replaces its value but keeps the key's first position in iteration order.
        codeMap = new LinkedHashMap<>();
        codeMap.put(encodedD, 132701);
        codeMap.put(encodedA, 212401);
        codeMap.put(encodedB, 30801);
        codeMap.put(keyOne, 0);
        codeMap.put(keyTwo, 0);
        codeMap.put(keyThree, 0);
        codeMap.put(keyFour, 0);
        codeMap.put(encodedC, 0);
        codeMap.put(encodedG, 0);
        codeMap.put(encodedH, 0);
        codeMap.put(encodedI, 0);
        codeMap.put(encodedJ, 0);
        codeMap.put(encodedK, 0);
    }

    public static String decodeBase64(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT));
    }
}
