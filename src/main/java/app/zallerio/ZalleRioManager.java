/*
 * Keeps a catalogue of built-in letter styles that swap a–z and A–Z for decorated Unicode strings,
 * along with the user's added styles and the applied style, and turns a typed letter key into its
 * styled text. getInstance builds one shared object and runs initFonts, which reads the applied
 * style and indexes every built-in style by ID in fontsById. It also stores the applied style
 * there under "" or under its preview. getStyledChar looks up the active style in that map through
 * ZalleRio.sZalleRioStyle and indexes its 26-entry arrays through charOrder. applyFont writes a
 * new style to ZalleRio and refreshes the keyboard, while setAppliedFont persists the chosen style
 * and updates the map, so the two are separate steps.
 */
package app.zallerio;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.inputmethod.latin.LatinIME;
import com.google.gson.Gson;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.bralerix.modularization.ZalleRio;

import appcontext.AppContextHolder;
import input.InputTypeUtils;
import panel.ExtraPanelController;
import util.FileUtils;
import prefs.PrefWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * 酷软字体管理类
 */
public final class ZalleRioManager {

    /**
     * Written once, inside the lock in getInstance. It is volatile so the unlocked first check
     * there sees either null or a fully initialised object. The field is public, so other code can
     * also read or overwrite it.
     */
    public static volatile ZalleRioManager sInstance;

    /**
     * Null until the first getAddedFonts call loads it. After that, the same list object is
     * returned each time and is mutated in place by addFont, which then saves the whole list under
     * "added_coolfonts".
     */
    public List<ZalleRioResouce> addedFonts;

    /**
     * Cache for getAppliedFont, set when a stored style is read or when setAppliedFont runs. The
     * built-in fallback that getAppliedFont returns is never stored here, so the field stays null
     * and each later call reads storage again.
     */
    public ZalleRioResouce appliedFont;

    /**
     * Filled by initFonts with each built-in entry under its getID() value, plus the applied
     * style. The applied style goes under "" when its preview is "Default", otherwise under its
     * preview. getStyledChar looks up ZalleRio.sZalleRioStyle here and falls back to the "" key.
     * setAppliedFont adds later choices the same way, and no code here ever removes an entry.
     */
    public final HashMap<String, ZalleRioResouce> fontsById = new HashMap<>();

    // 字母表顺序(a-z)到 qwerty 排列下标的映射
    public final int[] charOrder = new int[]{
            10, 23, 21, 12, 2, 13, 14, 15, 7, 16, 17, 18,
            25, 24, 8, 9, 0, 3, 11, 4, 6, 22, 1, 20, 5, 19
    };

