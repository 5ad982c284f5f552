/*
 * Applies one page of the popular sticker request to StickerPopularFragment. Groups are appended,
 * or replace the list when page 0 was asked for, and the fragment's currentPage takes the page
 * number the server returned. Every error path reports through showError, and onComplete hides the
 * loading indicator.
 */
package sticker.ui;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.io.IOException;

public final class PopularStickersCallback extends RequestManager.RequestCallback {
    public final StickerPopularFragment fragment;
    public final int page;

    @Override
    public final void onSuccess(retrofit2.Response response, Object body) {
        int pageNum;
        ResultData resultData = (ResultData) body;
        // The list counts as finished on an empty page, a pageNum of -1, or a pageNum equal to the
        // requested page; otherwise pageNum is the next page to request. Example: a request for 0
        // that returns pageNum 1 keeps loading, with page 1 next.
        if (((Sticker2.Stickers) resultData.data).stickers.size() == 0 || (pageNum = ((Sticker2.Stickers) resultData.data).pageNum) == -1 || pageNum == this.page) {
            this.fragment.recyclerLayout.disableLoadMore();
            StickerPopularFragment stickerPopularFragment = this.fragment;
            // Once the list ends, bottom padding equal to the bottom button height is set; the
            // fragment's onViewCreated resets it to 0.
            stickerPopularFragment.setBottomPadding(stickerPopularFragment.getResources().getDimensionPixelSize(R.dimen.category_bottom_btn_height));
        } else {
            this.fragment.adapter.hasMore = true;
        }
        if (this.page == 0) {
            this.fragment.adapter.clear();
        }
        this.fragment.adapter.addGroups(((Sticker2.Stickers) resultData.data).stickers);
        int size = ((Sticker2.Stickers) resultData.data).stickers.size();
        StickerPopularFragment stickerPopularFragment2 = this.fragment;
        stickerPopularFragment2.currentPage = ((Sticker2.Stickers) resultData.data).pageNum;
        PopularStickerAdapter popularStickerAdapter = stickerPopularFragment2.adapter;
        // The insert range is taken after adding: with 20 groups shown and 20 added, the count is
        // 40 and the range starts at 40 - 20 = 20.
        popularStickerAdapter.notifyItemRangeInserted(popularStickerAdapter.getGroupCount() - size, size);
    }

    public PopularStickersCallback(StickerPopularFragment stickerPopularFragment, int page) {
        super();
        this.fragment = stickerPopularFragment;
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
        // The server's message str is not shown; a fixed text is used instead.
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
