/*
 * Defers one of three calls, chosen by the kind passed to the single constructor: kind 0 hands the
 * int and payload to DeviceProfileWriter.a, kind 1 hands a set, the int and the payload to p_2.b,
 * and any other kind notifies the entries of a CopyOnWriteArraySet. In that last branch, position
 * acts as a flag and payload as the event invoked once per entry.
 */
package androidx.profileinstaller;

import com.applovin.exoplayer2.l.p_2;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import n6.q_2;

// Runs one of several deferred actions, selected by kind.
public final class ProfileWriterTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;
    public final Object payload;

    @Override
    public final void run() {
        // kind is stored as given, so any value besides 0 and 1 reaches default, where target must
        // be a CopyOnWriteArraySet.
        switch (kind) {
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) target, this.position, this.payload);
                return;
            case 1:
                p_2.b((CopyOnWriteArraySet) target, this.position, (p_2.a_2) this.payload);
                return;
            default:
                CopyOnWriteArraySet<q_2.c> set = (CopyOnWriteArraySet<q_2.c>) target;
                int flag = this.position;
                q_2.a_2 event = (q_2.a_2) this.payload;
                // A CopyOnWriteArraySet iterator walks a snapshot, so entries added or removed
                // during the loop do not disturb it.
                Iterator<q_2.c> it = set.iterator();
                while (it.hasNext()) {
                    q_2.c next = it.next();
                    // Entries with d set are skipped entirely.
                    if (!next.d) {
                        // A flag of -1 skips the call to b.a; any other value is passed to it
                        // before c is set and the event runs with a.
                        if (flag != - 1) {
                            next.b.a(flag);
                        }
                        next.c = true;
                        event.invoke(next.a);
                    }
                }
        }
    }

    public ProfileWriterTask(Object target, int position, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }
}
