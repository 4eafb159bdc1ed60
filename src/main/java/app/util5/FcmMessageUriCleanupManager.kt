/*
 * Deletes files older than two days from the "images" folder under the app's external files
 * directory and reports the counts. A file's age comes from a numeric suffix in its name when one
 * parses, and otherwise from its last-modified time. Both are compared against one cutoff that is
 * fixed at the start of the run. Any exception ends the run with a zero-count result that carries
 * the exception message.
 */
package app.util5

import android.app.Application
import java.io.File
import java.util.concurrent.TimeUnit

class FcmMessageUriCleanupManager(
    private val application: Application
) {
    
    suspend fun cleanupExpiredFCMFiles(): CleanupResult {
        return try {
            val cacheDir = File(application.getExternalFilesDir(null), "images")
            if (!cacheDir.exists()) {
                return CleanupResult(0, 0, "cache no exist")
            }
            
            var deletedCount = 0
            var totalFiles = 0
            val currentTime = System.currentTimeMillis()
            val twoDaysAgo = currentTime - TimeUnit.DAYS.toMillis(2) // 2天前
            val deletedFiles = mutableListOf<String>()

            // 遍历缓存目录中的所有文件
            cacheDir.listFiles()?.forEach { file ->
                totalFiles++
                
                // 检查文件名是否包含时间戳
                val fileName = file.name
                val timestamp = extractTimestampFromFileName(fileName)
                
                // A parsed suffix is taken as epoch milliseconds, the same unit as the cutoff;
                // e.g. "photo_1000.jpg" gives 1000, which is older than the cutoff, so the file is
                // deleted.
                val shouldDelete = if (timestamp != null) {
                    // 如果文件名包含时间戳，根据时间戳判断
                    timestamp < twoDaysAgo
                } else {
                    // 如果文件名不包含时间戳，根据文件最后修改时间判断
                    file.lastModified() < twoDaysAgo
                }
                
                if (shouldDelete) {
                    // Subdirectories are listed as entries too. When delete() returns false, the
                    // entry is still counted in totalFiles but not in deletedCount.
                    if (file.delete()) {
                        deletedCount++
                        deletedFiles.add(file.name)
                    }
                }
            }
            
            CleanupResult(
                deletedCount,
                totalFiles,
                "delete completed\uff0cdeleted $deletedCount expired files"
            )
            
        } catch (e: Exception) {
            e.printStackTrace()
            CleanupResult(0, 0, "clean fail: ${e.message}")
        }
    }
    
    /**
     * The text after the last underscore, once the last extension is dropped, must parse as a
     * Long. "cat_17.jpg" gives 17. "report.pdf" (no underscore) and "x_abc.png" (non-numeric) both
     * give null, so the caller falls back to the modified time.
     */
    private fun extractTimestampFromFileName(fileName: String): Long? {
        return try {
            // 文件名格式: 名称_时间戳.扩展名
            val nameWithoutExtension = fileName.substringBeforeLast(".", fileName)
            val parts = nameWithoutExtension.split("_")
            
            if (parts.size >= 2) {
                // 假设最后一部分是时间戳
                parts.last().toLongOrNull()
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
