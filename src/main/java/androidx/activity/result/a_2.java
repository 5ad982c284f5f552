package androidx.activity.result;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import i4.n_2;

/**
 * One of the merged lambda classes under the name its callers use: the kind picks the body. Only
 * the kinds that are called are here.
 */
public final class a_2 implements n_2.a_2 {
    public final int kind;
    public final Object target;

    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 5:
            default: {
                // Event store: the metadata rows (event id, name, value) grouped by event id.
                Map<Long, Set<n_2.b_2>> byEvent = (Map<Long, Set<n_2.b_2>>) target;
                Cursor cursor = (Cursor) input;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    Set<n_2.b_2> set = byEvent.get(eventId);
                    if (set == null) {
                        set = new HashSet<>();
                        byEvent.put(eventId, set);
                    }
                    set.add(new n_2.b_2(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            }
        }
    }
}
