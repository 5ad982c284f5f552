/*
 * Holds a kind tag and two captured objects and serves as the callback for ten interfaces; each
 * method casts the captured pair to what it needs, and only invoke reads kind. The larger bodies
 * load a batch of stored events with their metadata from SQLite, build per-track objects for a
 * track group, forward a paid-ad value to a static listener, and unzip a finished sound download
 * before registering it.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.an_2;
import com.applovin.impl.mediation.debugger.ui.d.d_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.chartboost.sdk.impl.fc_2;
import com.chartboost.sdk.impl.x1_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import ad.AdMapProvider;

import download.Downloader;

import k6.e_2;

import n5.n0_2;

import nativead.NativeAdHolder;

import sound.SoundViewModel;

import sound.SoundRepository;

import app.keyboard.ZipUtils;

public final class j_2
    implements
        com.applovin.exoplayer2.l.p_2.a_2,
        com.applovin.impl.sdk.utils.b_2.a_2,
        d_2.a_2,
        fc_2.b_2,
        j4.b_2.a_2,
        i4.n_2.a_2,
        n6.q_2.a_2,
        e_2.g_2.a_2,
        OnPaidEventListener,
        Downloader.Callback {

  public final int kind;
  public final Object target;
  public final Object argument;

  public j_2(Object target, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final Object apply(Object o) {
    i4.n_2 store = (i4.n_2) target;
    b4.q_2 context = (b4.q_2) argument;
    SQLiteDatabase db = (SQLiteDatabase) o;
    // The context's own priority is fetched first, capped at store.d.c(); the same cap sizes every
    // later fetch.
    List<i4.j_2> events = store.o(db, context, store.d.c());
    y3.d_2[] priorities = y3.d_2.values();

    // Other priorities are asked only for the shortfall, in declaration order; e.g. with a cap of
    // 10 and 7 events loaded, the next priority is asked for 3, and the loop stops once nothing
    // remains.
    for (y3.d_2 priority : priorities) {
      if (priority != context.d()) {
        int remaining = store.d.c() - events.size();
        if (remaining <= 0) break;
        events.addAll(store.o(db, context.e(priority), remaining));
      }
    }

    HashMap metadataByEvent = new HashMap();
    // Builds an IN clause from the collected ids, e.g. event_id IN (4,9,12); no comma follows the
    // last id.
    StringBuilder builder = new StringBuilder("event_id IN (");

    for (int i = 0; i < events.size(); i++) {
      builder.append(events.get(i).b());
      if (i < events.size() - 1) builder.append(',');
    }
    builder.append(')');
    i4.n_2.q(
        db.query("event_metadata", new String[]{"event_id", "name", "value"},
            builder.toString(), null, null, null, null),
        new androidx.activity.result.a_2(metadataByEvent, 5));

    // Events found in the map are replaced in place, keeping list order; each copy keeps id and
    // context but carries a payload with every entry's two fields added. Events without metadata
    // stay unchanged.
    ListIterator<i4.j_2> iterator = events.listIterator();
    while (iterator.hasNext()) {
      i4.j_2 event = iterator.next();
      if (!metadataByEvent.containsKey(event.b())) continue;

      b4.m_2.a_2 meta = event.a().j();
      for (i4.n_2.b_2 entry : (Set<i4.n_2.b_2>) metadataByEvent.get(event.b())) {
        meta.b(entry.a, entry.b);
      }

      iterator.set(new i4.b_2(
          event.b(),
          event.c(),
          meta.c()
      ));
    }

    return events;
  }

  @Override
  public final List b(int rendererIndex, n0_2 trackGroup, int[] formatSupport) {
    e_2.c parameters = (e_2.c) target;
    String mimeType = (String) argument;

    n5.h_2.r(4, "initialCapacity");

    Object[] arr = new Object[4];
    int count = 0;

    // One object per track, each given that track's formatSupport value; e.g. a 6-track group
    // fills the 4 starting slots, so the fifth append copies into a larger array, and only the
    // first count slots are returned.
    for (int i = 0; i < trackGroup.a; i++) {
      e_2.f trackInfo = new e_2.f(rendererIndex, trackGroup, i, parameters, formatSupport[i], mimeType);
      int newCount = count + 1;
      if (arr.length < newCount) {
        arr = Arrays.copyOf(arr, com.google.common.collect.q_2.b_2.a(arr.length, newCount));
      }
      arr[count] = trackInfo;
      count = newCount;
    }

    return com.google.common.collect.s_2.l(arr, count);
  }

  @Override
  public final void invoke(Object o) {
    // Kinds 0 and 1 forward the captured pair and received object to helpers of a_2; any other
    // kind only calls U on the received object.
    switch (this.kind) {
      case 0 -> a_2.v((b_2.a_2) this.target, (an_2.a_2) this.argument, (b_2) o);
      case 1 -> a_2.y((b_2.a_2) this.target, (Exception) this.argument, (b_2) o);
      default -> ((n4.b_2) o).U();
    }
  }

  @Override
  public final void onActivityCreated(Activity activity) {
    com.applovin.impl.mediation.debugger.ui.a.d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.target,
        (com.applovin.impl.sdk.n_2) this.argument,
        (MaxDebuggerAdUnitWaterfallsListActivity) activity);
  }

  @Override
  public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item,
      com.applovin.impl.mediation.debugger.ui.d.c cell) {
    com.applovin.impl.mediation.debugger.ui.f.a_2.a((com.applovin.impl.mediation.debugger.ui.f.a_2) this.target,
        (com.applovin.impl.sdk.n_2) this.argument, item, cell);
  }

  @Override
  public final void onPaidEvent(AdValue adValue) {
    String oidShow = (String) this.target;
    NativeAdHolder holder = (NativeAdHolder) this.argument;

    NativeAd nativeAd = holder.nativeAd;
    String adUnitId = holder.adUnitId.getValue();
    ResponseInfo responseInfo = holder.nativeAd.getResponseInfo();
    String adapterClassName = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;

    // With no listener set, the paid event is dropped; the adapter class name is null when the ad
    // has no response info.
    kotlin.jvm.functions.Function5 callback = AdMapProvider.paidListener;
    if (callback != null) {
      callback.invoke(oidShow, adValue, nativeAd, adUnitId, adapterClassName);
    }
  }

  @Override
  public final void a() {
    com.chartboost.sdk.impl.g0_2.a((com.chartboost.sdk.impl.g0_2) this.target, (x1_2) this.argument);
  }

  @Override
  public final void onProgress(int progress, Exception error) {
    Sound sound = (Sound) this.target;
    SoundViewModel viewModel = (SoundViewModel) this.argument;

    // Each error-free update stores the progress; only 100 ends the download and unzips it, and
    // soundReady is set only if the repository then judges the sound valid. An IOException is just
    // printed.
    if (error == null) {
      sound.progress = progress;
      if (progress == 100) {
        sound.isDownloading = false;
        try {
          String zipPath = SoundRepository.getInstance().getZipPath(sound);
          String extractDir = SoundRepository.getInstance().getDirectory(sound);
          ZipUtils.unzip(new File(zipPath), extractDir);
          if (SoundRepository.getInstance().isSoundValid(sound)) {
            SoundRepository.getInstance().addSound(sound);
            viewModel.soundReady.setValue(Boolean.TRUE);
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    } else {
      error.printStackTrace();
    }
  }

  @Override
  public final Object execute() {
    h4.j_2 scheduler = (h4.j_2) this.target;
    Iterable events = (Iterable) this.argument;
    // Hands the captured events to the scheduler's c field and always returns null.
    scheduler.c.h(events);
    return null;
  }
}
