/*
 * Downloads one URL into a temp file and reports progress to listeners on the main thread. start()
 * checks for a finished file, then an AsyncTask loads or creates block rows in download_info and a
 * task row in load_download_info, and startThreads() starts one DownloadThread per block. Each
 * thread writes its byte range, saves progress through DownloadDao and calls updateStatus(), which
 * folds the block states into info.status and posts messages to DownloadHandler. The handler picks
 * a listener callback from info.status at delivery time, and status 5 starts RenameTask. All
 * database access goes through dao.lock or TaskDao.LOCK, because several threads share info,
 * blocks and running.
 */
package download;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import util.FileUtils;
import util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 下载任务
 **/
public final class DownloadTask {
    /**
     * info.status is the task-wide state that every part reads: the handler chooses callbacks from
     * it, and the download loops stop once it reaches 3 or higher.
     */
    public LoadInfo info ;
    /**
     * 下载线程数默认1个
     */
    public int threadCount=1 ;
    /**
     * 下载优先级默认1
     */
    public int priority=1 ;
    /**
     * 线程数据
     */
    public ArrayList<DownloadBlock> blocks = new ArrayList<>();
    /**
     * 下载中标志
     */
    public volatile boolean running = false;

    /**
     * 是否在重命名文件中
     */
    public boolean finishing = false;
    public ArrayList<DownloadListener> listeners =new ArrayList<>();
    /**
     * 下载任务Handler
     */
    public DownloadHandler handler;
    /**
     * 下载任务数据库操作类
     */
    public DownloadDao dao;
    public TaskDao store ;

    public DownloadTask() {
    }

    /**
     * The handler is bound to the main looper, so every listener callback runs on the main thread,
     * whichever thread sends the message.
     */
    public DownloadTask(String fileUrl, String savePah) {
        info = new LoadInfo(fileUrl,savePah) ;
        threadCount=1 ;
        handler = new DownloadHandler(Looper.getMainLooper());
        dao=DownloadDao.getInstance() ;
        TaskDao taskDao;
        synchronized (TaskDao.class) {
            taskDao = TaskDao.INSTANCE;
        }
        store=taskDao ;
    }
    /**
     * 删除记录关闭所有下载线程
     */
    public synchronized void deleteTask() {
        blocks.clear();
        store.deleteTask(info) ;
        synchronized (dao.lock) {
            try {
                dao.helper.getReadableDatabase().delete("download_info", "url=?", new String[]{info.urlStr});
            } catch (Exception e) {
                Logger.logException(e, 1);
            }
        }
        FileUtils.deleteFile(info.tempPath) ;
        running = false;
    }

