package com.google.common.collect;

// Stand-in for a renamed internal of Guava's immutable lists that the app's dispatch classes name
// (a plain holder, not the served Guava API).
// d is the list's size; e is the empty list.
public final class l0_2 extends s_2 {
    public static final l0_2 e = new l0_2(0);
    public final int d;

    public l0_2(int size) {
        this.d = size;
    }
}
