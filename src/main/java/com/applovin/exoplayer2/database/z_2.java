/*
 * Calls listeners with a stored flag. Kind 0 passes the listener and flag to a_2.i; any other kind
 * passes the same values to a_2.P.
 */
package com.applovin.exoplayer2.database;

public final class z_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
  public final int kind;
  public final b_2.a_2 listener;
  public final boolean flag;

  public z_2(b_2.a_2 listener, boolean flag, int kind) {
    this.kind = kind;
    this.listener = listener;
    this.flag = flag;
  }

  @Override
  public final void invoke(Object object) {
    switch (kind) {
      default -> {
        a_2.P(listener, flag, (b_2) object);
      }

      case 0 -> {
        a_2.i(listener, flag, (b_2) object);
      }
    }
  }
}
