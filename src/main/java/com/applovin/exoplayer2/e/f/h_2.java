/*
 * Holds integer-moded instances of one class that serve as shared callbacks for many interfaces:
 * extractor factories, Bundle deserializers, a cursor reader, an animator listener, a codec
 * scorer, an app-settings toggle and others. Most methods ignore the mode and do one fixed job,
 * while evaluate and fromBundle_2 branch on field a to pick a behaviour. The only state is the
 * final mode, so the static constants can be shared across callers.
 */
package com.applovin.exoplayer2.e.f;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.material.internal.k_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.kika.modulesystem.workman.WorkMan;

import e5.m_2;
import e5.q_2;

import i4.n_2;

import j2.j_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import m4.f1_2;
import m4.m1_2;
import m4.q0_2;
import m4.s1_2;
import m4.u0;
import m4.u1_2;
import m4.v1_2;

import n5.n0_2;
import n5.o0_2;

import org.json.JSONArray;

public final class h_2 implements com.applovin.exoplayer2.g.e.g_2.a_2, l_2, com.facebook.internal.d_2.a_2, n_2.a_2,
        m4.h_2.a_2, n6.h_2, q_2.f, j5.a_2.a_3, p5.f.a_2, k_2.a_2, i9.f.a_2, MaxAdRevenueListener,
        WorkMan.WorkNextCallback {
    /**
     * The constants bind modes 0 through 4 and 6 through 18, one each; evaluate reacts only to
     * modes 0 and 2, fromBundle_2 to 7, 8 and 9, and any other mode takes their default branches.
     */
    public static final h_2 b = new h_2(0);

    public static final h_2 c_3 = new h_2(1);

    public static final h_2 d = new h_2(2);

    public static final h_2 e = new h_2(3);

    public static final h_2 f_3 = new h_2(4);

    public static final h_2 g = new h_2(6);

    public static final h_2 h = new h_2(7);

    public static final h_2 i = new h_2(8);

    public static final h_2 j = new h_2(9);

    public static final h_2 k = new h_2(10);

    public static final h_2 l = new h_2(11);

    public static final h_2 m = new h_2(12);

    public static final h_2 n = new h_2(13);

    public static final h_2 o = new h_2(14);

    public static final h_2 p = new h_2(15);

    public static final h_2 q = new h_2(16);

    public static final h_2 r = new h_2(17);

    public static final h_2 s = new h_2(18);

    // Selects which behaviour the shared callback methods run.
    public final int a;

    public h_2(int mode) {
        a = mode;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Passes this instance, with the uri and map, to b0_2.a, which builds the returned array.
        return b0_2.a(this, uri, map);
    }

    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.e_2.a_2) obj).c();
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Reads column 0 of the next row as a long; if the cursor has no next row the result is 0,
        // boxed as a Long like the other branch.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
    }

    @Override
    public final String b(Object s2Context) {
        return FirebaseCommonRegistrar.a((Context) s2Context);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.c.a();
    }

    @Override
    public final void e(ValueAnimator valueAnimator, View view) {
        // The animated value must be a Float, otherwise the cast throws ClassCastException.
        view.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    @Override
    public final void d(boolean enabled) {
        // With enabled false nothing changes; with true the flag is raised first, then the fetched
        // app settings decide the value set.
        try {
            if (enabled) {
                r2.a_2.b = true;
                com.facebook.internal.f appSettings = com.facebook.internal.g_2.f(j_2.b(), false);
                if (appSettings != null) {
                    JSONArray jsonArray = appSettings.m;
                    HashSet values;
                    // A missing or empty array yields null, so the fallback set from r2.a_2.c is
                    // used instead.
                    if (jsonArray == null || jsonArray.length() == 0) {
                        values = null;
                    } else {
                        values = new HashSet();
                        int len = jsonArray.length();
                        // Entries go into a HashSet, so ["a","a","b"] becomes {a, b}.
                        for (int index = 0; index < len; ++index) {
                            String value = jsonArray.getString(index);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "jsonArray.getString(i)");
                            values.add(value);
                        }
                    }
                    if (values == null) {
                        values = (HashSet) r2.a_2.c.getValue();
                    }
                    // Only reached when settings were returned; a null result leaves r2.a_2.d
                    // untouched.
                    r2.a_2.d = values;
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including a JSONException from getString, is rethrown unchecked rather
            // than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean evaluate(int i, int pos, int dirX, int dirY, int tolerance) {
        // Modes 0 and 2 forward the five arguments to their helpers; every other mode answers
        // false.
        switch (this.a) {
            case 0:
                return d_2.b(i, pos, dirX, dirY, tolerance);
            case 2:
                return com.applovin.exoplayer2.g.e.g_2.d(i, pos, dirX, dirY, tolerance);
            default:
                return false;
        }
    }

    @Override
    public final m4.h_2 fromBundle_2(Bundle bundle) {
        switch (this.a) {
            case 7: {
                // Each key missing from the bundle falls back to the matching field of the
                // defaults u0.c.f.
                u0.c defaults = u0.c.f;
                u0.c.a_2 builder = new u0.c.a_2();
                String startKey = u0.c.g;
                long start = bundle.getLong(startKey, defaults.a);
                // The start is checked via n6.a_2.a to be non-negative.
                n6.a_2.a(start >= 0L);
                builder.a = start;
                String endKey = u0.c.h;
                long end = bundle.getLong(endKey, defaults.b);
                // The end passes the check only as Long.MIN_VALUE or a non-negative value; for
                // example -5 fails it.
                n6.a_2.a(end == 0x8000000000000000L || end >= 0L);
                builder.b = end;
                String relativeKey = u0.c.i;
                builder.c = bundle.getBoolean(relativeKey, defaults.c);
                String liveKey = u0.c.j;
                builder.d = bundle.getBoolean(liveKey, defaults.d);
                String startsAtKeyFrameKey = u0.c.k;
                builder.e = bundle.getBoolean(startsAtKeyFrameKey, defaults.e);
                return new u0.d_2(builder);
            }
            case 8: {
                String typeKey = m1_2.a;
                // A missing type key reads as -1, which lands in the default case and throws
                // IllegalArgumentException.
                int ratingType = bundle.getInt(typeKey, -1);
                switch (ratingType) {
                    // Types 0 through 3 each hand the same bundle to their own deserializer and
                    // cast the result to m1_2.
                    case 0: {
                        return (m1_2) q0_2.g.fromBundle_2(bundle);
                    }
                    case 1: {
                        return (m1_2) f1_2.e.fromBundle_2(bundle);
                    }
                    case 2: {
                        return (m1_2) s1_2.g.fromBundle_2(bundle);
                    }
                    case 3: {
                        return (m1_2) u1_2.g.fromBundle_2(bundle);
                    }
                    default: {
                        throw new IllegalArgumentException("Unknown RatingType: " + ratingType);
                    }
                }
            }
            case 9: {
                // Without a nested media-item bundle the window uses u0.g.
                u0 mediaItem = u0.g;
                Bundle mediaItemBundle = bundle.getBundle(v1_2.d_2.u);
                if (mediaItemBundle != null) {
                    mediaItem = (u0) u0.m.fromBundle_2(mediaItemBundle);
                }
                // Absent time values default to -9223372036854775807L, that is Long.MIN_VALUE + 1.
                long presentationStartTime = bundle.getLong(v1_2.d_2.v, -9223372036854775807L);
                long windowStartTime = bundle.getLong(v1_2.d_2.w, -9223372036854775807L);
                long elapsedRealtimeOffset = bundle.getLong(v1_2.d_2.x, -9223372036854775807L);
                boolean seekable = bundle.getBoolean(v1_2.d_2.y, false);
                boolean dynamic = bundle.getBoolean(v1_2.d_2.z, false);
                // The live configuration stays null unless its nested bundle is present.
                u0.f liveConfiguration = null;
                Bundle liveConfigurationBundle = bundle.getBundle(v1_2.d_2.A);
                if (liveConfigurationBundle != null) {
                    liveConfiguration = (u0.f) u0.f.l.fromBundle_2(liveConfigurationBundle);
                }
                boolean placeholder = bundle.getBoolean(v1_2.d_2.B, false);
                long defaultPosition = bundle.getLong(v1_2.d_2.C, 0L);
                long duration = bundle.getLong(v1_2.d_2.D, -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(v1_2.d_2.E, 0);
                int lastPeriodIndex = bundle.getInt(v1_2.d_2.F, 0);
                long positionInFirstPeriod = bundle.getLong(v1_2.d_2.G, 0L);
                v1_2.d_2 window = new v1_2.d_2();
                // The window's fields are filled through d in one call, with null passed as the
                // third argument.
                window.d(v1_2.d_2.s, mediaItem, null, presentationStartTime, windowStartTime, elapsedRealtimeOffset,
                        seekable, dynamic, liveConfiguration, defaultPosition, duration, firstPeriodIndex,
                        lastPeriodIndex, positionInFirstPeriod);
                // The placeholder flag is not an argument of d, so it is assigned after d returns.
                window.l = placeholder;
                return window;
            }
            default: {
                // Covers every mode other than 7, 8 and 9; a missing list gives an empty o0_2,
                // otherwise each entry is converted through n6.d_2.a with n0_2.h.
                ArrayList groups = bundle.getParcelableArrayList(o0_2.e);
                return groups == null ? new o0_2()
                        : new o0_2((n0_2[]) n6.d_2.a(n0_2.h, groups).toArray(new n0_2[0]));
            }
        }
    }

    @Override
    public final int getScore(Object obj) {
        // Codec names beginning with "OMX.google" score 1, all others 0; for example
        // "OMX.google.aac.decoder" scores 1.
        return ((m_2) obj).a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        // Only checks the ad for null; there is no further action.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ad, "it");
    }

    @Override
    public final Object work(Object clazz) {
        // The argument is ignored and the injector's provided value is returned.
        return di.Injector.getInstance().provide();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the original throwable escapes as-is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the method end.
        throw (T) thrown;
    }
}
