/*
 * An activity-result contract that opens an image picker and returns the chosen URIs with the
 * multi-select flag given as input. createIntent stores that flag in allowMultiple so that
 * parseResult can send it back. This means the same instance must handle the launch first and then
 * the result. On API 33 and above, when the system picker limit is positive, the photo picker is
 * used; otherwise the document opener is used.
 */
package pickimages

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class PickImagesContract : ActivityResultContract<Pair<Boolean, List<Uri>>, Pair<Boolean, List<Uri>>>() {
    var allowMultiple: Boolean = false

    override fun createIntent(context: Context, input: Pair<Boolean, List<Uri>>): Intent {
        allowMultiple = input.first
        // This is the number of slots left out of 9. With 3 URIs already chosen it is 6; with 9 or
        // more it is clamped to 1.
        val maxItems = (9 - input.second.size).coerceIn(1, 9)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && MediaStore.getPickImagesMaxLimit() > 0) {
            Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                type = "image/*"
                // When the limit is 1, the extra is left out.
                if (maxItems > 1) putExtra("android.provider.extra.PICK_IMAGES_MAX", maxItems)
            }
        } else {
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                addCategory(Intent.CATEGORY_OPENABLE)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, List<Uri>> {
        if (resultCode != Activity.RESULT_OK || intent == null) return Pair(false, emptyList())
        val list = ArrayList<Uri>()
        val clipData = intent.clipData
        // Multi-select results arrive in clipData; a single pick arrives only in data.
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                list.add(clipData.getItemAt(i).uri)
            }
        } else {
            intent.data?.also { list.add(it) }
        }
        return Pair(allowMultiple, list)
    }

}
