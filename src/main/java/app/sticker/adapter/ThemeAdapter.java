package app.sticker.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.data.model.dataset.PageResourceItem;
import com.bralerix.ui.themes.detail.ThemeDetailHelperKt;
import com.ikeyboard.theme.cool.dark.girl.R;

import java.util.List;

import app.zalnovex.PageItemExtKt;
import theme.SoundPreview;
import theme.ThemeManager;

/**
 * A row of keyboard themes inside the keyboard: a cell that opens the app for more, then the
 * themes, tapping one applies it (or, for a recommended theme of the server, opens its detail in the
 * app). The hooks let each list log its own events.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {
    public final List list;
    public final LatinIME keyboard;

    public ThemeAdapter(List list, LatinIME keyboard) {
        this.list = list;
        this.keyboard = keyboard;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView cell;

        Holder(TextView cell) {
            super(cell);
            this.cell = cell;
        }
    }

    /** After the "more" cell opened the app. */
    public void onAddClick() {
    }

    /** After a theme was applied. */
    public void onApplyClick(SoundPreview preview) {
    }

    /** After a recommended theme was opened in the app. */
    public void onRecommendClick() {
    }

    @Override
    public int getItemCount() {
        return list.size() + 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        TextView cell = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(Math.round(96 * density), Math.round(64 * density));
        params.setMargins(Math.round(4 * density), 0, Math.round(4 * density), 0);
        cell.setLayoutParams(params);
        cell.setGravity(Gravity.CENTER);
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Context context = holder.cell.getContext();
        int color = ThemeManager.Holder.INSTANCE.getThemeColor("colorSuggested", 0xFFFFFFFF);
        holder.cell.setTextColor(color);
        if (position == 0) {
            holder.cell.setText(R.string.theme_more);
            holder.cell.setBackgroundColor(0x33FFFFFF);
            holder.cell.setOnClickListener(v -> {
                openApp(context);
                onAddClick();
            });
            return;
        }
        if (list.get(position - 1) instanceof PageResourceItem) {
            // A recommended theme of the server: its detail opens in the app.
            PageResourceItem item = (PageResourceItem) list.get(position - 1);
            holder.cell.setText(item.getTitle());
            holder.cell.setBackgroundColor(0x33FFFFFF);
            holder.cell.setOnClickListener(v -> {
                startOverKeyboard(context, ThemeDetailHelperKt.createItemDetailIntent(context,
                        PageItemExtKt.toItem(item), "keyboard_theme", null, position - 1, null));
                onRecommendClick();
            });
            return;
        }
        SoundPreview theme = (SoundPreview) list.get(position - 1);
        holder.cell.setText(theme.name);
        Drawable background = theme.getBackgroundDrawable();
        holder.cell.setBackground(background);
        holder.cell.setTextColor(theme.getThemeColor("keyTextColor", color));
        holder.cell.setOnClickListener(v -> {
            ThemeManager.Holder.INSTANCE.applyTheme(context, theme);
            onApplyClick(theme);
        });
    }

    /** Opens the app's home screen over the keyboard's app. */
    public void openApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            startOverKeyboard(context, intent);
        }
    }

    private void startOverKeyboard(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (keyboard != null) {
            keyboard.requestHideSelf(0);
        }
        context.startActivity(intent);
    }
}
