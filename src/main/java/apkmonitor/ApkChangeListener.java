package apkmonitor;

/** Told when an app package is installed or removed (the broadcast's action and the package). */
public interface ApkChangeListener {
    void onApkChanged(String action, String packageName);
}
