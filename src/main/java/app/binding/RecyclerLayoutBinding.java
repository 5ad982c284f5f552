/*
 * Holds a ConstraintLayout root with an icon image and a RecyclerView inside it; the constructor
 * stores the three references and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * The list is exposed so the caller can attach an adapter and layout manager; this class sets
     * neither.
     */
    @NonNull
    public final RecyclerView list;

    public RecyclerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.icon = icon;
        this.list = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
