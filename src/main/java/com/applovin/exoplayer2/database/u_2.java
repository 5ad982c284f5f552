/*
 * Each constructor fixes kind. A b_2.a_2 target gives kind 0, which forwards the index and time to
 * a_2.V. An n4.b_2.a_2 target gives kind 1, which just calls L() on the listener.
 */
package com.applovin.exoplayer2.database;

public final class u_2 implements com.applovin.exoplayer2.l.p_2.a_2, n6.q_2.a_2 {
  public final int index;
  public final int kind;
  public final long time;
  public final Object target;

  /**
   * Takes index before time, unlike the other constructor. The overload is chosen by the target's
   * static type.
   */
  public u_2(b_2.a_2 target, int index, long time) {
    this.kind = 0;
    this.target = target;
    this.index = index;
    this.time = time;
  }

  /**
   * Stores the same fields as the kind 0 constructor, but invoke with kind 1 never reads them.
   */
  public u_2(n4.b_2.a_2 target, long time, int index) {
    this.kind = 1;
    this.target = target;
    this.time = time;
    this.index = index;
  }

  @Override
  public final void invoke(Object object) {
    switch (kind) {
      default -> {
        ((n4.b_2) object).L();
      }

      case 0 -> {
        a_2.V((b_2.a_2) target, index, time, (b_2) object);
      }
    }
  }
}
