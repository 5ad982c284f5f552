/*
 * Adds shared keyboard context to an event bundle and passes category, action, label and bundle to
 * an EventClient. logEvent writes the common keys into the bundle of the EventParams it is given,
 * then calls config.send with that same bundle. EventParams wraps one Bundle whose put calls
 * chain, so callers can build their parameters before logging.
 */
package app.event.params;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import tracking.EventClient;

public final class EventTracker {
    public static volatile EventTracker instance;
    public EventClient config;
    public EventSender sender;

    public EventTracker(@NonNull EventClient config, @NonNull EventSender sender) {
        new HashMap<>();
        this.config = config;
        this.sender = sender;
    }

    public void addCommonParams(Bundle data) {
        data.putString("kb_lang", "null");
        // getRawOffset leaves out daylight saving, so the result is the zone's standard offset in
        // milliseconds.
        long tz = TimeZone.getDefault().getRawOffset();
        // TimeUnit.convert truncates toward zero, so a +5:30 zone (19800000 ms) is reported as
        // "5".
        int timezoneHours = (int) TimeUnit.HOURS.convert(tz, TimeUnit.MILLISECONDS);
        data.putString("kb_time_zone", String.valueOf(timezoneHours));
        // Integer division turns milliseconds into whole epoch seconds and drops the remainder.
        data.putString("kb_current_time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    public void logEvent(String category, String action, String label, @NonNull EventParams params) {
        if(!params.bundle.containsKey("source") && !TextUtils.isEmpty("")) {
            params.put("source", "");
        }
        Bundle bundle = params.bundle != null ? params.bundle : new Bundle();
        // Whenever params.bundle is non-null, bundle is that same object, so the common keys are
        // added to the bundle that is sent next.
        this.addCommonParams(bundle);
        config.send(category, action, label, params.bundle);
    }

    public interface EventSender { }

    public static final class EventParams {

        public Bundle bundle = new Bundle();

        /** The bundle itself, for Kotlin callers. */
        @NonNull
        public Bundle bundle() {
            return bundle;
        }

        @NonNull
        public EventParams put(@NonNull String key, @NonNull String value) {
            // putString replaces any earlier value for the key, and returning this lets calls be
            // chained.
            bundle.putString(key, value);
            return this;
        }

        /** put, for Kotlin's params[key] = value. */
        public void set(@NonNull String key, @NonNull String value) {
            put(key, value);
        }

        @Override
        public String toString() {
            return "Extra{bundle=" + bundle + '}';
        }
    }

}
