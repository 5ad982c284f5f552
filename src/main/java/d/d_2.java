package d;

import android.database.Cursor;

import i4.n_2;

/**
 * One of the merged lambda classes under the name its callers use: the kind picks the body. Only
 * the kinds that are called are here.
 */
public final class d_2 implements n_2.a_2 {
    public final int kind;
    public final Object target;

    public d_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 4:
            default: {
                // Event store: each row counts the events of one transport that ran out of tries.
                n_2 store = (n_2) target;
                Cursor cursor = (Cursor) input;
                while (cursor.moveToNext()) {
                    store.a(cursor.getInt(0), e4.c.a_2.MAX_RETRIES_REACHED, cursor.getString(1));
                }
                return null;
            }
        }
    }
}
