/*
 * Uploads a list of local files to cloud storage and returns a map from local absolute paths to
 * remote paths. upLoadFile keys each file by content hash plus length and asks the server, through
 * ClientHolder, for a token and a path for each key. Files the server already has are recorded
 * directly. The rest are grouped by bucket and uploaded through GcsUploadCoroutine, at most three
 * groups at a time. Successful uploads are then reported back in one request.
 */
package gcs

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import app.chat.ClientHolder
import com.telrenia.android.localnews.network.req.GcsFileSuccessListItemReq
import com.telrenia.android.localnews.network.req.GcsFileSuccessReq
import com.telrenia.android.localnews.network.req.GcsFileTokenListItemReq
import com.telrenia.android.localnews.network.req.GcsFileTokenReq
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import app.network.runWithRetry

/**
 * Each upLoadFile call hashes every file in files again and requests fresh paths, so repeated
 * calls repeat the whole exchange.
 */
class GcsUploadUtil (
    private val files: List<File>,
    private val application: Application,
    private val owner: LifecycleOwner
){

    /**
     * upload file to gcs, support multi file
     *
     * @return key is local file's absolutPath, value is the path after upload
     */
    suspend fun upLoadFile(): HashMap<String, String> = coroutineScope {

        val resultMap = HashMap<String, String> ()
        val fileMap = HashMap<String, File> ()
        val fileList: MutableList<GcsFileTokenListItemReq> = ArrayList(
            files.size
        )
        files.forEach {
            val fileName = it.name
            // Files with identical content and length produce the same key, for example a
            // 64-character hex hash followed by "1024", so the loop below must make such keys
            // distinct.
            var fileKey = sha256Of(it) + it.length()
            // append random digits until the key is unique
            while (fileMap.containsKey(fileKey)) {
                // A colliding key K becomes K plus one random digit, such as K7, and gains another
                // digit, such as K73, if that is also taken.
                fileKey += Random.nextInt(0, 10)
            }
            fileMap[fileKey] = it
            fileList.add(GcsFileTokenListItemReq(fileKey, fileName, 1))
        }

        val request = GcsFileTokenReq(1, fileList)
        // The server answers per fileKey, and fileMap is how each response item is matched back to
        // its local file.
        val response = ClientHolder.instance.runWithRetry {
            it.getFileToken(request)
        }

        val finalBody = response.response?.data
        val mapUploadSuccess = ArrayList<GcsFileSuccessListItemReq> ()


        if (finalBody != null) {
            // The shared PathUtil.basePath is replaced only by a non-empty token that is not the
            // text "null"; otherwise its previous value stays.
            if (finalBody.token != "null" && finalBody.token != null && finalBody.token.isNotEmpty()) {
                PathUtil.basePath = finalBody.token
            }

            val upTasks = HashMap<String, ArrayList<Triple<File, String, String>>> ()
            finalBody.list.forEach {
                val domain = finalBody.domain
                val tempPath = it.path
                val localFile = fileMap.get(it.fileKey)
                val localAbsolutePath = localFile?.absolutePath ?: ""
                // When exist is 1 the file is already stored: its path is used as-is if it already
                // starts with domain, otherwise it is combined with domain, and no entry is
                // written if either is empty.
                if (it.exist == 1) {
                    if (tempPath.isNotEmpty() && domain.isNotEmpty()) {
                        if (tempPath.startsWith(domain)) {
                            resultMap [localAbsolutePath] = tempPath
                        } else {
                            resultMap [localAbsolutePath] = PathUtil(domain, tempPath)
                        }
                    }
                } else {
                    if (localFile != null) {
                        val path = PathUtil(domain, tempPath)
                        val fileName = localFile.absolutePath
                        // For a path "d/b/x/f.jpg", key is "f.jpg" and bucket is "d/b/x"; with no
                        // slash, both are the whole path.
                        val key = path.substringAfterLast("/", path)
                        val bucket = path.substringBeforeLast("/")
                        // Tasks are grouped by bucket, so files that share it go into one
                        // GcsUploadCoroutine call, which puts each to "$bucket/$key" (the path).
                        if (upTasks[bucket] == null) {
                            upTasks[bucket] = ArrayList()
                        }
                        // Each Triple holds the local file, the fileKey sent to the server, and
                        // the object name inside the bucket.
                        upTasks[bucket]?.add(Triple(localFile, it.fileKey, key))
                            ?: run { resultMap [localAbsolutePath] = "" }
                    } else {
                        resultMap [localAbsolutePath] = ""
                    }
                }
            }
            // at most 3 uploads run at the same time
            val lock = Semaphore(3)
            val job = mutableListOf<Job> ()
            for (entry: Map.Entry<String, ArrayList<Triple<File, String, String>>> in upTasks.entries) {
                val keyName = entry.key
                val list = entry.value
                // Each bucket group runs as a child of coroutineScope; the permit is released in
                // finally, so a failing group does not block the others.
                val j = launch {
                    lock.acquire()
                    try {
                        val resultPair = withContext(Dispatchers.IO) {
                            // The result maps local path to a pair of fileKey and uploaded path;
                            // an empty uploaded path is stored but not reported as a success.
                            GcsUploadCoroutine(list, keyName)(this)
                        }
                        resultPair.forEach{
                            val localPath = it.key
                            val keyPair = it.value
                            resultMap[localPath] = keyPair.second
                            if (keyPair.second.isNotEmpty()) {
                                mapUploadSuccess.add(GcsFileSuccessListItemReq(keyPair.first, keyPair.second))
                            }
                        }
                    } finally {
                        lock.release()
                    }
                }
                job.add(j)
            }
            // All groups must finish before reporting; a failure in any child cancels the scope
            // and propagates out of upLoadFile.
            joinAll(*job.toTypedArray())
            job.clear()

        }

        //上报上传成功的文件
        if (mapUploadSuccess.isNotEmpty()) {
            // Sent only when at least one upload produced a non-empty path.
            ClientHolder.instance.runWithRetry {
                it.fileSuclcess(GcsFileSuccessReq(mapUploadSuccess))
            }
        }
        resultMap
    }

    /**
     * Reads the file in 1024-byte chunks; any exception while reading yields an empty string, but
     * a failure to open the stream is thrown to the caller because it happens before the try.
     */
    private fun sha256Of(file: File): String {
        val digest: MessageDigest
        val fileInputStream: FileInputStream = file.inputStream()
        return try {
            digest = MessageDigest.getInstance("SHA-256")
            val byteArray = ByteArray(1024)
            var byteCount: Int
            while (fileInputStream.read(byteArray, 0, 1024)
                    .also { byteCount = it } != -1
            ) {
                digest.update(byteArray, 0, byteCount)
            }
            // The zero padding keeps the result at 64 hex characters even when the digest starts
            // with zero bytes.
            String.format("%064x", BigInteger(1, digest.digest()))
        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        } finally {
            try {
                fileInputStream.close()
            } catch (ignored: IOException) {
            }
        }
    }
}
