/*
 * Calls listeners with one stored float. Kind 0 passes the target, the scale and the listener to
 * a_2.R. Any other kind only calls N() on the listener.
 */
package com.applovin.exoplayer2.database;

public final class p_2 implements com.applovin.exoplayer2.l.p_2.a_2, n6.q_2.a_2 {
  public final int kind;
  public final Object target;
  /**
   * Read only by kind 0.
   */
  public final float scale;

  public p_2(Object target, float scale, int kind) {
    this.kind = kind;
    this.target = target;
    this.scale = scale;
  }

  @Override
  public final void invoke(Object object) {
    switch (kind) {
      default -> {
        ((n4.b_2) object).N();
      }

      case 0 -> {
        a_2.R((b_2.a_2) target, scale, (b_2) object);
      }
    }
  }
}
