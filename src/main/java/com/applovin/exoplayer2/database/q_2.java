/*
 * Calls listeners with one stored int. Kind 0 passes the target, the index and the listener to
 * a_2.Y. Any other kind calls P() on the listener and ignores both stored values.
 */
package com.applovin.exoplayer2.database;

public final class q_2 implements com.applovin.exoplayer2.l.p_2.a_2, n6.q_2.a_2 {
  public final int index;
  public final int kind;
  public final Object target;

  public q_2(Object target, int index, int kind) {
    this.kind = kind;
    this.target = target;
    this.index = index;
  }

  @Override
  public final void invoke(Object object) {
    switch (kind) {
      default -> {
        ((n4.b_2) object).P();
      }

      case 0 -> {
        a_2.Y((b_2.a_2) target, index, (b_2) object);
      }
    }
  }
}
