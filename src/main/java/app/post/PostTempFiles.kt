/*
 * Builds a path for a post file inside the cache's temp_post_cache folder. The name is prefixed
 * with the current millisecond time, so a repeated fileName still gives a new path. Only a File
 * object is made; nothing is created on disk.
 */
package app.post

import android.app.Application
import java.io.File

object PostTempFiles {

    @JvmStatic
    fun createTempPostFile(context: Application, fileName: String): File {
        val tempPostPath = context.cacheDir.absolutePath + File.separator + "temp_post_cache"
        val tempPostDir = File(tempPostPath)
        return File(tempPostDir, "${System.currentTimeMillis()}_$fileName")
    }
}
