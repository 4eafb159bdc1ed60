package storage

import java.io.File

/** File helpers for saved images. */
object FileUtils {
    /** Creates the file and any missing parent folders; false when it already existed. */
    fun createFile(file: File): Boolean {
        file.parentFile?.mkdirs()
        return file.createNewFile()
    }

    /** Deletes the file if it exists; false when it could not be removed. */
    fun deleteFile(file: File): Boolean = !file.exists() || file.delete()
}
