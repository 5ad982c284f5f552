/*
 * Bounded pool of up to 10 EventEntry objects. Every way in or out of the pool clears owner and
 * key, so an entry sitting in the pool holds no store reference.
 */
package app.eventpool;

import androidx.core.util.Pools;

public final class EventEntryPool extends Pools.SimplePool {
    public EventEntryPool() {
        super(10);
    }

    @Override
    public final Object acquire() {
        EventEntry entry = (EventEntry) super.acquire();
        if (entry != null) {
            entry.owner = null;
            entry.key = null;
        }
        return entry;
    }

    @Override
    public final boolean release(Object obj) {
        EventEntry entry = (EventEntry) obj;
        entry.owner = null;
        entry.key = null;
        return super.release(entry);
    }

    /**
     * Reuses a pooled entry if there is one, otherwise creates one bound to this pool; either way
     * the result carries the given key and store.
     */
    public final EventEntry obtain(String str, EventStore eventStore) {
        EventEntry entry = (EventEntry) super.acquire();
        if (entry != null) {
            entry.owner = null;
            entry.key = null;
        }
        if (entry == null) {
            return new EventEntry(str, eventStore, this);
        }
        entry.owner = eventStore;
        entry.key = str;
        return entry;
    }

    /**
     * Same as release. SimplePool returns false when it already holds 10 entries, and the entry is
     * then simply dropped.
     */
    public final boolean releaseEntry(EventEntry entry) {
        entry.owner = null;
        entry.key = null;
        return super.release(entry);
    }
}
