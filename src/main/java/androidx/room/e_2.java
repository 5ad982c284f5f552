/*
 * Packs a selector and three captured objects into one Runnable, so different deferred calls can
 * share a class. run() switches on a, casts b, c and d to what that branch expects, and either
 * forwards them to a static helper or acts inline. The four-argument constructor accepts any
 * selector, while the three-argument constructor fixes it to 7, which reaches the default branch
 * that shows a pop view.
 */
package androidx.room;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.h.q_2;
import com.applovin.impl.mediation.g_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.r_2;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.bralerix.menu.view.pop.PopViewGroup;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import popup.PopViewController;

import sp.t_2;

/**
 * Runs one of several small deferred actions on three captured values; {@code a} selects the action.
 */
public final class e_2 implements Runnable {
    /**
     * Selector; 0 to 6 choose explicit cases, and 7 or any other value falls to the default
     * branch.
     */
    public final int a;
    public final Object b;
    public final Object d;
    public final Object c;

    /**
     * The second argument lands in c and the third in d, even though d is declared before c.
     */
    public e_2(Object obj, Object obj2, Object obj3, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.f((QueryInterceptorDatabase) this.b, (String) this.c, (Object[]) this.d);
                return;
            case 1:
                q_2.a_2.c((q_2.a_2) this.b, (q_2) this.c, (m_2) this.d);
                return;
            case 2:
                g_2.p((g_2) this.b, (com.applovin.impl.mediation.b.a_2) this.c, (Activity) this.d);
                return;
            case 3:
                g_2.e((g_2) this.b, (Runnable) this.c, (com.applovin.impl.mediation.b.a_2) this.d);
                return;
            case 4:
                AppLovinAdServiceImpl.b((AppLovinAdServiceImpl) this.b, (AppLovinError) this.c, (AppLovinAdLoadListener) this.d);
                return;
            case 5:
                r_2.a((r_2) this.b, (r_2.a_2) this.c, (Map) this.d);
                return;
            case 6:
                Context context = (Context) this.b;
                String name = (String) this.c;
                String applicationId = (String) this.d;
                Intrinsics.checkNotNullParameter(context, "$context");
                SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
                String pingKey = h_2.v0(applicationId, "pingForOnDevice");
                // Runs the on-device install event only while no time is stored under the derived
                // key.
                if (sharedPreferences.getLong(pingKey, 0L) == 0) {
                    Intrinsics.checkNotNullParameter(applicationId, "applicationId");
                    // The time is stored right after this call without checking any result, so a
                    // single run per key is made whether or not the event succeeds.
                    u2.b_2.b(u2.b_2.a_2.MOBILE_APP_INSTALL, applicationId, t_2.a);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putLong(pingKey, System.currentTimeMillis());
                    edit.apply();
                    return;
                }
                return;
            default:
                PopViewController popController = (PopViewController) this.b;
                Context context2 = (Context) this.d;
                String key = (String) this.c;
                // The pop is shown only while the controller is attached and already has a pop
                // view group; otherwise the task ends without effect.
                if (popController.attached) {
                    PopViewGroup popViewGroup = popController.popViewGroup;
                    if (popViewGroup == null) {
                        return;
                    }
                    popController.popViewHelper.showPop(context2, popViewGroup, key);
                    return;
                }
                return;
        }
    }

    /**
     * Stores the context in d and the key in c, matching the reads in the default branch of run().
     */
    public e_2(PopViewController popController, Context context, String key) {
        this.a = 7;
        this.b = popController;
        this.d = context;
        this.c = key;
    }
}
