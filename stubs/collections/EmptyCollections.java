package collections;

import java.util.Collections;
import java.util.List;

// Stand-in for Kotlin's renamed internal empty list that the app's dispatch classes name.
public final class EmptyCollections {
    public static final List EMPTY_LIST = Collections.emptyList();
}
