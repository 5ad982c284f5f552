package androidx.camera.core;

import android.database.Cursor;

import i4.n_2;

/**
 * One of the merged lambda classes under the name its callers use: the kind picks the body. Only
 * the kinds that are called are here.
 */
public final class z0_2 implements n_2.a_2 {
    public final int kind;
    public final Object target;

    public z0_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 3:
            default: {
                // Event store clean-up: each row counts the too-old events of one transport.
                n_2 store = (n_2) target;
                Cursor cursor = (Cursor) input;
                while (cursor.moveToNext()) {
                    store.a(cursor.getInt(0), e4.c.a_2.MESSAGE_TOO_OLD, cursor.getString(1));
                }
                return null;
            }
        }
    }
}
