/*
 * Moves a finished download from its temp path to its save path on a background thread, then
 * reports on the main thread. Success goes to every listener of the task through onStart, and
 * failure goes to the single listener given here through onError with code 5.
 */
package download;

import android.os.AsyncTask;

import java.io.File;

public final class RenameTask extends AsyncTask<Void, Void, Boolean> {

    public final DownloadTask task;
    public final DownloadListener listener;

    public RenameTask(DownloadTask task, DownloadListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        boolean result;
        try {
            File temp = new File(task.info.tempPath);
            File target = new File(task.info.savePath);

            // An existing target counts as success, and the leftover temp file is deleted rather
            // than moved.
            if (target.exists()) { // 原来的文件存在
                if (temp.exists()) {
                    temp.delete();
                }
                result = true;

            } else { // 将临时文件重命名为目标文件
                result = temp.renameTo(target);
            }

            // deleteTask runs only after the file is in place, so a failed rename keeps the task's
            // record.
            if (result) {
                task.deleteTask();
            }
        } catch (Throwable e) {
            // Any Throwable, including one from deleteTask, becomes a false result.
            result = false;
        }
        return result;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        if (result) {
            for (int i = 0; i < task.listeners.size(); i++) {
                task.listeners.get(i).onStart(task, task.info);
            }
        } else {
            task.finishing = false;
            listener.onError(task, task.info, 5); // 重命名失败
        }
    }

}
