/*
 * One class that implements many unrelated callback and factory interfaces, and the integer kind
 * given at construction decides how each instance behaves. Static constants hold shared instances
 * for kinds 0 to 12, 14, 16, 17 and 19 to 23. Methods that switch on the kind pick a parser,
 * extractor set or settings action, while the other methods ignore it. The kind is the only field
 * and it is final, so each instance is fixed once built.
 */
package androidx.camera.core.internal;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

import collections.EmptyCollections;

import com.applovin.exoplayer2.ax;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.j.i_2;
import com.applovin.exoplayer2.l.p_2;
import com.facebook.internal.q_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.k_2;
import com.google.common.collect.l0_2;
import com.google.common.collect.s_2;
import com.kika.modulesystem.workman.WorkMan;

import common.BundleListMapper;
import common.BundleListReader;
import common.ValueConsumer;

import configured.ConfiguredExtractor;

import app.events.EventFilter;

import extractor.CacheRegistry;
import extractor.Extractor;
import extractor.ExtractorDefaults;

import flagged.FlaggedExtractor;

import flags.FeatureFlags;

import home.HomeViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import britenix.db.BritenixDBSource;

import keys.KeyFactory;

import media.Bundleable;
import media.TrackInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import resources.ResourcePool;

import sdk.SdkState;

import simple.SimpleExtractor;

import timed.TimedGroup;
import timed.TimedItem;

import tracker.TrackerParams;

/**
 * Each implemented interface is served by the same instance. The kind matters only in the methods
 * that switch on it, and an unmatched kind falls to each switch's default branch.
 */
public final class a_2 implements Preview.SurfaceProvider, p_2.b_2, g_2.a_2, l_2, com.facebook.internal.d_2.a_2, HomeViewModel, Bundleable.Creator, CacheRegistry, ValueConsumer, KeyFactory, k_2.a_2, SuccessContinuation, ActivityResultCallback, WorkMan.WorkNextCallback {

    public static final a_2 b = new a_2(0);

    public static final a_2 c_3 = new a_2(1);

    public static final a_2 l = new a_2(10);

    public static final a_2 m = new a_2(11);

    public static final a_2 n = new a_2(12);

    public static final a_2 o = new a_2(14);

    public static final a_2 p = new a_2(16);

    public static final a_2 q = new a_2(17);

    public static final a_2 r = new a_2(19);

    public static final a_2 d = new a_2(2);

    public static final a_2 s = new a_2(20);

    public static final a_2 t = new a_2(21);

    public static final a_2 u = new a_2(22);

    public static final a_2 v = new a_2(23);

    public static final a_2 e = new a_2(3);

    public static final a_2 f = new a_2(4);

    public static final a_2 g = new a_2(5);

    public static final a_2 h = new a_2(6);

    public static final a_2 i = new a_2(7);

    public static final a_2 j = new a_2(8);

    public static final a_2 k = new a_2(9);

    // Selects which of the merged callbacks this instance acts as.
    public final int a;

    /**
     * The kind is not validated. Kinds 13 and 15, which have no constant, are reached only through
     * this constructor.
     */
    public a_2(int kind) {
        this.a = kind;
    }

    /**
     * Only null triggers the fallback to the source's toString. An empty key string is returned
     * unchanged.
     */
    public final String resolveName(TrackerParams itemParams) {
        String key = itemParams.key;
        return key == null ? itemParams.source.toString() : key;
    }

    @Override
    public void onActivityResult(Object obj) {
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // Every kind forwards the surface request unchanged to CameraUseCaseAdapter.a.
        CameraUseCaseAdapter.a(surfaceRequest);
    }

    @Override
    public Extractor[] getExtractors(Uri uri, Map map) {
        switch (this.a) {
            case 15:
                int value = ExtractorDefaults.VALUE;
                break;
            default:
                break;
        }
        // The array actually comes from createDefaultExtractors, which switches on the same kind
        // again.
        return createDefaultExtractors();
    }

