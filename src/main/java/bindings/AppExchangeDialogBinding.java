/*
 * Holds the cross-promotion dialog's views as final fields, so code reaches them without lookups.
 * The constructor receives each view already found, and getRoot returns the outer FrameLayout as
 * the binding's root.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The views of app_exchange_dialog_fragment that the cross-promotion dialog fills. */
public final class AppExchangeDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivPicture;
    @NonNull
    public final TextView tvGet;
    @NonNull
    public final TextView tvLater;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;

    /**
     * Every argument is marked NonNull and stored unchanged. No view is looked up here, so the
     * caller must already hold all seven.
     */
    public AppExchangeDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivPicture, @NonNull TextView tvGet, @NonNull TextView tvLater,
            @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivPicture = ivPicture;
        this.tvGet = tvGet;
        this.tvLater = tvLater;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
