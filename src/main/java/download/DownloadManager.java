/*
 * Keeps download tasks in allTasks and moves them through a priority-ordered waitingQueue into
 * runningQueue. createTask builds one task per url and attaches a TaskListener. enqueueTask places
 * a task by priority and calls scheduleNext to start the head of the queue. The TaskListener
 * callbacks drop ended tasks and schedule the next one, while ManagerCallback listeners hear of
 * added, finished and failed tasks. The constructor gives DownloadDao its database helper before
 * any task is made.
 */
package download;

import android.content.Context;

import java.util.ArrayList;
import java.util.Vector;

import appcontext.AppContextHolder;

/**
 * 下载管理器
 *
 */
public final class DownloadManager {

    /**
     * The manager's own methods only queue tasks that are in allTasks, and removeTask clears a
     * task from all three lists together.
     */
    public Vector<DownloadTask> allTasks     = new Vector<>(); // 所有的任务
    public Vector<DownloadTask> waitingQueue = new Vector<>(); // 待执行的任务
    public Vector<DownloadTask> runningQueue = new Vector<>(); // 正在执行的任务

    public ArrayList<ManagerCallback> listeners = new ArrayList<>(); // 管理器的回调监听列表

    public Context                    context       = AppContextHolder.getInstance().getContext();

    /**
     * Gives the shared DownloadDao its helper once; the second check inside the lock on
     * DownloadDao.class keeps two managers built at the same time from both creating a helper.
     */
    public DownloadManager() {
        // 创建数据库实例（双重检查）
        DownloadDao dao = DownloadDao.getInstance();
        Context ctx = context;
        if (!dao.initialized) {
            synchronized (DownloadDao.class) {
                if (!dao.initialized) {
                    dao.helper = new DownloadDbHelper(ctx);
                    dao.initialized = true;
                }
            }
        }
    }

    /**
     * The instance is built the first time SingletonHolder is touched, and the JVM does that once
     * under its class-initialization lock.
     */
    public static final class SingletonHolder {
        public static DownloadManager instance = new DownloadManager();
    }

    /**
     *  创建DownloadTask（下载资源地址、存储路径）
     */
    public final DownloadTask createTask(String urlStr, String savePath) {
        // An existing task for the same url is returned as is, so savePath is ignored for it and
        // listeners are not notified again.
        DownloadTask result = findTask(urlStr);
        if (result == null) {
            result = new DownloadTask(urlStr, savePath);
            result.addListener(new TaskListener());
            allTasks.add(result);
            for (int i = 0; i < listeners.size(); i++) { // 通知所有的监听器
                listeners.get(i).onTaskAdded();
            }
        }
        return result;
    }

    /**
     * Each call starts at most one task, the head of waitingQueue, which enqueueTask keeps in
     * descending priority; nothing here limits how many tasks run at once.
     */
    public final synchronized void scheduleNext() {
        // 有待执行的任务时，取出第一个开始执行
        if (waitingQueue.size() > 0) {
            DownloadTask task = waitingQueue.remove(0);
            runningQueue.add(task);
            task.start();
        }
    }

    // 基于url寻找任务
    public final DownloadTask findTask(String urlStr) {
        // A null url matches nothing; otherwise the first task whose url equals urlStr exactly is
        // returned.
        if (urlStr != null) {
            for (int i = 0; i < allTasks.size(); i++) { // 线性查找
                if (urlStr.equals(allTasks.get(i).info.urlStr)) {
                    return allTasks.get(i);
                }
            }
        }
        return null;
    }

    public final void enqueueTask(DownloadTask task) {
        synchronized (this) {
            // A task not in allTasks is not queued, though scheduleNext still runs below.
            if (allTasks.contains(task)) {
                // 根据优先值加入待处理队列
                int pos = 0;
                // pos becomes the index of the first waiting task with priority at or below the
                // new one's, so higher priority runs first and a new task goes ahead of equal
                // ones: with waiting priorities 5, 3, 3, a task of priority 3 gets pos 1, giving
                // 5, new 3, 3, 3.
                for (DownloadTask t : waitingQueue) {
                    if (task.priority >= t.priority) {
                        break;
                    } else {
                        pos++;
                    }
                }
                waitingQueue.add(pos, task);
            }
        }
        // Called after the lock is released; scheduleNext takes the same monitor on its own.
        scheduleNext();
    }

    // 下载器管理器的回调方法
    public interface ManagerCallback {
        public void onTaskAdded();

        public void onTaskChanged();

        public void onTaskFinished();

        public void onTaskFailed();
    }

    // 单个任务的回调接口的实现
    public final class TaskListener implements DownloadListener {

        /**
         * RenameTask calls onStart after the file is in place, so here the task is reported to
         * manager listeners as finished, dropped from every list, and its slot goes to the next
         * waiting task.
         */
        @Override
        public final void onStart(DownloadTask task, LoadInfo loadInfo) {
            // 通知所有的监听器
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onTaskFinished();
            }
            removeTask(DownloadManager.this, task);
            scheduleNext();
            loadInfo.toString();
        }

        /**
         * A paused task leaves runningQueue but stays in allTasks, so findTask still returns it
         * and enqueueTask can queue it again.
         */
        @Override
        public final void onPause(DownloadTask task, LoadInfo loadInfo) {
            if (runningQueue.contains(task)) {
                runningQueue.remove(task);
            }
            scheduleNext();
            loadInfo.toString();
        }

        /**
         * The task is removed entirely, so a later createTask for the same url builds a new task.
         */
        @Override
        public final void onError(DownloadTask task, LoadInfo loadInfo, int errorCode) {
            // 通知所有的监听器
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onTaskFailed();
            }
            removeTask(DownloadManager.this, task);
            scheduleNext();
        }

        /**
         * Unlike onStart and onError, no manager listener is notified here.
         */
        @Override
        public final void onFinish(DownloadTask task, LoadInfo loadInfo) {
            removeTask(DownloadManager.this, task);
            scheduleNext();
            loadInfo.toString();
        }

        @Override
        public final void onWait(LoadInfo loadInfo) {
            loadInfo.toString();
        }

        @Override
        public final void onRemove(LoadInfo loadInfo) {
            loadInfo.toString();
        }

        @Override
        public final void onReady(LoadInfo loadInfo) {

        }
    }

    /**
     * Removing from all three lists keeps the task from being scheduled again or found by
     * findTask.
     */
    public static void removeTask(DownloadManager manager, DownloadTask task) {
        if (manager.runningQueue.contains(task)) {
            manager.runningQueue.remove(task);
        }
        if (manager.allTasks.contains(task)) {
            manager.allTasks.remove(task);
        }
        if (manager.waitingQueue.contains(task)) {
            manager.waitingQueue.remove(task);
        }
    }
}
