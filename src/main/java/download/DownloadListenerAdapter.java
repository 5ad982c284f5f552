/*
 * Supplies empty onPause, onWait and onFinish bodies; only onFinish can still be overridden,
 * because the other two are final.
 */
package download;

/**
 * 下载适配器
 */
public abstract class DownloadListenerAdapter implements DownloadListener {
    @Override
    public final void onPause(DownloadTask downloadTask, LoadInfo info) {

    }

    @Override
    public final void onWait(LoadInfo info) {
    }

    @Override
    public void onFinish(DownloadTask task, LoadInfo info) {

    }
}
