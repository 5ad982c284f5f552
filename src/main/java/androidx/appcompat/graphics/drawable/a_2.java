/*
 * Wraps a code and a payload in a MessageEvent and posts it on the given EventBus.
 */
package androidx.appcompat.graphics.drawable;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

/** Posts a MessageEvent. */
public final class a_2 {
    private a_2() {
    }

    public static void i(int code, Object data, EventBus bus) {
        bus.post(new MessageEvent(code, data));
    }
}
