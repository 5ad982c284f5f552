/*
 * Holds three captured objects and implements three callback interfaces; each interface method
 * casts the objects to the types it needs and passes them on with its own arguments. Only apply
 * does work itself: it runs two caller-supplied SQL strings against the database it receives, then
 * prunes rows from events.
 */
package com.applovin.exoplayer2.a;

import android.database.sqlite.SQLiteDatabase;

import com.applovin.impl.mediation.debugger.ui.d.d_2;

import java.util.List;

public final class i_2 implements com.applovin.exoplayer2.l.p_2.a_2, d_2.a_2, i4.n_2.a_2 {

  public final Object target;
  public final Object argument;
  public final Object secondArgument;

  public i_2(Object target, Object argument, Object secondArgument) {
    this.target = target;
    this.argument = argument;
    this.secondArgument = secondArgument;
  }

  @Override
  public final Object apply(Object o) {
    i4.n_2 store = (i4.n_2) target;
    String statementSql = (String) argument;
    String querySql = (String) secondArgument;
    SQLiteDatabase db = (SQLiteDatabase) o;

    // The captured statement runs before the captured query, and the query's cursor goes to
    // i4.n_2.q with a d.d_2 bound to the store.
    db.compileStatement(statementSql).execute();
    i4.n_2.q(
        db.rawQuery(querySql, null),
        new d.d_2(store, 4)
    );
    // Runs last and deletes every events row with 16 or more attempts; apply always returns null.
    db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
    return null;
  }

  @Override
  public final void invoke(Object o) {
    a_2.l((b_2.a_2) target, (com.applovin.exoplayer2.v_2) argument,
        (com.applovin.exoplayer2.c.h_2) secondArgument, (b_2) o);
  }

  @Override
  public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item,
      com.applovin.impl.mediation.debugger.ui.d.c cell) {
    com.applovin.impl.mediation.debugger.ui.a.d_2.a((com.applovin.impl.mediation.debugger.ui.a.d_2) target,
        (List) argument,
        (com.applovin.impl.sdk.n_2) secondArgument, item, cell);
  }
}
