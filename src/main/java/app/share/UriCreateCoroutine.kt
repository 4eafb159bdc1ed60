/*
 * Gets a content URI for the share image, rendering it to a cache file first when no file exists,
 * then passes the URI to the callback.
 */
package app.share

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.location.LocationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun createShareUri(
    activity: ShareAppActivity,
    helper: ShareCard,
    callback: (Uri) -> Unit,
    binding: ViewBinding,
    sizePair: Pair<Int, Int>
) {
    val context: Context = activity
    // The name joins the card cache key and current language, e.g. key abc with entry en gives
    // share_black_img_abc_en.png, so each card and language gets its own file.
    val cacheFile =
        File(
            "${context.cacheDir.absolutePath}${File.separator}temp_share_image",
            "share_black_img_${helper.cacheKey()}_${LocationUtils.getCurrentLanguageEntry()}.png"
        )
    // The image is cached; it is only rendered when the file is missing.
    if (!cacheFile.exists()) {
        withContext(Dispatchers.IO) {
            saveViewAsImage(cacheFile, activity, binding, sizePair)
        }
    }
    val uri = FileProvider.getUriForFile(context, "com.newsradar.android.globalalerts.fileprovider", cacheFile)
    callback.invoke(uri)
}
