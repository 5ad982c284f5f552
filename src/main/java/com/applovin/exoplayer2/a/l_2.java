/*
 * Holds three captured objects: invoke forwards them to a static helper of a_2, while apply reads
 * each row of the cursor it receives, rebuilds an event from it and appends it to the captured
 * list under the captured context. apply always returns null, so its result is what it adds to
 * that list.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;

import com.applovin.exoplayer2.b0_2;

import java.util.List;

public final class l_2
    implements com.applovin.exoplayer2.l.p_2.a_2,
        i4.n_2.a_2 {

  public final Object target;
  public final Object argument;
  public final Object secondArgument;

  public l_2(Object target, Object argument, Object secondArgument) {
    this.target = target;
    this.argument = argument;
    this.secondArgument = secondArgument;
  }

  @Override
  public final void invoke(Object o) {
    a_2.M((b_2.a_2) target, (com.applovin.exoplayer2.h.j_2) argument,
        (com.applovin.exoplayer2.h.m_2) secondArgument, (b_2) o);
  }

  @Override
  public final Object apply(Object o) {
    i4.n_2 store = (i4.n_2) this.target;
    List events = (List) this.argument;
    b4.q_2 context = (b4.q_2) this.secondArgument;
    Cursor cursor = (Cursor) o;
    while (cursor.moveToNext()) {
      long eventId = cursor.getLong(0);
      // Column 7 decides where the payload lives: nonzero means column 5 holds the bytes, zero
      // means they are read from event_payloads for this id, ordered by sequence_num. In both
      // cases a null encoding in column 4 falls back to i4.n_2.f.
      boolean payloadInline = cursor.getInt(7) != 0;
      b4.m_2.a_2 builder = b4.m_2.a();
      builder.f(cursor.getString(1));
      builder.e(cursor.getLong(2));
      builder.g(cursor.getLong(3));
      if (payloadInline) {
        String string = cursor.getString(4);
        ((b4.h_2.b_2) builder).c = new b4.l_2(string == null ? i4.n_2.f : new y3.b_2(string), cursor.getBlob(5));
      } else {
        String enc = cursor.getString(4);
        y3.b_2 encoding = enc == null ? i4.n_2.f : new y3.b_2(enc);
        byte[] bytes = (byte[]) i4.n_2.q(store.k().query("event_payloads",
            new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null,
                "sequence_num"), b0_2.l);
        ((b4.h_2.b_2) builder).c =
            new b4.l_2(encoding, bytes);
      }

      // The event code in column 6 is set only when not null, so a missing code stays unset rather
      // than becoming 0.
      if (!cursor.isNull(6)) {
        Integer eventCode = cursor.getInt(6);
        ((b4.h_2.b_2) builder).b = eventCode;
      }

      events.add(new i4.b_2(eventId, context, builder.c()));
    }

    return null;
  }
}
