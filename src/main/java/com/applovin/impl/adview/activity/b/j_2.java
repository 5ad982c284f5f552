package com.applovin.impl.adview.activity.b;

/**
 * Runnable that runs one of several tasks, chosen by {@link #a}, on the target {@link #b}.
 */
public final class j_2 implements Runnable {

    /* Index of the task to run. */
    public final int a;

    /* Object the task works on. */
    public final Object b;

    /**
     * kind 0 to 2 pick their own cases. Any other value calls g_2.n, so target must then be a g_2.
     */
    public j_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                a_2.b_2.a((a_2.b_2) this.b);
                return;
            case 1:
                e_2.n((e_2) this.b);
                return;
            case 2:
                f.k((f) this.b);
                return;
            default:
                g_2.n((g_2) this.b);
                return;
        }
    }
}
