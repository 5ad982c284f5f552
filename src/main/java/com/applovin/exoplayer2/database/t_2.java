/*
 * Calls listeners with a stored object and time. Kind 0 passes the target, extra and time to
 * a_2.A. Any other kind only calls onRenderedFirstFrame on the listener.
 */
package com.applovin.exoplayer2.database;

public final class t_2 implements com.applovin.exoplayer2.l.p_2.a_2, n6.q_2.a_2 {
  public final long time;
  public final int kind;
  public final Object target;
  public final Object extra;

  public t_2(Object target, Object extra, long time, int kind) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
    this.time = time;
  }

  @Override
  public final void invoke(Object object) {
    switch (kind) {
      default -> {
        ((n4.b_2) object).onRenderedFirstFrame();
      }

      case 0 -> {
        a_2.A((b_2.a_2) this.target, extra, time, (b_2) object);
      }
    }
  }
}
