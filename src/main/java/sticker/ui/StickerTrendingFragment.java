/*
 * Shows the paged list of trending sticker groups. After the activity is created, a group-loading
 * task runs on the thread pool. onDataReady then stores the local groups in the group manager and
 * the adapter and starts the page load. TrendingStickersCallback answers each page request: it
 * appends results and sets currentPage to the server's next page, which load-more and reloads then
 * use.
 */
package sticker.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.AutoMoreRecyclerView;

import java.util.List;

import sticker.data.StickerGroupManager;

public class StickerTrendingFragment extends BaseStickerFragment implements AutoMoreRecyclerView.OnLoadMoreListener, StickerGroupManager.OnGroupsLoadedListener {
    public TrendingStickerAdapter adapter;
    /**
     * The next page to request; reloads treat a value of -1 as 0.
     */
    public int currentPage = 0;
    public StickerGroupManager.LoadGroupsTask loadTask;

    public final void loadStickers(int page) {
        this.recyclerLayout.showProgress();
        // Pages of 20 groups; besides being queued, the call is handed to addRequest.
        retrofit2.Call<ResultData<Sticker2.Stickers>> call = RequestManager.getInstance().getStickerService().getStickerGroups(page, 20);
        call.enqueue(new TrendingStickersCallback(this, page));
        addRequest(call);
    }

    @Override
    public final void onDataReady(List list) {
        StickerGroupManager.getInstance().updateLocalGroups(list);
        this.adapter.setLocalGroups(list);
        reloadCurrentPage();
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // A load from an earlier call is cancelled before the new task replaces it.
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
        // Acts only for this exact code pair with a group extra. Unlike the popular list, the
        // group goes to onGroupAdded at once, with no delay.
        if (requestCode == 12288 && resultCode == 32768) {
            Sticker2.StickerGroup stickerGroup = (Sticker2.StickerGroup) intent.getParcelableExtra("group");
            if (stickerGroup != null) {
                this.adapter.updateGroup(stickerGroup);
                onGroupAdded(stickerGroup);
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        StickerGroupManager.LoadGroupsTask task = this.loadTask;
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A new adapter is built for every view, so groups shown before the view was re-created
        // are dropped until pages load again.
        this.adapter = new TrendingStickerAdapter(getContext(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.recyclerLayout.setLayoutManager(linearLayoutManager);
        this.recyclerLayout.setAdapter(this.adapter);
        this.recyclerLayout.setOnLoadMoreListener(this);
        // Paging restarts at page 0 for the new view.
        this.currentPage = 0;
    }

    @Override
    public final void onStickerSelected(Sticker2.StickerGroup stickerGroup) {
        super.onStickerSelected(stickerGroup);
        this.adapter.updateGroup(stickerGroup);
        onGroupAdded(stickerGroup);
    }

    @Override
    public final String getPageName() {
        return "sticker2_store_trending";
    }

    @Override
    public final void refreshIfVisible() {
    }

    @Override
    public final void updateSticker(Sticker2.StickerGroup stickerGroup) {
        this.adapter.updateGroup(stickerGroup);
    }

    @Override
    public final void reloadCurrentPage() {
        int page = this.currentPage;
        // -1 means the list ended, so a reload starts over at 0.
        loadStickers(page == -1 ? 0 : page);
    }

    @Override
    public final void removeSticker(Sticker2.StickerGroup stickerGroup) {
        this.adapter.removeGroup(stickerGroup);
    }

    @Override
    public final void loadNextPage() {
        // currentPage already holds the page the server said comes next.
        loadStickers(this.currentPage);
    }
}
