/*
 * Runs a Kotlin action once, when the message queue next goes idle; returning false from queueIdle
 * removes the handler after that single call.
 */
package app.ui.clicks;

import android.os.MessageQueue;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class IdleActionHandler implements MessageQueue.IdleHandler {
    public final Function0<?> action;

    public IdleActionHandler(Function0<?> action) {
        this.action = action;
    }

    @Override
    public final boolean queueIdle() {
        Function0<?> action = this.action;
        Intrinsics.checkNotNullParameter(action, "$action");
        action.invoke();
        return false;
    }
}
