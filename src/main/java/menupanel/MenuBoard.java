/*
 * Builds the keyboard menu's board: a FrameLayout 220 dp tall that holds a vertical grid of the
 * menu's items. The KeyboardMenu gets that same container, so the panels it opens are stacked over
 * the grid. Items come from KeyboardMenu.buildMenuItems and are laid out four to a row, each row
 * taking an equal share of the height.
 */
package menupanel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import app.keyboard.menu.KeyboardMenu;
import extra.ExtraItemBase;
import menuitem.MenuItem;

/** The keyboard menu's board: its items four to a row, and the container its panels open in. */
public final class MenuBoard extends ExtraItemBase {
    public FrameLayout container;
    public KeyboardMenu menu;

    @Override
    public View createView(ViewGroup group) {
        Context context = group.getContext();
        container = new FrameLayout(context);
        // The height is 220 dp turned into pixels by the display density; at density 2.75 this is
        // round(605.0) = 605 px.
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(220 * context.getResources().getDisplayMetrics().density)));
        menu = new KeyboardMenu(container);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        container.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        List<MenuItem> items = menu.buildMenuItems(context);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // A new row starts at every fourth item: 10 items give rows of 4, 4 and 2, each with
            // weight 1. An empty list makes no row and leaves the grid empty.
            if (i % 4 == 0) {
                row = new LinearLayout(context);
                grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            // row is never null here, because i = 0 creates the first row before any item is
            // added.
            row.addView(items.get(i).createView(row));
        }
        return container;
    }

    @Override
    public boolean isShowing() {
        // isShown is false while the container or any ancestor is hidden, as when another board's
        // view replaces this one.
        return container != null && container.isShown();
    }
}
