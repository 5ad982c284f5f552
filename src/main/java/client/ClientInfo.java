package client;

import android.content.Context;
import android.provider.Settings;

/** Who is asking: the app's key (its package name) and this device's id. */
public final class ClientInfo {
    private ClientInfo() {
    }

    public static String getAppKey(Context context) {
        return context.getPackageName();
    }

    /** The device's ANDROID_ID, or "" when there is none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
