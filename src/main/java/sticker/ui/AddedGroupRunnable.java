package sticker.ui;

import com.bralerix.model.Sticker2;

/** Reports a group added on the content screen once the popular page is back in front. */
public final class AddedGroupRunnable implements Runnable {
    public final StickerPopularFragment fragment;
    public final Sticker2.StickerGroup group;

    public AddedGroupRunnable(StickerPopularFragment fragment, Sticker2.StickerGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void run() {
        fragment.onGroupAdded(group);
    }
}
