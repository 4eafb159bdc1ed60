/*
 * Adapts one target object to several callback roles, and each method casts it to the type its
 * role needs: a render view to destroy, a Context provider for a datatransport schema manager, or
 * a photo dialog receiving camera permission results. Calling a method whose cast does not match
 * the target throws ClassCastException.
 */
package app.ui.callbacks

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.PhotoSelectDialog
import com.jalvator.ads.optAdApi.renderview.IRenderView
import java.io.File
import app.util5.showToastRes
import permission.PermissionCallback
import adcontrol.AdRenderHandle
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory
import javax.inject.Provider

class CameraPermissionHandler(val target: Any) : PermissionCallback, Provider<Any>, AdRenderHandle {
    override fun destroy() {
        (target as IRenderView).destroy()
    }

    override fun get(): Any {
        val context = (target as Provider<*>).get() as Context
        // Passes the events database name and the library's schema version along with the
        // provider's Context.
        return SchemaManager_Factory.newInstance(context, "com.google.android.datatransport.events", EventStoreModule_SchemaVersionFactory.schemaVersion())
    }

    override fun onGranted(permissions: ArrayList<String>, allGranted: Boolean) {
        if (allGranted) {
            val dialog = target as PhotoSelectDialog
            dialog.context?.let { ctx ->
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues().apply {
                        put(
                            MediaStore.MediaColumns.DISPLAY_NAME,
                            "IMG_${System.currentTimeMillis()}.jpg"
                        )
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/")
                    }
                    // insert can return null, and a null URI skips the launch below.
                    ctx.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                } else {
                    val file = File(
                        ctx.getExternalFilesDir(null),
                        "IMG_${System.currentTimeMillis()}.jpg"
                    )
                    FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", file)
                }
                // Stored before launching so the dialog can read the photo location once the
                // camera returns.
                dialog.photoUri = uri
                if (uri != null) {
                    dialog.takePhotoLauncher.launch(
                        uri
                    )
                }
            }
        }
    }

    override fun onDenied(permissions: ArrayList<String>, denied: Boolean) {
        // The toast is shown whatever the denied flag says.
        showToastRes(R.string.App_CameraPermission_Title)
    }
}
