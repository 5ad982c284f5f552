/*
 * Builds a fixed-height vertical panel of three titled, horizontally scrolling theme rows when the
 * view is created. Each row is a ThemeAdapter subclass that gets the host, a theme list and
 * LatinIME's static instance. The first two rows take their lists from the theme manager at once.
 * The recommended row starts empty and fills when the async theme list arrives. The panel is kept
 * in a field so isShowing can report on it.
 */
package app.keyboard.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.cool.dark.girl.R;

import java.util.ArrayList;

import app.sticker.adapter.ThemeAdapter;
import app.wallpaper.source.ThemeSource;
import extra.ExtraItemBase;
import theme.ThemeManager;

/** The keyboard's theme board: my themes, DIY themes and recommended themes, each a row to tap. */
public final class ThemeBoard extends ExtraItemBase {
    public final HomeViewModel host;
    private LinearLayout content;

    public ThemeBoard(HomeViewModel host) {
        this.host = host;
    }

    @Override
    public View createView(ViewGroup group) {
        Context context = group.getContext();
        LatinIME keyboard = LatinIME.instance;
        ThemeManager themes = ThemeManager.Holder.INSTANCE;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Height is 220 dp in pixels: at density 2.0 that is 440 px.
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(220 * context.getResources().getDisplayMetrics().density)));
        addRow(content, R.string.theme_my, new MyThemeHandler(host, themes.listMyThemes(context), keyboard));
        addRow(content, R.string.theme_diy, new DiyPanelHandler(host, themes.listCustomThemes(context), keyboard));
        // Held in a local so the load callback below can fill this row after it has been added.
        ThemeMoreHandler recommend = new ThemeMoreHandler(host, new ArrayList<>(), keyboard);
        addRow(content, R.string.theme_recommend, recommend);
        // The recommended themes, as the app's theme pages fetch them.
        ThemeSource.loadThemeList(items -> {
            // Appends to the adapter's own list, then redraws the row.
            recommend.list.addAll(items);
            recommend.notifyDataSetChanged();
        });
        return content;
    }

    private static void addRow(LinearLayout content, int title, ThemeAdapter adapter) {
        Context context = content.getContext();
        TextView label = new TextView(context);
        label.setText(title);
        label.setTextColor(ThemeManager.Holder.INSTANCE.getThemeColor("colorSuggested", 0xFFFFFFFF));
        label.setPadding(16, 8, 16, 4);
        content.addView(label);
        RecyclerView row = new RecyclerView(context);
        row.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(adapter);
        // Height 0 with weight 1: the three rows share equally whatever the labels leave of the
        // panel's height.
        content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    @Override
    public boolean isShowing() {
        // False before createView has run, and while the panel or any ancestor is hidden or
        // detached.
        return content != null && content.isShown();
    }
}
