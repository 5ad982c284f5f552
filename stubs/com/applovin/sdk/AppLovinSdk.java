// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinSdk), which no registry serves.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One SDK per process; initializeSdk marks it initialized and answers on the main looper a second later,
 * as the real SDK answers once it has fetched its settings.
 */
public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    private static final long INIT_MILLIS = 1000L;

    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private volatile boolean initialized;
    private String mediationProvider;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        initialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()), INIT_MILLIS);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }
}
