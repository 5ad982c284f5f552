package diy.sound.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

/** Click on a text of a list, chosen by kind. */
public final class TextClickListener implements View.OnClickListener {
    public final Object owner;
    public final String text;
    public final int kind;

    public TextClickListener(Object owner, String text, int kind) {
        this.owner = owner;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                // A clipboard row: the keyboard types its text.
                if (!text.isEmpty()) {
                    EventBus.getDefault().post(new MessageEvent(17, text));
                }
                break;
            default:
                break;
        }
    }
}
