package cleanup;

import java.io.File;

/** Deletes a file, or a folder with everything in it. */
public final class FileDeleter {
    private FileDeleter() {
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
