// Stand-in for Kotlin's Charsets as R8 renamed it inside the app (mq.a_2): b is UTF-8.
package mq;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset b = StandardCharsets.UTF_8;

    private a_2() {
    }
}
