package page;

/** A page of content that can be loaded again (its error view's retry). */
public abstract class ContentPage {
    public abstract void refresh();
}
