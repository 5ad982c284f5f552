/*
 * Holds the views of a list screen: a card inside an inner frame, a constraint container with an
 * icon and title, a RecyclerView and a StatusPageView, all under an outer FrameLayout. The
 * constructor stores each reference once and getRoot returns the outer frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

public final class StatusListBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final CardView card;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final StatusPageView statusPage;

    /**
     * Callers pass all eight views already found; the two FrameLayout parameters share a type, so
     * rootView and frame must not be swapped.
     */
    public StatusListBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout frame, @NonNull CardView card,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView title,
            @NonNull StatusPageView statusPage) {
        this.rootView = rootView;
        this.frame = frame;
        this.card = card;
        this.container = container;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.title = title;
        this.statusPage = statusPage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The outer rootView, not the inner frame, is the root.
        return rootView;
    }
}
