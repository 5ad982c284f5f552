/*
 * Pooled handle that links a key to an EventStore and reads or writes that store's shared data
 * map. When the store has a pipeline, each access is wrapped in its before and after hooks.
 * Entries come from EventEntryPool.obtain and go back through recycle, which also drops the entry
 * from the state manager's list for its store.
 */
package app.eventpool;

import java.util.List;

import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;

import services.ServiceStateManager;

public final class EventEntry {
    public String key;
    public EventStore owner;
    public EventEntryPool pool;

    public EventEntry(String str, EventStore eventStore, EventEntryPool eventEntryPool) {
        this.key = str;
        this.owner = eventStore;
        this.pool = eventEntryPool;
    }

    /**
     * Needs owner still set, because owner.name is read before releaseEntry clears it. List.remove
     * matches this exact instance, since equals is not overridden here.
     */
    public final void recycle() {
        ServiceStateManager stateManager = (ServiceStateManager) ServiceManager.getService(ServiceType.SERVICE_STATE);
        String ownerName = this.owner.name;
        List entries = (List) stateManager.entries.get(ownerName);
        if (entries != null && entries.size() != 0) {
            entries.remove(this);
        }
        this.pool.releaseEntry(this);
    }

    /**
     * Always reads the fixed "reset_size_pipeline" key, not this entry's key, and returns null
     * when the entry has no owner.
     */
    public final Object getPayload() {
        EventStore eventStore = this.owner;
        if (eventStore == null) {
            return null;
        }
        if (eventStore.getPipeline() != null) {
            eventStore.getPipeline().beforeRead(this);
            Object payload = eventStore.data.get("reset_size_pipeline");
            eventStore.getPipeline().afterRead(this);
            return payload;
        }
        return eventStore.data.get("reset_size_pipeline");
    }

    /**
     * Returns this for chaining; with no owner the write is skipped.
     */
    public final EventEntry put(String str, Object obj) {
        EventStore eventStore = this.owner;
        if (eventStore == null) {
            return this;
        }
        if (eventStore.getPipeline() != null) {
            eventStore.getPipeline().beforeWrite(this);
            eventStore.data.put(str, obj);
            eventStore.getPipeline().afterWrite(this);
        } else {
            eventStore.data.put(str, obj);
        }
        return this;
    }
}
