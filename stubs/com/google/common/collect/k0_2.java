package com.google.common.collect;

// Stand-in for Guava's Ordering as R8 renamed it inside the app (a plain holder, not the served
// Guava API); only named as a type by the app's dispatch classes.
public class k0_2<T> {
}
