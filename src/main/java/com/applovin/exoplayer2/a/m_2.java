/*
 * apply counts, per transport_name, the events older than the captured cutoff, hands those rows to
 * a z0_2 bound to the store, then deletes the same rows and returns the number deleted; invoke
 * passes the target and value to a_2.j.
 */
package com.applovin.exoplayer2.a;

import android.database.sqlite.SQLiteDatabase;

import androidx.camera.core.z0_2;

public final class m_2
    implements com.applovin.exoplayer2.l.p_2.a_2,
        i4.n_2.a_2 {

  public final Object target;
  public final long value;

  public m_2(Object target, long value) {
    this.target = target;
    this.value = value;
  }

  @Override
  public final Object apply(Object o) {
    i4.n_2 store = (i4.n_2) this.target;
    long cutoffMs = this.value;
    SQLiteDatabase db = (SQLiteDatabase) o;
    String[] wheres = {String.valueOf(cutoffMs)};
    i4.n_2.q(db.rawQuery(
            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
            wheres),
        new z0_2(store, 3));
    return db.delete(
        "events",
        "timestamp_ms < ?",
        wheres);
  }

  @Override
  public final void invoke(Object o) {
    a_2.j((b_2.a_2) target, value, (b_2) o);
  }
}
