/*
 * Packs a selector and two captured objects into one Runnable, so that many unrelated deferred
 * calls can share a single class. The constructor stores the objects in b and c_3 and the selector
 * in a; run() switches on a, casts b and c_3 to the types that branch expects, and either forwards
 * them to a static helper or does the work inline. A cast that does not match the chosen selector
 * fails with ClassCastException only when run() executes, not when the object is built. Instances
 * hold no mutable state of their own.
 */
package androidx.room;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.camera2.internal.compat.q_2;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.applovin.exoplayer2.b.g_2;
import com.applovin.exoplayer2.m.n_2;
import com.applovin.impl.sdk.ae_2;
import com.applovin.impl.sdk.j_2;
import com.applovin.impl.sdk.utils.l_2;
import com.applovin.impl.sdk.utils.m_2;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;
import com.chartboost.sdk.impl.i9_2;
import com.chartboost.sdk.impl.n1_2;
import com.chartboost.sdk.impl.q9_2;
import com.chartboost.sdk.impl.w6_2;
import com.facebook.GraphRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.material.datepicker.e0_2;
import com.google.android.material.textfield.TextInputLayout;
import com.vungle.ads.b_2$c;

import e8.g_2$a;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import m4.d1_2;

import kotlin.jvm.internal.Intrinsics;
import n5.w_2;

import org.json.JSONException;
import org.json.JSONObject;

import sp.r_2;

/**
 * Runs one of several small deferred actions on two captured values; {@code a} selects the action.
 */
