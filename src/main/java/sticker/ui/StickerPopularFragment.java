/*
 * Shows the paged list of popular sticker groups, with a floating button for creating stickers.
 * Loading runs in two stages. After the activity is created, a group-loading task runs on the
 * thread pool. When local groups reach onDataReady, they are stored in the group manager and the
 * adapter, and only then is a network page requested. PopularStickersCallback handles each page
 * request: it appends groups and moves currentPage on, and load-more and reloads both call
 * loadStickers with that page.
 */
package sticker.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.AutoMoreRecyclerView;

import java.util.List;

import sticker.data.StickerGroupManager;

public class StickerPopularFragment extends BaseStickerFragment implements AutoMoreRecyclerView.OnLoadMoreListener, StickerGroupManager.OnGroupsLoadedListener {
    public PopularStickerAdapter adapter;
    /**
     * The page to request next, as last returned by the server; the callback treats -1 as the end
     * of the list.
     */
    public int currentPage = 0;
    public FloatingActionButton fab;
    public boolean hideFloatingButton;
    public StickerGroupManager.LoadGroupsTask loadTask;

    @Override
    public final String getPageName() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getString("page_name", "sticker2_store_trending");
        }
        return "sticker2_store_trending";
    }

    @Override
    public final void refreshIfVisible() {
        View view;
        // Refreshes only when the adapter and the list exist and getGlobalVisibleRect reports that
        // some part of the list is on screen.
        if (this.adapter != null && (view = this.recyclerLayout) != null && view.getGlobalVisibleRect(new Rect())) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void loadStickers(int page) {
        this.recyclerLayout.showProgress();
        // Requests groups in pages of 20, and the call is also handed to addRequest.
        retrofit2.Call<ResultData<Sticker2.Stickers>> call = RequestManager.getInstance().getStickerService().getStickerGroups(page, 20);
        call.enqueue(new PopularStickersCallback(this, page));
        addRequest(call);
    }

    @Override
    public final void onDataReady(List list) {
        StickerGroupManager.getInstance().updateLocalGroups(list);
        // Local groups are set on the adapter before the page reload starts, so they are in place
        // when the page result is applied.
        this.adapter.setLocalGroups(list);
        reloadCurrentPage();
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // A task left from an earlier call is cancelled before the new task takes its place.
        StickerGroupManager.LoadGroupsTask task = this.loadTask;
        if (task != null) {
            task.cancel(true);
        }
        StickerGroupManager.LoadGroupsTask newTask = new StickerGroupManager.LoadGroupsTask(getContext(), this);
        this.loadTask = newTask;
        newTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.recyclerLayout.showProgress();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on this exact request and result code pair and a non-null group extra;
        // AddedGroupRunnable runs after a 300 ms delay.
        if (requestCode == 12288 && resultCode == 32768) {
            Sticker2.StickerGroup stickerGroup = (Sticker2.StickerGroup) intent.getParcelableExtra("group");
            if (stickerGroup != null) {
                this.adapter.updateGroup(stickerGroup);
                runDelayed(new AddedGroupRunnable(this, stickerGroup), 300);
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        // Stops any pending group load while the fragment is destroyed.
        StickerGroupManager.LoadGroupsTask task = this.loadTask;
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.sticker2_popular_fragment_layout, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The adapter survives view re-creation; only the first view builds one.
        if (this.adapter == null) {
            this.adapter = new PopularStickerAdapter(getContext(), this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.recyclerLayout.setLayoutManager(linearLayoutManager);
        this.recyclerLayout.setAdapter(this.adapter);
        this.recyclerLayout.setOnLoadMoreListener(this);
        AutoMoreRecyclerView innerRecyclerView = this.recyclerLayout.getmRecyclerView();
        if (innerRecyclerView != null) {
            // 10 dp of top padding converted to pixels and rounded: at density 2.75, 27.5 + 0.5
            // gives 28.
            this.recyclerLayout.getmRecyclerView()
                    .setPadding(0, (int) ((getResources().getDisplayMetrics().density * 10.0f) + 0.5f), 0, 0);
        }
        // Paging restarts at 0, and the bottom padding that the callback sets at the end of the
        // list is cleared.
        this.currentPage = 0;
        setBottomPadding(0);
        FloatingActionButton floatingActionButton = (FloatingActionButton) view.findViewById(R.id.fab);
        this.fab = floatingActionButton;
        floatingActionButton.setOnClickListener(new CreateStickerClickListener(this));
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.hideFloatingButton = arguments.getBoolean("hid_floating_button", false);
        }
        // 8 and 0 are View.GONE and View.VISIBLE.
        this.fab.setVisibility(this.hideFloatingButton ? 8 : 0);
    }

    @Override
    public final void onStickerSelected(Sticker2.StickerGroup stickerGroup) {
        super.onStickerSelected(stickerGroup);
        this.adapter.updateGroup(stickerGroup);
        onGroupAdded(stickerGroup);
    }

    @Override
    public final void updateSticker(Sticker2.StickerGroup stickerGroup) {
        this.adapter.updateGroup(stickerGroup);
    }

    @Override
    public final void reloadCurrentPage() {
        int page = this.currentPage;
        // After the last page currentPage may be -1, so a reload begins again at page 0, and page
        // 0 makes the callback clear the adapter.
        loadStickers(page == -1 ? 0 : page);
    }

    @Override
    public final void removeSticker(Sticker2.StickerGroup stickerGroup) {
        this.adapter.removeGroup(stickerGroup);
    }

    @Override
    public final void loadNextPage() {
        // Requests currentPage itself, because it already holds the next page from the last
        // response.
        loadStickers(this.currentPage);
    }
}
