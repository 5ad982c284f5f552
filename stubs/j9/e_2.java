// Stand-in for Firebase Remote Config (not served by any registry): the remote-config instance as
// R8 renamed it (j9.e_2), with the members the app's merged lambda classes name: c runs the
// activation, e caches the activated configs, h(task) takes the activation's outcome, a activates
// the fetched configs (here at once).
package j9;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class e_2 {
    public final Executor c = Runnable::run;
    public final Cache e = new Cache();
    public k9.e_2 activated;

    /** The activated configs. */
    public class Cache {
        public Task<k9.e_2> c(k9.e_2 configs) {
            activated = configs;
            return Tasks.forResult(configs);
        }
    }

    public Task<Boolean> a() {
        return Tasks.forResult(Boolean.TRUE);
    }

    public boolean h(Task<k9.e_2> task) {
        return task.isSuccessful();
    }
}
