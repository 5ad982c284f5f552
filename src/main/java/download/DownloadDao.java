/*
 * Lazily creates one shared DownloadDao with double-checked locking on a volatile field, and
 * writes a block's progress, end position and status back to its download_info row. The helper is
 * not assigned here and must be set before updateBlock runs; failures are logged, not thrown.
 */
package download;

import util.Logger;

/**
 * 下载任务数据库操作类
 */
public final class DownloadDao {
    public static volatile DownloadDao dao;
    public boolean initialized = false;
    public final Object lock = new Object() ;
    public DownloadDbHelper helper ;

    public static DownloadDao getInstance() {
        if (dao == null) {
            synchronized (DownloadDao.class) {
                if (dao == null) {
                    dao = new DownloadDao();
                }
            }
        }
        return dao;
    }

    /**
     * 更新下载状态*/
    public void updateBlock(DownloadBlock block) {
        synchronized (lock){
        try {
            helper.getReadableDatabase().execSQL(String.format("update %s set compelete_size=? ,end_pos=? , download_status=? where thread_id=? and url=? ", "download_info"), new Object[]{block.completedSize, block.endPos, block.status, block.threadId, block.url});
        }catch (Exception e){
            Logger.logException(e, 1);
        }}
    }
}
