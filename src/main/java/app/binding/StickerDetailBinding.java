/*
 * Builds itself through inflate, whose private constructor finds each view of the pack detail
 * screen by id once and keeps it in a final field. Lookups run only inside this root, so ids
 * shared with the older content screen (iv_back, tv_title, tv_action, pb_download, tv_progress,
 * pb_loading) cannot pick up that layout's views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.cool.dark.girl.R;

/** The sticker pack detail screen (activity_sticker_detail). */
public final class StickerDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ImageView stickerPreview;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final RecyclerView contentList;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final AppCompatTextView primaryButton;
    @NonNull
    public final View progressGroup;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView progressText;
    @NonNull
    public final AppCompatTextView appliedText;
    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Each id must exist in activity_sticker_detail, since findViewById returns null for an absent
     * one; the types of the fields must match the views in the layout, or the implicit cast on
     * assignment throws ClassCastException.
     */
    private StickerDetailBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        backIcon = rootView.findViewById(R.id.iv_back);
        titleText = rootView.findViewById(R.id.tv_title);
        stickerPreview = rootView.findViewById(R.id.iv_sticker_preview);
        nameText = rootView.findViewById(R.id.tv_sticker2_name);
        contentList = rootView.findViewById(R.id.rv_sticker2_content);
        adContainer = rootView.findViewById(R.id.ad_container);
        primaryButton = rootView.findViewById(R.id.tv_action);
        progressGroup = rootView.findViewById(R.id.fl_progress);
        progressBar = rootView.findViewById(R.id.pb_download);
        progressText = rootView.findViewById(R.id.tv_progress);
        appliedText = rootView.findViewById(R.id.tv_sticker2_applied);
        loadingBar = rootView.findViewById(R.id.pb_loading);
    }

    /**
     * The cast requires the layout's root element to be a ConstraintLayout, or it throws
     * ClassCastException; with no parent the root comes back unattached for the caller to add.
     */
    @NonNull
    public static StickerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return new StickerDetailBinding((ConstraintLayout) inflater.inflate(R.layout.activity_sticker_detail, null, false));
    }

    /**
     * Narrows the return to ConstraintLayout, matching the cast in inflate.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
