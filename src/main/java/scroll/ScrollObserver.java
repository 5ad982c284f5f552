package scroll;

/** Told when a keyboard list stops scrolling. */
public interface ScrollObserver {
    void onScroll();
}
