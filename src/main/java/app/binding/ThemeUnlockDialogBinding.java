/*
 * Inflates the theme unlock dialog layout and resolves its nine required children by id into final
 * fields: an ad container, an unlock button, download and unlock frames, two progress bars and
 * three text views. Lookups run in a fixed order inside one labeled block; the first that finds
 * nothing jumps out, and the id it was searching for names the failure in a NullPointerException.
 * getRoot returns the LinearLayout the layout inflates to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.ui.weiget.CenterTextLayout;

public final class ThemeUnlockDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final CenterTextLayout btnUnlock;
    @NonNull
    public final FrameLayout flDownload;
    @NonNull
    public final FrameLayout flUnlock;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ProgressBar pbDownloadPercent;
    @NonNull
    public final AppCompatTextView tvAction;
    @NonNull
    public final AppCompatTextView tvDownloadPercent;
    @NonNull
    public final AppCompatTextView tvStatus;

    /**
     * Several arguments share a type (two FrameLayouts, two ProgressBars, three text views), so a
     * swapped argument would compile and put a view in the wrong field.
     */
    public ThemeUnlockDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull CenterTextLayout btnUnlock, @NonNull FrameLayout flDownload,
            @NonNull FrameLayout flUnlock, @NonNull ProgressBar loadingBar,
            @NonNull ProgressBar pbDownloadPercent, @NonNull AppCompatTextView tvAction,
            @NonNull AppCompatTextView tvDownloadPercent, @NonNull AppCompatTextView tvStatus) {
        this.root = rootView;
        this.adContainer = adContainer;
        this.btnUnlock = btnUnlock;
        this.flDownload = flDownload;
        this.flUnlock = flUnlock;
        this.loadingBar = loadingBar;
        this.pbDownloadPercent = pbDownloadPercent;
        this.tvAction = tvAction;
        this.tvDownloadPercent = tvDownloadPercent;
        this.tvStatus = tvStatus;
    }

    @NonNull
    public static ThemeUnlockDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the dialog root comes back detached and parent only shapes its
        // layout params.
        View rootView = inflater.inflate(R.layout.dialog_theme_unlock, parent, false);
        int id;
        // id is assigned before every lookup so that, after a break, it holds the id of the view
        // that was missing.
        missingId: {
            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            // Example: if adContainer is missing, the block exits here and no later lookup runs,
            // so only the first absent view is ever reported.
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.btnUnlock;
            CenterTextLayout btnUnlock = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlock == null) {
                break missingId;
            }

            id = R.id.flDownload;
            FrameLayout flDownload = ViewBindings.findChildViewById(rootView, id);
            if (flDownload == null) {
                break missingId;
            }

            id = R.id.flUnlock;
            FrameLayout flUnlock = ViewBindings.findChildViewById(rootView, id);
            if (flUnlock == null) {
                break missingId;
            }
            // Each lookup must succeed before the next is tried; the order here fixes which
            // missing view gets named when several are absent.
            id = R.id.loadingBar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.pbDownloadPercent;
            ProgressBar pbDownloadPercent = ViewBindings.findChildViewById(rootView, id);
            if (pbDownloadPercent == null) {
                break missingId;
            }
            id = R.id.tvAction;
            AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tvDownloadPercent;
            AppCompatTextView tvDownloadPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadPercent == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found; a layout with a
            // different root type would throw ClassCastException here.
            return new ThemeUnlockDialogBinding((LinearLayout) rootView, adContainer, btnUnlock,
                    flDownload, flUnlock, loadingBar, pbDownloadPercent, tvAction,
                    tvDownloadPercent, tvStatus);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
