package services;

import java.util.HashMap;
import java.util.List;

/** Live event entries, listed by the name of the store that owns them. */
public final class ServiceStateManager {
    public final HashMap<String, List<Object>> entries = new HashMap<>();
}
