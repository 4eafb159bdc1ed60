/*
 * Renders the binding's root view into the file on the IO dispatcher; on failure it toasts on Main
 * and deletes the file.
 */
package app.share

import android.util.Log
import androidx.viewbinding.ViewBinding
import app.io.deleteFile
import app.io.prepareFile
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun saveViewAsImage(
    saveFile: File,
    activity: ShareAppActivity,
    binding: ViewBinding,
    sizePair: Pair<Int, Int>
) {
    saveFile.prepareFile()
    val rootView = binding.root
    Log.e("ShareImage", "ShareImage saveViewAsImage start")
    val result = withContext(Dispatchers.IO) {
        ViewImageSaver.save(rootView, sizePair, saveFile)
    }
    if (!result) {
        withContext(Dispatchers.Main) { showImageFailToast() }
        // Removing the file makes createShareUri render again next time instead of reusing a bad
        // cache.
        saveFile.deleteFile()
    }
}
