package download;

/** A download reports to its Callback: progress 0..100, or the error that stopped it. */
public interface Downloader {
    interface Callback {
        void onProgress(int progress, Exception error);
    }
}
