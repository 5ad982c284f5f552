/*
 * Calls listeners with an index and two times. Kind 0 forwards the target, the index and both
 * times to a_2.E. Any other kind casts the target to n4.b_2.a_2 and passes only the index and
 * startMs to u0.
 */
package com.applovin.exoplayer2.database;

public final class s_2 implements com.applovin.exoplayer2.l.p_2.a_2, n6.q_2.a_2 {
  public final int index;
  public final int kind;
  public final long startMs;
  /**
   * Read only by kind 0; the other branch drops it.
   */
  public final long endMs;
  public final Object target;

  public s_2(Object target, int index, long startMs, long endMs, int kind) {
    this.kind = kind;
    this.target = target;
    this.index = index;
    this.startMs = startMs;
    this.endMs = endMs;
  }

  @Override
  public final void invoke(Object object) {
    switch (kind) {
      default -> {
        ((n4.b_2) object).u0((n4.b_2.a_2) target, index, startMs);
      }

      case 0 -> {
        a_2.E((b_2.a_2) this.target, index, startMs, endMs, (b_2) object);
      }
    }
  }
}
