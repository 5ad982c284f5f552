// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): its SQLite event store (i4.n_2), with the members the
// app's merged lambda classes name. Nothing here schedules uploads: the store holds no events.
package i4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class n_2 {
    /** The default payload encoding. */
    public static final y3.b_2 f = new y3.b_2("proto");

    public final a_3 d = new a_3();
    /** The wall clock: a() is now in milliseconds. */
    public final Clock b = new Clock();
    public SQLiteDatabase database;

    /** A unit of work on the store's database or on a cursor. */
    public interface a_2 {
        Object apply(Object input);
    }

    /** One metadata row of an event: a the name, b the value. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String name, String value) {
            a = name;
            b = value;
        }
    }

    /** The store's limits: c() events a load, d() bytes a payload row, e() bytes in all. */
    public static final class a_3 {
        public int c() {
            return 200;
        }

        public int d() {
            return 80 * 1024;
        }

        public long e() {
            return 10L * 1024 * 1024;
        }
    }

    public static final class Clock {
        public long a() {
            return System.currentTimeMillis();
        }
    }

    /** The transport contexts that have events waiting: none here. */
    public Iterable<b4.q_2> j() {
        return new ArrayList<>();
    }

    /** Runs the function on the cursor, then closes it. */
    public static Object q(Cursor cursor, a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public SQLiteDatabase k() {
        return database;
    }

    /** The events of a context, at most limit of them. */
    public List<j_2> o(SQLiteDatabase db, b4.q_2 context, int limit) {
        return new ArrayList<>();
    }

    /** The id of a context's row, or null. */
    public Long l(SQLiteDatabase db, b4.q_2 context) {
        return null;
    }

    /** Counts events dropped for a reason. */
    public void a(long count, e4.c.a_2 reason, String transportName) {
    }

    /** Persists an event. */
    public j_2 s(b4.q_2 context, b4.m_2 event) {
        return null;
    }

    /** Marks the events as sent. */
    public void h(Iterable<j_2> events) {
    }
}
