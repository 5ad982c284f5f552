/*
 * Calls listeners with stored load details. Both kinds pass the same listener, loadInfo, dataSpec
 * and listener argument. Kind 0 calls a_2.s; any other kind calls a_2.K.
 */
package com.applovin.exoplayer2.database;

public final class y_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
  public final int kind;
  public final b_2.a_2 listener;
  public final com.applovin.exoplayer2.h.j_2 loadInfo;
  public final com.applovin.exoplayer2.h.m_2 dataSpec;

  public y_2(b_2.a_2 listener, com.applovin.exoplayer2.h.j_2 loadInfo, com.applovin.exoplayer2.h.m_2 dataSpec,
      int kind) {
    this.kind = kind;
    this.listener = listener;
    this.loadInfo = loadInfo;
    this.dataSpec = dataSpec;
  }

  @Override
  public final void invoke(Object object) {
    switch (kind) {
      default -> {
        a_2.K(listener, loadInfo, dataSpec, (b_2) object);
      }

      case 0 -> {
        a_2.s(listener, loadInfo, dataSpec, (b_2) object);
      }

    }
  }
}
