/*
 * Shows stickers in a grid and passes each tap to a Callback. DefaultCallback is the stock
 * Callback: it commits the sticker's image URL into the keyboard's current input connection and
 * logs a send event. setData replaces the whole list and redraws it. showTitle is read each time a
 * row is bound and itemLayoutId each time a row is created, so both should be set before the rows
 * they are meant for.
 */
package sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.applovin.exoplayer2.database.o_2;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.model.Sticker2;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.cool.dark.girl.R;

import java.util.ArrayList;
import java.util.List;

/** Stickers in the keyboard's sticker panel; a tap sends the sticker through the Callback. */
public class StickerContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @ColorInt
    public final int color;
    public final Callback callback;
    /**
     * Read in every onBindViewHolder, so a change shows only on rows bound afterwards, for example
     * after setData redraws the list.
     */
    public boolean showTitle = true;
    /**
     * Read only in onCreateViewHolder; views already created keep the layout they were inflated
     * with.
     */
    public int itemLayoutId = R.layout.item_view_sticker2_content_no_title;
    public EditorInfo editorInfo;
    private final List<Sticker2> stickers = new ArrayList<>();

    public interface Callback {
        void onStickerClick(Sticker2 sticker);
    }

    /**
     * Sends a sticker into the text field being typed in, as the link to its image, and keeps it
     * first among the recent stickers.
     */
    public static class DefaultCallback implements Callback {
        public final Context context;
        public final EditorInfo editorInfo;
        public final String kaeLayout;

        public DefaultCallback(Context context, EditorInfo editorInfo, String kaeLayout) {
            this.context = context;
            this.editorInfo = editorInfo;
            this.kaeLayout = kaeLayout;
        }

        @Override
        public void onStickerClick(Sticker2 sticker) {
            new o_2(sticker, 14).done(null);
            LatinIME ime = LatinIME.instance;
            // LatinIME.instance is null when no keyboard instance is set, and then nothing is
            // committed, but the send event below is still logged.
            InputConnection connection = ime == null ? null : ime.getCurrentInputConnection();
            if (connection != null && sticker.image != null && sticker.image.url != null) {
                // A newCursorPosition of 1 leaves the cursor just after the inserted URL.
                connection.commitText(sticker.image.url, 1);
            }
            AppEventLogger.logEvent(kaeLayout, "sticker_send", "click", null);
        }
    }

    public StickerContentAdapter(@ColorInt int color, Callback callback) {
        this.color = color;
        this.callback = callback;
    }

    /**
     * The caller's list is copied into the adapter's own list, so later changes to it do not show
     * here; a null list empties the grid.
     */
    public void setData(EditorInfo editorInfo, List<Sticker2> list) {
        this.editorInfo = editorInfo;
        stickers.clear();
        if (list != null) {
            stickers.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Sticker2 sticker = stickers.get(position);
        ImageView image = holder.itemView.findViewById(R.id.image);
        if (sticker.image != null) {
            Glide.with(image).load(sticker.image.getValidPreview()).into(image);
        }
        // A layout without a title view is allowed: the null check skips the title for it.
        TextView title = holder.itemView.findViewById(R.id.title);
        if (title != null) {
            title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            title.setTextColor(color);
        }
        // The lambda holds the sticker of this bind; a rebind of the holder replaces the listener
        // with one for its new sticker.
        holder.itemView.setOnClickListener(v -> callback.onStickerClick(sticker));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }
}
