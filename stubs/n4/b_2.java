// Stands in for ExoPlayer's analytics listener as R8 renamed it inside the app (n4.b_2). The
// app's merged lambda classes call it under renamed members (N(), P(), ...) that the served
// exoplayer-core names otherwise; ExoPlayer never calls these lambdas (it keeps its own), so
// they do nothing.
package n4;

public interface b_2 {
    /** The event time passed along with some callbacks. */
    final class a_2 {
    }

    default void C() {
    }

    default void L() {
    }

    default void N() {
    }

    default void P() {
    }

    default void U() {
    }

    default void V() {
    }

    default void Y() {
    }

    default void Z() {
    }

    default void c0() {
    }

    default void i0() {
    }

    default void t0() {
    }

    default void onDrmKeysRemoved() {
    }

    default void onRenderedFirstFrame() {
    }

    default void u0(a_2 eventTime, int index, long startMs) {
    }

    default void w0(n5.t_2 loadData) {
    }
}
