/*
 * Sticker panel with a grid of recently used stickers and, above it, a row of top recommended
 * stickers. loadData starts two jobs that read on an IO thread and deliver on the UI thread. One
 * loads the recent history, limited by the configured count. The other loads the top stickers and
 * replaces the items in the row. refresh reattaches the grid adapter and reloads on every call.
 * The column count follows the wide-layout setting or a resource value.
 */
package sticker;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import java.util.List;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.params.EventTracker;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.applovin.exoplayer2.database.o_2;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.model.Sticker2;
import com.bralerix.ui.list.StickerResViewItem;

import appcontext.AppContextHolder;

import settings.ServiceSettings;

import input.InputSessionManager;

import fj.EventReporter;
import fj.TrackSpecUtils;

public final class StickerRecentView extends SearchResultView {
    public static final int CURRENT_INDEX;
    public StickerContentAdapter.DefaultCallback adapterHolder;
    public StickerAdapter scrollHelper;

    static {
        CURRENT_INDEX = 0;
    }

    public StickerRecentView(Context context) {
        super(context);
        // The scroll container is optional in the layout; when it is present, it is shown and
        // clipped to the outline from StickerOutlineProvider.
        View scrollView = this.findViewById(R.id.scrollView);
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
            scrollView.setClipToOutline(true);
            scrollView.setOutlineProvider(new StickerOutlineProvider());
        }
        RecyclerView rvTop = findViewById(com.ikeyboard.theme.cool.dark.girl.R.id.rvTop);
        // The row adapter's click action is bound to this view, whose context launches the detail
        // screens.
        scrollHelper = new StickerAdapter(new StickerItemClickAction(this));

        if (rvTop != null) {
            rvTop.setLayoutManager(new LinearLayoutManager(getContext()));
            rvTop.setAdapter(scrollHelper);
        }

    }

    @Override
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter(Context context) {
        // Runs from the superclass constructor, before this class's field initializers, so adding
        // an initializer to adapterHolder would overwrite the value set here. The callback
        // captures the editor info that is current at that moment.
        adapterHolder = new StickerContentAdapter.DefaultCallback(context, InputSessionManager.instance.getCurrentEditorInfo(), getKAELayout());
        return new StickerRecentAdapter(color, adapterHolder);
    }

    /**
     * Wide layouts get 6 columns. Otherwise the count comes from fun_sticker_column_count, falling
     * back to 3 when no context or resources are available.
     */
    public int getColumnCount() {
        if (ServiceSettings.isWideLayout()) {
            return 6;
        } else {
            if (AppContextHolder.getInstance().getContext() != null) {
                Resources resources = AppContextHolder.getInstance().getContext().getResources();
                if (resources != null) {
                    return resources.getInteger(com.ikeyboard.theme.cool.dark.girl.R.integer.fun_sticker_column_count);
                }
            }
        }
        return 3;

    }

    @Override
    public final void loadData() {
        // Both jobs start together and may finish in either order.
        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), loader -> {
            StickerConfigManager stickerConfigManager = StickerConfigManager.getInstance();
            return StickerRecentStorage.load(stickerConfigManager.getRecentStickerHistoryCount());
        }).submit(WorkMode.UI(), loader -> {
            new o_2(this, 15).done(loader);
        });

        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), loader -> {
            StickerConfigManager stickerConfigManager = StickerConfigManager.getInstance();
            return stickerConfigManager.loadTopStickers(stickerConfigManager.getTopStickerHistoryCount());
        }).submit(WorkMode.UI(), loader -> {
            // The cast is unchecked, so element types are not verified here.
            this.scrollHelper.replaceItems((List<StickerResViewItem>) loader);
        });
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Built only once, in the superclass constructor, so later changes to the wide-layout
        // setting leave the column count unchanged.
        return new GridLayoutManager(getContext(), getColumnCount(), GridLayoutManager.VERTICAL, false);
    }

    @Override
    public String getKAELayout() {
        return "kb_sticker_recent";
    }

    public void setOnTrackCallback(TrackCallback callback) {

    }

    @Override
    public final void onScroll() {

    }

    @Override
    public View.OnClickListener getRecentEmptyClickListener() {
        return StickerHistoryClickListener.INSTANCE;
    }

    @Override
    public StickerRecentView.StickerRecentAdapter getAdapter() {
        return (StickerRecentAdapter) super.getAdapter();
    }

    @Override
    public final void refresh() {
        // Unlike the base refresh, this ignores a displayed error and reloads on every call,
        // showing progress only when the grid is empty.
        restoreAdapter();
        if (getAdapter().getItemCount() == 0) {
            showProgress();
            loadData();
        } else {
            loadData();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAttachedAction() {
        // Each attach reports a top_recommend show event and logs a click event under the
        // kb_sticker_recent layout name.
        TrackSpec specs = new TrackSpec();
        specs.putExtra("source", "sticker");
        EventTracker.EventParams params = TrackSpecUtils.buildInstalledBundle(App.getContext());
        TrackSpecUtils.attachSpec(params, specs);
        EventReporter.reportEvent("top_recommend", "show", params);
        getContext();
        AppEventLogger.logEvent(getKAELayout(), "click", "click", null);
    }

    /**
     * Grid adapter for recent stickers that hides titles and uses the no-title item layout.
     * setStickers passes the inherited editor info along with the list.
     */
    public final static class StickerRecentAdapter extends StickerContentAdapter {
        /** The recent stickers as a group, key "-1". */
        public Sticker2.StickerGroup group;

        public StickerRecentAdapter(@ColorInt int color, StickerContentAdapter.Callback callback) {
            super(color, callback);
            this.showTitle = false;
            this.itemLayoutId = com.ikeyboard.theme.cool.dark.girl.R.layout.item_view_sticker2_content_no_title;
        }

        public void setStickers(List<Sticker2> stickers) {
            setData(editorInfo, stickers);
        }

        @Override
        public final int getItemCount() {
            return super.getItemCount();
        }
    }
}
