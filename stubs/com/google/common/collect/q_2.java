package com.google.common.collect;

// Stand-in for a renamed internal of Guava's immutable collections that the app's dispatch classes
// name (a plain holder, not the served Guava API): b_2.a is the builder's expandedCapacity, which
// grows an array by half plus one, or to the next power of two that holds minCapacity.
public abstract class q_2 {
    public abstract static class b_2 {
        public static int a(int oldCapacity, int minCapacity) {
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
        }
    }
}
