package page;

/** A page of content that can be loaded again (its error view's retry). */
public abstract class ContentPage {
    public static final int stableFlag = 0;

    public abstract void refresh();
}
