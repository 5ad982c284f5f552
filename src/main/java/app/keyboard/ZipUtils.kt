package app.keyboard

import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipFile

object ZipUtils {
    @JvmStatic
    @kotlin.jvm.Throws(IOException::class)
    fun unzip(zipFile: File, destDirectory: String) {
        if (!zipFile.exists()) {
            throw IOException("$zipFile not exist")
        }
        val outDir = File(destDirectory)
        if (!outDir.exists()) {
            outDir.mkdirs()
        }
        // The trailing separator stops a sibling such as "out2" from passing the prefix check for
        // "out".
        val outDirPrefix = outDir.canonicalPath + File.separator
        ZipFile(zipFile).use {
            it.entries().asSequence().forEach { entry ->
                val entryInputStream = it.getInputStream(entry)
                // Entry names resolve against the destination. Entries that canonicalize outside
                // it are skipped silently, without an error.
                val f = File(destDirectory, entry.name)
                entryInputStream.use {
                    @Suppress("BlockingMethodInNonBlockingContext")
                    val fileCanonicalPath = f.canonicalPath
                    // Skip entries that would end up outside the destination directory
                    if (fileCanonicalPath.isEmpty() || fileCanonicalPath.contains("..") || fileCanonicalPath.contains("../")
                        || !fileCanonicalPath.startsWith(outDirPrefix)) {
                        return@forEach
                    }
                    // copyStream creates missing parent directories, so a file still lands even
                    // when its directory entry is absent or comes later. Existing files are
                    // overwritten.
                    if (!entry.isDirectory) {
                        copyStream(entryInputStream, f)
                    } else {
                        f.mkdir()
                    }
                }
            }
        }
    }

    @JvmStatic
    @kotlin.jvm.Throws(IOException::class)
    fun copyStream(inStream: InputStream, file: File) {
        val dir = file.parentFile
        if (dir != null && !dir.exists()) {
            dir.mkdirs()
        }
        file.outputStream().let {
            // Copies in 4096-byte chunks through a buffered stream.
            it as? BufferedOutputStream ?: it.buffered(DEFAULT_BUFFER_SIZE)
        }.use {
            inStream.copyTo(it, 4096)
        }
    }
}
