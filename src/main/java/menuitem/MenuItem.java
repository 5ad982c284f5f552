package menuitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.cool.dark.girl.R;

import theme.ThemeManager;

/**
 * One cell of the keyboard menu: icon, title and badge (the red dot, or badgeResource when one is
 * set). A tap goes to onClick.
 */
public abstract class MenuItem {
    public String title;
    public int icon;
    /** The badge picture; -1 for the plain red dot. */
    public int badgeResource = -1;
    public boolean hasRedPoint;
    public int type;
    public View itemView;
    public ImageView iconView;
    public ImageView badgeView;
    /** The view panels opened by this item are placed against. */
    public View anchorView;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        itemView = LayoutInflater.from(context).inflate(R.layout.keyboard_menu_item, parent, false);
        iconView = itemView.findViewById(R.id.menu_item_icon);
        badgeView = itemView.findViewById(R.id.menu_item_badge);
        TextView titleView = itemView.findViewById(R.id.menu_item_title);
        anchorView = itemView;
        int color = ThemeManager.Holder.INSTANCE.getThemeColor("colorSuggested", 0xFFFFFFFF);
        titleView.setText(title);
        titleView.setTextColor(color);
        iconView.setImageResource(icon);
        iconView.setColorFilter(color);
        if (badgeResource > 0) {
            badgeView.setImageResource(badgeResource);
        }
        badgeView.setVisibility(hasRedPoint || badgeResource > 0 ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(v -> onClick());
        return itemView;
    }

    protected abstract void onClick();
}
