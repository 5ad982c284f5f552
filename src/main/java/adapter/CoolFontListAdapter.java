/*
 * Binds a list of font items and action items into single-TextView rows of a RecyclerView.
 * Subclasses supply the two report callbacks, and each tap runs its callback before its own work.
 * Each bind picks the row's look from the item's class and reads the applied font from the shared
 * ZalleRioManager singleton to mark that row as selected. A font tap changes the applied font and
 * then rebinds the whole list so the mark moves.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.menu.model.Item;
import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.cool.dark.girl.R;

import java.util.List;

import app.zallerio.ZalleRioManager;

/**
 * A row of the keyboard's cool-font page: fonts and action buttons. A font tap applies the font
 * (a popular one is added first); an action tap opens the Cool Font store.
 */
public abstract class CoolFontListAdapter extends RecyclerView.Adapter<CoolFontListAdapter.Holder> {
    /**
     * Kept as the caller's own list, not a copy: each bind reads it by position and its size is
     * the item count, so the caller must notify after changing it.
     */
    public final List<Item> items;
    /** "popular" or "nomal" (the user's fonts). */
    public final String type;

    public CoolFontListAdapter(List<Item> items, String type) {
        this.items = items;
        this.type = type;
    }

    /**
     * Runs first in a font row's click, before the font is added or applied.
     */
    public abstract void reportFontClick(ZalleRioResouce zalleRioResouce);

    /**
     * Runs before EntryActivity is started.
     */
    public abstract void reportActionClick();

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs item_cool_font's root to be a TextView, or this throws. The row is not
        // attached here because RecyclerView adds it itself.
        return new Holder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cool_font, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Item item = items.get(position);
        // The click lambdas capture this context to start the activity and to apply the font.
        Context context = holder.text.getContext();
        // Holders are recycled between action rows and font rows, so each branch resets the text,
        // selection, background and top drawable that the other branch sets. Without this, a
        // recycled font row would keep its preview text under an action icon.
        if (item instanceof ZalleRioActionItem) {
            ZalleRioActionItem action = (ZalleRioActionItem) item;
            holder.text.setText(null);
            holder.text.setSelected(false);
            holder.text.setBackgroundResource(action.getBgResId());
            holder.text.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            holder.text.setOnClickListener(v -> {
                reportActionClick();
                Intent intent = new Intent(context, EntryActivity.class);
                intent.putExtra("COOLFONTS", true);
                // key_source names the list the tap came from: "kb_cool_font_recom" for the
                // popular list and "kb_cool_font_my" for any other type.
                intent.putExtra("key_source", "popular".equals(type) ? "kb_cool_font_recom" : "kb_cool_font_my");
                // A context that is not an activity can start one only with NEW_TASK. CLEAR_TOP
                // drops any activities above an EntryActivity that is already in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            });
        } else if (item instanceof ZalleRioItem) {
            ZalleRioResouce font = ((ZalleRioItem) item).getResource();
            ZalleRioResouce applied = ZalleRioManager.getInstance().getAppliedFont();
            holder.text.setText(font.getPreview());
            holder.text.setBackgroundResource(R.drawable.bg_cool_font_item);
            holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // A row is marked when its font equals the applied one, as ZalleRioResouce's equals
            // decides. A null applied font marks no row.
            holder.text.setSelected(font.equals(applied));
            holder.text.setOnClickListener(v -> {
                reportFontClick(font);
                if ("popular".equals(type)) {
                    ZalleRioManager.getInstance().addFont(font);
                }
                ZalleRioManager.getInstance().applyFont(context, font, 1);
                // The whole list rebinds so that the row marked before loses its selection and the
                // new font's row gains it.
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