    /**
     * Each case array lists 26 strings in keyboard row order (q w e r t y u i o p, a s d f g h j k
     * l, z x c v b n m), which is the order charOrder indexes into. An array with fewer than 26
     * strings makes getStyledChar fall back to the plain letter. Some entries set only a lowercase
     * array or only an uppercase array, and getStyledChar then uses whichever one exists. Index 0
     * is what getAppliedFont returns when nothing is stored. On API 22 and below, initFonts
     * replaces this array with a filtered copy.
     */
    public ZalleRioResouce[] fonts = new ZalleRioResouce[]{
            // 默认字体要放在第一位
            android.support.v4.media.f.e("", "Default", true, true,
                    false).setLowCaseArray(new String[]{
                    "q", "w", "e", "r",
                    "t", "y", "u", "i",
                    "o", "p", "a", "s",
                    "d", "f", "g", "h",
                    "j", "k", "l", "z",
                    "x", "c", "v", "b",
                    "n", "m"}).setUpperCaseArray(new String[]{
                    "Q", "W", "E", "R",
                    "T", "Y", "U", "I",
                    "O", "P", "A", "S",
                    "D", "F", "G", "H",
                    "J", "K", "L", "Z",
                    "X", "C", "V", "B",
                    "N", "M"}),
            android.support.v4.media.f.e("h\u0489e\u0489l\u0489l\u0489o\u0489", "h\u0489e\u0489l\u0489l\u0489o\u0489", true, true,
                    false).setLowCaseArray(new String[]{
                    "q\u0489", "w\u0489", "e\u0489", "r\u0489",
                    "t\u0489", "y\u0489", "u\u0489", "i\u0489",
                    "o\u0489", "p\u0489", "a\u0489", "s\u0489",
                    "d\u0489", "f\u0489", "g\u0489", "h\u0489",
                    "j\u0489", "k\u0489", "l\u0489", "z\u0489",
                    "x\u0489", "c\u0489", "v\u0489", "b\u0489",
                    "n\u0489", "m\u0489"}).setUpperCaseArray(new String[]{
                    "Q\u0489", "W\u0489", "E\u0489", "R\u0489",
                    "T\u0489", "Y\u0489", "U\u0489", "I\u0489",
                    "O\u0489", "P\u0489", "A\u0489", "S\u0489",
                    "D\u0489", "F\u0489", "G\u0489", "H\u0489",
                    "J\u0489", "K\u0489", "L\u0489", "Z\u0489",
                    "X\u0489", "C\u0489", "V\u0489", "B\u0489",
                    "N\u0489", "M\u0489"}),
            android.support.v4.media.f.e("H\u018e\u02e5\u02e5O", "H\u018e\u02e5\u02e5O", true, false,
                    false).setLowCaseArray(new String[]{
                    "\u1f49", "M", "\u018e", "\u1d1a",
                    "\u22a5", "\u028e", "\u2229", "I",
                    "O", "\u0500", "\u2200", "S",
                    "\u15e1", "\u2132", "\u0183", "H",
                    "\u017f", "\u029e", "\u02e5", "Z",
                    "X", "\u03fd", "\u039b", "q",
                    "N", "W"}),
            android.support.v4.media.f.e("h\u035ae\u035al\u035al\u035ao\u035a", "h\u035ae\u035al\u035al\u035ao\u035a", true, false,
                    false).setLowCaseArray(new String[]{
                    "q\u035a", "w\u035a", "e\u035a", "r\u035a",
                    "t\u035a", "y\u035a", "u\u035a", "i\u035a",
                    "o\u035a", "p\u035a", "a\u035a", "s\u035a",
                    "d\u035a", "f\u035a", "g\u035a", "h\u035a",
                    "j\u035a", "k\u035a", "l\u035a", "z\u035a",
                    "x\u035a", "c\u035a", "v\u035a", "b\u035a",
                    "n\u035a", "m\u035a"}),
            android.support.v4.media.f.e("h\u034ee\u034el\u034el\u034eo\u034e", "h\u034ee\u034el\u034el\u034eo\u034e", false, true,
                    false).setLowCaseArray(new String[]{
                    "q\u034e", "w\u034e", "e\u034e", "r\u034e",
                    "t\u034e", "y\u034e", "u\u034e", "i\u034e",
                    "o\u034e", "p\u034e", "a\u034e", "s\u034e",
                    "d\u034e", "f\u034e", "g\u034e", "h\u034e",
                    "j\u034e", "k\u034e", "l\u034e", "z\u034e",
                    "x\u034e", "c\u034e", "v\u034e", "b\u034e",
                    "n\u034e", "m\u034e"}),
            android.support.v4.media.f.e("h\u0353\u033de\u0353\u033dl\u0353\u033dl\u0353\u033do\u0353\u033d",
                    "h\u0353\u033de\u0353\u033dl\u0353\u033dl\u0353\u033do\u0353\u033d", false, true,
                    false).setLowCaseArray(new String[]{
                    "q\u0353\u033d", "w\u0353\u033d", "e\u0353\u033d", "r\u0353\u033d",
                    "t\u0353\u033d", "y\u0353\u033d", "u\u0353\u033d", "i\u0353\u033d",
                    "o\u0353\u033d", "p\u0353\u033d", "a\u0353\u033d", "s\u0353\u033d",
                    "d\u0353\u033d", "f\u0353\u033d", "g\u0353\u033d", "h\u0353\u033d",
                    "j\u0353\u033d", "k\u0353\u033d", "l\u0353\u033d", "z\u0353\u033d",
                    "x\u0353\u033d", "c\u0353\u033d", "v\u0353\u033d", "b\u0353\u033d",
                    "n\u0353\u033d", "m\u0353\u033d"}),
            android.support.v4.media.f.e("h\u0303e\u0303l\u0303l\u0303\u00f5", "h\u0303e\u0303l\u0303l\u0303\u00f5", true, true,
                    false).setLowCaseArray(new String[]{
                    "q\u0303", "w\u0303", "e\u0303", "r\u0303",
                    "t\u0303", "y\u0303", "u\u0303", "i\u0303",
                    "\u00f5", "p\u0303", "\u00e3", "s\u0303",
                    "d\u0303", "f\u0303", "g\u0303", "h\u0303",
                    "j\u0303", "k\u0303", "l\u0303", "z\u0303",
                    "x\u0303", "c\u0303", "v\u0303", "b\u0303",
                    "\u00f1", "m\u0303"
            }).setUpperCaseArray(new String[]{
                    "Q\u0303", "W\u0303", "E\u0303", "R\u0303",
                    "T\u0303", "Y\u0303", "U\u0303", "I\u0303",
                    "\u00d5", "P\u0303", "\u00c3", "S\u0303",
                    "D\u0303", "F\u0303", "G\u0303", "H\u0303",
                    "J\u0303", "K\u0303", "L\u0303", "Z\u0303",
                    "X\u0303", "C\u0303", "V\u0303", "B\u0303",
                    "\u00d1", "M\u0303"
            }),
            android.support.v4.media.f.e("H\u039e\u0141\u0141\u0424", "H\u039e\u0141\u0141\u0424", false, true,
                    false).setUpperCaseArray(new String[]{
                    "\u01ea", "\u0428", "\u039e", "\u042f",
                    "\u0422", "\u040f", "U", "\u0142",
                    "\u0424", "P", "\u039b", "S",
                    "\u00d0", "\u0166", "G", "H",
                    "J", "\u041a", "\u0141", "Z",
                    "\u0416", "\u03fe", "V", "\u0411",
                    "\u041b", "M"
            }),
            android.support.v4.media.f.e("\u0266\u025b\u029f\u029f\u0585", "\u0266\u025b\u029f\u029f\u0585", true, false,
                    false).setLowCaseArray(new String[]{
                    "\u0566", "\u0561", "\u025b", "\u0280",
                    "t", "\u028f", "\u028a", "\u0268",
                    "\u0585", "\u0584", "a", "s",
                    "\u0256", "\u0284", "\u0262", "\u0266",
                    "\u029d", "\u04a1", "\u029f", "\u0290",
                    "x", "\u010b", "\u028b", "\u026e",
                    "\u057c", "\u028d"
            }),
            android.support.v4.media.f.e("\u04bb\u0454\u0131\u0131o", "\u04bb\u0454\u0131\u0131o", true, false,
                    false).setLowCaseArray(new String[]{
                    "\u0566", "\u0270", "\u0454", "\u044f",
                    "\u0163", "\u028f", "u", "\u0131",
                    "o", "p", "\u0467", "s",
                    "\u0500", "\u0493", "\u0262", "\u04bb",
                    "j", "\u04a1", "\u029f", "z",
                    "\u00d7", "\u010b", "\u03bd", "\u025e",
                    "\u0148", "m"
            }),
            android.support.v4.media.f.e("\u24d7\u24d4\u24db\u24db\u24de", "\u24d7\u24d4\u24db\u24db\u24de", true, false,
                    false).setLowCaseArray(new String[]{
                    "\u24e0", "\u24e6", "\u24d4", "\u24e1",
                    "\u24e3", "\u24e8", "\u24e4", "\u24d8",
                    "\u24de", "\u24df", "\u24d0", "\u24e2",
                    "\u24d3", "\u24d5", "\u24d6", "\u24d7",
                    "\u24d9", "\u24da", "\u24db", "\u24e9",
                    "\u24e7", "\u24d2", "\u24e5", "\u24d1",
                    "\u24dd", "\u24dc"
            }),
            android.support.v4.media.f.e("\u02b0\u1d49\u02e1\u02e1\u1d52", "\u02b0\u1d49\u02e1\u02e1\u1d52", true, true, true).
                    setLowCaseArray(new String[]{
                            "q", "\u02b7", "\u1d49", "\u02b3",
                            "\u1d57", "\u02b8", "\u1d58", "\u2071",
                            "\u1d52", "\u1d56", "\u1d43", "\u02e2",
                            "\u1d48", "\u1da0", "\u1d4d", "\u02b0",
                            "\u02b2", "\u1d4f", "\u02e1", "\u1dbb",
                            "\u02e3", "\u1d9c", "\u1d5b", "\u1d47",
                            "\u207f", "\u1d50"}).setUpperCaseArray(new String[]{
                            "Q", "\u1d42", "\u1d31", "\u1d3f",
                            "\u1d40", "\u02b8", "\u1d41", "\u1d35",
                            "\u1d3c", "\u1d3e", "\u1d2c", "\u02e2",
                            "\u1d30", "\u1da0", "\u1d33", "\u1d34",
                            "\u1d36", "\u1d37", "\u1d38", "\u1dbb",
                            "\u02e3", "\u1d9c", "\u2c7d", "\u1d2e",
                            "\u1d3a", "\u1d39"
                    }),
            android.support.v4.media.f.e("\u210e\u2147\u2113\u2113\u2134", "\u210e\u2147\u2113\u2113\u2134", true, false, true).
                    setLowCaseArray(new String[]{
                            "\u2640", "\u2375", "\u2147", "\u213d",
                            "\u2351", "y", "\u2330", "\u2148",
                            "\u2134", "\u2117", "\u237a", "\u21af",
                            "\u2146", "\u2109", "\u210a", "\u210e",
                            "\u2149", "k", "\u2113", "\u2621",
                            "\u2692", "\u2103", "\u2335", "\u266d",
                            "\u213c", "\u2697"
                    }),
            android.support.v4.media.f.e("HeLLo", "HeLLo", true, false, true).
                    setLowCaseArray(new String[]{
                            "q", "w", "e", "R",
                            "T", "y", "u", "i",
                            "o", "P", "a", "s",
                            "D", "F", "g", "H",
                            "J", "k", "L", "Z",
                            "X", "c", "V", "B\u030a",
                            "N", "m"}),
            android.support.v4.media.f.e("\u0265\u01dd\u05df\u05dfo", "\u0265\u01dd\u05df\u05dfo", true, false, true).
                    setLowCaseArray(new String[]{
                            "b", "\u028d", "\u01dd", "\u0279",
                            "\u0287", "\u028e", "n", "\u0131",
                            "o", "d", "\u0250", "s",
                            "p", "\u025f", "\u0183", "\u0265",
                            "\u027e", "\u029e", "\u05df", "z",
                            "x", "\u0254", "\u028c", "q",
                            "u", "\u026f"
                    }),
            android.support.v4.media.f.e("\u050b\u04bd\u0285\u0285\u03c3", "\u050b\u04bd\u0285\u0285\u03c3", true, false, true).
                    setLowCaseArray(new String[]{
                            "\u03d9", "\u026f", "\u04bd", "\u027e",
                            "\u019a", "\u10e7", "\u03c5", "\u03b9",
                            "\u03c3", "\u03c1", "\u03b1", "\u0282",
                            "\u0503", "\u03dd", "\u0260", "\u050b",
                            "\u029d", "\u0199", "\u0285", "\u0225",
                            "x", "\u0188", "\u028b", "\u10a6",
                            "\u0273", "\u0271"
                    }),
            android.support.v4.media.f.e("\u13c2\u13cb\u13dd\u13dd\u13a7", "\u13c2\u13cb\u13dd\u13dd\u13a7", true, false, true).
                    setLowCaseArray(new String[]{
                            "\u13a4", "\u13c7", "\u13cb", "\u13d2",
                            "\u13d6", "\u13a9", "\u13ec", "\u13a5",
                            "\u13a7", "\u13ae", "\u13d7", "\u13d5",
                            "\u13b4", "\u13a6", "\u13b6", "\u13c2",
                            "\u13e0", "\u13e6", "\u13dd", "\u135a",
                            "\u1300", "\u1348", "\u13c9", "\u13f0",
                            "\u13c1", "\u13b7"
                    }),
            android.support.v4.media.f.e("H\u0308\u00cbL\u0308L\u0308\u00d6", "H\u0308\u00cbL\u0308L\u0308\u00d6", true, true, true).
                    setLowCaseArray(new String[]{
                            "q\u0308", "w\u0308", "\u00eb", "r\u0308",
                            "t\u0308", "\u00ff", "\u00fc", "\u00ef",
                            "\u00f6", "p\u0308", "\u00e4", "s\u0308",
                            "d\u0308", "f\u0308", "g\u0308", "h\u0308",
                            "j\u0308", "k\u0308", "l\u0308", "z\u0308",
                            "x\u0308", "c\u0308", "v\u0308", "b\u0308",
                            "n\u0308", "m\u0308"}).setUpperCaseArray(new String[]{
                            "Q\u0308", "W\u0308", "\u00cb", "R\u0308",
                            "T\u0308", "\u0178", "\u00dc", "\u00cf",
                            "\u00d6", "P\u0308", "\u00c4", "S\u0308",
                            "D\u0308", "F\u0308", "G\u0308", "H\u0308",
                            "J\u0308", "K\u0308", "L\u0308", "Z\u0308",
                            "X\u0308", "C\u0308", "V\u0308", "B\u0308",
                            "N\u0308", "M\u0308"}),
            android.support.v4.media.f.e("\u157c\u164d\u14aa\u14aa\u14ce", "\u157c\u164d\u14aa\u14aa\u14ce", false, true, true).
                    setUpperCaseArray(new String[]{
                            "\u1574", "\u164e", "\u164d", "\u1587",
                            "\u15b6", "\u15bb", "\u1457", "\u14ff",
                            "\u14ce", "\u157f", "\u15c5", "S",
                            "\u15eb", "\u15b4", "\u161c", "\u157c",
                            "\u1499", "\u15bd\u1438", "\u14aa", "\u1663",
                            "\u166d", "\u1464", "\u143b", "\u1658",
                            "\u1609", "\u1662"
                    }),
            android.support.v4.media.f.e("h\u0336e\u0336l\u0336l\u0336o\u0336", "h\u0336e\u0336l\u0336l\u0336o\u0336", true, false, true).
                    setLowCaseArray(new String[]{
                            "q\u0336", "w\u0336", "e\u0336", "r\u0336",
                            "t\u0336", "y\u0336", "u\u0336", "i\u0336",
                            "o\u0336", "p\u0336", "a\u0336", "s\u0336",
                            "d\u0336", "f\u0336", "g\u0336", "h\u0336",
                            "j\u0336", "k\u0336", "l\u0336", "z\u0336",
                            "x\u0336", "c\u0336", "v\u0336", "b\u0336",
                            "n\u0336", "m\u0336"
                    }),
            android.support.v4.media.f.e("h\u0337e\u0337l\u0337l\u0337o\u0337", "h\u0337e\u0337l\u0337l\u0337o\u0337", true, false, true).
                    setLowCaseArray(new String[]{
                            "q\u0337", "w\u0337", "e\u0337", "r\u0337",
                            "t\u0337", "y\u0337", "u\u0337", "i\u0337",
                            "o\u0337", "p\u0337", "a\u0337", "s\u0337",
                            "d\u0337", "f\u0337", "g\u0337", "h\u0337",
                            "j\u0337", "k\u0337", "l\u0337", "z\u0337",
                            "x\u0337", "c\u0337", "v\u0337", "b\u0337",
                            "n\u0337", "m\u0337"
                    }),
            android.support.v4.media.f.e("h\u033ee\u033el\u033el\u033eo\u033e", "h\u033ee\u033el\u033el\u033eo\u033e", true, false, true).
                    setLowCaseArray(new String[]{
                            "q\u033e", "w\u033e", "e\u033e", "r\u033e",
                            "t\u033e", "y\u033e", "u\u033e", "i\u033e",
                            "o\u033e", "p\u033e\u033e", "a\u033e", "s\u033e",
                            "d\u033e", "f\u033e", "g\u033e", "h\u033e",
                            "j\u033e", "k\u033e", "l\u033e", "z\u033e",
                            "x\u033e", "c\u033e", "v\u033e", "b\u033e",
                            "n\u033e", "m\u033e"
                    }),
            android.support.v4.media.f.e("\u0265\u01ddllo", "\u0265\u01ddllo", true, false, true).
                    setLowCaseArray(new String[]{
                            "b", "\u028d", "\u01dd", "\u0279",
                            "\u0287", "\u028e", "n", "\u0131",
                            "o", "d", "\u0250", "s",
                            "p", "\u025f", "\u0183", "\u0265",
                            "\u027e", "\u029e", "l", "z",
                            "x", "\u0254", "\u028c", "q",
                            "n", "\u026f"
                    }),
            android.support.v4.media.f.e("\u0126\u0247\u0141\u0141\u00d8", "\u0126\u0247\u0141\u0141\u00d8", true, false, true).
                    setLowCaseArray(new String[]{
                            "q", "w", "\u0247", "r",
                            "\u0166", "\u024f", "u", "i",
                            "\u00d8", "p", "\u023a", "s",
                            "\u0110", "f", "g", "\u0126",
                            "\u0249", "k", "\u0141", "\u01b6",
                            "x", "\u023c", "v", "\u0243",
                            "n", "m"}),
            android.support.v4.media.f.e("h\u00ebll\u00f6", "h\u00ebll\u00f6", true, false, true).
                    setLowCaseArray(new String[]{
                            "q", "w", "\u00eb", "r",
                            "t", "\u00ff", "\u00fc", "\u00ef",
                            "\u00f6", "p", "\u00e4", "s",
                            "d", "f", "\u0121", "h",
                            "j", "k", "l", "\u017c",
                            "x", "\u010b", "v", "b",
                            "n", "m"
                    }),
            android.support.v4.media.f.e("h\u00a3ll\u06de", "h\u00a3ll\u06de", true, false, true).
                    setLowCaseArray(new String[]{
                            "q", "\u0bf0", "\u00a3", "r",
                            "\u0236", "y", "\u0171", "\u00a1",
                            "\u06de", "p", "a", "\u023f",
                            "\u0221", "f", "g", "h",
                            "j", "k", "l", "\u0293",
                            "x", "c", "v", "b",
                            "\u0235", "\u0bb1"
                    }),
            android.support.v4.media.f.e("\u0124\u0114\u0139\u0139o", "\u0124\u0114\u0139\u0139o", false, true, true).
                    setUpperCaseArray(new String[]{
                            "Q", "\u0174", "\u0114", "\u0154",
                            "\u0164", "\u0176", "\u00da", "\u0128",
                            "o", "P", "\u00c1", "\u015a",
                            "\u010e", "\u0166", "\u011e", "\u0124",
                            "\u0134", "\u0136", "\u0139", "\u0179",
                            "\u0416", "\u010c", "V", "\u00df",
                            "\u0143", "M"
                    }),
            android.support.v4.media.f.e("\u0570\u04bd\u04c0\u04c0\u0585", "\u0570\u04bd\u04c0\u04c0\u0585", true, false, true).
                    setLowCaseArray(new String[]{
                            "\u0251", "\u0561", "\u04bd", "\u027e",
                            "\u0535", "\u057e", "\u0574", "\u00ed",
                            "\u0585", "\u0539", "\u0251", "\u054f",
                            "\u056a", "\u0192", "\u0581", "\u0570",
                            "\u0575", "k", "\u04c0", "\u0540",
                            "\u00d7", "\u03c2", "\u0475", "\u048d",
                            "\u0572", "\u028d"
                    }),
            android.support.v4.media.f.e("\u0570\u04bd\u026d\u026d\u0277", "\u0570\u04bd\u026d\u026d\u0277", true, false, true).
                    setLowCaseArray(new String[]{
                            "q", "w", "\u04bd", "\u027e",
                            "t", "\u028f", "\u0173", "\u0269",
                            "\u0277", "p", "a", "\u0649",
                            "\u0256", "\u0286", "\u0260", "\u0267",
                            "\u025f", "k", "\u026d", "\u0291",
                            "\u04b3", "c", "\u0475", "b",
                            "\u014b", "m"
                    }),
            android.support.v4.media.f.e("\u0452\u0454ll\u0e4f", "\u0452\u0454ll\u0e4f", true, false, true).
                    setLowCaseArray(new String[]{
                            "\u1ee3", "\u0e2c", "\u0454", "\u0433",
                            "t", "y", "\u0e22", "\u0e40",
                            "\u0e4f", "\u05e7", "\u0e04", "\u0e23",
                            "\u0e54", "\uff93", "\ufeee", "\u0452",
                            "\u05df", "\u043a", "l", "z",
                            "\u05d0", "\u03c2", "\u05e9", "\u0e52",
                            "\u0e20", "\u0e53"
                    }),
            android.support.v4.media.f.e("\u0267\u025b\u0673\u0673\u01a1", "\u0267\u025b\u0673\u0673\u01a1", true, false, true).
                    setLowCaseArray(new String[]{
                            "\u0566", "\u026f", "\u025b", "\u0159",
                            "\u0167", "\u10e7", "\u0173", "\u0131",
                            "\u01a1", "\u05e7", "\u0105", "\u015e",
                            "\u0256", "\u0284", "\u0260", "\u0267",
                            "\u029d", "\u04a0", "\u0673", "\u0291",
                            "\u04b3", "\u0106", "\u06f7", "\u10ea",
                            "\u014b", "m"
                    }),
            android.support.v4.media.f.e("\u043dello", "\u043dello", true, false, true).
                    setLowCaseArray(new String[]{
                            "q", "w", "e", "r",
                            "\u0442", "y", "\u03c5", "\u03b9",
                            "o", "p", "a", "\u0455",
                            "d", "\u0493", "g", "\u043d",
                            "j", "\u0138", "l", "z",
                            "\u0445", "c", "v", "\u0432",
                            "n", "\u043c"
                    }),
            android.support.v4.media.f.e("\u220f\u03bell\u263b", "\u220f\u03bell\u263b", true, false, true).
                    setLowCaseArray(new String[]{
                            "\u03c3", "w", "\u03be", "\u00ae",
                            "t", "\u00ff", "\u222a", "\u00a1",
                            "\u263b", "p", "\u039b", "\u00a7",
                            "\u00d0", "\u222b", "g", "\u220f",
                            "j", "k", "l", "2",
                            "\u00d7", "\u2282", "\u03bd", "\u00de",
                            "\u2229", "m"}),
            android.support.v4.media.f.e("\u0124\u00ca\u0139\u0139\u00d5", "\u0124\u00ca\u0139\u0139\u00d5", false, true, true).
                    setUpperCaseArray(new String[]{
                            "\u00d8", "\u0174", "\u00ca", "\u0158",
                            "\u0164", "\u0176", "\u0168", "\u0128",
                            "\u00d5", "P", "\u0102", "\u015c",
                            "\u010e", "\u0492", "\u011c", "\u0124",
                            "\u0134", "\u049a", "\u0139", "\u017d",
                            "\u04b2", "\u0108", "V", "\u0431",
                            "\u0147", "M"
                    }),
            android.support.v4.media.f.e("\u0127\u326b\u3057\u3057\u273f", "\u0127\u326b\u3057\u3057\u273f", true, false, true).
                    setLowCaseArray(new String[]{
                            "q", "\u0174", "\u326b", "r",
                            "\u2020", "\u01b4", "\u00b5", "\u00cf",
                            "\u273f", "p", "A", "\uff04",
                            "d", "\u0192", "\uff27", "\u0127",
                            "\ufedd", "\u0138", "\u3057", "z",
                            "x", "\u0d8b", "v", "\u0299",
                            "\u01f8", "\u0e53"
                    }),
            android.support.v4.media.f.e("\u0126\u20ac\u0141\u0141\u00d8", "\u0126\u20ac\u0141\u0141\u00d8", false, true, true).
                    setUpperCaseArray(new String[]{
                            "\u03a9", "\u0174", "\u20ac", "\u0158",
                            "\u0166", "\u00a5", "\u1eee", "\u039e",
                            "\u00d8", "\u0420", "\u0394", "\u015e",
                            "\u0110", "\u20a3", "g", "\u0126",
                            "\u0134", "\u049c", "\u0141", "\u017d",
                            "\u0416", "\u0106", "V", "\u03b2",
                            "\u0147", "\u039c"
                    }),
            android.support.v4.media.f.e("\u0127ELL\u3289", "\u0127ELL\u3289", false, true, true).
                    setUpperCaseArray(new String[]{
                            "Q", "W", "E", "R",
                            "\u0166", "\u04b0", "U", "I",
                            "\u3289", "P", "A", "S",
                            "\u00d0", "\u20a3", "G", "\u0127",
                            "J", "\u049e", "L", "\u01b5",
                            "X", "C", "V", "B",
                            "N", "M"
                    }),
            android.support.v4.media.f.e("\u0266\u025b\u0286\u0286\u0473", "\u0266\u025b\u0286\u0286\u0473", true, false, true).
                    setLowCaseArray(new String[]{
                            "q", "w", "\u025b", "\u0280",
                            "t", "y", "u", "i",
                            "\u0473", "p", "\u0251", "\u0e23",
                            "\u0257", "\u0532", "g", "\u0266",
                            "\u029d", "k", "\u0286", "z",
                            "x", "c", "\u0475", "\u0253",
                            "\u0273", "\u0271"
                    })
    };

