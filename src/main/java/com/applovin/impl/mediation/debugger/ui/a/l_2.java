/*
 * Keeps three untyped values for onActivityCreated, which casts them in order and passes them with
 * the new activity to c.b; invoke ignores them and just calls Z() on its argument.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;

import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity;

import n6.q_2;

public final class l_2 implements com.applovin.impl.sdk.utils.b_2.a_2, q_2.a_2 {
    public final Object a;
    public final Object b;
    public final Object c_3;

    public l_2(Object primary, Object secondary, Object tertiary) {
        this.a = primary;
        this.b = secondary;
        this.c_3 = tertiary;
    }

    @Override
    public final void invoke(Object input) {
        ((n4.b_2) input).Z();
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        c.b((com.applovin.impl.mediation.debugger.b.a.a_2) a, (com.applovin.impl.mediation.debugger.ui.d.a_2) b, (n_2) c_3, (MaxDebuggerWaterfallKeywordsActivity) activity);
    }
}
