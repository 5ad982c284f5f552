/*
 * Handles a tap on a share button, choosing the behaviour by kind: kind 2 sends the stored text to
 * the system share sheet, and every other kind does nothing.
 */
package app.diy.background;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/** Click on a share button, chosen by kind. */
public final class ShareClickListener implements View.OnClickListener {
    public final Object owner;
    public final String text;
    public final int kind;

    public ShareClickListener(Object owner, String text, int kind) {
        this.owner = owner;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                // A clipboard row: its text goes to the system share sheet.
                Context context = v.getContext();
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                // A null title lets the system show its default chooser title;
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the view's context is not an
                // Activity.
                Intent chooser = Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
                break;
            default:
                break;
        }
    }
}
