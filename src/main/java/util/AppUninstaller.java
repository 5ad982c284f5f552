package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Asks the system to uninstall a package (an installed sound pack). */
public final class AppUninstaller {
    private AppUninstaller() {
    }

    public static void uninstall(Context context, String packageName) {
        if (context == null || packageName == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
