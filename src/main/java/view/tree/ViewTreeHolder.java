package view.tree;

public final class ViewTreeHolder {
    public final Object viewVisitor;
    public final Object rootViewVisitor;

    public ViewTreeHolder(int variant) {
        viewVisitor = new ViewGroupVisitor();
        rootViewVisitor = new RootViewVisitor((ViewVisitor) viewVisitor);
    }

    // Holds a name and version string pair instead of visitors.
    public ViewTreeHolder() {
        viewVisitor = "Mintegral";
        rootViewVisitor = "MAL_16.5.31";
    }
}
