package resources;

// Stand-in for a renamed ExoPlayer internal that the app's dispatch classes name (a plain holder).
public final class ResourcePool {
    public interface Resource {
        void release();
    }

    public static final class Entry {
        public Resource resource;
    }
}
