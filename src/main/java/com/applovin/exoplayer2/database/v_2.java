/*
 * Calls listeners with stored load details. Kind 0 casts loadInfo and dataSpec to the h-package
 * types and passes them to a_2.C together with the exception and the cancelled flag. Any other
 * kind casts dataSpec to n5.t_2 and passes only that to w0. The runtime type that dataSpec needs
 * therefore depends on kind.
 */
package com.applovin.exoplayer2.database;

import java.io.IOException;

public final class v_2 implements com.applovin.exoplayer2.l.p_2.a_2, n6.q_2.a_2 {
  public final int kind;

  public final Object target;
  /**
   * Read only by kind 0.
   */
  public final Object loadInfo;
  public final Object dataSpec;
  public final IOException exception;
  public final boolean cancelled;

  public v_2(Object target, Object loadInfo, Object dataSpec, IOException exception, boolean cancelled, int kind) {
    this.kind = kind;
    this.target = target;
    this.loadInfo = loadInfo;
    this.dataSpec = dataSpec;
    this.exception = exception;
    this.cancelled = cancelled;
  }

  @Override
  public final void invoke(Object object) {
    switch (kind) {
      default -> {
        ((n4.b_2) object).w0((n5.t_2) dataSpec);
      }

      case 0 -> {
        a_2.C((b_2.a_2) target, (com.applovin.exoplayer2.h.j_2) loadInfo, (com.applovin.exoplayer2.h.m_2) dataSpec,
            exception, cancelled, (b_2) object);
      }

    }
  }
}
