/*
 * Holds two untyped objects and an integer selector, and on run() casts both objects to the types
 * the selected branch expects and performs one deferred action with them. Most branches forward
 * straight to a static helper. A few carry the whole action inline: batching analytics events,
 * merging player state updates, publishing a progressive period's seek information, swapping a
 * spherical view's surface, and completing a task. Each branch relies on the caller having paired
 * the right objects with the kind; a mismatch fails with ClassCastException only when run()
 * executes.
 */
package app.callback;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.util.Pair;
import android.view.Surface;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.applovin.impl.sdk.ad_2;
import com.applovin.impl.sdk.e.q_2;
import com.applovin.impl.sdk.utils.m_2;
import com.applovin.sdk.AppLovinPostbackListener;
import com.facebook.appevents.a_2;
import com.facebook.appevents.l_2;
import com.facebook.appevents.n_2;
import com.facebook.appevents.s_2;
import com.facebook.appevents.t_2;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import executor.GuardedExecutor;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import player.PlaybackState;
import player.PlaybackThread;
import player.PlayerImpl;
import player.PlaylistTimeline;
import player.SourceList;
import player.Timeline;

import source.MediaSource;
import source.NullChecks;
import source.ProgressivePeriod;
import source.ProgressiveSource;

import audio.AudioListener;

import decoder.DecoderCounters;

import events.EventCollection;

import extractor.SeekMap;

import serial.SerializableHandler;

import signal.Signal;
import signal.SignalSource;

import util.Checks;

