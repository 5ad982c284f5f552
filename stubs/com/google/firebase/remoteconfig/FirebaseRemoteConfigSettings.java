// Stand-in for Firebase Remote Config (not served by any registry):
// com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings. Builder.a is the minimum fetch
// interval in seconds.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchIntervalInSeconds = builder.a;
    }

    public static class Builder {
        public long a = 12 * 60 * 60L;

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