public final class d_2 implements Runnable {
    /**
     * Selector taken from the constructor's third argument; 0 to 26 pick the explicit cases, and
     * any other value, including 27, reaches the default branch.
     */
    public final int a;
    public final Object b;
    public final Object c_3;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.p((QueryInterceptorDatabase) this.b, (String) this.c_3);
                return;
            case 1:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.b, (WindowLayoutInfo) this.c_3);
                return;
            case 2:
                g_2.a_2.b((g_2.a_2) this.b, (String) this.c_3);
                return;
            case 3:
                com.applovin.exoplayer2.d.g_2.a_2.e((com.applovin.exoplayer2.d.g_2.a_2) this.b, (com.applovin.exoplayer2.d.g_2) this.c_3);
                return;
            case 4:
                n_2.a_2.b((n_2.a_2) this.b, (String) this.c_3);
                return;
            case 5:
                com.applovin.impl.adview.activity.b.a_2.e((com.applovin.impl.adview.activity.b.a_2) this.b, (String) this.c_3);
                return;
            case 6:
                ae_2.c((ae_2) this.b, (String) this.c_3);
                return;
            case 7:
                j_2.h((j_2) this.b, (View) this.c_3);
                return;
            case 8:
                l_2.e((ImageView) this.b, (Uri) this.c_3);
                return;
            case 9:
                m_2.D((AppLovinAdVideoPlaybackListener) this.b, (AppLovinAd) this.c_3);
                return;
            case 10:
                m_2.j((AppLovinAdClickListener) this.b, (AppLovinAd) this.c_3);
                return;
            case 11:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.b, (AppLovinAd) this.c_3);
                return;
            case 12:
                i9_2.c((RewardedCallback) this.b, (Rewarded) this.c_3);
                return;
            case 13:
                n1_2.c((BannerCallback) this.b, (Banner) this.c_3);
                return;
            case 14:
                q9_2.a((StartCallback) this.b, (StartError) this.c_3);
                return;
            case 15:
                w6_2.a((InterstitialCallback) this.b, (Interstitial) this.c_3);
                return;
            case 16:
                // Inline install ping: reads a stored timestamp, builds a graph request to
                // "<id>/activities", and records the time only after a send whose response field c
                // is null.
                Context applicationContext = (Context) this.b;
                String applicationId = (String) this.c_3;
                // These checks run before the try block, so a null context or id makes run() throw
                // instead of being absorbed by the catch below.
                Intrinsics.checkNotNullParameter(applicationContext, "$applicationContext");
                Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                try {
                    com.facebook.internal.a_2 identifiers = com.facebook.internal.a_2.f.b(applicationContext);
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                    // The preference key comes from h_2.v0 applied to the application id and
                    // "ping"; the same key is read here and written below.
                    String pingKey = h_2.v0(applicationId, "ping");
                    // A result of 0 means no ping time has been stored yet, because 0 is the
                    // default passed to getLong.
                    long lastPing = sharedPreferences.getLong(pingKey, 0L);
                    JSONObject bundle;
                    try {
                        bundle = s2.c.a(s2.c.a_2.MOBILE_INSTALL_EVENT, identifiers, com.facebook.appevents.j_2.b.a(applicationContext), j2.j_2.f(applicationContext), applicationContext);
                    } catch (JSONException e) {
                        // The outer catch below also catches this wrapped exception, so a JSON
                        // failure ends the run silently like any other failure.
                        throw new j2.g_2("An error occurred while publishing install.", e);
                    }
                    // For an application id "123" the graph path becomes "123/activities".
                    String format = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    Objects.requireNonNull(j2.j_2.o);
                    GraphRequest request = GraphRequest.j.i(null, format, bundle, null);
                    // The bundle and request are built on every run, but request.c() is only
                    // called when no earlier ping time is stored.
                    if (lastPing == 0) {
                        // A non-null c on the returned object leaves the key unset, so a later run
                        // tries again; otherwise the current time is saved and later runs skip the
                        // call.
                        if (request.c().c != null) {
                            return;
                        }
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putLong(pingKey, System.currentTimeMillis());
                        edit.apply();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 17:
                Integer eventKey = (Integer) this.b;
                List processedEvents = (List) this.c_3;
                Intrinsics.checkNotNullParameter(processedEvents, "$processedEvents");
                // Keys for which r_2.o0 reports a match in m2.e_2.b end the run with no change.
                if (r_2.o0(m2.e_2.b, eventKey)) {
                    return;
                }
                m2.e_2 eventsInstance = m2.e_2.a;
                if (r_2.o0(m2.e_2.c, eventKey)) {
                    // The counter f caps re-queuing: with f at 4 the events are prepended and f
                    // becomes 5; on the next such run the list is cleared and f resets to 0
                    // instead.
                    if (m2.e_2.f >= 5) {
                        eventsInstance.c().clear();
                        m2.e_2.f = 0;
                        return;
                    }
                    // Inserting at index 0 puts the returned events back ahead of anything queued
                    // since.
                    eventsInstance.c().addAll(0, processedEvents);
                    m2.e_2.f++;
                    return;
                }
                return;
            case 18:
                d1_2.a_2 handler = (d1_2.a_2) this.b;
                // The pair carries an Integer first and a w_2.b_2 second, which are passed
                // unchanged to handler.this$0.h.w.
                Pair pair = (Pair) this.c_3;
                handler.this$0.h.w((Integer) pair.first, (w_2.b_2) pair.second);
                return;
            case 19:
                // Only fields a and b of the captured event info reach D on the object in c_3.
                com.google.android.exoplayer2.drm.e_2.a_2 eventInfo = (com.google.android.exoplayer2.drm.e_2.a_2) this.b;
                ((com.google.android.exoplayer2.drm.e_2) this.c_3).D(eventInfo.a, eventInfo.b);
                return;
            case 20:
                // The value from observer.c() is read when the task runs, not when it was created.
                n6.w_2 observer = (n6.w_2) this.b;
                ((n6.w_2.b_2) this.c_3).onNetworkTypeChanged(observer.c());
                return;
            case 21:
                o6.m_2.a_2 dispatcher = (o6.m_2.a_2) this.b;
                String text = (String) this.c_3;
                // Forwards the text to the listener held in the dispatcher's b field.
                o6.m_2 listener = dispatcher.b;
                listener.b(text);
                return;
            case 22:
                com.google.android.material.datepicker.c watcher = (com.google.android.material.datepicker.c) this.b;
                String formatHint = (String) this.c_3;
                TextInputLayout textInputLayout = watcher.a;
                DateFormat dateFormat = watcher.b;
                Context context = textInputLayout.getContext();
                // The error joins three lines with "\n": the invalid-format message, the expected
                // pattern with spaces turned into U+00A0 no-break spaces so line wrapping cannot
                // split it, and an example built by formatting e0_2.h()'s time with the watcher's
                // DateFormat and passing it through watcher.c.
                textInputLayout.setError(q_2.g(context.getString(com.ikeyboard.theme.cool.dark.girl.R.string.mtrl_picker_invalid_format), "\n", String.format(context.getString(com.ikeyboard.theme.cool.dark.girl.R.string.mtrl_picker_invalid_format_use), formatHint.replace(' ', (char) 160)), "\n", String.format(context.getString(com.ikeyboard.theme.cool.dark.girl.R.string.mtrl_picker_invalid_format_example), watcher.c(dateFormat.format(new Date(e0_2.h().getTimeInMillis()))))));
                // watcher.a() is called only after the error text is set.
                watcher.a();
                return;
            case 23:
                Callable callable = (Callable) this.b;
                e8.g_2.b_2 callback = (e8.g_2.b_2) this.c_3;
                try {
                    // The callable's result goes to callback.this$0.set; any Exception it throws
                    // goes to callback.a instead, while an Error is not caught and leaves run().
                    Object result = callable.call();
                    ((g_2$a) callback).this$0.set(result);
                    return;
                } catch (Exception e3) {
                    ((g_2$a) callback).a(e3);
                    return;
                }
            case 24:
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) this.b;
                View mediaView = (MediaView) this.c_3;
                // Height is the view's current width divided by 1.91, rounded to nearest: a width
                // of 382 gives 200.0 + 0.5, truncated to 200.
                layoutParams.height = (int) ((mediaView.getWidth() / 1.91f) + 0.5f);
                mediaView.setLayoutParams(layoutParams);
                return;
            case 25:
                b_2$c.a((ImageView) this.b, (Bitmap) this.c_3);
                return;
            case 26:
                xn.c.a((xn.c) this.b, (xn.a_2) this.c_3);
                return;
            // Also receives every selector above 26, each treated as a zn.f and a String.
            default:
                zn.f.b((zn.f) this.b, (String) this.c_3);
                return;
        }
    }

    /**
     * Argument order is first object, second object, selector; callers must pass objects whose
     * types match the branch the selector picks.
     */
    public d_2(Object obj, Object obj2, int i) {
        this.a = i;
        this.b = obj;
        this.c_3 = obj2;
    }
}
