/*
 * Holds a kind tag and two captured objects and implements four callback interfaces. invoke uses
 * kind to pick one of five actions, onActivityCreated forwards both captures with the activity,
 * and done uses kind to either notify registered APK-change listeners or drop a profile from an
 * adapter's list and refresh it.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.applovin.exoplayer2.am_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.kika.modulesystem.workman.WorkMan;
import com.bralerix.receiver.ApkMonitorReceiver;
import com.bralerix.ui.britenix.data.BritenixProfile;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;

import apkmonitor.ApkChangeListener;

import talletor.management.BritenixAdapter;

public final class k_2
    implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, n6.q_2.a_2,
        WorkMan.WorkSubmitCallback {

  public final int kind;
  public final Object target;
  public final Object argument;

  public k_2(Object target, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void invoke(Object o) {
    // Kinds 0 through 3 each call a different static helper of a_2, with argument cast to that
    // helper's type; every other kind only calls t0 on the received object.
    switch (this.kind) {
      case 0:
        a_2.L((b_2.a_2) this.target, (Exception) this.argument, (b_2) o);
        return;
      case 1:
        a_2.F((b_2.a_2) this.target, (String) this.argument, (b_2) o);
        return;
      case 2:
        a_2.k((b_2.a_2) this.target, (am_2) this.argument, (b_2) o);
        return;
      case 3:
        a_2.w((b_2.a_2) this.target, (com.applovin.exoplayer2.m.o_2) this.argument, (b_2) o);
        return;
      default:
        ((n4.b_2) o).t0();
        return;
    }
  }

  @Override
  public final void onActivityCreated(Activity activity) {
    com.applovin.impl.mediation.debugger.ui.a.d_2.c((com.applovin.impl.mediation.debugger.b.a.a_2) this.target,
        (com.applovin.impl.sdk.n_2) this.argument,
        (MaxDebuggerAdUnitDetailActivity) activity);
  }

  @Override
  public final void done(Object result) {
    switch (this.kind) {
      case 6: {
        Intent intent = (Intent) this.target;
        String packageName = (String) this.argument;
        String state = (String) result;
        // Only listeners whose weak reference still resolves are notified, each with the intent's
        // action and the captured package name.
        Iterator<WeakReference<ApkChangeListener>> it = ApkMonitorReceiver.listeners.iterator();
        while (it.hasNext()) {
          Reference<ApkChangeListener> ref = it.next();
          if (ref.get() != null) {
            ref.get().onApkChanged(intent.getAction(), packageName);
          }
        }
        return;
      }
      default: {
        // Any kind other than 6 takes the captures as an adapter and the profile to remove from
        // its profiles list.
        BritenixAdapter britenixAdapter = (BritenixAdapter) this.target;
        BritenixProfile britenixProfile = (BritenixProfile) this.argument;
        Boolean deleteResult = (Boolean) result;

        // After removal, visibility is View.VISIBLE when profiles is empty and View.GONE otherwise.
        britenixAdapter.profiles.remove(britenixProfile);
        boolean empty = britenixAdapter.profiles.isEmpty();
        int visibility = View.VISIBLE;
        if (!empty) {
          if (britenixAdapter.profiles.size() == 0) {
            britenixAdapter.profiles.clear();
          } else {
            visibility = View.GONE;
          }
        }

        // The listener gets the new visibility before notifyDataSetChanged refreshes the list;
        // with no listener only the refresh happens.
        BritenixAdapter.OnItemClickListener listener = britenixAdapter.listener;
        if (listener != null) {
          listener.applyVisibility(visibility);
        }
        britenixAdapter.notifyDataSetChanged();
        return;
      }
    }
  }
}
