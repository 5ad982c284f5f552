/*
 * Either calls listeners or decides whether a fetched remote config should be activated. As a
 * listener, kinds 0 and 1 forward the target and two stored objects to a_2.O or a_2.G, and any
 * other kind calls c0(). As a Continuation, then ignores its own argument and reads the two stored
 * tasks instead. It returns a task that resolves to false when there is nothing to activate.
 */
package com.applovin.exoplayer2.database;

import com.applovin.exoplayer2.h.ad_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import j9.e_2;

public final class w_2 implements com.applovin.exoplayer2.l.p_2.a_2, n6.q_2.a_2,
    Continuation {
  public final int kind;
  public final Object target;
  /**
   * Its type depends on the use: the first argument for a_2.O or a_2.G, or the fetch task when
   * then runs.
   */
  public final Object first;
  /**
   * Its type depends on the use: the second argument for a_2.O or a_2.G, or the activation task
   * when then runs.
   */
  public final Object second;

  public w_2(Object target, Object first, Object second, int kind) {
    this.kind = kind;
    this.target = target;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void invoke(Object object) {
    switch (kind) {
      default -> {
        ((n4.b_2) object).c0();
      }

      case 0 -> {
        a_2.O((b_2.a_2) target, (ad_2) first, (com.applovin.exoplayer2.j.h_2) second, (b_2) object);
      }

      case 1 -> {
        a_2.G((b_2.a_2) target, (com.applovin.exoplayer2.v_2) first, (com.applovin.exoplayer2.c.h_2) second,
            (b_2) object);
      }

    }
  }

  @Override
  public final Object then(Task task) {
    e_2 remoteConfig = (e_2) target;
    Task fetchedTask = (Task) this.first;
    Task activatedTask = (Task) this.second;

    Task resultTask;
    // isSuccessful is false for an unfinished task, so getResult is only reached once the fetch
    // completed.
    if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
      k9.e_2 fetched = (k9.e_2) fetchedTask.getResult();
      if (activatedTask.isSuccessful()) {
        k9.e_2 activated = (k9.e_2) activatedTask.getResult();
        // Nothing new to activate when both configs carry the same value.
        if (activated != null && fetched.c.equals(activated.c)) {
          return Tasks.forResult(Boolean.FALSE);
        }
      }
      // Example: fetched.c differs from activated.c, so fetched goes to remoteConfig.e.c and the
      // result is mapped on executor remoteConfig.c by the chained continuation.
      resultTask = remoteConfig.e.c(fetched)
          .continueWith(remoteConfig.c, new androidx.camera.lifecycle.a_2(remoteConfig, 16));
    } else {
      // A failed fetch, or one with a null result, yields false without touching remoteConfig.
      resultTask = Tasks.forResult(Boolean.FALSE);
    }

    return resultTask;
  }
}
