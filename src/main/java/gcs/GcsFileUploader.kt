package gcs

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Uploads files through GcsUploadUtil; the result maps each local absolute path to its uploaded
 * path.
 */
class GcsFileUploader(
    private val files: List<File>,
    private val application: Application,
    private val owner: LifecycleOwner
) : suspend (CoroutineScope) -> HashMap<String, String> {
    override suspend fun invoke(scope: CoroutineScope): HashMap<String, String> =
        GcsUploadUtil(files, application, owner).upLoadFile()
}
