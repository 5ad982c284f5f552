/*
 * Holds one download's url, file paths and progress; its volatile fields make an update written by
 * one thread visible to others that read it.
 */
package download;

import java.util.ArrayList;

public final class LoadInfo
{
    public final String         urlStr;                               // 资源地址
    public final String         savePath;                             // 存储路径
    public final String         tempPath;                             // 临时路径
    public volatile int         fileSize;                             // 文件大小
    public volatile int         complete;                             // 下载量
    public volatile int         status;                               // 下载状态
    public Object               tag             = null;
    public volatile int         startPos;

    public LoadInfo(String urlStr, String savePath)
    {
        new ArrayList<>();
        // fileSize starts at -1 and complete at 0 until a download sets them.
        this.fileSize = -1;
        this.complete = 0;
        this.urlStr = urlStr;
        this.savePath = savePath;
        this.status = 0;
        // The partial file sits beside the target, so a savePath of /sdcard/a.apk gives
        // /sdcard/a.apk.tmp, which RenameTask later moves onto savePath.
        tempPath = savePath + ".tmp";
    }

    @Override
    public final String toString()
    {
        return "LoadInfo [fileSize=" + fileSize + ", complete=" + complete + ", urlStr=" + urlStr + ", savePath=" + savePath +
                ", status=" + status + ", tempPath=" + tempPath + "]";
    }
}
