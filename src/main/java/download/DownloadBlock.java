/*
 * Holds one download block's saved state: its byte range in the temp file, the bytes written so
 * far and a numeric status, which mirrors one download_info row. Fields that download threads
 * change are volatile so that other threads see their writes.
 */
package download;

import java.io.Serializable;

/**
 * 下载线程任务实体
 */
public final class DownloadBlock implements Serializable {
    /**
     * 线程id
     */
    public final int threadId;
    public final int startPos ;
    public int endPos ;
    public volatile int completedSize ;
    public final String url ;
    /**
     * 当前线程的状态
     */
    public volatile int status ;
    /**
     * 当前线程下载文件的地址
     */
    public final String localPath;

    public DownloadBlock(int threadId, int startPos, int endPos, int completedSize, String url, int status,String localPath) {
        this.threadId = threadId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.completedSize = completedSize;
        this.url = url;
        this.status = status;
        this.localPath=localPath ;
    }
    @Override
    public final boolean equals(Object o) {
        if(o!=null&&o instanceof DownloadBlock){
            DownloadBlock block=(DownloadBlock)o ;
            // Equality needs the same thread id, url and local path; a block whose url or
            // localPath is null equals nothing, not even itself.
            if(this.url!=null&&this.localPath!=null&&this.threadId==block.threadId) {
                return this.url.equals(block.url)&&this.localPath.equals(block.localPath) ;
            }
        }
        return false ;
    }
}
