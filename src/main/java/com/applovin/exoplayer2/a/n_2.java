/*
 * Forwards the captured callback and config plus the received object to a static helper of a_2:
 * kind 0 uses H, and every other kind uses j0.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;

public final class n_2 implements com.applovin.exoplayer2.l.p_2.a_2 {

  public final int kind;
  public final b_2.a_2 callback;
  public final e_2 config;

  public n_2(b_2.a_2 callback, e_2 config, int kind) {
    this.kind = kind;
    this.callback = callback;
    this.config = config;
  }

  @Override
  public final void invoke(Object o) {
    switch (this.kind) {
      case 0:
        a_2.H(this.callback, this.config, (b_2) o);
        return;
      default:
        a_2.j0(this.callback, this.config, (b_2) o);
        return;
    }
  }
}
