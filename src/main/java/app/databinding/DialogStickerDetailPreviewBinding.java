/*
 * Holds the views of the pack preview sheet as final fields set once by the constructor. The pager
 * is typed with its item and adapter classes, so code that reads pagerSticker gets
 * ResStickerElement items and a StickerPreviewAdapter without casts; getRoot hands back the outer
 * FrameLayout as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.data.model.ResStickerElement;
import com.bralerix.ui.banner.BannerView;

import sticker2.StickerPreviewAdapter;

/** The sticker pack preview sheet (dialog_sticker_detail_preview). */
public final class DialogStickerDetailPreviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final AppCompatImageView ivClose;
    /**
     * The type arguments fix what this banner pages through: ResStickerElement items shown by a
     * StickerPreviewAdapter.
     */
    @NonNull
    public final BannerView<ResStickerElement, StickerPreviewAdapter> pagerSticker;
    @NonNull
    public final AppCompatTextView tvStickerCount;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * adContainer and rootView are both FrameLayouts, so passing them in the wrong order compiles
     * but swaps the root with the ad slot.
     */
    public DialogStickerDetailPreviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull AppCompatImageView ivClose, @NonNull BannerView<ResStickerElement, StickerPreviewAdapter> pagerSticker,
            @NonNull AppCompatTextView tvStickerCount, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivClose = ivClose;
        this.pagerSticker = pagerSticker;
        this.tvStickerCount = tvStickerCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