    /**
     * The argument must be a ResourcePool.Entry; any other type throws ClassCastException before
     * the release is attempted.
     */
    @Override
    public void accept(Object obj) {
        ((ResourcePool.Entry) obj).resource.release();
    }

    @Override
    public Task then(Object obj) {
        // Ignores the input and returns an already completed Task whose result is null.
        return Tasks.forResult(null);
    }

    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public void invoke(Object obj, com.applovin.exoplayer2.l.m_2 event) {
        // Casts the listener to com.applovin.exoplayer2.a.b_2 and passes it together with the
        // event to the static i0.
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) obj, event);
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        // Kinds 2, 3, 6 and 7 choose their own parsers. Every other kind, 0 included, falls back
        // to com.applovin.exoplayer2.o_2.b.
        switch (this.a) {
            case 2:
                return ax.b(bundle);
            case 3:
                return ba_2.a_2.a(bundle);
            case 6:
                return ad_2.a(bundle);
            case 7:
                return i_2.a(bundle);
            default:
                return com.applovin.exoplayer2.o_2.b(bundle);
        }
    }

    @Override
    public Object work(Object obj) {
        List list;
        BritenixDBSource britenixDBSource = BritenixDBSource.INSTANCE;
        // Both the query for profiles of type 2 and the parse step sit inside one try. If either
        // throws, the shared empty list is returned, and a list already fetched is dropped, so
        // callers see failure the same way as having no profiles.
        try {
            list = britenixDBSource.getDb().britenixDao().getProfilesByType(2);
            britenixDBSource.parseProfiles(list);
        } catch (Exception e) {
            list = EmptyCollections.EMPTY_LIST;
        }
        return list;
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Every kind makes the same call, passing this instance along with the uri and map.
        switch (this.a) {
            case 4:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Kind 4 builds its array from com.applovin.exoplayer2.e.e.d_2.a; every other kind uses
        // com.applovin.exoplayer2.e.i.a_2.a.
        switch (this.a) {
            case 4:
                return com.applovin.exoplayer2.e.e.d_2.a();
            default:
                return com.applovin.exoplayer2.e.i.a_2.a();
        }
    }

    @Override
    public Bundleable parseBundle(Bundle bundle) {
        // Kind 13 rebuilds a TrackInfo.Selection from its primary and secondary lists and an index
        // array. Every other kind rebuilds a TimedGroup from its item list and time.
        switch (this.a) {
            case 13:
                s_2 primary = TrackInfo.toList(TrackInfo.Primary.CREATOR, BundleListReader.getList(bundle, TrackInfo.KEY_PRIMARY));
                s_2 secondary = TrackInfo.toList(TrackInfo.Secondary.CREATOR, BundleListReader.getList(bundle, TrackInfo.KEY_SECONDARY));
                int[] intArray = bundle.getIntArray(TrackInfo.KEY_INDICES);
                // When no index array is stored, an identity mapping is built from the primary
                // list's size. For example, 3 primary entries give {0, 1, 2}.
                if (intArray == null) {
                    // The cast assumes the primary list is an l0_2, and its field d supplies the
                    // size.
                    int size = ((l0_2) primary).d;
                    intArray = new int[size];
                    for (int index = 0; index < size; index++) {
                        intArray[index] = index;
                    }
                }
                return new TrackInfo.Selection(primary, secondary, intArray);
            default:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(TimedGroup.KEY_ITEMS);
                // A missing item list falls back to the constant l0_2.e. A missing time key reads
                // as 0, because Bundle.getLong returns 0 for absent keys.
                s_2 items = parcelableArrayList == null ? l0_2.e : BundleListMapper.fromBundleList(TimedItem.CREATOR, parcelableArrayList);
                return new TimedGroup(items, bundle.getLong(TimedGroup.KEY_TIME));
        }
    }

    @Override
    public void d(boolean isEnabled) {
        // Kind 9 ignores the flag. Kind 10 loads event filter rules when enabled, and every other
        // kind writes the flag straight into FeatureFlags.enabled. The local nonEmpty is used as a
        // boolean that records whether the settings string has text.
        int kind = this.a;
        int nonEmpty = 0;
        switch (kind) {
            case 9:
                return;
            case 10:
                // Disabling under kind 10 does nothing, so EventFilter.enabled keeps any earlier
                // true value.
                if (isEnabled) {
                    EventFilter eventFilter = EventFilter.INSTANCE;
                    // The flag is set before the lock is taken and before any rule is loaded, so
                    // it reads true while the lists are still being rebuilt.
                    EventFilter.enabled = true;
                    // Rebuilding the rule lists happens under the filter instance's lock, so two
                    // enable calls cannot interleave their clear-and-add steps.
                    synchronized (eventFilter) {
                        try {
                            com.facebook.internal.f settings = com.facebook.internal.g_2.f(SdkState.getSettingsKey(), false);
                            if (settings != null) {
                                String str = settings.l;
                                if (str != null) {
                                    // A null or empty settings string leaves the existing rules
                                    // untouched, because the list is cleared only once there is
                                    // text to parse.
                                    if (str.length() > 0) {
                                        nonEmpty = 1;
                                    }
                                    if (nonEmpty != 0) {
                                        JSONObject jSONObject = new JSONObject(str);
                                        // The list is cleared only after the JSON text parses. An
                                        // exception later in the loop is swallowed, which leaves
                                        // the rules added up to that point. blockedEventNames is
                                        // never cleared here, so names build up across calls.
                                        EventFilter.eventList.clear();
                                        Iterator<String> keys = jSONObject.keys();
                                        while (keys.hasNext()) {
                                            String next = keys.next();
                                            // A value that is not a JSON object makes
                                            // getJSONObject throw, which ends the whole loop
                                            // through the catch below.
                                            JSONObject eventObject = jSONObject.getJSONObject(next);
                                            if (eventObject != null) {
                                                // An event flagged as deprecated is blocked by name.
                                                // Any other event gets a rule whose parameter list
                                                // starts empty and is replaced only when a
                                                // deprecated_param array is present.
                                                if (eventObject.optBoolean("is_deprecated_event")) {
                                                    HashSet blockedNames = EventFilter.blockedEventNames;
                                                    blockedNames.add(next);
                                                } else {
                                                    JSONArray optJSONArray = eventObject.optJSONArray("deprecated_param");
                                                    EventFilter.FilterRule filterRule = new EventFilter.FilterRule(next, new ArrayList());
                                                    if (optJSONArray != null) {
                                                        filterRule.parameters = q_2.e(optJSONArray);
                                                    }
                                                    EventFilter.eventList.add(filterRule);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception unused) {
                        }
                    }
                    return;
                }
                return;
            default:
                // Any other kind, 0 included, mirrors the argument into the shared atomic flag.
                if (isEnabled) {
                    FeatureFlags.enabled.set(true);
                    return;
                }
                FeatureFlags.enabled.set(false);
                return;
        }
    }

    @Override
    public void e(ValueAnimator valueAnimator, View view) {
        // The animator must produce Float values, or the cast throws. The same value scales both
        // axes, so 0.5 draws the view at half width and half height.
        Float f = (Float) valueAnimator.getAnimatedValue();
        view.setScaleX(f.floatValue());
        view.setScaleY(f.floatValue());
    }

    public final Extractor[] createDefaultExtractors() {
        // Each call builds fresh extractor instances. Kind 14 gets a SimpleExtractor, kind 15 a
        // ConfiguredExtractor with zero, nulls and an empty list, and every other kind a
        // FlaggedExtractor(0).
        switch (this.a) {
            case 14:
                return new Extractor[]{new SimpleExtractor()};
            case 15:
                return new Extractor[]{new ConfiguredExtractor(0, null, null, Collections.emptyList())};
            default:
                return new Extractor[]{new FlaggedExtractor(0)};
        }
    }
}
