/*
 * Callbacks through which a download task reports its start, pause, error, finish, wait, removal
 * and readiness, each with the task's LoadInfo.
 */
package download;

// 下载任务回调
public interface DownloadListener
{
    public void onStart(DownloadTask task, LoadInfo loadInfo);

    public void onPause(DownloadTask task, LoadInfo loadInfo);

    public void onError(DownloadTask task, LoadInfo loadInfo, int errorCode);

    public void onFinish(DownloadTask task, LoadInfo loadInfo);

    public void onWait(LoadInfo loadInfo);

    public void onRemove(LoadInfo loadInfo);

    void onReady(LoadInfo loadInfo);
}
