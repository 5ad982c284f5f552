package com.applovin.exoplayer2;

import android.database.Cursor;

import java.io.ByteArrayOutputStream;

import i4.n_2;

/**
 * One of the merged lambda classes under the name its callers use, holding its captureless
 * lambdas as static instances. Only the one that is called is here.
 */
public final class b0_2 implements n_2.a_2 {
    /** Event store: an event's payload chunks (one blob a row, in order) joined into one array. */
    public static final b0_2 l = new b0_2(11);

    public final int kind;

    public b0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while (cursor.moveToNext()) {
            byte[] chunk = cursor.getBlob(0);
            bytes.write(chunk, 0, chunk.length);
        }
        return bytes.toByteArray();
    }
}
