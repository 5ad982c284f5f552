/*
 * Runnable posted to the main handler to tell a button loader callback that its item failed,
 * passing result code 2 with the item.
 */
package app.button.theme;

import com.bralerix.tortaren.model.ButtonItem;

import loader.ButtonLoader;

public final class DownloadFailTask implements Runnable {

    public final ButtonLoader.Callback mCallback;
    public final ButtonItem mItem;

    public DownloadFailTask(ButtonLoader.Callback cb, ButtonItem item) {
        this.mCallback = cb;
        this.mItem = item;
    }

    @Override
    public final void run() {
        mCallback.onResult(2, mItem);
    }
}
