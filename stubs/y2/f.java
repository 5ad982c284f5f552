// Stand-in for a renamed internal of the Facebook SDK copy the app's dispatch classes call (the
// instrument file writer, y2.f): f(name, content) saves a report; here it goes to the log.
package y2;

import android.util.Log;

public final class f {
    private f() {
    }

    public static void f(String name, String content) {
        Log.d("InstrumentUtility", name + ": " + content);
    }
}
