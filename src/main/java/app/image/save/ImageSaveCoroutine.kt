/*
 * Saves the bitmap shown by an ImageViewerActivity as a PNG, then reports the result on the main
 * thread. On Android Q and later it adds a MediaStore entry under Pictures and writes through the
 * resolver's output stream. Below Q it writes into the public Pictures directory if write
 * permission is granted. Otherwise it either falls back to the app-specific Downloads directory,
 * when an MMKV flag is set, or requests the permission. A local flag carries the outcome from the
 * writing block to a when on Dispatchers.Main, which picks the toast and the download-icon state.
 */
package app.image.save

import android.Manifest
import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util5.ImageUtils
import app.util5.showToast
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageSaveCoroutine {

    /**
     * Returns without any toast when there is no usable bitmap; every other path ends in the
     * main-thread dispatch, though flag 2 shows nothing there.
     */
    suspend fun save(activity: ImageViewerActivity) {
        val sContext = NewsApplication.getInstance()
        val bitmap = activity.currentBitmap
        // A recycled bitmap cannot be compressed, so it is treated like a missing one.
        if (bitmap == null || bitmap.isRecycled) {
            return
        }
        if (activity.currentBitmap!!.width <= 0 || activity.currentBitmap!!.height <= 0) {
            return
        }
        val photoBitmap = activity.currentBitmap
        if (photoBitmap != null) {
            // The same base name plus ".png" is used on every storage path.
            val currentTime = activity.createFileName()
            var fos: OutputStream? = null
            var file: File? = null
            var flag = 0 // 0 success; 1 fail; 2 permission; 4 save to download dir
            // The try/finally sits in a suspend lambda that is invoked at once, in the caller's
            // coroutine context, so fos, file and flag are all settled before withContext reads
            // flag.
            suspend {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val resolver = activity.contentResolver
                        val contentValues = ContentValues()
                        // RELATIVE_PATH exists only from Q, which is why this branch is gated on
                        // the SDK level.
                        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "$currentTime.png")
                        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                        contentValues.put(
                            MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES
                        )
                        val insertUri =
                            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                        if (insertUri != null) {
                            fos = resolver.openOutputStream(insertUri)
                        }
                        // Covers both a null insert Uri and a null stream; with fos null the
                        // compress step is skipped and the failure toast is shown.
                        if (fos == null) {
                            flag = 1
                        }
                    } else {
                        val per = ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        // Below Q, public storage needs WRITE_EXTERNAL_STORAGE; without it nothing
                        // goes to Pictures and flag ends as 1, 2 or 4.
                        if (per == PackageManager.PERMISSION_GRANTED) {
                            val path =
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            if (!path.exists()) {
                                path.mkdirs()
                            }
                            file = File(path, "$currentTime.png")
                            // flag stays 0 here; file is kept so the finally block can request a
                            // media scan for it.
                            fos = FileOutputStream(file)
                        } else {
                            val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            // With no rationale to show, the MMKV key chooses between the
                            // Downloads fallback and a new permission request; a failed read
                            // leaves it false, so permission is requested.
                            if (!shouldShowRequestPermissionRationale) {
                                var specialPermission = false
                                try {
                                    specialPermission =
                                        MMKV.defaultMMKV().decodeBool("req_write_store_special", false)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                if (specialPermission) {
                                    //这里直接保存到download目录了
                                    val wrapper = ContextWrapper(activity)
                                    // getExternalFilesDir can return null when shared storage is
                                    // unavailable, which leads to flag 1.
                                    val directory = wrapper.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    if (directory != null) {
                                        if (!directory.exists()) {
                                            directory.mkdir()
                                        }
                                        val downloadFile = File(directory, "$currentTime.png")
                                        if (downloadFile.exists()) {
                                            downloadFile.delete()
                                        }
                                        fos = FileOutputStream(downloadFile)
                                        flag = 4
                                        val path = directory.absolutePath
                                        // Keeps the path from "Android" onward for the toast, e.g.
                                        // "/storage/emulated/0/Android/data/x/files/Download"
                                        // becomes "Android/data/x/files/Download"; if "Android" is
                                        // absent, lastPath is left unchanged.
                                        val androidIndex = directory.toString().indexOf("Android")
                                        if (androidIndex != -1) {
                                            ImageUtils.lastPath = path.subSequence(androidIndex, path.length).toString()
                                        }
                                    } else {
                                        flag = 1
                                    }
                                } else {
                                    // The two requests differ only in request code, 10001 here and
                                    // 10000 in the rationale branch; flag 2 makes the main-thread
                                    // step show nothing.
                                    ActivityCompat.requestPermissions(
                                        activity,
                                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                        10001
                                    )
                                    flag = 2
                                }
                            } else {
                                ActivityCompat.requestPermissions(
                                    activity,
                                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                    10000
                                )
                                flag = 2
                            }
                        }
                    }
                    // For PNG the quality value is ignored, since the format is lossless.
                    if (fos != null) {
                        photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception from insert, open or compress replaces an earlier flag,
                    // including 4, so the failure toast is shown.
                    flag = 1
                } finally {
                    try {
                        // Close runs on every path, even after an exception; a failure here is
                        // only logged and leaves flag unchanged.
                        fos?.close()
                        // Only the public-Pictures path sets file, so only that file is broadcast
                        // to the media scanner; the Downloads fallback is not scanned, and Q and
                        // later rely on the MediaStore insert.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            if (file != null) {
                                intent.data = Uri.fromFile(file)
                                activity.sendBroadcast(intent)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }()
            // Flags 0 and 4 mark the icon as downloaded, 1 marks it not downloaded, and 2 leaves
            // it as is.
            withContext(Dispatchers.Main) {
                when (flag) {
                    // success
                    0 -> {
                        val tostString = sContext.getString(R.string.App_SaveToGallery)
                        showToast(tostString)
                        activity.updateDownloadIcon(true)
                    }
                    // fail
                    1 -> {
                        val tostString = sContext.getString(R.string.App_Save_Image_Fail)
                        showToast(tostString)
                        activity.updateDownloadIcon(false)
                    }
                    // permission
                    2 -> {
                    }
                    // save to download dir
                    4 -> {
                        // The message includes ImageUtils.lastPath as set in the Downloads branch.
                        val tostString = sContext.getString(R.string.App_SaveTo, ImageUtils.lastPath)
                        showToast(tostString)
                        activity.updateDownloadIcon(true)
                    }
                }
            }
        }
    }

}
