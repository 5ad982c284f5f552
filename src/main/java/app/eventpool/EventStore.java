/*
 * Named holder of a HashMap shared by every EventEntry that points at it; subclasses supply the
 * optional read/write pipeline.
 */
package app.eventpool;

import java.util.HashMap;

import pipeline.EventPipeline;

public abstract class EventStore {
    public HashMap data;
    public String name;

    public abstract EventPipeline getPipeline();

    public EventStore(String str) {
        this.name = str;
        this.data = new HashMap();
    }
}
