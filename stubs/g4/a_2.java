// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): its default scheduler (g4.a_2): d the event store, a the work
// scheduler (b(context, attempt) schedules an upload).
package g4;

public class a_2 {
    public final i4.n_2 d = new i4.n_2();
    public final Work a = new Work();

    public static final class Work {
        public void b(b4.q_2 context, int attempt) {
        }
    }
}
