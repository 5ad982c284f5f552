package androidx.camera.core.impl;

import app.keyboard.ui.ClipboardSettingHolder;

/** Posted work of the keyboard's lists, chosen by kind. */
public final class m_2 implements Runnable {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                // A clipboard row that is bound again starts closed: no swipe offset left over
                // from the row it was recycled from.
                ClipboardSettingHolder.ClipboardViewHolder holder = (ClipboardSettingHolder.ClipboardViewHolder) target;
                holder.itemLayout.setTranslationX(0f);
                break;
            case 17:
                // Material's search view: the show animation starts once the view is laid out.
                ((com.google.android.material.search.m_2) target).b();
                break;
            default:
                break;
        }
    }
}
