package androidx.camera.lifecycle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import j9.e_2;

/**
 * One of the merged lambda classes under the name its callers use: the kind picks the body. Only
 * the kinds that are called are here.
 */
public final class a_2 implements Continuation {
    public final int kind;
    public final Object target;

    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 16:
            default:
                // Remote config: the activation's outcome.
                return ((e_2) target).h(task);
        }
    }
}
