package privacy;

import android.app.Dialog;

/** The first-run privacy-policy popup of the main screen, and the regions where it may not be declined. */
public final class PrivacyDialogHelper {
    /** The popup on screen, or the last one shown. */
    public static Dialog dialog;

    /** The 28 EU member states (with the UK), where Disagree is not offered. */
    public static final String[] euCountryCodes = {
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
        "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB"
    };

    private PrivacyDialogHelper() {
    }

    static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
