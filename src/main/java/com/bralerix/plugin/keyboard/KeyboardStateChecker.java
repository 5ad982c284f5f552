/*
 * Runs checkRunnable on the given handler. Each run reads the setup state, calls the listener only
 * when it differs from the last one seen, and reposts itself after 300 ms while running is true.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.os.Handler;

import app.setup.SetupEventKtKt;

/**
 * Polls the keyboard's setup state (1 not enabled, 2 enabled but not chosen, 0 ready) every 300 ms
 * while running, and tells the listener each time it changes.
 */
public final class KeyboardStateChecker {

    public interface Listener {
        void onStateChanged(int state);
    }

    public final Context context;
    public final Handler handler;
    public final Listener listener;
    public boolean running;
    /**
     * Starts at -1 so the first check reports whatever value is read, unless that value is -1.
     */
    public int state = -1;
    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            check();
            if (running) {
                handler.postDelayed(this, 300);
            }
        }
    };

    public KeyboardStateChecker(Context context, Handler handler, Listener listener) {
        this.context = context;
        this.handler = handler;
        this.listener = listener;
    }

    public void check() {
        int current = SetupEventKtKt.getImeSetupState(context);
        if (current != state) {
            state = current;
            listener.onStateChanged(current);
        }
    }

    public void start() {
        // Skips a second post while already running, since that would start a second polling loop.
        if (!running) {
            running = true;
            handler.post(checkRunnable);
        }
    }

    public void stop() {
        running = false;
        // Drops any queued run. state is kept, so after start() is called again the listener hears
        // only a changed value.
        handler.removeCallbacks(checkRunnable);
    }
}
