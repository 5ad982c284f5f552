// Stand-in for Google's User Messaging Platform consent SDK (obfuscated r7.*, not served by any registry):
// r7.f is UserMessagingPlatform: a(context) = getConsentInformation, b(activity, listener) =
// loadAndShowConsentFormIfRequired. The stand-in form is shown and accepted at once: consent is
// stored and the listener is told on the main looper, with no error.
package r7;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class f {
    private f() {
    }

    public static c a(Context context) {
        return c.get(context);
    }

    public static void b(Activity activity, b_2.a_2 listener) {
        c consentInformation = c.get(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!consentInformation.canRequestAds()) consentInformation.setConsentObtained();
            listener.onConsentFormDismissed(null);
        });
    }
}
