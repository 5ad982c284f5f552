/*
 * Inflates the layout-mode menu into the menu's container, paints it an opaque dark colour and
 * binds it to a new LayoutMenuHolder, kept in holder.
 */
package menupanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ikeyboard.theme.cool.dark.girl.R;

import app.keyboard.ui.LayoutMenuHolder;

/** The layout modes: normal, split, one-hand and floating. */
public final class LayoutPanel extends MenuPanel {
    public LayoutMenuHolder holder;

    @Override
    protected View createView(Context context, ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_menu_layout, container, false);
        // Opaque fill, so the menu items under the panel do not show through.
        view.setBackgroundColor(0xFF1C1C1E);
        holder = new LayoutMenuHolder(context, view);
        return view;
    }
}
