/*
 * Holds direct references to the views of a banner layout: an outer frame, an inner frame, an
 * image, a BannerView and two text views. The constructor only stores the views it is given, and
 * getRoot hands back the outer frame as the top of the tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.banner.BannerView;

public final class BannerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final BannerView banner;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * All six views must already be inflated and found by the caller; nothing here looks them up
     * or checks them at runtime.
     */
    public BannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
            @NonNull AppCompatImageView image, @NonNull BannerView banner,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.root = rootView;
        this.frame = frame;
        this.image = image;
        this.banner = banner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
