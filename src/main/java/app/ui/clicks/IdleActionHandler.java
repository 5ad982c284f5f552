package app.ui.clicks;

import android.os.MessageQueue;

import app.callback.Callback;

import runtime.Intrinsics;

public final class IdleActionHandler implements MessageQueue.IdleHandler {
    public final Callback action;

    public IdleActionHandler(Callback action) {
        this.action = action;
    }

    @Override
    public final boolean queueIdle() {
        Callback action = this.action;
        Intrinsics.checkNotNullParameter(action, "$action");
        action.invoke();
        // Returning false removes this handler, so the action runs only once, at the next idle.
        return false;
    }
}
