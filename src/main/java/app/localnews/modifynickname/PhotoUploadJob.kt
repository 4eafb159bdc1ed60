/*
 * Saves the nickname screen's profile changes. With no photo chosen, only the nickname is sent.
 * Otherwise the photo is uploaded on IO, and the photo update then runs in the view model's own
 * scope. An empty URL or any thrown error hides the loading state and shows the upload-failed
 * toast.
 */
package app.localnews.modifynickname

import androidx.lifecycle.viewModelScope
import app.util5.AppScopes
import app.util5.showToastRes
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import gcs.GcsFileUploader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PhotoUploadJob(private val activity: ModifyNickNameActivity) {
    suspend fun run() {
        activity.run {
            val file = photoFile
            // This path does not hide the loading state; the nickname result must handle that.
            if (file == null) {
                viewModel.updateUserInfo(binding.etNickName.text.toString())
                return
            }
            try {
                val fileUrl = withContext(Dispatchers.IO) {
                    val application = NewsApplication.Utils.getInstance()
                    val files = listOf(file)
                    // Result is keyed by each file's absolute path
                    val urls = withContext(
                        Dispatchers.IO,
                        GcsFileUploader(files, application, this@run)
                    )
                    // getValue throws if the path is missing from the result. That throw lands in
                    // the catch below and shows the failure toast.
                    urls.getValue(file.absolutePath)
                }
                if (fileUrl.isEmpty()) {
                    hideLoading()
                    showToastRes(R.string.App_Upload5)
                    return
                }

                val model = viewModel
                // Launched in the view model's scope rather than this coroutine, so run() returns
                // without waiting for the photo update.
                model.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                    UserPhotoUpdate(model, fileUrl).updateUserPhoto()
                }
            } catch (th: Throwable) {
                th.toString()

                hideLoading()
                showToastRes(R.string.App_Upload5)
            }
        }
    }
}
