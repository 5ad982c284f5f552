// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): its work initializer (h4.l_2); b is the event store,
// c the work scheduler (b(context, attempt) schedules an upload; nothing is scheduled here).
package h4;

public class l_2 {
    public final i4.n_2 b = new i4.n_2();
    public final Scheduler c = new Scheduler();

    public static final class Scheduler {
        public void b(b4.q_2 context, int attempt) {
        }
    }
}
