package com.kika.modulesystem.workman;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a chain of steps, each in its own WorkMode: obtain(type) starts a chain, next(mode, step)
 * adds a step, submit(mode, callback) runs the steps in order and hands the last result to the
 * callback. The first step gets the type given to obtain; each later step gets the result of the
 * one before.
 */
public final class WorkMan {
    private static final WorkMan instance = new WorkMan();

    public interface WorkNextCallback {
        Object work(Object input);
    }

    public interface WorkSubmitCallback {
        void done(Object result);
    }

    public static WorkMan getInstance() {
        return instance;
    }

    public Work obtain(Class<?> type) {
        return new Work(type);
    }

    public static final class Work {
        private final Object input;
        private final List<WorkMode> modes = new ArrayList<>();
        private final List<WorkNextCallback> steps = new ArrayList<>();

        Work(Object input) {
            this.input = input;
        }

        public Work next(WorkMode mode, WorkNextCallback step) {
            modes.add(mode);
            steps.add(step);
            return this;
        }

        /** Starts the chain; a null callback just runs the steps. */
        public void submit(WorkMode mode, WorkSubmitCallback callback) {
            run(0, input, mode, callback);
        }

        private void run(int index, Object value, WorkMode doneMode, WorkSubmitCallback callback) {
            if (index == steps.size()) {
                if (callback != null) {
                    doneMode.execute(() -> callback.done(value));
                }
                return;
            }
            modes.get(index).execute(() -> run(index + 1, steps.get(index).work(value), doneMode, callback));
        }
    }
}
