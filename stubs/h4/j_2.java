// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): its uploader (h4.j_2); c is the event store.
package h4;

public class j_2 {
    public final i4.n_2 c = new i4.n_2();
}
