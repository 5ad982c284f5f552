/*
 * Holds typed references to the views of one inflated panel so callers reach them as fields
 * instead of repeating lookups. The static bind method finds each view under the given root and
 * passes them in order to the constructor, which only stores them. getRoot then hands back the
 * root layout. The two progress areas are nested bindings built through
 * DownloadProgressBinding.bind, not plain views.
 */
package app.binding;

import com.ikeyboard.theme.cool.dark.girl.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.CenterTextLayout;

public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatButton positiveButton;
    @NonNull
    public final AppCompatButton negativeButton;
    @NonNull
    public final CenterTextLayout centerTextLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final DownloadProgressBinding leftPanel;
    @NonNull
    public final DownloadProgressBinding rightPanel;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Arguments are matched by position, so this order must match the order of lookups in bind.
     * The two buttons share one type, so swapping them would still compile but store the wrong
     * views.
     */
    public ButtonPanelBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton negativeButton, @NonNull CenterTextLayout centerTextLayout, @NonNull CardView cardView, @NonNull LinearLayout contentLayout, @NonNull DownloadProgressBinding leftPanel, @NonNull DownloadProgressBinding rightPanel, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.centerTextLayout = centerTextLayout;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same object that was passed as rootView.
        return this.rootLayout;
    }

    /** Binds fragment_unlock_sheet, whose views carry the ids the unlock sheet names them by. */
    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        // The root cast throws ClassCastException unless the inflated root is a
        // LinearLayoutCompat. The lookups follow the constructor order: positive, negative, center
        // text layout, card, content, left and right panels, then title.
        return new ButtonPanelBinding((LinearLayoutCompat) rootView,
                rootView.findViewById(R.id.btnApply),
                rootView.findViewById(R.id.btnDownload),
                rootView.findViewById(R.id.btnUnlockAd),
                rootView.findViewById(R.id.cardUnlockAd),
                rootView.findViewById(R.id.llUnlockContent),
                DownloadProgressBinding.bind(rootView.findViewById(R.id.progressBarDownload)),
                DownloadProgressBinding.bind(rootView.findViewById(R.id.progressBarAd)),
                rootView.findViewById(R.id.tvUnlockTitle));
    }
}
