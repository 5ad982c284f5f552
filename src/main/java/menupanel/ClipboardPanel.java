/*
 * Builds the clipboard manager's view from one layout in two hosts: as a menu panel that
 * MenuPanel.show adds to the menu's container, and as a board of its own that ExtraPanelController
 * creates. Each host inflates the same layout and binds it to a new ClipboardSettingHolder, kept
 * in holder, which drives the view.
 */
package menupanel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ikeyboard.theme.cool.dark.girl.R;

import app.keyboard.ui.ClipboardSettingHolder;
import extra.ExtraItemBase;

/** The clipboard manager: the copied texts, to paste, pin, share or delete. */
public final class ClipboardPanel extends MenuPanel {
    public ClipboardSettingHolder holder;

    @Override
    protected View createView(Context context, ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_clipboard_panel, container, false);
        // holder is replaced on every createView, so a reference taken earlier still points at the
        // holder of the previous view.
        holder = new ClipboardSettingHolder(context, view);
        return view;
    }

    /** The clipboard manager as a board of its own, opened from the toolbar. */
    public static final class Board extends ExtraItemBase {
        public ClipboardSettingHolder holder;
        private View view;

        @Override
        public View createView(ViewGroup group) {
            view = LayoutInflater.from(group.getContext()).inflate(R.layout.layout_clipboard_panel, group, false);
            holder = new ClipboardSettingHolder(group.getContext(), view);
            return view;
        }

        @Override
        public boolean isShowing() {
            // isShown also needs every ancestor visible, so a board that ExtraPanelController has
            // set to GONE reports false.
            return view != null && view.isShown();
        }

        @Override
        public void onNewIntent(Intent intent) {
            // A repeat show rebinds a fresh holder to the existing view instead of inflating
            // again; createView must have run first, which ExtraPanelController ensures before
            // calling this.
            holder = new ClipboardSettingHolder(view.getContext(), view);
        }
    }
}
