/*
 * Gathers nine views into final fields: a RecyclerView, an icon, a progress bar, two text views,
 * two frames, an inner linear layout and the outer root. Nothing is looked up here. A caller finds
 * the views and passes them to the constructor, and getRoot returns the outer linear layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final FrameLayout topFrame;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * headerLayout and rootView are both LinearLayout, and topFrame and bottomFrame are both
     * FrameLayout. The compiler cannot catch swapped arguments of the same type, so the order must
     * follow this parameter list.
     */
    public ListHeaderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView, @NonNull ImageView iconView, @NonNull LinearLayout headerLayout, @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame, @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.listView = listView;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the object passed as rootView, not headerLayout.
        return this.rootView;
    }
}