    /**
     * 更新任务状态
     */
    public synchronized void updateStatus() {
        // A finished task notifies every listener each time, without the progress check below.
        if(info.status==5){
            notifyListener(null);
            return ;
        }
        // Paused (3) or status-4 tasks, or a task with no blocks, keep their state and send
        // nothing.
        if(blocks.size()<1||info.status==3||info.status==4)return ;
        int status = blocks.get(0).status;
        // 取第一个状态为6、4或2的线程状态,否则取最后一个线程的状态
        for (DownloadBlock block : blocks) {
            status = block.status;
            if (block.status == 6||block.status == 4||block.status == 2) {
                break;
            }
        }
        info.status = status ;
        // For the in-progress states the completed bytes are summed over all blocks, and
        // info.startPos is reused as the last reported amount.
        if (info.status < 4) {
            int completed=0;
            for (DownloadBlock block : blocks) {
                completed += block.completedSize;
            }
            info.complete = completed ;
            // Progress reaches listeners only after it grows by more than 102400 bytes: with
            // startPos 0 and complete 150000 a message goes out and startPos becomes 150000; at
            // 200000 the gap is 50000, so nothing is sent.
            if (info.complete - info.startPos > 1024*100) {
                info.startPos = info.complete ;
                handler.sendEmptyMessage(0);
            }
        }else{
            // Status 4 or higher, for example error 6 from a block, is reported at once.
            handler.sendEmptyMessage(0);
        }
    }
    /**
     * 通知监听器数据变化*/
    public void notifyListener( DownloadListener listener) {
        if(listener!=null){
            Message msg = Message.obtain() ;
            msg.what=100 ;
            msg.obj=listener ;
            handler.sendMessage(msg) ;
        }else{
            handler.sendEmptyMessage(0) ;
        }
    }
    /** 添加监听器*/
    public void addListener(DownloadListener listener) {
        // The check uses equals, so a listener is added only once; a new listener gets the current
        // state at once through a single-listener message.
        if(listener!=null&&!listeners.contains(listener)) {
            listeners.add(listener);
            notifyListener(listener);
        }
    }
    /**
     * 开启多个下载线程*/
    public synchronized void startThreads() {
        try {
            for (DownloadBlock block : blocks) {
                // A new block (status 0) is moved to 1 and saved before it is started.
                if (block.status == 0) {
                    block.status = 1;
                    dao.updateBlock(block);
                }
                // Checked on every pass, so a task that turns to status 4 part way through starts
                // no more threads and skips updateStatus.
                if (info.status == 4) return;
                info.status = 2;
                // A block already at 2 keeps its running thread, so calling startThreads again
                // starts no second thread for it.
                if (block.status != 2) {
                    block.status = 2;
                    DownloadThread thread = new DownloadThread(block);
                    thread.setPriority(priority);
                    thread.start();
                }
            }
            updateStatus();
        }catch (Exception e){}
    }
    /**
     * 开启多个下载线程
     */
    public synchronized void start() {
        // While RenameTask is still handling a finished download, start() returns at once.
        if(finishing)return ;
        // An existing final file counts as finished: its length becomes both size and progress,
        // and every listener is notified, which starts RenameTask through the handler.
        if (new File(info.savePath).exists()) {
            File file = new File(info.savePath);
            info.status = 5;
            info.fileSize = (int) file.length();
            info.complete = info.fileSize;
            notifyListener(null);
            return ;
        }
        // Only the first start() runs the setup; later calls while running is true go straight to
        // startThreads, which restarts blocks not at status 2, such as failed ones.
        if(!running) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    // onPreExecute runs on the thread that calls execute(), before doInBackground,
                    // so a second start() made right after already sees running as true.
                    running = true;
                }

