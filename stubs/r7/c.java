// Stand-in for Google's User Messaging Platform consent SDK (obfuscated r7.*, not served by any registry):
// r7.c is ConsentInformation. The stand-in user is in a region where consent is required; ads can be
// requested once the consent form has been shown and dismissed (kept in SharedPreferences).
package r7;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class c {

    /** OnConsentInfoUpdateFailureListener */
    public interface a_2 {
        void onConsentInfoUpdateFailure(e_2 error);
    }

    /** OnConsentInfoUpdateSuccessListener */
    public interface b_2 {
        void onConsentInfoUpdateSuccess();
    }

    /** PrivacyOptionsRequirementStatus */
    public enum c_2 {
        NOT_REQUIRED,
        REQUIRED,
        UNKNOWN
    }

    private static c instance;

    private final SharedPreferences prefs;
    private boolean updated;

    private c(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("consent_sdk_stand_in", Context.MODE_PRIVATE);
    }

    static synchronized c get(Context context) {
        if (instance == null) instance = new c(context);
        return instance;
    }

    /** requestConsentInfoUpdate: answers success on the main looper. */
    public void requestConsentInfoUpdate(Activity activity, d_2 params, b_2 onSuccess, a_2 onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return prefs.getBoolean("consent_obtained", false);
    }

    public c_2 getPrivacyOptionsRequirementStatus() {
        return updated ? c_2.REQUIRED : c_2.UNKNOWN;
    }

    void setConsentObtained() {
        prefs.edit().putBoolean("consent_obtained", true).apply();
    }
}
