/*
 * Bundles a target, an int and a payload into a Runnable so a call can run later. The constructor
 * used fixes kind: 0 passes the int and payload to the callback's onDiagnosticReceived, and 1
 * splits a Pair payload into an Integer and a w_2.b_2 that go, with the int, to F on the
 * listener's outer h.
 */
package androidx.profileinstaller;

import android.util.Pair;

import m4.d1_2;

import n5.w_2;

// Runs one of several deferred actions, selected by kind.
public final class DiagnosticsResultTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;
    public final Object payload;

    @Override
    public final void run() {
        // Only the two constructors assign kind, to 0 or 1, so the default branch is the kind-1
        // path.
        switch (kind) {
            case 0:
                ((ProfileInstaller.DiagnosticsCallback) target).onDiagnosticReceived(this.position, this.payload);
                return;
            default:
                d1_2.a_2 listener = (d1_2.a_2) target;
                // The kind-1 constructor only accepts a Pair, so this cast holds for any object
                // built through it.
                Pair pair = (Pair) this.payload;
                int index = this.position;
                listener.this$0.h.F((Integer) pair.first, (w_2.b_2) pair.second, index);
        }
    }

    public DiagnosticsResultTask(ProfileInstaller.DiagnosticsCallback target, int position, Object payload) {
        this.kind = 0;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    public DiagnosticsResultTask(d1_2.a_2 target, Pair payload, int position) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }
}
