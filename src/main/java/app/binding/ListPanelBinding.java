/*
 * Gives typed access to the views under a LinearLayoutCompat root: a button, a frame container, an
 * image, an inner LinearLayout, a RecyclerView, two text views and a nested ProgressTextBinding.
 * The constructor stores each reference once, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final LinearLayout panel;

    /**
     * This is a child binding, not a view; footer.getRoot() gives its top view.
     */
    @NonNull
    public final ProgressTextBinding footer;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameters run titleText before subtitleText. Both are AppCompatTextView, so reversing them
     * compiles and binds each field to the other view.
     */
    public ListPanelBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton button,
            @NonNull FrameLayout container, @NonNull AppCompatImageView image, @NonNull LinearLayout panel,
            @NonNull ProgressTextBinding footer, @NonNull RecyclerView list, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.image = image;
        this.panel = panel;
        this.footer = footer;
        this.list = list;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
