package gcs

import android.util.Log
import api.ApiResult
import app.network.runWithRetry
import app.chat.ClientHolder
import app.chat.NewsApi
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import java.io.EOFException
import java.io.File
import java.net.URLConnection

/**
 * Uploads every (file, second, name) triple under basePath and reports each one by absolute file
 * path as the second value paired with its remote path.
 */
class GcsUploadCoroutine(
    val files: List<Triple<File, String, String>>,
    val basePath: String
) {
    /**
     * Launches one child job per file in the given scope and returns only after all have finished.
     * An empty list gives an empty map.
     */
    suspend operator fun invoke(scope: CoroutineScope): HashMap<String, Pair<String, String>> {
        val mediaList = HashMap<String, Pair<String, String>>()
        // At most three uploads run at the same time
        val semaphore = Semaphore(3)
        val jobs = ArrayList<Job>()
        for (m in files) {
            jobs.add(FileUploadCoroutine(semaphore, mediaList, m, basePath).run(scope))
        }
        // Waits for every upload so the returned map holds final entries only.
        joinAll(*jobs.toTypedArray())
        jobs.clear()
        return mediaList
    }

    class FileUploadCoroutine(val semaphore: Semaphore, val mediaList: HashMap<String, Pair<String, String>>, val m: Triple<File, String, String>, val basePath: String) {
        fun run(scope: CoroutineScope): Job = scope.launch {
            val file = m.first
            val fileName = m.third
            val filePath = "$basePath/$fileName"
            // Taken before any work and released in finally, so a throwing upload still frees its
            // slot.
            semaphore.acquire()
            try {
                // Recorded before the request, so the entry exists even when the upload fails. The uploads run on
                // several threads at once, so the shared map is written under its lock (an entry was lost otherwise).
                synchronized(mediaList) { mediaList[file.absolutePath] = Pair(m.second, filePath) }
                val result = ClientHolder.instance.runWithRetry { api ->
                    ContentUploadCoroutine(m, basePath).run(api)
                }
                val errorData = (result as ApiResult<*>).error
                // An EOFException is handled like no error and logged as completed.
                if (errorData != null && errorData !is EOFException) {
                    // A failed upload keeps its entry but loses its remote path
                    val data = synchronized(mediaList) {
                        mediaList[file.absolutePath]?.also { mediaList[file.absolutePath] = Pair(it.first, "") }
                    }
                    if (data != null) {
                        ThrowableLogHelper.exception(errorData)
                    }
                } else {
                    Log.d("POST_MSG", "uploadFileToGcs onCompleted ${file.absolutePath} | $filePath")
                }
            } finally {
                semaphore.release()
            }
        }

        class ContentUploadCoroutine(val m: Triple<File, String, String>, val basePath: String) {
            suspend fun run(api: NewsApi): ApiResult<ResponseBody> {
                val file = m.first
                // Any throwable from the name lookup also falls back to the generic image type.
                val guessedType = try {
                    URLConnection.guessContentTypeFromName(file.name)
                } catch (e: Throwable) {
                    "image/*"
                }
                // Fall back to a generic image type when the file name gives no hint
                val contentType = if (guessedType != null && guessedType.isNotEmpty()) {
                    guessedType
                } else {
                    "image/*"
                }
                contentType.toMediaType()
                // The target path matches the remote path recorded in the map.
                return ApiResult(api.fileUpload(
                    "$basePath/${m.third}", "Bearer ${PathUtil.basePath}",
                    file.asRequestBody(contentType.toMediaType())
                ))
            }
        }
    }
}
