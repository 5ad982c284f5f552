// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): the stored event's value class (i4.b_2).
package i4;

public final class b_2 extends j_2 {
    private final long id;
    private final b4.q_2 context;
    private final b4.m_2 event;

    public b_2(long id, b4.q_2 context, b4.m_2 event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public b4.m_2 a() {
        return event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public b4.q_2 c() {
        return context;
    }
}