    /**
     * 获取Singleton
     */
    public static ZalleRioManager getInstance() {
        // The unlocked null test skips the lock once the instance exists. The second test inside
        // the lock stops two threads that both saw null from each building their own object.
        if (sInstance == null) {
            synchronized (ZalleRioManager.class) {
                if (sInstance == null) {
                    // sInstance is assigned only after initFonts has run, so other threads never
                    // see a partly filled instance. initFonts works on this object directly.
                    ZalleRioManager instance = new ZalleRioManager();
                    // initFonts calls getAppliedFont, which may read a file and preferences, so
                    // the first getInstance call does that storage work on the calling thread.
                    // Calling getInstance from inside initFonts, or from anything it calls, would
                    // build a second object, because sInstance is still null at that point.
                    instance.initFonts();
                    sInstance = instance;
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加新字体至已添加列表并保存
     *
     * @param newFont 添加的新字体
     */
    public final void addFont(ZalleRioResouce newFont) {
        // A null font is ignored and nothing is saved.
        if (newFont == null) {
            return;
        }
        // getAddedFonts returns the cached list itself, so the insertion below changes the cache
        // as well as the list that gets saved.
        List<ZalleRioResouce> fonts = getAddedFonts();
        // Duplicates are detected with List.contains, which relies on ZalleRioResouce.equals. A
        // font that is already present keeps its position, and nothing is written.
        if (!fonts.contains(newFont)) {
            // Newest additions go to the front: adding X to [A, B] gives [X, A, B]. The whole list
            // is then saved under "added_coolfonts", replacing the previous saved copy.
            fonts.add(0, newFont);
            PrefWriter.saveList(fonts, ZalleRioResouce.class, "added_coolfonts");
        }
    }

    /**
     * 应用字体
     *
     * @param font 新字体
     */
    public final boolean applyFont(Context context, ZalleRioResouce font, int widgetId) {
        // A null font returns false with no change to the stored style and no refresh.
        if (font == null) {
            return false;
        }
        // The current style string from ZalleRio is compared with the same preview that is passed
        // to writeZalleRioStyle below. When they are equal, the method returns false and skips
        // both the write and the keyboard refresh. The check calls getPreview() on the font, so
        // the font's preview must be non-null.
        String currentFont = ZalleRio.getInstance().getZalleRioStyle();
        if (font.getPreview().equals(currentFont)) {
            return false;
        }

        // The preview is written as the style key together with the font object. applyFont itself
        // does not update appliedFont or fontsById; callers that need those updated must call
        // setAppliedFont separately.
        ZalleRio.getInstance().writeZalleRioStyle(context, font.getPreview(), font);
        // A widgetId of 1 refreshes the KeyboardView held by ExtraPanelController in place. Any
        // other value, including the 0 used by applyFontWithBroadcast, sends the local
        // "action_refresh_keyboard" broadcast. On the direct path, a null view means no refresh
        // happens, yet true is still returned.
        if (widgetId == 1) {
            KeyboardView keyboardView = ExtraPanelController.getKeyboardView();
            if (keyboardView != null) {
                keyboardView.refresh();
            }
        } else {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_refresh_keyboard"));
        }
        // True means the new style was written to ZalleRio, not that a keyboard refresh actually
        // happened.
        return true;
    }

    /**
     * Loads the saved list lazily, only once per object. A null result from PrefWriter.loadList
     * becomes a new empty ArrayList, so callers never receive null. Any other result is kept
     * as-is, and addFont later calls add(0, …) on it.
     */
    public final List<ZalleRioResouce> getAddedFonts() {
        if (addedFonts == null) {
            List<ZalleRioResouce> userDictWordModels = PrefWriter.loadList(ZalleRioResouce.class, "added_coolfonts");
            if (userDictWordModels == null) {
                addedFonts = new ArrayList<>();
            } else {
                addedFonts = userDictWordModels;
            }
        }
        return addedFonts;
    }

    /**
     * Lookup order is the cached field, then the object file "applied_zallerio", then a JSON
     * string under the preference key "applied_zallerio", and finally fonts[0].
     */
    public final ZalleRioResouce getAppliedFont() {
        if (appliedFont != null) {
            return appliedFont;
        }
        try {
            appliedFont = FileUtils.readObject(AppContextHolder.getInstance().getContext(),
                    "applied_zallerio", ZalleRioResouce.class);
            // The preference JSON is parsed only when the file yields nothing. After a non-null
            // parse, the preference entry is removed and the object is written to the file, so
            // later calls read the file instead.
            if (appliedFont == null) {
                String defaultFontJson = PrefWriter.getString("applied_zallerio");
                if (!TextUtils.isEmpty(defaultFontJson)) {
                    // A parse failure, or a failure in the removal or the write, is swallowed
                    // here. When nothing was parsed, the method continues to the built-in
                    // fallback.
                    try {
                        appliedFont = new Gson().fromJson(defaultFontJson, ZalleRioResouce.class);
                        if (appliedFont != null) {
                            PrefWriter.remove("applied_zallerio");
                            FileUtils.writeObject(AppContextHolder.getInstance().getContext(), "applied_zallerio", appliedFont, false);
                        }
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
            if (appliedFont != null) {
                return appliedFont;
            }
        } catch (Exception e) {
            // A failure while reading the file lands here and also continues to the fonts[0]
            // fallback.
            e.printStackTrace();
        }
        // The fallback returns the first built-in entry without caching it in appliedFont. Each
        // call therefore retries storage until setAppliedFont or the migration above stores
        // something.
        if (fonts != null) {
            return fonts[0];
        }
        return null;
    }

    /**
     * Built-in styles are found by their ID, and the applied style by its preview, or by "" when
     * its preview is "Default". Any id not in the map returns null.
     */
    public final ZalleRioResouce getFontById(String id) {
        if (fontsById != null) {
            return fontsById.get(id);
        }
        return null;
    }

    /**
     * Only ASCII letters are styled: 97–122 is 'a'–'z' and 65–90 is 'A'–'Z'. Every other code is
     * returned as its plain character. offset is the zero-based alphabet index, so 'C' (67) gives
     * 2 and 'c' (99) also gives 2.
     */
    public final String getStyledChar(int keyCode, boolean applyUpperCase) {
        boolean isUpperCase = false;
        if ((keyCode >= 97 && keyCode <= 122) || (keyCode >= 65 && keyCode <= 90)) {
            isUpperCase = (keyCode >= 65 && keyCode <= 90);
            int offset = keyCode - (isUpperCase ? 65 : 97);
            try {
                // The static ZalleRio.sZalleRioStyle is used as the map key. It matches built-in
                // IDs as well as the keys that initFonts and setAppliedFont add. An unknown or
                // null key falls back to the "" entry, and if that is also missing the plain
                // character is returned.
                ZalleRioResouce cfr = fontsById.get(com.bralerix.modularization.ZalleRio.sZalleRioStyle);
                if (cfr == null) {
                    cfr = fontsById.get("");
                }
                if (cfr != null) {
                    String[] cas = null;
                    // The condition is true for a lowercase key code. A lowercase key uses the
                    // lowercase array unless the style reports no lowercase support, and an
                    // uppercase key works the same way with the uppercase array. The two null
                    // checks that follow then take whichever array exists, so a style with a
                    // single array styles both cases from it.
                    if (97 == (isUpperCase ? 65 : 97)) {
                        if (cfr.isSupportLowCase()) {
                            cas = cfr.getLowCaseArray();
                        } else {
                            cas = cfr.getUpperCaseArray();
                        }
                    } else {
                        if (cfr.isSupportUpperCase()) {
                            cas = cfr.getUpperCaseArray();
                        } else {
                            cas = cfr.getLowCaseArray();
                        }
                    }
                    if (cas == null) {
                        cas = cfr.getLowCaseArray();
                    }
                    if (cas == null) {
                        cas = cfr.getUpperCaseArray();
                    }
                    if (cas != null) {
                        // charOrder converts the alphabet index into the keyboard-order index used
                        // by the arrays. For 'c', offset 2 gives charOrder[2] = 21, and entry 21
                        // of the default lowercase array is "c". For 'a', charOrder[0] is 10,
                        // which holds "a". An array with fewer than 26 entries can throw here, and
                        // the empty catch then falls through to the plain character.
                        String str = cas[charOrder[offset]];
                        // Applies only when applyUpperCase is false and the active style ID equals
                        // this exact string; the styled letter then gets a period appended.
                        // applyUpperCase has no other effect in this method.
                        if (applyUpperCase == false && "\ud83c\udded \ud83c\uddee".equals(com.bralerix.modularization.ZalleRio.sZalleRioStyle)) {
                            str += ".";
                        }
                        return str;
                    }
                }
            } catch (Exception e) {
            }
        }
        // Non-letter codes, and letters whose style lookup produced nothing, come back unstyled.
        // This call is outside the try, so Character.toChars throws IllegalArgumentException for
        // an invalid code point. For a code point above U+FFFF, only the high surrogate is
        // returned, because only chars[0] is used.
        char[] chars = Character.toChars(keyCode);
        return String.valueOf(chars[0]);
    }

    /**
     * Copies the singleton's array rather than this object's, and creates the singleton if it does
     * not exist yet. The result therefore reflects any filtering initFonts did, and it can be
     * modified freely without touching fonts. Only the first entry whose preview is "Default" is
     * removed; if none matches, every entry is returned.
     */
    public final List<ZalleRioResouce> getFontsExcludingDefault() {
        List<ZalleRioResouce> fonts = new ArrayList<>(Arrays.asList(getInstance().fonts));
        for (ListIterator<ZalleRioResouce> it = fonts.listIterator(); it.hasNext(); ) {
            ZalleRioResouce font = it.next();
            if ("Default".equals(font.getPreview())) {
                it.remove();
                break;
            }
        }
        return fonts;
    }

    /**
     * Must run before the object is shared, which is how getInstance uses it. The applied style is
     * read first because its map key depends on its preview. On API 23 and above, every built-in
     * style is indexed. On API 22 and below, two styles are dropped from both the catalogue and
     * the map.
     */
    public final void initFonts() {
        // Reads through this same object, since sInstance is not yet set when getInstance calls
        // initFonts.
        ZalleRioResouce appliedFont = getAppliedFont();
        if (Build.VERSION.SDK_INT > 22) {
            for (int i = 0; i < fonts.length; ++i) {
                // Every built-in style is keyed by its ID so getStyledChar can find it through
                // ZalleRio.sZalleRioStyle.
                fontsById.put(fonts[i].getID(), fonts[i]);
            }
            // The applied style is put after all built-ins, so if its key equals a built-in ID,
            // the applied object replaces that built-in in the map. A preview of "Default" maps to
            // "", the key getStyledChar falls back to. A null applied style leaves only the
            // built-ins indexed.
            if (appliedFont != null) {
                if ("Default".equals(appliedFont.getPreview())) {
                    fontsById.put("", appliedFont);
                    return;
                }
                fontsById.put(appliedFont.getPreview(), appliedFont);
            }
            return;
        }
        // Filtering needs a resizable copy, because the list from Arrays.asList cannot have
        // elements removed.
        List<ZalleRioResouce> fontsCopy = new ArrayList<>(Arrays.asList(fonts));
        // API 22 及以下去掉这两种字体
        for (ListIterator<ZalleRioResouce> it = fontsCopy.listIterator(); it.hasNext(); ) {
            ZalleRioResouce font = it.next();
            String id = font.getID();
            // These two IDs are skipped on API 22 and below. They are neither indexed nor kept in
            // the rebuilt fonts array.
            if ("\u13c2\u13cb\u13dd\u13dd\u13a7".equals(id) || "\u157c\u164d\u14aa\u14aa\u14ce".equals(id)) {
                it.remove();
                continue;
            }
            fontsById.put(id, font);
            // In this loop, the applied style is put again after every kept font. It therefore
            // ends up under its key even when a later built-in ID is the same string. If every
            // font were skipped, the applied style would not be indexed.
            if (appliedFont != null) {
                if ("Default".equals(appliedFont.getPreview())) {
                    fontsById.put("", appliedFont);
                    continue;
                }
                fontsById.put(appliedFont.getPreview(), appliedFont);
            }
        }
        // fonts is replaced by the filtered copy, so on these versions its length and the
        // positions of entries after the removed ones change. Index 0 is unaffected.
        fonts = fontsCopy.toArray(new ZalleRioResouce[fontsCopy.size()]);
    }

    /**
     * Returns true when the focused editor's inputType is a password type according to
     * InputTypeUtils, or is exactly a plain email or web email text type. Returns false when there
     * is no LatinIME instance or no current EditorInfo.
     */
    public final boolean isPasswordInput() {
        InputMethodService keyboardService = LatinIME.instance;
        if (keyboardService == null) {
            return false;
        }
        EditorInfo editorInfo = keyboardService.getCurrentInputEditorInfo();
        if (editorInfo != null) {
            int inputType = editorInfo.inputType;
            if (InputTypeUtils.isPasswordInputType(inputType)) {
                return true;
            }
            // These compare the whole inputType. Any extra flag bits set alongside these values
            // make the comparison false.
            // Email fields are kept plain like passwords.
            boolean isEmailVariation = inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            boolean isWebEmailVariation = inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
            return isEmailVariation || isWebEmailVariation;
        }
        return false;
    }

    /**
     * A null font is ignored. The font is cached, added to the singleton's map under "" for a
     * preview of "Default" or otherwise under its preview, written to the "applied_zallerio" file,
     * and its preference copy is removed. This method neither writes the ZalleRio style nor
     * refreshes the keyboard; applyFont does that.
     */
    public final void setAppliedFont(ZalleRioResouce font) {
        if (font != null) {
            appliedFont = font;
            // The field is set on this object but the map is updated on the singleton. They are
            // the same object whenever this is called through getInstance().
            ZalleRioManager manager = getInstance();
            String preview = font.getPreview();
            if (manager.fontsById != null) {
                if ("Default".equals(preview)) {
                    manager.fontsById.put("", font);
                } else {
                    manager.fontsById.put(preview, font);
                }
            }
            // The file is written before the preference entry is removed. getAppliedFont then
            // finds the file first and never reaches the JSON preference path for this style.
            FileUtils.writeObject(AppContextHolder.getInstance().getContext(), "applied_zallerio", font, false);
            PrefWriter.remove("applied_zallerio");
        }
    }

    /**
     * Always takes the broadcast refresh path, because 0 is not the direct-refresh value 1.
     * Returns applyFont's result unchanged.
     */
    public final boolean applyFontWithBroadcast(Context context, ZalleRioResouce font) {
        return applyFont(context, font, 0);
    }
}
