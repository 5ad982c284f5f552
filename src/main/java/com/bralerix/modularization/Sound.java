package com.bralerix.modularization;

import app.sticker.ui.EditableFragment;
import sound.category.LocalSoundHomeFragment;
import sound.category.SoundListFragment;

/** The sound module: the page that the Customize+ Sound tab shows. */
public final class Sound {
    private static final Sound instance = new Sound();

    public static Sound getInstance() {
        return instance;
    }

    public EditableFragment getBaseFragment() {
        return new SoundListFragment();
    }

    /** The Customize+ Sound tab: the page that hosts the sound list. */
    public LocalSoundHomeFragment getBaseCategoryFragment() {
        return new LocalSoundHomeFragment();
    }
}
