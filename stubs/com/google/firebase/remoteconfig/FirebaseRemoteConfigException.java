// Stand-in for Firebase Remote Config (not served by any registry):
// com.google.firebase.remoteconfig.FirebaseRemoteConfigException.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
