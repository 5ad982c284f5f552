/*
 * Binds a layout whose root is itself a TextView: the constructor's rootView becomes firstText,
 * and getRoot returns that same view, with secondText kept alongside.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    public TextPairBinding2(@NonNull TextView rootView, @NonNull TextView secondText) {
        this.firstText = rootView;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return firstText;
    }
}
