/*
 * One static executor of two threads over an unbounded queue, for callers to submit work to; the
 * class has no instances.
 */
package app.keyboard;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The app's shared background pool for short file work. */
public final class ThreadPools {
    public static final ThreadPoolExecutor DEFAULT_EXECUTOR =
            new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    static {
        // Idle threads exit after 30 seconds.
        DEFAULT_EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private ThreadPools() {
    }
}
