/*
 * Builds the sticker panel in code as a column: a horizontal RecyclerView of group tabs sits above
 * a frame holding two pages, the recent-sticker view and a grid of one group's stickers, and only
 * one page is visible at a time. refresh() reloads the recent page and creates a repository, which
 * later hands the merged group list back through onStickersLoaded into the tab adapter. A tap on a
 * tab calls select. For an online pack, select runs the click action and leaves the pages as they
 * are. For a group, it switches the frame to the recent page or to the grid.
 */
package com.bralerix.inputmethod.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ResStickerItem;
import com.bralerix.model.Sticker2;
import com.bralerix.ui.list.StickerResViewItem;
import com.ikeyboard.theme.cool.dark.girl.R;

import java.util.ArrayList;
import java.util.List;

import input.InputSessionManager;
import repository.StickerRepository;
import sticker.StickerConfigManager;
import sticker.StickerContentAdapter;
import sticker.StickerItemClickAction;
import sticker.StickerRecentStorage;
import sticker.StickerRecentView;

/**
 * The keyboard's sticker panel: a row of groups from StickerRepository (the recent stickers, key
 * "-1", then the added groups, then the online packs not added) over the chosen group. The recent
 * tab reads the recently sent stickers; an added group shows its stickers; an online pack opens
 * its detail screen.
 */
public class Sticker2ContainerLayout extends FrameLayout implements StickerRepository.StickerListener {
    public static int flags;
    public final StickerRecentView recentView;
    public final RecyclerView groupTabs;
    public final RecyclerView groupContent;
    /**
     * An inner, non-static adapter, so each tab's click listener can call this layout's select().
     */
    public final GroupTabAdapter tabAdapter = new GroupTabAdapter();
    private final StickerContentAdapter contentAdapter;
    private StickerRepository repository;

    public Sticker2ContainerLayout(Context context) {
        this(context, null);
    }

    public Sticker2ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        groupTabs = new RecyclerView(context);
        groupTabs.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        groupTabs.setAdapter(tabAdapter);
        column.addView(groupTabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout pages = new FrameLayout(context);
        recentView = new StickerRecentView(context);
        pages.addView(recentView);
        groupContent = new RecyclerView(context);
        // The grid takes its column count from the recent view, so both pages use the same number
        // of columns. The count is read once, here at construction.
        groupContent.setLayoutManager(new GridLayoutManager(context, recentView.getColumnCount()));
        // The callback gets the editor info current at construction, while select() passes the
        // then-current editor info again with each group's stickers.
        contentAdapter = new StickerContentAdapter(Color.WHITE,
                new StickerContentAdapter.DefaultCallback(context, InputSessionManager.instance.getCurrentEditorInfo(), "kb_sticker_group"));
        groupContent.setAdapter(contentAdapter);
        // The grid starts hidden, so the recent page is what shows before any tab is tapped.
        groupContent.setVisibility(GONE);
        pages.addView(groupContent);
        // A height of 0 with weight 1 gives the pages all the height the column has left below the
        // wrap-content tab row.
        column.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(column);
    }

    /** The recent tab reloads, and the row of groups is merged again. */
    public void refresh() {
        // The recent page reloads here. The tab row changes only when the repository calls
        // onStickersLoaded.
        recentView.refresh();
        // Held here: the repository keeps its listener only weakly.
        repository = new StickerRepository(this);
    }

    @Override
    public void onStickersLoaded(@NonNull List<?> list) {
        // The whole list is replaced, not appended to, so repeated refreshes do not duplicate
        // tabs. The items stay untyped Objects; onBindViewHolder and select tell them apart by
        // type.
        tabAdapter.items.clear();
        tabAdapter.items.addAll(list);
        tabAdapter.notifyDataSetChanged();
    }

    /** The recent stickers, newest first, as many as the history keeps. */
    public List<Sticker2> getRecentSticker() {
        // The history count is read from the config on each call, so a changed setting applies on
        // the next call.
        return StickerRecentStorage.load(StickerConfigManager.getInstance().getRecentStickerHistoryCount());
    }

    public void select(Object item) {
        // An online pack only runs the click action with a StickerResViewItem built with false. It
        // returns before touching page visibility, so the current page stays shown.
        if (item instanceof ResStickerItem) {
            new StickerItemClickAction(recentView).invoke(new StickerResViewItem((ResStickerItem) item, false));
            return;
        }
        // Every item that is not a ResStickerItem is taken to be a StickerGroup.
        Sticker2.StickerGroup group = (Sticker2.StickerGroup) item;
        // For example, a group with key "-1" shows the recent page, hides the grid and reloads
        // recents. Any other key hides the recent page and fills the visible grid with that
        // group's stickers.
        boolean recent = "-1".equals(group.key);
        recentView.setVisibility(recent ? VISIBLE : GONE);
        groupContent.setVisibility(recent ? GONE : VISIBLE);
        if (recent) {
            recentView.refresh();
        } else {
            // The editor info is fetched at tap time, so the stickers are set up for the field
            // being edited now.
            contentAdapter.setData(InputSessionManager.instance.getCurrentEditorInfo(), group.stickers);
        }
    }

    /**
     * items is public and owned by this adapter. Code that changes it must call a notify method
     * itself, as onStickersLoaded does.
     */
    public final class GroupTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<Object> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            // The padding is 10 dp converted to pixels and truncated by the int cast. For example,
            // at density 2.0 it is 20 px on each side.
            int padding = (int) (parent.getResources().getDisplayMetrics().density * 10);
            tab.setPadding(padding, padding, padding, padding);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(tab) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            TextView tab = (TextView) holder.itemView;
            if (item instanceof ResStickerItem) {
                // An online pack's label formats its title into a string resource. The recent
                // group gets a fixed label, and other groups show their own name.
                tab.setText(tab.getContext().getString(R.string.sticker_group_online, ((ResStickerItem) item).getTitle()));
            } else if ("-1".equals(((Sticker2.StickerGroup) item).key)) {
                tab.setText(R.string.sticker_group_recent);
            } else {
                tab.setText(((Sticker2.StickerGroup) item).name);
            }
            // The lambda captures the item bound to this position. A rebind after
            // notifyDataSetChanged replaces the listener with one for the new item.
            tab.setOnClickListener(v -> select(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
