/*
 * Tracks button effect downloads and notifies the callback waiting on each item. Every download
 * event reads the item from the task's tag, removes that id's callback from effectItems under a
 * lock, and posts the notification to the main handler. On start, a non-null item is unpacked on a
 * single daemon thread, and that job's completion sets the item's style file before notifying.
 * currentItem begins as an item with id 0 and type 0.
 */
package app.button.theme;

import android.os.Handler;
import android.util.SparseArray;

import com.quaberia.diy.theme.res.effect.ButtonEffectItem;

import appcontext.AppContextHolder;
import util.FileUtils;
import effect.ItemCallback;
import threading.NamedThreadFactory;
import app.callback.DispatchRunnable;

import download.DownloadListener;
import download.DownloadTask;
import download.LoadInfo;

import java.io.File;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ButtonEffectManager implements DownloadListener {

    /**
     * Pending callbacks by item id. Always access them inside synchronized (effectItems), because
     * the unpack thread and the download events both remove entries.
     */
    public final SparseArray<ItemCallback> effectItems;
    public ButtonEffectItem currentItem;
    public ScheduledThreadPoolExecutor executor;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built manager.
     */
    public static volatile ButtonEffectManager instance;

    public interface EffectCallback {
        void onUnzipped(ButtonEffectItem item);
    }

    public ButtonEffectManager() {
        effectItems = new SparseArray<>();
        
        ButtonEffectItem defaultItem = new ButtonEffectItem();
        defaultItem.id = 0;
        defaultItem.type = 0;
        currentItem = defaultItem;
        
        NamedThreadFactory.Builder threadShape = new NamedThreadFactory.Builder();
        threadShape.name = "button-effect-unzip";
        threadShape.daemon = Boolean.TRUE;
        NamedThreadFactory factory = new NamedThreadFactory(threadShape);
        threadShape.name = null;
        threadShape.daemon = null;
        // One core thread, so unpack jobs run one at a time in submission order.
        executor = new ScheduledThreadPoolExecutor(1, factory);
    }

    public static ButtonEffectManager getInstance() {
        ButtonEffectManager inst = instance;
        if (inst == null) {
            synchronized (ButtonEffectManager.class) {
                // Checked again inside the lock so that two racing first calls still create only
                // one manager.
                inst = instance;
                if (inst == null) {
                    inst = new ButtonEffectManager();
                    instance = inst;
                }
            }
        }
        return inst;
    }

    public File getStyleFile(String id) {
        File dir = FileUtils.getDir(AppContextHolder.getInstance().getContext(), "custom_theme_button_effect_style");
        // An item's style sits under a child named by its id; for example, id 7 maps to "7".
        return new File(dir, id);
    }

    @Override
    public void onStart(DownloadTask task, LoadInfo info) {
        ButtonEffectItem item = (ButtonEffectItem) task.info.tag;
        // Runs after the archive is unpacked; hands the item to the waiting callback on the main handler
        EffectCallback cb = unzippedItem -> {
            unzippedItem.setStyleFile(getStyleFile(String.valueOf(unzippedItem.id)));
            synchronized (effectItems) {
                ItemCallback itemCallback = effectItems.get(unzippedItem.id);
                // Removed before the null check, so whichever of the unpack completion, onFinish
                // or onError runs first takes the callback and the later ones find none.
                effectItems.remove(unzippedItem.id);
                if (itemCallback == null) {
                    return;
                }
                Handler handler = AppContextHolder.getInstance().getHandler();
                handler.post(new androidx.browser.trusted.d_2(itemCallback, unzippedItem, 18));
            }
        };
        // With no item in the tag, nothing is unpacked and no callback is told.
        if (item != null) {
            androidx.room.f task2 = new androidx.room.f(this, item, cb, 10);
            executor.execute(task2);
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

        ButtonEffectItem item = (ButtonEffectItem) task.info.tag;
        synchronized (effectItems) {
            ItemCallback itemCallback = effectItems.get(item.id);
            effectItems.remove(item.id);
            if (itemCallback == null) {
                return;
            }
            Handler handler = AppContextHolder.getInstance().getHandler();
            handler.post(new androidx.profileinstaller.f(itemCallback, item, 19));
        }
    }

    @Override
    public void onError(DownloadTask task, LoadInfo info, int error) {
        ButtonEffectItem buttonEffectItem = (ButtonEffectItem) task.info.tag;
        synchronized (effectItems) {
            ItemCallback itemCallback = effectItems.get(buttonEffectItem.id);
            effectItems.remove(buttonEffectItem.id);
            if (itemCallback == null) {
                return;
            }
            Handler handler = AppContextHolder.getInstance().getHandler();
            handler.post(new DispatchRunnable(itemCallback, buttonEffectItem, 21));
        }
    }

    @Override
    public void onReady(LoadInfo info) {
    }
}
