package com.applovin.impl.adview.activity.b;

/**
 * Runnable that runs one of two tasks, chosen by {@link #a}, on the target {@link #b}.
 */
public final class m_2 implements Runnable {

    /* Index of the task to run. */
    public final int a;

    /* Object the task works on. */
    public final f b;

    /**
     * kind 0 runs f.o. Every other value, including negative ones, runs f.p on the same target.
     */
    public m_2(f target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                f.o(this.b);
                return;
            default:
                f.p(this.b);
                return;
        }
    }
}
