// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): an encoding name (y3.b_2).
package y3;

public final class b_2 {
    public final String a;

    public b_2(String name) {
        a = name;
    }
}
