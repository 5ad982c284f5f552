/*
 * Lazily creates a singleton that owns three loggers and builds a three-word default suggestion
 * strip from a per-language word list. Its click and appearance methods turn strip slot indices
 * into reported positions. Slots 0, 1 and 2 report positions 2, 1 and 3, and emoji events are sent
 * only while the remote trace flag is on.
 */
package app.event.suggest;

import androidx.camera.core.impl.utils.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import locale.LocaleHolder;

import suggest.SuggestedWords;

public final class SuggestionManager {
    /**
     * volatile makes a fully constructed instance visible to other threads in the double-checked
     * locking below.
     */
    public static volatile SuggestionManager instance;
    public WordSuggestLogger wordLogger = new WordSuggestLogger();
    /**
     * Creating this logger runs its one-time remote-config read, so the first getInstance call
     * triggers that read.
     */
    public StripEntryLogger stripLogger = new StripEntryLogger();
    public EmojiTraceLogger emojiLogger = new EmojiTraceLogger();

    public SuggestionManager() { }

    public static SuggestionManager getInstance() {
        if (instance == null) {
            synchronized (SuggestionManager.class) {
                // The second check stops two threads that both passed the first check from each
                // creating a manager.
                if (instance == null) {
                    instance = new SuggestionManager();
                }
            }
        }
        return instance;
    }

    public final SuggestedWords buildSuggestions() {
        String lang;

        /* Armado con el nombre del Locale. */
        var m = LocaleHolder.instance.getCurrentLocale();
        // A null locale gives an empty code, which matches no branch and falls through to the
        // final else list.
        lang = (m != null) ? m.getLanguage() : "";
        ArrayList<String> preSuggest = new ArrayList<>();
        // Each branch matches the bare language code, or a code starting with that language and an
        // underscore.
        if("in".equals(lang) || lang.startsWith("in_")) { //印尼语
            a_2.h(preSuggest, "iya", "aku", "ya", "ok");
            a_2.h(preSuggest, "oh", "di", "iyo", "y");
            preSuggest.add("gk");
            preSuggest.add("apa");
        } else if ("es".equals(lang) || lang.startsWith("es_")) { //西班牙语
            a_2.h(preSuggest, "si", "y", "no", "ya");
            a_2.h(preSuggest, "que", "hola", "yo", "pero");
            preSuggest.add("te");
            preSuggest.add("a");
        } else if ("pt".equals(lang) || lang.startsWith("pt_")) { //葡萄牙语
            a_2.h(preSuggest, "eu", "e", "ta", "não");
            a_2.h(preSuggest, "oi", "vou", "sim", "to");
            preSuggest.add("a");
            preSuggest.add("bom");
        } else if ("de".equals(lang) || lang.startsWith("de_")) { //德语
            a_2.h(preSuggest, "ja", "ich", "ok", "was");
            a_2.h(preSuggest, "und", "das", "du", "wie");
            preSuggest.add("ne");
            preSuggest.add("aber");
        } else if ("fr".equals(lang) || lang.startsWith("fr_")) { //法语
            a_2.h(preSuggest, "oui", "ok", "je", "tu");
            a_2.h(preSuggest, "hhh", "et", "merci", "mais");
            preSuggest.add("non");
            preSuggest.add("c'est");
        } else if ("ru".equals(lang) || lang.startsWith("ru_")) { //俄语
            a_2.h(preSuggest, "я", "а", "ну", "да");
            a_2.h(preSuggest, "не", "ты", "это", "привет");
            preSuggest.add("хорошо");
            preSuggest.add("так");
        } else if ("tl".equals(lang) || lang.startsWith("tl_")) {// 菲律宾语
            a_2.h(preSuggest, "ok", "wala", "di", "ano");
            a_2.h(preSuggest, "haha", "i", "sige", "sa");
            preSuggest.add("hindi");
            preSuggest.add("may");
        } else if ("ar".equals(lang) || lang.startsWith("ar_")) { //阿拉伯语
            a_2.h(preSuggest, "\u0644\u0627", "\u0627\u0646\u0627", "\u0627\u064a", "\u0628\u0633");
            a_2.h(preSuggest, "\u0645\u0634", "\u0627\u0647", "\u0648\u0627\u0644\u0644\u0647", "\u0627\u0644\u0644\u0647");
            preSuggest.add("\u0627\u0646\u062a");
            preSuggest.add("\u0627\u064a\u0647");
        } else if ("iw".equals(lang) || lang.startsWith("iw_")) { //希伯来语
            a_2.h(preSuggest, "אני", "לא", "מה", "כן");
            a_2.h(preSuggest, "זה", "טוב", "את", "אז");
            preSuggest.add("אבל");
            preSuggest.add("יש");
        } else if ("fa".equals(lang) || lang.startsWith("fa_")) { //波斯语
            a_2.h(preSuggest, "\u0633\u0644\u0627\u0645", "\u0645\u0646", "\u0627\u0631\u0647", "\u0646\u0647");
            a_2.h(preSuggest, "\u062a\u0648", "\u0628\u0627\u0634\u0647", "\u062e\u0628", "\u0646");
            preSuggest.add("\u0686\u0631\u0627");
            preSuggest.add("\u0627\u0632");
        } else if ("ur".equals(lang) || lang.startsWith("ur_")) { //乌尔都语
            a_2.h(preSuggest, "\u0627\u0646\u0627", "\u0644\u0627", "\u0645\u0634", "\u0627\u0644\u0644\u0647");
            a_2.h(preSuggest, "\u0645", "\u0627", "\u0627\u0646\u062a", "\u0628\u0633");
            preSuggest.add("\u0637\u0628");
            preSuggest.add("\u0647\u0648");
        } else { //英语
            a_2.h(preSuggest, "I", "ok", "I'm", "no");
            a_2.h(preSuggest, "yes", "lol", "oh", "you");
            preSuggest.add("how");
            preSuggest.add("hi");
        }

        // The picks below read indices 0 to 9, so each branch must fill preSuggest with at least
        // ten words in order.
        List<String> words = new ArrayList<>();
        // The first word comes from indices 0–2, the second from 3–6 and the third from 7–9, so
        // the three picks never come from the same index. A new Random is created for each draw.
        words.add(preSuggest.get(new Random().nextInt(3)));
        words.add(preSuggest.get(new Random().nextInt(4) + 3));
        words.add(preSuggest.get(new Random().nextInt(3) + 7));

        // 转换为 SuggestedWords
        List<SuggestedWords.SuggestedWordInfo> display = new ArrayList<>();
        for (String w : words) {
            display.add(new SuggestedWords.SuggestedWordInfo(
                    w,
                    null,
                    Integer.MAX_VALUE,
                    6,
                    com.android.inputmethod.core.dictionary.internal.a_2.DICTIONARY_APPLICATION_DEFINED,
                    -1,-1));
        }

        // The three built entries keep the order of the picks.
        return new SuggestedWords(
                display,
                false,
                false,
                false
        );
    }

