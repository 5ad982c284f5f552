// Stands in for ExoPlayer's track selection parameters as R8 renamed them inside the app (k6.k_2):
// a() a builder, whose b(type) clears the overrides of a track type, h(type) enables it again and
// a() builds.
package k6;

import java.util.HashSet;
import java.util.Set;

public class k_2 {
    public final Set<Integer> disabledTypes = new HashSet<>();

    public a_2 a() {
        a_2 builder = new a_2();
        builder.disabled.addAll(disabledTypes);
        return builder;
    }

    public static final class a_2 {
        final Set<Integer> disabled = new HashSet<>();

        public a_2 b(int trackType) {
            return this;
        }

        public a_2 h(int trackType) {
            disabled.remove(trackType);
            return this;
        }

        public k_2 a() {
            k_2 parameters = new k_2();
            parameters.disabledTypes.addAll(disabled);
            return parameters;
        }
    }
}
