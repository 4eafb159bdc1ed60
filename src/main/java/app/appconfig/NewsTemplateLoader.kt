/*
 * Reads the bundled news_template.html asset into templateHtml as UTF-8 text. Later calls return
 * early while it is non-empty, and a failed read leaves it unset, so a later call tries again.
 */
package app.appconfig

import android.text.TextUtils
import com.telrenia.android.localnews.NewsApplication
import java.io.IOException
import java.nio.charset.StandardCharsets

object NewsTemplateLoader {
    var templateHtml: String? = null

    fun loadTemplate() {
        try {
            if (TextUtils.isEmpty(templateHtml)) {
                val inputStream = NewsApplication.Utils.getInstance().assets.open("news_template.html")
                try {
                    // The buffer is sized from available() and filled by a single read call.
                    val buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                    templateHtml = String(buffer, StandardCharsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    inputStream.close()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
