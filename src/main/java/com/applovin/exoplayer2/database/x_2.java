/*
 * Calls handlers or listeners with two stored objects. The deferred callback goes to both stored
 * handlers, first then second. Single-argument invoke either calls Y() then C() on the listener
 * or, for kind 1, forwards to a_2.d0. The two-argument invoke and then both ignore kind.
 */
package com.applovin.exoplayer2.database;

import com.applovin.exoplayer2.an_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;

public final class x_2 implements com.applovin.exoplayer2.l.p_2.b_2, com.applovin.exoplayer2.l.p_2.a_2,
    n6.q_2.a_2, z8.a_2.a_3, Continuation {
  public final int kind;
  public final Object first;
  public final Object second;

  public x_2(Object first, Object second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void b(z8.b_2 deferred) {
    z8.a_2.a_3 firstHandler = (z8.a_2.a_3) first;
    z8.a_2.a_3 secondHandler = (z8.a_2.a_3) second;
    // Order is fixed: first always sees the deferred before second.
    firstHandler.b(deferred);
    secondHandler.b(deferred);
  }

  @Override
  public final void invoke(Object object) {
    switch (kind) {
      default -> {
        n4.b_2 listener = (n4.b_2) object;
        listener.Y();
        listener.C();
      }

      case 1 -> {
        a_2.d0((b_2.a_2) first, (com.applovin.exoplayer2.g.a_2) second, (b_2) object);
      }
    }
  }

  @Override
  public final void invoke(Object object, com.applovin.exoplayer2.l.m_2 flags) {
    // Ignores kind and treats first as a_2 and second as an_2.
    a_2.N((a_2) first, (an_2) second, (b_2) object, flags);
  }

  @Override
  public final Object then(Task task) {
    com.google.firebase.remoteconfig.internal.b_2 handler = (com.google.firebase.remoteconfig.internal.b_2) first;
    Map map = (Map) second;
    // Passes the task with a fixed 0L and the stored map, returning handler.b's result unchanged.
    return handler.b(task, 0L, map);
  }
}
