// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): a stored event (i4.j_2): b() its id, c() its context, a() the event.
package i4;

public abstract class j_2 {
    public abstract b4.m_2 a();

    public abstract long b();

    public abstract b4.q_2 c();
}
