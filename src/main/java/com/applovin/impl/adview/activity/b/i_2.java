package com.applovin.impl.adview.activity.b;

/**
 * Runnable that runs one of several tasks, chosen by {@link #a}, on the target {@link #b}.
 */
public final class i_2 implements Runnable {

    /* Index of the task to run. */
    public final int a;

    /* Object the task works on. */
    public final Object b;

    /**
     * kind 0 and 1 pick their own cases. Any other value calls g_2.o, so target must then be a
     * g_2.
     */
    public i_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                a_2$3.a((a_2$3) this.b);
                return;
            case 1:
                ((e_2) this.b).tj();
                return;
            default:
                g_2.o((g_2) this.b);
                return;
        }
    }
}