                @Override
                public Boolean doInBackground(Void... params) {
                    // A task at status 4 skips setup, and the false result keeps onPostExecute
                    // from starting threads.
                    if (info.status != 4) {
                        blocks.clear();
                        // 数据库中是否有当前url的下载记录
                        boolean exists;
                        synchronized (dao.lock) {
                            Cursor cursor = null;
                            try {
                                cursor = dao.helper.getReadableDatabase().rawQuery(String.format("select count(*)  from %s where url=?", "download_info"), new String[]{info.urlStr});
                                // If the count query fails, the URL is treated as having no
                                // record.
                                int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                                exists = count > 0;
                            } catch (Exception e) {
                                Logger.logException(e, 1);
                                exists = false;
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                        File destFile = new File(info.tempPath);
                        // A temp file with no row is a leftover and is removed. A row with no temp
                        // file is wiped by deleteTask() and the download restarts from zero, so the
                        // running flag that deleteTask() clears is set again.
                        if (!exists) {
                            //没有记录时先删除残留的文件
                            if (destFile.exists()) {
                                destFile.delete();
                            }
                        } else {//有记录但文件不存在时删除记录重新下载
                            if (!destFile.exists()) {
                                deleteTask() ;
                                running = true;
                                exists = false;
                            }
                        }
                        if (!exists) {//新建下载线程记录
                            // The new block covers bytes 0 to info.fileSize - 1 with no progress.
                            // If fileSize is still 0, endPos is -1 until the thread raises it from
                            // the reply's length: a 5000-byte reply sets it to 4999.
                            DownloadBlock block=new DownloadBlock(threadCount - 1, (threadCount - 1) * 0, info.fileSize - 1, 0, info.urlStr, 0,info.tempPath);
                            blocks.add(block);
                            synchronized (dao.lock) {
                                SQLiteDatabase db;
                                try {
                                    db = dao.helper.getWritableDatabase();
                                } catch (Exception e) {
                                    Logger.logException(e, 1);
                                    db = null;
                                }
                                if (db != null) {
                                    // Each block is inserted on its own; a failed insert is logged
                                    // and the rest go on, and if no database can be opened nothing
                                    // is inserted.
                                    for (DownloadBlock item : blocks) {
                                        String sql = String.format("insert into %s(thread_id,start_pos, end_pos,compelete_size,url,download_status,local_path) values (?,?,?,?,?,?,?)", "download_info");
                                        Object[] args = {item.threadId, item.startPos, item.endPos, item.completedSize, item.url, item.status, item.localPath};
                                        try {
                                            db.execSQL(sql, args);
                                        } catch (Exception e) {
                                            Logger.logException(e, 1);
                                        }
                                    }
                                }
                            }
                            synchronized (TaskDao.LOCK) {
                                try {
                                    SQLiteDatabase db = store.getHelper().getWritableDatabase();
                                    String sql = String.format("insert into %s(url,class_name,object,local_path) values (?,?,?,?)", "load_download_info");
                                    // The task row stores the URL and save path; the object column
                                    // is always written as an empty string.
                                    String[] args = {info.urlStr, "", "", info.savePath};
                                    Object data = info.tag;
                                    if (data != null) {
                                        // The class_name column holds the simple class name of
                                        // info.tag, or an empty string when it is null.
                                        args[1] = data.getClass().getSimpleName();
                                    }
                                    db.execSQL(sql, args);
                                } catch (Exception e) {
                                    Logger.logException(e, 1);
                                }
                            }
                            // This runs on the background thread and folds the fresh block's
                            // status 0 into info before startThreads runs.
                            updateStatus();
                        } else if (info != null) {
                            //从数据库恢复下载线程记录
                            ArrayList<DownloadBlock> list;
                            synchronized (dao.lock) {
                                list = new ArrayList<>();
                                Cursor cursor = null;
                                try {
                                    cursor = dao.helper.getReadableDatabase().rawQuery(String.format("select * from %s where url=?", "download_info"), new String[]{info.urlStr});
                                    while (cursor.moveToNext()) {
                                        // Columns are read by position, 1 to 7 as thread id,
                                        // start, end, completed size, url, status and local path;
                                        // column 0 is not read, so this depends on the
                                        // download_info column order.
                                        list.add(new DownloadBlock(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getInt(6), cursor.getString(7)));
                                    }
                                } catch (Exception e) {
                                    Logger.logException(e, 1);
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                            blocks.addAll(list);
                            info.fileSize = 0;
                            int completed=0;
                            for (DownloadBlock block : blocks) {
                                // The total size is rebuilt from the block ranges: a block from 0
                                // to 4999 adds 5000 bytes.
                                info.fileSize += block.endPos-block.startPos+1;
                                completed += block.completedSize ;
                                // Every block with status 2 or higher, including finished (5) or
                                // failed (6) ones, is set back to 3 and saved, so startThreads
                                // gives each of them a new thread.
                                if(block.status>=2) {
                                    block.status = 3;
                                    dao.updateBlock(block);
                                }
                            }
                            info.complete = completed ;
                            if(info.status!=4)
                            info.status = 3;
                            // A task that reached status 4 during recovery returns false, so no
                            // thread starts.
                            if(info.status==4) {
                                return false ;
                            }
                        }
                        return true;
                    }
                    return false ;
                }

                @Override
                public void onPostExecute(Boolean s) {
                    // onPostExecute runs on the main thread and starts threads only after a
                    // successful setup of a task that is not at status 4.
                    if(info.status!=4&&s)
                        startThreads();
                }
            }.execute();
        }else{
            startThreads();
        }
    }

    /**
     * Runs one block: it requests the block's missing bytes and writes them into the temp file at
     * the matching offset, saving progress after each chunk.
     */
    public final class DownloadThread extends Thread {

        public DownloadBlock block;
        public DownloadThread(DownloadBlock info){
            this.block=info;
        }
        @Override
        public final void run() {
            HttpURLConnection conn = null;
            RandomAccessFile randomAccessFile = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(block.url);
                conn = (HttpURLConnection)url.openConnection();
                conn.setConnectTimeout(10000);
                conn.setRequestMethod("GET");
                File destFile = new File(info.tempPath);
                // If the temp file is gone, the block's progress no longer exists, so the request
                // starts again at startPos.
                if(!FileUtils.exists(destFile)){
                    block.completedSize = 0 ;
                }
                if(block.startPos + block.completedSize != 0){
                    // Requests from the first missing byte to endPos: startPos 0, completedSize
                    // 3000 and endPos 9999 give bytes=3000-9999. At offset 0 no Range header is
                    // sent.
                    conn.setRequestProperty("Range", "bytes=" + (block.startPos + block.completedSize)  + "-" + block.endPos);
                }
                if (conn.getResponseCode() >= 200 && conn.getResponseCode()<300) {
                    // A plain 200 reply ignores the Range header and sends the whole file, so the
                    // block is written again from its start.
                    if (conn.getResponseCode() == 200) {
                        block.completedSize = 0;
                    }
                    // A ranged reply (206) carries only the remaining length, so the offset is
                    // added back to get the full size. The end is only ever raised, so a content
                    // length of -1 leaves it unchanged.
                    int length = conn.getContentLength();
                    info.fileSize = conn.getResponseCode() == 206 && length >= 0 ? block.startPos + block.completedSize + length : length;
                    block.endPos=info.fileSize-1>block.endPos?info.fileSize-1:block.endPos ;
                    FileUtils.createFile(new File(info.tempPath));
                    // In "rwd" mode each write reaches storage before it returns, so the saved
                    // completedSize never runs ahead of the file content.
                    randomAccessFile = new RandomAccessFile(info.tempPath, "rwd");
                    randomAccessFile.seek(block.startPos + block.completedSize);
                    inputStream = conn.getInputStream();
                    byte[] buffer = new byte[1024 * 100] ;
                    int len = -1;
                    // The loop ends at end of stream, when the task status reaches 3 or higher, or
                    // when running is cleared; these checks run only between reads, so up to one
                    // more 102400-byte chunk may be written after a stop.
                    while((len = inputStream.read(buffer)) != -1 && info.status<3 &&running) {
                        randomAccessFile.write(buffer, 0, len);
                        block.completedSize += len ;
                        block.status=2 ;
                        // The block is done once all its endPos - startPos + 1 bytes are
                        // written.
                        if(block.completedSize>=block.endPos-block.startPos+1) {
                            block.status = 5;
                        }
                        // Progress is saved after each chunk so a restart can resume, but task
                        // status is only recomputed while the task is at 2.
                        dao.updateBlock(block);
                        if(info.status==2){
                            updateStatus();
                        }
                        // The 10 ms pause after each chunk caps the loop rate; an interrupt here
                        // goes down the error path.
                        Thread.sleep(10);
                    }
                } else {
                    // A reply such as 404 or 416 is reported through the error path below.
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
            } catch (Exception e) {
                Logger.printException(e);
                // The block leaves status 2, so a later start() starts a new thread for it.
                block.status = 6;
                // Only the first failing block sends message 4, because info.status is already 6
                // when later blocks fail; listeners then get onError with code 4.
                if(info.status!=6) {
                    info.status = 6;
                    handler.sendEmptyMessage(4) ;
                }
            }finally {
                // The block's last state is saved even after an error or a stop. If the URL or
                // connection never opened, conn is null and the exception from disconnect() is
                // caught below.
                dao.updateBlock(block);
                FileUtils.close(inputStream);
                FileUtils.close(randomAccessFile);
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 下载文件Handler
     */
    public final class DownloadHandler extends Handler {
        public DownloadHandler(Looper looper) {
            super(looper);
        }
        @Override
        public final void dispatchMessage(Message message) {
            if (message.what == 100) {
                dispatchToListener(message, (DownloadListener) message.obj);
            } else {
                // An index loop over the live list, so listeners added during dispatch are reached
                // in the same pass.
                for (int i = 0; i < listeners.size(); i++) {
                    dispatchToListener(message, listeners.get(i));
                }
            }
        }

        public final void dispatchToListener(final Message message, final DownloadListener listener) {
            if(listener!=null) {
                // The callback depends on info.status at delivery, not at send time, so several
                // queued messages all deliver the state that holds when they arrive.
                switch (info.status) {
                    case 0:
                        listener.onRemove(info);
                        break;
                    case 1:
                        listener.onWait(info);
                        break;
                    case 2:
                        listener.onReady(info);
                        break;
                    case 3:
                        listener.onPause(DownloadTask.this, info);
                        break;
                    case 4:
                        // With several listeners, deleteTask() runs once for each of them before
                        // its onFinish.
                        deleteTask() ;
                        listener.onFinish(DownloadTask.this, info);
                        break;
                    case 5:
                        // Only the first status 5 delivery starts RenameTask, passing that one
                        // listener; later listeners and later messages get nothing while finishing
                        // is set.
                        if (finishing) return ;
                        finishing = true ;
                        new RenameTask(DownloadTask.this, listener).execute();
                        break;
                    case 6:
                        // message.what is passed as the code: 4 from a failed thread, 0 from
                        // updateStatus or notifyListener(null), 100 from a single-listener
                        // message.
                        listener.onError(DownloadTask.this, info, message.what);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
