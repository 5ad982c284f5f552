package app.torrazo

import android.Manifest
import java.io.File

/** What the DIY editor asks for before it opens the camera. */
val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

/** What the DIY editor asks for before it opens the gallery below Android 13. */
val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

/** File chores of the DIY editor's downloads. */
object PermissionConstants {
    /** Deletes the file, or the folder with everything in it. */
    fun deleteFile(file: File) {
        file.deleteRecursively()
    }
}
