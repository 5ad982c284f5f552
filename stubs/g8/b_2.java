// Stand-in for Firebase Crashlytics (not served): the deferred proxy of its native component as R8
// renamed it inside the app (g8.b_2); b holds the component once available.
package g8;

import java.util.concurrent.atomic.AtomicReference;

public final class b_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
