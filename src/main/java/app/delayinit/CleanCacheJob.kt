/*
 * Clears cached data in three parallel parts: it deletes every row through readNewsDao, empties
 * Glide's disk cache, and removes the temp_share_image folder under the cache directory. The outer
 * job switches to the IO dispatcher. The inner task then starts one child coroutine per part
 * inside coroutineScope, so run returns only after all three have finished.
 */
package app.delayinit

import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CleanCacheJob(private val db: NewsDb, private val application: NewsApplication) {
    suspend fun run() {
        // Glide's clearDiskCache must not be called on the main thread, and deleting files blocks,
        // so the whole task runs on IO.
        withContext(Dispatchers.IO) {
            CleanCacheTask(db, application).run()
        }
    }

    internal class CleanCacheTask(
        private val db: NewsDb,
        private val application: NewsApplication,
    ) {
        suspend fun run() {
            coroutineScope {
                val dbClean = launch {
                    DbCleanTask(db).run()
                }

                val imageClean = async {
                    ImageCacheClearTask(application).run()
                }

                val cacheDir = async {
                    CacheDirTask(application).run()
                }

                try {
                    dbClean.join()
                    imageClean.await()
                    cacheDir.await()
                } catch (e: Exception) {
                    e.message
                }
            }
        }

        class DbCleanTask(private val db: NewsDb) {
            suspend fun run() {
                db.readNewsDao().deleteAll()
            }
        }

        class ImageCacheClearTask(private val application: NewsApplication) {
            fun run() {
                Glide.get(application).clearDiskCache()
            }
        }

        class CacheDirTask(private val context: NewsApplication) {
            /**
             * Returns false if some entry could not be deleted; a folder that does not exist
             * counts as deleted.
             */
            fun run() =
                File("${context.cacheDir.absolutePath}${File.separator}temp_share_image").deleteRecursively()
        }
    }
}
