package com.google.common.collect;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// Stand-in for a renamed internal of Guava's immutable lists that the app's dispatch classes name
// (a plain holder, not the served Guava API).
// b is the empty list's iterator (b_2); l(elements, length) is an unmodifiable list of the first
// length elements.
public abstract class s_2 {
    public static final b_2 b = new b_2();

    public static List l(Object[] elements, int length) {
        return Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(elements, length)));
    }

    public static final class b_2 {
    }
}
