package com.android.inputmethod.core.dictionary.internal;

/** A source of suggested words; DICTIONARY_APPLICATION_DEFINED marks words the app itself offers. */
public class a_2 {
    public static final a_2 DICTIONARY_APPLICATION_DEFINED = new a_2("application_defined");

    public final String dictType;

    public a_2(String dictType) {
        this.dictType = dictType;
    }
}
