/*
 * Holds the state of a five-star rating dialog and the analytics helpers that read it. The dialog
 * is shown at most once per preferences store: showIfEligible checks a boolean preference and then
 * sets it. show inflates the layout, stores the views in public fields, and wires one
 * RateClickListener, a KeyListener and a CancelListener. Those listeners then read and write
 * `rating`, `source` and the views directly. `callback` receives true when the user goes to the
 * store and false on close or feedback.
 */
package rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import analytics.Analytics;
import app.event.params.EventTracker;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.plugin.manager.App;

import prefs.PrefsProvider;
import util.ThemeUtils;

public final class RateDialog {
    public Dialog dialog;
    public TextView titleView;
    public TextView okButton;
    public ImageView[] stars;
    public View rootLayout;
    public View starLayout;
    /**
     * Always clamped by updateStars to between 0 and the number of stars.
     */
    public int rating;
    /**
     * Set by RateClickListener to "gp" or "email"; stays null if the dialog is closed before
     * either action.
     */
    public String source;
    public RateDialogCallback callback;
    public SharedPreferences prefs;

    /**
     * The star row being visible tells whether the user left from the rating stage or the feedback
     * stage. The same source parameters are then logged for two page-show events.
     */
    public static void trackClose(final RateDialog rateDialog) {
        final EventTracker.EventParams params = new EventTracker.EventParams();
        boolean b = rateDialog.starLayout.getVisibility() == View.VISIBLE;
        params.put("back_dialog", b ? "rate" : "feedback");
        Analytics.logEvent(App.getContext(), "theme_rate_dialog", "close_back_click", params);
        final EventTracker.EventParams params2 = new EventTracker.EventParams();
        params2.put("source", rateDialog.source);
        Analytics.logEvent(App.getContext(), "themeapk_homepage", "show", params2);
        Analytics.logEvent(App.getContext(), "main_page", "apply_page_show", params2);
    }

    public static void trackStar(final RateDialog rateDialog) {
        final EventTracker.EventParams params = new EventTracker.EventParams();
        params.put("star", String.valueOf(rateDialog.rating));
        Analytics.logEvent(App.getContext(), "theme_rate_dialog", "star_click", params);
    }

    public RateDialog(@NonNull final Context context) {
        this.prefs = PrefsProvider.getPreferences(context);
    }

    /**
     * True only when the shown flag is unset (it defaults to false) and ThemeUtils allows rating
     * for the app context.
     */
    public boolean shouldShow() {
        return !this.prefs.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false) && ThemeUtils.isRateEnabled(App.getContext());
    }

    /**
     * OK is enabled from the raw argument, but the stored rating is clamped. For example, with 5
     * stars, 7 selects all five and stores 5, while -2 clears all, stores 0 and disables OK.
     */
    public void updateStars(final int rating) {
        if (this.okButton != null) {
            this.okButton.setEnabled(rating > 0);
        }
        // With no star views, the previous rating is kept unchanged.
        if (this.stars == null || this.stars.length == 0) {
            return;
        }
        final int length = this.stars.length;
        int n;
        if (rating < 0) {
            n = 0;
        }
        else {
            n = rating;
            if (rating > length) {
                n = length;
            }
        }
        // Stars fill from the left: for a rating of 3, indices 0 to 2 are selected.
        for (int i = 0; i < length; ++i) {
            this.stars[i].setSelected(i < n);
        }
        this.rating = n;
    }

    /**
     * The flag is written only after showing, so a later call returns false without showing
     * anything.
     */
    public boolean showIfEligible(final Context context, final RateDialogCallback callback) {
        if (this.shouldShow()) {
            this.show(context, callback);
            this.prefs.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
            Analytics.logSimpleEvent(context, "theme_rate_dialog", "rate_dialog_show");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any dialog still open is dismissed first, and its views are replaced by the new inflation.
     */
    public void show(final Context context, final RateDialogCallback callback) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.callback = callback;
        this.dialog = new Dialog(context, R.style.MyDialog);
        final View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_guide_install_new, null);
        this.dialog.setContentView(inflate);
        // The key listener logs the back-key release without consuming the key, so back still
        // cancels the dialog.
        this.dialog.setOnKeyListener(new KeyListener(this));
        this.rootLayout = inflate.findViewById(R.id.root_layout);
        this.titleView = (TextView)inflate.findViewById(R.id.rate_title);
        this.starLayout = inflate.findViewById(R.id.rating_star_layout);
        this.okButton = (TextView)inflate.findViewById(R.id.btn_ok);
        // Array index i holds the star for rating i + 1, which is what updateStars relies on when
        // it selects the first n stars.
        this.stars = new ImageView[5];
        this.stars[0] = (ImageView) inflate.findViewById(R.id.rating_star1);
        this.stars[1] = (ImageView)inflate.findViewById(R.id.rating_star2);
        this.stars[2] = (ImageView)inflate.findViewById(R.id.rating_star3);
        this.stars[3] = (ImageView)inflate.findViewById(R.id.rating_star4);
        this.stars[4] = (ImageView)inflate.findViewById(R.id.rating_star5);
        final RateClickListener onClickListener = new RateClickListener(this);
        this.okButton.setOnClickListener(onClickListener);
        inflate.findViewById(R.id.ic_delete).setOnClickListener(onClickListener);
        for (final ImageView star : this.stars) {
            star.setOnClickListener(onClickListener);
        }
        // Resets to no selection and a disabled OK button every time the dialog opens.
        this.updateStars(0);
        // Outside touches are ignored, so the only ways out are the close icon, OK or back, and
        // the cancel listener below logs back.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnCancelListener(new CancelListener());
        this.dialog.show();
    }
}
