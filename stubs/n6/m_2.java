// Stand-in for ExoPlayer's FlagSet as R8 renamed it inside the app (n6.m_2): the flags of one
// round of events; a_2 builds it (a adds a flag). Only what the app's merged lambda classes name.
package n6;

import android.util.SparseBooleanArray;

public final class m_2 {
    public final SparseBooleanArray a;

    public m_2(SparseBooleanArray flags) {
        a = flags;
    }

    public static final class a_2 {
        private final SparseBooleanArray flags = new SparseBooleanArray();

        public void a(int flag) {
            flags.append(flag, true);
        }
    }
}
