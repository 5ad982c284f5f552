// Stand-in for Firebase Remote Config (not served by any registry): its internal fetch handler
// (obfuscated com.google.firebase.remoteconfig.internal.b_2) as far as the app's dispatch classes
// name it. There is no server: a fetch completes at once with an empty response (b_2.a_2).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class b_2 {
    public Task<a_2> b(Task<?> previous, long minimumFetchIntervalInSeconds, Map<String, String> customHeaders) {
        return Tasks.forResult(new a_2());
    }

    /** A fetch response. */
    public static class a_2 {
    }
}
