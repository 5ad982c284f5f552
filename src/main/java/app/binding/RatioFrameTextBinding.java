/*
 * Wraps a RatioFrameLayout and a label text view in final fields set by the constructor. getRoot
 * returns the RatioFrameLayout, so that is the view a caller attaches when adding this item to a
 * parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioFrameLayout;

public final class RatioFrameTextBinding implements ViewBinding {
    @NonNull
    public final RatioFrameLayout frameLayout;
    @NonNull
    public final AppCompatTextView labelText;

    public RatioFrameTextBinding(@NonNull RatioFrameLayout frameLayout, @NonNull AppCompatTextView labelText) {
        this.frameLayout = frameLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.frameLayout;
    }
}
