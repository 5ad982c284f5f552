/*
 * Runnable posted to the main handler to report a successfully unpacked and parsed button item to
 * its loader callback with result code 1.
 */
package app.button.theme;

import com.bralerix.tortaren.model.ButtonItem;

import loader.ButtonLoader;

public final class DownloadSuccessTask implements Runnable {

    public final ButtonLoader.Callback mCallback;
    public final ButtonItem mItem;

    public DownloadSuccessTask(ButtonLoader.Callback cb, ButtonItem item) {
        this.mCallback = cb;
        this.mItem = item;
    }

    @Override
    public final void run() {
        mCallback.onResult(1, mItem);
    }
}
