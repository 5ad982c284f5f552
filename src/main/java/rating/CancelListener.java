/*
 * Logs a "canceled" analytics event when the rating dialog is cancelled; RateDialog.show attaches
 * it.
 */
package rating;

import android.content.DialogInterface;

import analytics.Analytics;
import com.bralerix.plugin.manager.App;

public final class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        Analytics.logSimpleEvent(App.getContext(), "theme_rate_dialog", "canceled");
    }
}
