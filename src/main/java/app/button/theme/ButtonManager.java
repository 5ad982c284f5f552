/*
 * Unpacks downloaded button styles and reports each result to the callback waiting for that button
 * id. When a download starts, an UnzipTask is queued on the shared default executor. After
 * extraction, the lambda parses the button info from the extracted folder and posts success or
 * failure to the main handler. Download errors post failure directly. Callbacks are kept in
 * callbacks, keyed by button id, and every path removes the entry under a lock on that map before
 * posting.
 */
package app.button.theme;

import android.os.Handler;
import android.util.Log;

import com.quaberia.diy.theme.res.button.model.ButtonInfo;
import com.bralerix.tortaren.model.ButtonItem;

import app.keyboard.ThreadPools;
import appcontext.AppContextHolder;
import loader.ButtonLoader;
import download.DownloadListener;
import download.DownloadTask;
import download.LoadInfo;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;

public final class ButtonManager implements DownloadListener {

    public interface UnzipCallback {
        void onUnzipped(ButtonItem buttonItem);
    }

    /**
     * Access this only inside synchronized (callbacks), because the unpack worker and the download
     * events both remove from it, and removing under the lock lets only one outcome reach each
     * callback.
     */
    public HashMap<String, ButtonLoader.Callback> callbacks;
    public ThreadPoolExecutor executor;
    /**
     * Created eagerly in the static initializer, so getInstance always returns this one object.
     */
    public static final ButtonManager INSTANCE;

    static {
        ButtonManager btnMgr = new ButtonManager();
        INSTANCE = btnMgr;
    }

    public ButtonManager() {
        callbacks = new HashMap<>();
        executor = ThreadPools.DEFAULT_EXECUTOR;
    }

    public synchronized static ButtonManager getInstance() {
        return INSTANCE;
    }

    public String getButtonDir() {
        File dir = new File(AppContextHolder.getInstance().getContext().getFilesDir(), "custom_theme_button_style");

        // Created on demand so callers can place files in it. The zip is stored as "<id>.zip" and
        // extracted into a folder named "<id>" beside it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    @Override
    public void onStart(DownloadTask task, LoadInfo info) {
        ButtonItem item = (ButtonItem) task.info.tag;
        UnzipCallback cb = item1 -> {
            try {
                item1.setButtonInfo(new ButtonInfo(new File(getButtonDir(), item1.getId())));
            } catch (JSONException e) {
                // A parse failure clears any info on the item and reports failure with code 2, the
                // same code a download error reports.
                item1.setButtonInfo(null);
                Log.e("ButtonManager", "Button info parse fail, id = " + item1.getId(), e);
                synchronized (callbacks) {
                    ButtonLoader.Callback failCb = callbacks.remove(item1.getId());
                    if (failCb != null) {
                        AppContextHolder.getInstance().getHandler().post(new DownloadFailTask(failCb, item1));
                    }
                }
                return;
            }
            synchronized (callbacks) {
                ButtonLoader.Callback removeCb = callbacks.remove(item1.getId());
                if (removeCb == null) {
                    return;
                }
                Handler handler = AppContextHolder.getInstance().getHandler();
                handler.post(new DownloadSuccessTask(removeCb, item1));
            }
        };
        if (item != null) {
            UnzipTask unzipTask = new UnzipTask(this, item, cb);
            executor.execute(unzipTask);
        }
    }

    @Override
    public void onPause(DownloadTask task, LoadInfo info) {
    }

    @Override
    public void onRemove(LoadInfo info) {
    }

    @Override
    public void onWait(LoadInfo info) {
    }

    @Override
    public void onFinish(DownloadTask task, LoadInfo info) {
    }

    @Override
    public void onError(DownloadTask task, LoadInfo info, int error) {
        ButtonItem item = (ButtonItem) task.info.tag;
        Log.e("ButtonManager", "Download fail, id = " + item.getId());
        synchronized (callbacks) {
            ButtonLoader.Callback cb = callbacks.remove(item.getId());
            if (cb == null) {
                return;
            }
            AppContextHolder.getInstance().getHandler().post(new DownloadFailTask(cb, item));
        }
    }

    @Override
    public void onReady(LoadInfo info) {
    }
}
