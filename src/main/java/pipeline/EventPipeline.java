package pipeline;

import app.eventpool.EventEntry;

/** Hooks an event store runs around each read and write of its shared data. */
public interface EventPipeline {
    void beforeRead(EventEntry entry);

    void afterRead(EventEntry entry);

    void beforeWrite(EventEntry entry);

    void afterWrite(EventEntry entry);
}
