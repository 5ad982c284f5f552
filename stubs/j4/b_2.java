// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): the store's guard (j4.b_2); a_2 is a unit of work run under it.
package j4;

public interface b_2 {
    interface a_2 {
        Object execute();
    }
}
