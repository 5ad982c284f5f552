// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): an event (b4.m_2): h() transport name, e() payload, f() event time, i() uptime,
// d() code, c() metadata, j() a builder with its values; a() a new builder.
package b4;

import java.util.HashMap;
import java.util.Map;

public class m_2 {
    public String transportName;
    public l_2 payload;
    public long eventMillis;
    public long uptimeMillis;
    public Integer code;
    public final Map<String, String> metadata = new HashMap<>();

    public static a_2 a() {
        return new h_2.b_2();
    }

    public Map<String, String> c() {
        return metadata;
    }

    public Integer d() {
        return code;
    }

    public l_2 e() {
        return payload;
    }

    public long f() {
        return eventMillis;
    }

    public String h() {
        return transportName;
    }

    public long i() {
        return uptimeMillis;
    }

    public a_2 j() {
        h_2.b_2 builder = new h_2.b_2();
        builder.f(transportName);
        builder.e(eventMillis);
        builder.g(uptimeMillis);
        builder.c = payload;
        builder.b = code;
        builder.metadata.putAll(metadata);
        return builder;
    }

    /** Builds an event. */
    public abstract static class a_2 {
        public abstract a_2 f(String transportName);

        public abstract a_2 e(long eventMillis);

        public abstract a_2 g(long uptimeMillis);

        public abstract a_2 b(String key, String value);

        public abstract m_2 c();
    }
}
