/*
 * Unlike the constructor-fed bindings, this one is built only through inflate, which inflates the
 * layout and lets the private constructor look up every view by id once. Callers then use the
 * fields directly, or the three helpers that set the download bar's progress, its text and the
 * loading spinner's visibility.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.cool.dark.girl.R;

/** The sticker group content screen of the older store (activity_sticker2_content). */
public final class Sticker2ContentBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View backIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView gifLabel;
    @NonNull
    public final View loadingIndicator;
    @NonNull
    public final View inputContainer;
    @NonNull
    public final View stickerContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View contentView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final View errorView;
    @NonNull
    public final View retryView;
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final View progressLabel;
    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Each findViewById runs once here, so later reads are plain field accesses; the layout must
     * contain every id, because findViewById returns null for one it lacks.
     */
    private Sticker2ContentBinding(@NonNull View root) {
        rootView = root;
        backIcon = root.findViewById(R.id.iv_back);
        titleText = root.findViewById(R.id.tv_title);
        avatarView = root.findViewById(R.id.iv_avatar);
        gifLabel = root.findViewById(R.id.tv_gif_label);
        loadingIndicator = root.findViewById(R.id.label_loading);
        inputContainer = root.findViewById(R.id.fl_input_container);
        stickerContainer = root.findViewById(R.id.fl_sticker_container);
        recyclerView = root.findViewById(R.id.recycler_view);
        contentView = root.findViewById(R.id.ll_content);
        emptyView = root.findViewById(R.id.tv_empty);
        errorView = root.findViewById(R.id.tv_error);
        retryView = root.findViewById(R.id.tv_retry);
        actionButton = root.findViewById(R.id.tv_action);
        progressBar = root.findViewById(R.id.pb_download);
        progressText = root.findViewById(R.id.tv_progress);
        progressLabel = root.findViewById(R.id.tv_progress_label);
        loadingBar = root.findViewById(R.id.pb_loading);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root comes back unattached and the
     * caller adds it, for example through setContentView.
     */
    @NonNull
    public static Sticker2ContentBinding inflate(@NonNull LayoutInflater inflater) {
        return new Sticker2ContentBinding(inflater.inflate(R.layout.activity_sticker2_content, null, false));
    }

    /**
     * ProgressBar clamps the value to its range, so with a max of 100 a call with 150 shows a full
     * bar and one with -5 an empty bar.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Replaces the whole label; the caller builds the finished text.
     */
    public void setProgressText(String text) {
        progressText.setText(text);
    }

    /**
     * False uses GONE rather than INVISIBLE, so the hidden spinner also gives up its space in the
     * layout.
     */
    public void setLoading(boolean loading) {
        loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the inflated root as a plain View, since the constructor accepts any root type.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
