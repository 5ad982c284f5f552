/*
 * Applies one page of the trending sticker request to StickerTrendingFragment. Groups are
 * appended, or replace the list when page 0 was requested, and the fragment's currentPage takes
 * the server's pageNum. All error paths report through showError, and onComplete hides loading.
 */
package sticker.ui;

import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.io.IOException;

public final class TrendingStickersCallback extends RequestManager.RequestCallback {
    public final StickerTrendingFragment fragment;
    public final int page;

    @Override
    public final void onSuccess(retrofit2.Response response, Object body) {
        int pageNum;
        ResultData resultData = (ResultData) body;
        // The list ends on an empty page, a pageNum of -1, or a pageNum equal to the requested
        // page; only load-more is disabled here, and no padding or hasMore is changed.
        if (((Sticker2.Stickers) resultData.data).stickers.size() == 0 || (pageNum = ((Sticker2.Stickers) resultData.data).pageNum) == -1 || pageNum == this.page) {
            this.fragment.recyclerLayout.disableLoadMore();
        }
        if (this.page == 0) {
            this.fragment.adapter.clear();
        }
        this.fragment.adapter.addGroups(((Sticker2.Stickers) resultData.data).stickers);
        int size = ((Sticker2.Stickers) resultData.data).stickers.size();
        StickerTrendingFragment stickerTrendingFragment = this.fragment;
        stickerTrendingFragment.currentPage = ((Sticker2.Stickers) resultData.data).pageNum;
        TrendingStickerAdapter trendingStickerAdapter = stickerTrendingFragment.adapter;
        // The range start is the count after adding minus the added size, for example 45 - 5 = 40.
        trendingStickerAdapter.notifyItemRangeInserted(trendingStickerAdapter.getGroupCount() - size, size);
    }

    public TrendingStickersCallback(StickerTrendingFragment stickerTrendingFragment, int page) {
        super();
        this.fragment = stickerTrendingFragment;
        this.page = page;
    }

    @Override
    public final void onError(RequestManager.Error error, String str) {
        fragment.showError(str);
    }

    @Override
    public final void onFailure(IOException iOException) {
        fragment.showError(iOException.getMessage());
    }

    @Override
    public final void onServerError(retrofit2.Response response, String str) {
        // The server's message str is ignored, and a fixed text is shown.
        fragment.showError("Server Error!");
    }

    @Override
    public final void onComplete(retrofit2.Response response) {
        fragment.hideLoading();
    }

    @Override
    public final void onException(Throwable th) {
        fragment.showError(th.getMessage());
    }
}
