/*
 * Holds three untyped values and serves four unrelated callbacks, each casting a, b and c_3 to the
 * types it expects, so an instance works only with the callback it was built for. apply stores an
 * event in SQLite. It refuses when the database has reached its size limit, finds or creates the
 * transport context row, inserts the event row, splits oversized payloads into numbered chunk rows
 * and adds one row per metadata entry. then stores a fetched messaging token and announces it when
 * it changed, and the other two callbacks forward the fields to helpers.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import b4.q_2;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import i4.n_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class k_2 
        implements com.applovin.impl.sdk.utils.b_2.a_2, 
                j4.b_2.a_2, 
                n_2.a_2, 
                SuccessContinuation {
    /**
     * What these hold depends on the callback: apply reads store, event and priority; execute
     * reads storage, priority and event; then reads the messaging instance, the authorized entity
     * and the saved token.
     */
    public final Object a;
    public final Object b;
    public final Object c_3;

    @Override
    public final Object apply(Object input) {
        n_2 store = (n_2) this.a;
        b4.m_2 event = (b4.m_2) this.b;
        q_2 priority = (q_2) this.c_3;
        SQLiteDatabase db = (SQLiteDatabase) input;
        // Size is measured through store.k() rather than the db argument. For example, 100 pages
        // of 4096 bytes give 409600; if the value from store.d.e() is at or below that, one
        // CACHE_FULL drop is recorded and -1L is returned in place of a row id.
        long pageCount = store.k().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long pageSize = store.k().compileStatement("PRAGMA page_size").simpleQueryForLong();
        long maxByteSize = store.d.e();
        boolean isFull = pageCount * pageSize >= maxByteSize;
        if (isFull) {
            store.a(1L, e4.c.a_2.CACHE_FULL, event.h());
            return -1L;
        }
        // Reuses the context row found by store.l, otherwise inserts one and uses the new row id;
        // extras are Base64-encoded and written only when present.
        Long contextId = store.l(db, priority);
        if (contextId == null) {
            ContentValues values = new ContentValues();
            values.put("backend_name", priority.b());
            values.put("priority", l4.a_2.a(priority.d()));
            values.put("next_request_ms", 0);
            if (priority.c() != null) {
                values.put("extras", Base64.encodeToString(priority.c(), 0));
            }
            contextId = db.insert("transport_contexts", null, values);
        }
        int chunkMaxSize = store.d.d();
        byte[] payload = event.e().b;
        // A payload exactly the chunk size stays inline; only longer ones get an empty payload
        // column plus separate chunk rows.
        final boolean isInline = payload.length <= chunkMaxSize;
        ContentValues values = new ContentValues();
        values.put("context_id", contextId);
        values.put("transport_name", event.h());
        values.put("timestamp_ms", event.f());
        values.put("uptime_ms", event.i());
        values.put("payload_encoding", event.e().a.a);
        values.put("code", event.d());
        values.put("num_attempts", 0);
        values.put("inline", isInline);
        values.put("payload", isInline ? payload : new byte[0]);
        long inserted = db.insert("events", null, values);
        if (!isInline) {
            // Payloads larger than the chunk size are stored in separate rows
            double numBatches = Math.ceil((double) payload.length / (double) chunkMaxSize);
            for (int i = 1; i <= numBatches; i++) {
                byte[] chunk = Arrays.copyOfRange(payload, (i - 1) * chunkMaxSize, Math.min(i * chunkMaxSize, payload.length));
                values = new ContentValues();
                values.put("event_id", inserted);
                values.put("sequence_num", i);
                values.put("bytes", chunk);
                db.insert("event_payloads", null, values);
            }
        }
        // Each metadata pair becomes its own row keyed by the new event id; an empty map adds
        // none.
        for (Map.Entry<String, String> entry : Collections.unmodifiableMap(event.c()).entrySet()) {
            values = new ContentValues();
            values.put("event_id", inserted);
            values.put("name", entry.getKey());
            values.put("value", entry.getValue());
            db.insert("event_metadata", null, values);
        }
        return inserted;
    }

    @Override
    public final Object execute() {
        g4.a_2 storage = (g4.a_2) this.a;
        q_2 priority = (q_2) this.b;
        b4.m_2 event = (b4.m_2) this.c_3;
        // The event goes to storage.d first, and only then is storage.a.b called with the priority
        // and 1.
        storage.d.s(priority, event);
        storage.a.b(priority, 1);
        return null;
    }

    public k_2(Object primary, Object secondary, Object tertiary) {
        this.a = primary;
        this.b = secondary;
        this.c_3 = tertiary;
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        c.c((com.applovin.impl.mediation.debugger.b.a.a_2) this.a, (com.applovin.impl.mediation.debugger.ui.d.a_2) this.b, (com.applovin.impl.sdk.n_2) this.c_3, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public final Task then(Object token) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.a;
        String authorizedEntity = (String) this.b;
        com.google.firebase.messaging.a_2.a_3 savedToken = (com.google.firebase.messaging.a_2.a_3) this.c_3;
        String token2 = (String) token;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.d(firebaseMessaging.d);
        String subtype = firebaseMessaging.e();
        String firebaseInstallationId = firebaseMessaging.k.a();
        // The token is encoded with the installation id and current time and written with commit,
        // which blocks until stored, all while holding the store's lock; a null encoding leaves
        // the preference untouched.
        synchronized (store) {
            String encodedToken = com.google.firebase.messaging.a_2.a_3.a(token2, firebaseInstallationId, System.currentTimeMillis());
            if (encodedToken != null) {
                SharedPreferences.Editor edit = store.a.edit();
                edit.putString(store.a(subtype, authorizedEntity), encodedToken);
                edit.commit();
            }
        }
        // Only a new or changed token triggers notification, and only for the app named [DEFAULT];
        // for other apps the token is just stored.
        if (savedToken == null || !token2.equals(savedToken.a)) {
            w7.e_2 firebaseApp = firebaseMessaging.a;
            firebaseApp.a();
            if ("[DEFAULT]".equals(firebaseApp.b)) {
                // Level 3 is Log.DEBUG, so the message is built only when debug logging is enabled
                // for the tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    StringBuilder sb = android.support.v4.media.e_2.d("Invoking onNewToken for app: ");
                    w7.e_2 firebaseApp2 = firebaseMessaging.a;
                    firebaseApp2.a();
                    sb.append(firebaseApp2.b);
                    Log.d("FirebaseMessaging", sb.toString());
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token2);
                new g9.l_2(firebaseMessaging.d).b(intent);
            }
        }
        // Resolves at once with the same token whether or not a broadcast was sent.
        return Tasks.forResult(token2);
    }
}
