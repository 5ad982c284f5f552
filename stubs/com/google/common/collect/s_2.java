package com.google.common.collect;

// Stand-in for a renamed internal of Guava's immutable lists that the app's dispatch classes name
// (a plain holder, not the served Guava API).
public abstract class s_2 {
}
