package com.bralerix.inputmethod.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bralerix.model.Sticker2;

import java.util.List;

import sticker.StickerConfigManager;
import sticker.StickerRecentStorage;

/** The keyboard's sticker panel; its recent tab reads the recently sent stickers. */
public class Sticker2ContainerLayout extends FrameLayout {
    public static int flags;

    public Sticker2ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The recent stickers, newest first, as many as the history keeps. */
    public List<Sticker2> getRecentSticker() {
        return StickerRecentStorage.load(StickerConfigManager.getInstance().getRecentStickerHistoryCount());
    }
}