    /**
     * Both refresh entry points only run the Korean-language check on the strip logger.
     */
    public void refreshStrip() {
        stripLogger.checkKoreanLanguage();
    }
    public void refreshStripOnShow() {
        stripLogger.checkKoreanLanguage();
    }

    public void logDefaultSuggestClickAt(int index) {
        // Maps strip slot to reported position: slot 0 reports 2, slot 1 reports 1 and slot 2
        // reports 3. Any other index sends nothing.
        switch (index) {
            case 0:
                emojiLogger.logDefaultSuggestClick(2);
                break;
            case 1:
                emojiLogger.logDefaultSuggestClick(1);
                break;
            case 2:
                emojiLogger.logDefaultSuggestClick(3);
                break;
            default:
                break;
        }
    }

    public void logEmojiAppearAt(int index) {
        // Indexes 1 and 2 pass through unchanged. Index 0 and every other value are ignored, and
        // nothing is sent while the remote flag is off.
        if (emojiLogger.isEmojiTraceEnabled()) {
            switch (index) {
                case 2:
                    emojiLogger.logEmojiAppear(2);
                    break;
                case 1:
                    emojiLogger.logEmojiAppear(1);
                    break;
                default:
                    break;
            }
        }
    }

    public void logEmojiClickAt(int index) {
        // Follows the same gate and index filter as logEmojiAppearAt, without the 220 ms throttle.
        if (emojiLogger.isEmojiTraceEnabled()) {
            switch (index) {
                case 2:
                    emojiLogger.logEmojiClick(2);
                    break;
                case 1:
                    emojiLogger.logEmojiClick(1);
                    break;
                default:
                    break;
            }
        }
    }

    public void logWordClickAt(int index, boolean same) {
        // Uses the same slot-to-position mapping as logDefaultSuggestClickAt, with same sent as 1
        // or 0.
        switch (index) {
            case 0:
                emojiLogger.logWordClick(2, same ? 1 : 0);
                break;
            case 1:
                emojiLogger.logWordClick(1, same ? 1 : 0);
                break;
            case 2:
                emojiLogger.logWordClick(3, same ? 1 : 0);
                break;
            default:
                break;
        }
    }

    public void resetEmojiTrace() {
        // Clears the flag while holding the logger's own monitor.
        synchronized (emojiLogger) {
            emojiLogger.enabled = false;
        }
    }

    public void ensureWordLogger() {
        // getClass throws NullPointerException if wordLogger is null. The field is set when the
        // manager is constructed.
        wordLogger.getClass();
    }
}