/**
 * Runnable that performs one of several deferred actions, chosen by {@code kind},
 * on the two captured objects.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); values 0 through 16 each have a case, and any other value,
     * negative ones included, falls through to the default serializable handler.
     */
    public final int kind;

    /**
     * First captured object; its runtime type must match what the chosen kind casts it to.
     */
    public final Object first;

    /**
     * Second captured object, cast per kind like first; kind 12 never reads it.
     */
    public final Object second;

    @Override // java.lang.Runnable
    public final void run() {
        // Running sum of queued events across all sessions, used only by kind 6.
        int eventCount = 0;
        long positionUs;
        int kind = this.kind;
        // Set to 1 in kind 11 when the stream has neither a known length nor a known duration.
        int unbounded = 0;
        // Starts true so kind 8 reports a position change unless one of its checks clears it.
        boolean positionChanged = true;
        switch (kind) {
            case 0:
                Camera2CameraControl.b((Camera2CameraControl) this.first, (CallbackToFutureAdapter.Completer) this.second);
                return;
            case 1:
                FragmentStrictMode.b((FragmentStrictMode.Policy) this.first, (Violation) this.second);
                return;
            case 2:
                com.applovin.exoplayer2.d.g_2.a_2.c((com.applovin.exoplayer2.d.g_2.a_2) this.first, (com.applovin.exoplayer2.d.g_2) this.second);
                return;
            case 3:
                ad_2.b((ad_2) this.first, (WeakReference) this.second);
                return;
            case 4:
                q_2.a((q_2) this.first, (Runnable) this.second);
                return;
            case 5:
                m_2.N((AppLovinPostbackListener) this.first, (String) this.second);
                return;
            case 6:
                // Records the event under its app id, then counts every queued event and either
                // flushes at once or arms one delayed flush.
                final a_2 tokenAppId = (a_2) this.first;
                final com.facebook.appevents.c appEvent = (com.facebook.appevents.c) this.second;
                NullChecks.checkParameter(tokenAppId, "$accessTokenAppId");
                NullChecks.checkParameter(appEvent, "$appEvent");
                EventCollection collection = com.facebook.appevents.h_2.b;
                // The collection lock covers both the lookup and the append; when no session
                // exists for this id the event is not added here.
                synchronized (collection) {
                    s_2 sessionEvents = collection.getEvents(tokenAppId);
                    if (sessionEvents != null) {
                        sessionEvents.a(appEvent);
                    }
                }
                l_2.c_3.b();
                EventCollection collection2 = com.facebook.appevents.h_2.b;
                // Count all queued events to decide whether to flush now or schedule a flush.
                synchronized (collection2) {
                    Iterator it = ((HashMap) collection2.map).values().iterator();
                    while (it.hasNext()) {
                        s_2 state = (s_2) it.next();
                        // Each session state is locked on its own while its size is read, nested
                        // inside the collection lock.
                        synchronized (state) {
                            eventCount += state.c.size();
                        }
                    }
                }
                // Example: 101 queued events trigger an immediate flush with the threshold reason,
                // while 100 or fewer go on to scheduling.
                if (eventCount > 100) {
                    com.facebook.appevents.h_2.a(n_2.EVENT_THRESHOLD);
                    return;
                } else {
                    // A flush is scheduled 15 seconds out only when none is already pending, so
                    // repeated events do not stack timers.
                    if (com.facebook.appevents.h_2.d == null) {
                        com.facebook.appevents.h_2.d = com.facebook.appevents.h_2.c_3.schedule(com.facebook.appevents.h_2.e, 15L, TimeUnit.SECONDS);
                        return;
                    }
                    return;
                }
            case 7:
                t_2 prefsStore = t_2.a;
                String key = (String) this.first;
                String value = (String) this.second;
                NullChecks.checkParameter(key, "$key");
                NullChecks.checkParameter(value, "$value");
                // Initializes the store on first use while its ready flag is still false, so the
                // preferences field is set before it is read.
                if (!t_2.c.get()) {
                    prefsStore.a();
                }
                SharedPreferences sharedPreferences = t_2.b;
                if (sharedPreferences != null) {
                    // apply() commits the edit asynchronously, so the value may not be on disk yet
                    // when this returns.
                    sharedPreferences.edit().putString(key, value).apply();
                    return;
                } else {
                    NullChecks.throwUninitialized("sharedPreferences");
                    throw null;
                }
            case 8:
                PlayerImpl playerImpl = (PlayerImpl) this.first;
                PlaybackThread.InfoUpdate update = (PlaybackThread.InfoUpdate) this.second;
                // Each update says how many operations it acknowledges; e.g. 3 pending minus 2
                // leaves 1, so only the discontinuity and change reasons are recorded now and the
                // state is applied by a later update that brings the count to 0.
                int remainingAcks = playerImpl.pendingAcks - update.operationAcks;
                playerImpl.pendingAcks = remainingAcks;
                if (update.positionDiscontinuity) {
                    playerImpl.discontinuityReason = update.discontinuityReason;
                    playerImpl.pendingDiscontinuity = true;
                }
                if (update.hasChangeReason) {
                    playerImpl.changeReason = update.changeReason;
                }
                // Apply the update only once every pending operation has been acknowledged.
                if (remainingAcks == 0) {
                    Timeline timeline = update.state.timeline;
                    // Going from a non-empty to an empty timeline resets masking to index -1 and
                    // position 0.
                    if (!playerImpl.state.timeline.isEmpty() && timeline.isEmpty()) {
                        playerImpl.maskingIndex = -1;
                        playerImpl.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // The playlist must hold exactly one child timeline per holder; each
                        // holder then receives the child at its own index.
                        Checks.checkState(timelines.size() == playerImpl.holders.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            playerImpl.holders.get(index).timeline = (Timeline) timelines.get(index);
                        }
                    }
                    if (playerImpl.pendingDiscontinuity) {
                        // Same period and a requested position equal to the current one means
                        // nothing moved, so no position change is reported.
                        if (update.state.periodId.equals(playerImpl.state.periodId) && update.state.requestedPositionUs == playerImpl.state.positionUs) {
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            // Only a non-empty timeline with a non-ad period has its position
                            // resolved through the timeline; otherwise the requested position is
                            // passed on unchanged.
                            if (!timeline.isEmpty() && !update.state.periodId.isAd()) {
                                PlaybackState newState = update.state;
                                positionUs = playerImpl.resolvePositionUs(timeline, newState.periodId, newState.requestedPositionUs);
                            } else {
                                positionUs = update.state.requestedPositionUs;
                            }
                        } else {
                            positionUs = -9223372036854775807L;
                        }
                    } else {
                        // Without a pending discontinuity no position change is reported at all.
                        positionChanged = false;
                        positionUs = -9223372036854775807L;
                    }
                    // Cleared before updateState so the next batch of acknowledgements starts
                    // without a pending discontinuity.
                    playerImpl.pendingDiscontinuity = false;
                    playerImpl.updateState(update.state, 1, playerImpl.changeReason, false, positionChanged, playerImpl.discontinuityReason, positionUs, -1, false);
                    return;
                }
                return;
            case 9:
                SourceList.EventForwarder forwarder = (SourceList.EventForwarder) this.first;
                Pair pair = (Pair) this.second;
                // The pair carries the integer first and the period id second, unpacked into the
                // owner's listener.
                forwarder.owner.eventListener.onPeriodEvent((Integer) pair.first, (MediaSource.PeriodId) pair.second);
                return;
            case 10:
                AudioListener.Dispatcher dispatcher = (AudioListener.Dispatcher) this.first;
                DecoderCounters counters = (DecoderCounters) this.second;
                AudioListener audioListener = dispatcher.listener;
                audioListener.onDisabled(counters);
                return;
            case 11:
                ProgressivePeriod period = (ProgressivePeriod) this.first;
                SeekMap seekMap = (SeekMap) this.second;
                // The supplied seek map is kept only when there are no headers; otherwise an
                // unseekable map replaces it, yet the duration below is still read from the
                // supplied map.
                period.seekMap = period.headers == null ? seekMap : new SeekMap.Unseekable(-9223372036854775807L);
                period.durationUs = seekMap.getDurationUs();
                // Example: a stream of unknown length whose seek map returns the constant duration
                // tested here becomes live with data type 7; any other combination gives data type
                // 1.
                if (!period.lengthKnown && seekMap.getDurationUs() == -9223372036854775807L) {
                    unbounded = 1;
                }
                period.live = unbounded != 0;
                period.dataType = unbounded != 0 ? 7 : 1;
                ((ProgressiveSource) period.listener).onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable(), period.live);
                // The listener hears about duration and seekability first; preparation is finished
                // only when the period is not already prepared.
                if (period.prepared) {
                    return;
                }
                period.maybeFinishPrepare();
                return;
            case 12:
                androidx.appcompat.view.a_2.f(this.first);
                throw null;
            case 13:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                SurfaceTexture surfaceTexture2 = sphericalGLSurfaceView.g;
                Surface surface = sphericalGLSurfaceView.h;
                // The old texture and surface are captured first and released only after every
                // listener has been handed the new surface; either may be null on the first call.
                Surface surface2 = new Surface(surfaceTexture);
                sphericalGLSurfaceView.g = surfaceTexture;
                sphericalGLSurfaceView.h = surface2;
                Iterator<SphericalGLSurfaceView.b_2> it2 = sphericalGLSurfaceView.a.iterator();
                while (it2.hasNext()) {
                    it2.next().k(surface2);
                }
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 14:
                Runnable runnable = (Runnable) this.first;
                GuardedExecutor.Listener errorListener = (GuardedExecutor.Listener) this.second;
                // Only Exception is caught and routed to the listener, cast to its error-listener
                // subtype; an Error thrown by the task propagates to the caller.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((GuardedExecutor.ErrorListener) errorListener).onError(e);
                    return;
                }
            case 15:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                // Completes the task with the fetched value or with the thrown exception, so it
                // completes on either path.
                Objects.requireNonNull(firebaseMessaging);
                try {
                    taskCompletionSource.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 16:
                SignalSource.Companion.deliver((SignalSource) this.first, (Signal) this.second);
                return;
            default:
                SerializableHandler.handle((SerializableHandler) this.first, (Serializable) this.second);
                return;
        }
    }

    /**
     * Argument order is first, second, kind; kind is not validated here, so a wrong value surfaces
     * only when run() executes.
     */
    public DispatchRunnable2(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
