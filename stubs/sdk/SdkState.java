package sdk;

// Stand-in for a renamed internal of the Facebook SDK copy the app's dispatch classes call
// (not the served facebook-core API): only the members named there.
// The SDK's state; the settings key is its application id, none here.
public final class SdkState {
    public static String getSettingsKey() {
        return "";
    }
}
