/*
 * Binds a view tree holding an action icon and a seek bar: bind looks up both children by id under
 * the given root and wraps them, or throws if either is absent. The root is kept as a plain View,
 * so any container type is accepted.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.cool.dark.girl.R;

public final class SeekBarBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatSeekBar seekBar;

    public SeekBarBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
            @NonNull AppCompatSeekBar seekBar) {
        this.root = rootView;
        this.icon = icon;
        this.seekBar = seekBar;
    }

    @NonNull
    public static SeekBarBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of the labeled block leaves id naming the
        // view that was not found.
        missingId: {
            id = R.id.ivAction;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.seekBar;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            return new SeekBarBinding(rootView, icon, seekBar);
        }
        // Example: if the seekBar lookup fails, id is R.id.seekBar and the message ends with that
        // resource's full name; the icon lookup runs first, so it is the one reported when both
        // are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
