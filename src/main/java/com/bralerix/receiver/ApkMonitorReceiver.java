/*
 * Ignores a broadcast without a data URI. Otherwise it hands k_2 the intent, the URI's
 * scheme-specific part and the number 6, then the broadcast action through done().
 */
package com.bralerix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.applovin.exoplayer2.a.k_2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apkmonitor.ApkChangeListener;

/** Package added/removed broadcasts, handed to the registered listeners (k_2 kind 6). */
public final class ApkMonitorReceiver extends BroadcastReceiver {
    /**
     * Weak references let registered listeners be collected; the copy-on-write list allows adding
     * and removing while it is being iterated.
     */
    public static final List<WeakReference<ApkChangeListener>> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        new k_2(intent, intent.getData().getSchemeSpecificPart(), 6).done(intent.getAction());
    }
}
