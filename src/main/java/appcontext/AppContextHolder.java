package appcontext;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.plugin.manager.App;

/** The application's context and main handler, for code that has no context of its own. */
public final class AppContextHolder {
    public static final AppContextHolder instance = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static AppContextHolder get() {
        return instance;
    }

    public static AppContextHolder instance() {
        return instance;
    }

    public Application getApplication() {
        return App.getInstance();
    }

    public Context getContext() {
        return App.getContext();
    }

    public Context getAppContext() {
        return App.getContext();
    }

    public Context context() {
        return App.getContext();
    }

    public Context appContext() {
        return App.getContext();
    }

    public Handler getHandler() {
        return App.getInstance().getMainHandler();
    }

    /** Asks the running keyboard to redraw (its theme, its boards, its settings). */
    public void refresh() {
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent("action_refresh_keyboard"));
    }
}
