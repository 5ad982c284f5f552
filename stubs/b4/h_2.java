// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): the event's value class (b4.h_2) and its builder b_2 (c the payload, b the code).
package b4;

import java.util.HashMap;
import java.util.Map;

public final class h_2 extends m_2 {
    public static final class b_2 extends m_2.a_2 {
        public l_2 c;
        public Integer b;
        String transportName;
        long eventMillis;
        long uptimeMillis;
        final Map<String, String> metadata = new HashMap<>();

        @Override
        public m_2.a_2 f(String name) {
            transportName = name;
            return this;
        }

        @Override
        public m_2.a_2 e(long millis) {
            eventMillis = millis;
            return this;
        }

        @Override
        public m_2.a_2 g(long millis) {
            uptimeMillis = millis;
            return this;
        }

        @Override
        public m_2.a_2 b(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        @Override
        public m_2 c() {
            h_2 event = new h_2();
            event.transportName = transportName;
            event.eventMillis = eventMillis;
            event.uptimeMillis = uptimeMillis;
            event.payload = c;
            event.code = b;
            event.metadata.putAll(metadata);
            return event;
        }
    }
}
