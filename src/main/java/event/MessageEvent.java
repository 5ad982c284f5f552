package event;

/** An EventBus message: a code saying what happened, and its data. */
public final class MessageEvent {
    public final int code;
    public final Object data;

    public MessageEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getType() {
        return code;
    }
}
