// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): the priority's stored number (l4.a_2.a).
package l4;

public final class a_2 {
    public static int a(y3.d_2 priority) {
        return priority.ordinal();
    }
}
