/*
 * A load-more list of sticker groups. addGroups appends a page and clear empties the list.
 * localKeys holds the keys of the user's groups; setLocalGroups fills it, and updateGroup and
 * removeGroup change it. It decides whether each row shows Add or Added. Taps go to the owning
 * BaseStickerFragment: a row opens the group through openGroup, and its Add button calls
 * onStickerSelected.
 */
package sticker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.model.Sticker2;
import com.bralerix.widget.AutoMoreRecyclerView;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.cool.dark.girl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sticker groups of the older store, one row each: icon, name, the first stickers, and Add, or
 * Added for a group the user has (the local groups).
 */
public class PopularStickerAdapter extends AutoMoreRecyclerView.LoadMoreAdapter {
    /**
     * The four preview slots of a row, filled from the group's first four stickers.
     */
    private static final int[] PREVIEW_IDS = {R.id.ivSticker1, R.id.ivSticker2, R.id.ivSticker3, R.id.ivSticker4};

    public final Context context;
    public final BaseStickerFragment fragment;
    private final List<Sticker2.StickerGroup> groups = new ArrayList<>();
    /**
     * Keys only, compared with equals. A null key counts as added when a local group also had a
     * null key.
     */
    private final List<String> localKeys = new ArrayList<>();

    public PopularStickerAdapter(Context context, BaseStickerFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public final void setLocalGroups(List<Sticker2.StickerGroup> list) {
        localKeys.clear();
        if (list != null) {
            for (Sticker2.StickerGroup group : list) {
                localKeys.add(group.key);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Calls no notify method itself, so the new rows are not announced to the list here.
     */
    public final void addGroups(List<Sticker2.StickerGroup> list) {
        if (list != null) {
            groups.addAll(list);
        }
    }

    public final void clear() {
        groups.clear();
        notifyDataSetChanged();
    }

    public final int getGroupCount() {
        return groups.size();
    }

    public final boolean isAdded(Sticker2.StickerGroup group) {
        return localKeys.contains(group.key);
    }

    /** The group is now added: its row shows Added. */
    public final void updateGroup(Sticker2.StickerGroup group) {
        // Kept free of duplicates because removeGroup's List.remove drops only the first match. A
        // second copy of the key would keep the row on Added.
        if (!localKeys.contains(group.key)) {
            localKeys.add(group.key);
        }
        notifyGroupChanged(group);
    }

    /** The group was removed from the user's groups: its row shows Add again. */
    public final void removeGroup(Sticker2.StickerGroup group) {
        localKeys.remove(group.key);
        notifyGroupChanged(group);
    }

    private void notifyGroupChanged(Sticker2.StickerGroup group) {
        // Every position with a matching key is redrawn, in case a group appears more than once. A
        // group with a null key never matches.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).key != null && groups.get(i).key.equals(group.key)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflater.inflate(R.layout.item_sticker2_group, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder row = (GroupViewHolder) holder;
        Sticker2.StickerGroup group = groups.get(position);
        row.name.setText(group.name);
        Glide.with(row.icon).load(group.icon).placeholder(R.drawable.bg_shape_sticker_placeholder).into(row.icon);
        for (int i = 0; i < row.previews.length; i++) {
            ImageView preview = row.previews[i];
            // A slot is used only when the group has a sticker at that index with an image. A
            // group of 2 stickers fills slots 0 and 1 and hides slots 2 and 3.
            if (group.stickers != null && i < group.stickers.size() && group.stickers.get(i).image != null) {
                preview.setVisibility(View.VISIBLE);
                Glide.with(preview).load(group.stickers.get(i).image.getValidPreview()).into(preview);
            } else {
                // INVISIBLE rather than GONE, so the empty slots still take their space and the
                // rows stay aligned.
                preview.setVisibility(View.INVISIBLE);
            }
        }
        // Exactly one of Add and Added is visible.
        boolean added = isAdded(group);
        row.add.setVisibility(added ? View.GONE : View.VISIBLE);
        row.added.setVisibility(added ? View.VISIBLE : View.GONE);
        // Both listeners are set again on every bind, so a recycled row always acts on the group
        // it shows.
        row.add.setOnClickListener(v -> fragment.onStickerSelected(group));
        row.itemView.setOnClickListener(v -> fragment.openGroup(group));
    }

    @Override
    public int getDataItemCount() {
        return groups.size();
    }

    static final class GroupViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final ImageView[] previews = new ImageView[PREVIEW_IDS.length];
        final View add;
        final View added;

        GroupViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.ivIcon);
            name = view.findViewById(R.id.tvName);
            for (int i = 0; i < PREVIEW_IDS.length; i++) {
                previews[i] = view.findViewById(PREVIEW_IDS[i]);
            }
            add = view.findViewById(R.id.btnAdd);
            added = view.findViewById(R.id.btnAdded);
        }
    }
}
