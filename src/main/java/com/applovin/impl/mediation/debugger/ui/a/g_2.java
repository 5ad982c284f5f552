package com.applovin.impl.mediation.debugger.ui.a;

import com.bralerix.ui.PartnerWebPageActivity;

/**
 * One of the merged lambda classes under the name its callers use: the kind picks the body. Only
 * the kinds that are called are here.
 */
public final class g_2 implements Runnable {
    public final int kind;
    public final Object target;

    public g_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default:
                // The partner page's exit prompt answered Stay: the reward countdown goes on.
                ((PartnerWebPageActivity) target).getTimeManager().pauseTimer(false);
                return;
        }
    }
}
