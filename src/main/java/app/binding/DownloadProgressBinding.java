/*
 * Looks up and holds the views of a download progress layout. bind is the entry point. It searches
 * under the given root for three required IDs in a fixed order and keeps two of those views
 * together with the root. If an ID is not found, it throws a NullPointerException that names the
 * first one it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.cool.dark.girl.R;

public final class DownloadProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView statusText;

    public DownloadProgressBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView statusText) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DownloadProgressBinding bind(@NonNull View rootView) {
        int id = R.id.progressDownload;
        // The labeled block lets any failed lookup jump straight to the shared throw. id is
        // reassigned before each search, so it holds the lookup that failed; for example, a
        // missing progressText yields a message naming that resource.
        missingId:
        {
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The icon progress bar must exist, but the binding does not keep it.
            id = R.id.progressIcon;
            ProgressBar progressIcon = ViewBindings.findChildViewById(rootView, id);
            if (progressIcon == null) {
                break missingId;
            }

            id = R.id.progressText;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here instead of the NullPointerException below.
            return new DownloadProgressBinding((ConstraintLayout)rootView, progressBar, statusText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
