package com.bralerix.inputmethod.keyboard.ui.model.fun;

/** The keyboard's fun panel model: only the kinds of its tabs are named by the app's code. */
public final class FunModel {
    private FunModel() {
    }

    /** The kinds of fun-panel tabs. */
    public enum FunType {
        FUN_TYPE_EMOJI,
        FUN_TYPE_TEXT_ART,
        FUN_TYPE_EMOTICON,
        FUN_TYPE_STICKER
    }
}
