/*
 * Bundles a target, an argument and an integer selector behind four callback interfaces, so one
 * object can match capture options, notify listeners or query an event store. Option matching and
 * the store query ignore kind and cast target and argument to fixed types; only listener
 * invocation branches on it. Each caller must pair the objects with the interface it uses, because
 * every cast happens when the callback fires.
 */
package app.callback;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.Config;

import com.applovin.exoplayer2.database.a_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;

import storage.EventStore;

import transport.EventPriority;

import analytics.PlaybackListener;

import player.PlaybackError;

import util.ListenerSet;

/**
 * Callback that serves as option matcher, listener event and database operation,
 * acting on the captured objects according to {@code kind}.
 */
public final class SwitchCallback implements Config.OptionMatcher, p_2.a_2, EventStore.Operation, ListenerSet.Event {
    /**
     * Read only by invoke(): kinds 1 to 3 forward to static helpers, 5 to 7 call specific listener
     * methods, and 4, 0 or any other value notify release.
     */
    public final int kind;

    public final Object target;

    public final Object argument;

    @Override // Config.OptionMatcher
    public final boolean onOptionMatched(Config.Option option) {
        return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder) this.target, (Config) this.argument, option);
    }

    public SwitchCallback(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                a_2.U((com.applovin.exoplayer2.a.b_2.a_2) this.target, (Exception) this.argument, (com.applovin.exoplayer2.a.b_2) obj);
                break;
            case 2:
                a_2.S((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.c.e_2) this.argument, (com.applovin.exoplayer2.a.b_2) obj);
                break;
            case 3:
                a_2.h0((com.applovin.exoplayer2.a.b_2.a_2) this.target, (m_2) this.argument, (com.applovin.exoplayer2.a.b_2) obj);
                break;
            default:
                ((PlaybackListener) obj).onReleased();
                break;
            case 5:
                ((PlaybackListener) obj).onStarted();
                break;
            case 6:
                ((PlaybackListener) obj).onPlayerError((PlaybackError) this.argument);
                break;
            case 7:
                ((PlaybackListener) obj).onStopped();
                break;
        }
    }

    @Override // EventStore.Operation
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.target;
        EventPriority priority = (EventPriority) this.argument;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Long contextId = store.getContextId(database, priority);
        Boolean result;
        // Without a context row for this priority the answer is false and no events query runs.
        if (contextId == null) {
            result = Boolean.FALSE;
        } else {
            // True when at least one event is stored for this context.
            Cursor cursor = store.getDatabase()
                    .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
            // moveToNext is true exactly when the LIMIT 1 query returned a row, and the finally
            // block closes the cursor even if it throws.
            try {
                result = cursor.moveToNext();
            } finally {
                cursor.close();
            }
        }
        return result;
    }
}
