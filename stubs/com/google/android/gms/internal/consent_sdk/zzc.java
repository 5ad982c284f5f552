// Stand-in for Google's User Messaging Platform consent SDK (not served by any registry): its
// internal com.google.android.gms.internal.consent_sdk.zzc, through which the app opens the privacy
// options form (zzc.zza(context).zzc().zze(activity, listener) = showPrivacyOptionsForm). The
// stand-in form is dismissed at once, with no error, on the main looper.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import r7.b_2;

public final class zzc {
    private static final zzc INSTANCE = new zzc();

    private zzc() {
    }

    public static zzc zza(Context context) {
        return INSTANCE;
    }

    public zzc zzc() {
        return this;
    }

    public void zze(Activity activity, b_2.a_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
