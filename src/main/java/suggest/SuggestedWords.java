/*
 * Holds one round of suggestions for the strip together with flags about that round.
 * SuggestedWordInfo carries each candidate's word, its score and related data, set once in its
 * constructor. size, getWord and toWordList read the words list the constructor keeps as passed.
 */
package suggest;

import com.android.inputmethod.core.dictionary.internal.a_2;

import java.util.ArrayList;
import java.util.List;

/** The words the suggestion strip shows, in slot order. */
public final class SuggestedWords {

    /**
     * One candidate, with every field fixed at construction.
     */
    public static final class SuggestedWordInfo {
        public final String word;
        public final String prevWordsContext;
        public final int score;
        public final int kind;
        public final a_2 sourceDict;
        public final int indexOfTouchPointOfSecondWord;
        public final int autoCommitFirstWordConfidence;

        public SuggestedWordInfo(String word, String prevWordsContext, int score, int kind, a_2 sourceDict,
                                 int indexOfTouchPointOfSecondWord, int autoCommitFirstWordConfidence) {
            this.word = word;
            this.prevWordsContext = prevWordsContext;
            this.score = score;
            this.kind = kind;
            this.sourceDict = sourceDict;
            this.indexOfTouchPointOfSecondWord = indexOfTouchPointOfSecondWord;
            this.autoCommitFirstWordConfidence = autoCommitFirstWordConfidence;
        }
    }

    public final List<SuggestedWordInfo> words;
    public final boolean typedWordValid;
    public final boolean willAutoCorrect;
    public final boolean isObsoleteSuggestions;

    public SuggestedWords(List<SuggestedWordInfo> words, boolean typedWordValid, boolean willAutoCorrect,
                          boolean isObsoleteSuggestions) {
        // The caller's list is kept, not copied, so the caller's later changes show here.
        this.words = words;
        this.typedWordValid = typedWordValid;
        this.willAutoCorrect = willAutoCorrect;
        this.isObsoleteSuggestions = isObsoleteSuggestions;
    }

    public int size() {
        return words.size();
    }

    public String getWord(int index) {
        // Index 0 is the first slot; an index outside 0 to size()-1 throws.
        return words.get(index).word;
    }

    public List<String> toWordList() {
        // A new list on each call, in slot order: infos for "the" and "then" give ["the", "then"].
        List<String> list = new ArrayList<>();
        for (SuggestedWordInfo info : words) {
            list.add(info.word);
        }
        return list;
    }
}
