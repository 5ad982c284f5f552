package app.button.theme;

import android.util.Log;

import com.bralerix.tortaren.model.ButtonItem;

import app.keyboard.ZipUtils;
import appcontext.AppContextHolder;
import loader.ButtonLoader;
import cleanup.FileDeleter;

import java.io.File;

/**
 * Unpacks "<id>.zip" from the button dir into a sibling folder named by the id, for example
 * abc.zip into abc/. Then it deletes the archive and calls the callback.
 */
public final class UnzipTask implements Runnable {

    public final ButtonManager manager;
    public final ButtonItem item;
    public final ButtonManager.UnzipCallback callback;

    public UnzipTask(ButtonManager manager, ButtonItem item, ButtonManager.UnzipCallback cb) {
        this.manager = manager;
        this.item = item;
        this.callback = cb;
    }

    @Override
    public final void run() {
        try {
            File f = new File(manager.getButtonDir(), item.getId() + ".zip");
            File target = new File(f.getParentFile(), item.getId());
            // Replace any earlier extraction, then drop the archive once unpacked
            if (target.exists()) {
                FileDeleter.delete(target);
            }
            target.mkdir();
            ZipUtils.unzip(f, target.getAbsolutePath());
            if (f.exists()) {
                FileDeleter.delete(f);
            }
            // This is reached only if every step succeeded. On any exception the registered
            // callback is removed and told 2, as for a failed download.
            callback.onUnzipped(item);
        } catch (Exception e) {
            Log.e("ButtonManager", "unzip fail");
            synchronized (manager.callbacks) {
                ButtonLoader.Callback failCb = manager.callbacks.remove(item.getId());
                if (failCb != null) {
                    AppContextHolder.getInstance().getHandler().post(new DownloadFailTask(failCb, item));
                }
            }
        }
    }
}
