/*
 * Shows a list of images full-screen in a ViewPager2, with an "n/total" counter and a
 * save-to-gallery button. ImageViewerHelper.startViewer fills the shared imageList and launches
 * the activity. initViews then turns the requested image index into an adapter position and builds
 * the page map used by the page-change listener. Tapping download requests write permission. The
 * result handler encodes currentBitmap as a PNG in the public Pictures folder and closes the
 * stream it gets back. The companion also holds a process-wide LRU cache of bitmaps sized in KB,
 * which ImageViewerHelper reads, fills and recycles.
 */
package com.telrenia.android.localnews.ui.news.detail.image

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.LruCache
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings
import app.image.save.ImageClickHandler
import app.image.save.ImageClickTypeHandler
import app.loadmore.BaseActivity
import app.news.adapter.ImageViewerAdapter
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import app.util5.showToast
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import java.util.UUID
import kotlin.jvm.internal.Ref
import ui.binding.ProgressPagerBinding

class ImageViewerActivity : BaseActivity<ProgressPagerBinding>() {
    val loadedFlags = SparseArray<Boolean>()
    /**
     * The requested position counted among ImageBean items only, not among all adapter items.
     */
    private var currentIndex = 0
    var adapter: ImageViewerAdapter? = null
    /**
     * Adapter position of the first page shown: currentIndex shifted past any non-image items that
     * come before it.
     */
    var startPosition = 0

    /**
     * Set when the download button is tapped, just before the permission request.
     */
    var pendingSave = false

    /**
     * Looks up each required child in order. id always holds the id of the last lookup, so the
     * exception names the first view that is missing. icon_back has to exist, but it is not stored
     * in the binding.
     */
    override fun createBinding(group: ViewGroup?): ProgressPagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_viewer, group, false)
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (actionClose != null) {
            id = R.id.action_download
            val actionDownload = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (actionDownload != null) {
                id = R.id.ic_load
                val icLoad = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (icLoad != null) {
                    id = R.id.icon_back
                    if ((ViewBindings.findChildViewById<AppCompatImageView>(view, id)) != null) {
                        id = R.id.image_num
                        val imageNum = ViewBindings.findChildViewById<TextView>(view, id)
                        if (imageNum != null) {
                            id = R.id.loading
                            val loading = ViewBindings.findChildViewById<CircularProgressIndicator>(view, id)
                            if (loading != null) {
                                id = R.id.view_pager
                                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                                if (viewPager != null) {
                                    return ProgressPagerBinding(
                                        view as ConstraintLayout,
                                        actionClose,
                                        actionDownload,
                                        icLoad,
                                        imageNum,
                                        loading,
                                        viewPager
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Ends the save spinner: the icon shows success when true and returns to the plain download
     * icon when false.
     */
    fun updateDownloadIcon(success: Boolean) {
        val binding = binding as ProgressPagerBinding
        binding.progressIndicator.visibility = View.GONE
        if (success) {
            binding.logo.setImageResource(R.drawable.icon_line_determine)
        } else {
            binding.logo.setImageResource(R.drawable.icon_download)
        }
        binding.logo.visibility = View.VISIBLE
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun onPreCreate() {
        // Read before views are built, because initViews needs it to choose the start page. It
        // defaults to 0 when the extra is absent.
        currentIndex = intent?.getIntExtra("intent_current_index", 0) ?: 0
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit animation replaces the default transition.
        overridePendingTransition(0, R.anim.anim_image_out)
    }

    override fun initListeners() {
        val binding = binding as ProgressPagerBinding
        binding.content.setDebouncedClickListener { finish() }
        binding.infoRow.setDebouncedClickListener {
            // Saving starts in onRequestPermissionsResult, under PERMISSION_REQUEST_CODE.
            pendingSave = true
            requestPermissions(
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun initViews() {
        UpEventUtils.instance.logSimpleEvent("ImageViewer_Show")
        val pageNum = Ref.IntRef()
        var replaceNum = 0

        val indexMap = SparseArray<Int>()
        // Counts ImageBean items and gives every adapter position the running image count up to
        // and including it. Non-image items are counted into replaceNum only until the requested
        // image is reached. Example: [Bean, other, Bean, Bean] with currentIndex 1 gives
        // replaceNum 1, a total of 3, indexMap {0:1, 1:1, 2:2, 3:3}, a label of 2/3 and a
        // startPosition of 2.
        imageList.forEachIndexed { index, imageObj ->
            if (imageObj is ImageModel.ImageBean) {
                pageNum.element++
            } else if (pageNum.element < currentIndex + 1) {
                replaceNum++
            }
            indexMap.put(index, pageNum.element)
        }
        // A list with no images closes at once. The return keeps the adapter from being built.
        if (pageNum.element == 0) {
            finish()
            return
        }
        val binding = binding as ProgressPagerBinding
        binding.message.text = "${currentIndex + 1}/${pageNum.element}"
        startPosition = currentIndex + replaceNum
        adapter = ImageViewerAdapter(
            imageList,
            ImageClickHandler(this),
            ImageClickTypeHandler(this),
            startPosition,
            this
        )
        binding.viewPager.adapter = adapter
        // false jumps to the page without a scroll animation.
        binding.viewPager.setCurrentItem(startPosition, false)
        val pageIndexRef = Ref.IntRef()
        binding.viewPager.registerOnPageChangeCallback(
            ImagePageChangeListener(this, indexMap, pageNum, pageIndexRef)
        )
    }

    override fun onDestroy() {
        // Invokes each cleanup callback the adapter registered before the activity goes away.
        adapter?.adViews?.forEach { it.invoke() }
        var showGuide = false
        try {
            showGuide = MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
        } catch (e: Exception) {
            e.toString()
        }
        // The next-image guide flag is stored once, after the first viewer with more than one item
        // has closed. MMKV errors are swallowed, so a failure just leaves the flag unset.
        if (!showGuide && imageList.size > 1) {
            try {
                MMKV.defaultMMKV().encode("guide_view_next_image", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
        super.onDestroy()
    }

    fun createFileName(): String {
        // The output is 14 timestamp digits followed by a 36-character UUID. hh is a 12-hour
        // clock, so the UUID is what keeps names unique.
        val format = SimpleDateFormat("yyyyMMddhhmmss")
        return format.format(Date()) + UUID.randomUUID().toString()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var outstream: OutputStream? = null
        // Both codes save when write permission is granted. grantResults[0] is read only when the
        // permission list holds the write permission, and an empty array throws into the catch.
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                try {
                    if (permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            outstream = saveImageToGallery()
                        } else {
                            getString(R.string.App_Save_Image_Fail).showToast()
                            updateDownloadIcon(false)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    getString(R.string.App_Save_Image_Fail).showToast()
                    updateDownloadIcon(false)
                }
            }

            // Unlike the first code, a denial here also records req_write_store_special. The catch
            // only resets the icon and shows no toast.
            PERMISSION_REQUEST_CODE_SPECIAL -> {
                try {
                    if (permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            outstream = saveImageToGallery()
                        } else {
                            try {
                                MMKV.defaultMMKV().encode("req_write_store_special", true)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            getString(R.string.App_Save_Image_Fail).showToast()
                            updateDownloadIcon(false)
                        }
                    }
                } catch (e: Exception) {
                    updateDownloadIcon(false)
                    e.printStackTrace()
                }
            }
        }
        // The stream returned by saveImageToGallery is closed here, on success and failure alike.
        if (outstream != null) {
            try {
                outstream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * saveImageToGallery encodes this bitmap. When it is null nothing is compressed, and neither
     * the toast nor the success icon appears.
     */
    var currentBitmap: Bitmap? = null

    /**
     * Writes currentBitmap as a new PNG file in the public Pictures folder. The caller must close
     * the returned stream. Success is reported only when currentBitmap is set.
     */
    private fun saveImageToGallery(): FileOutputStream {
        val dirPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ).toString()

        val fileName = createFileName()
        val file = File(dirPath, "$fileName.png")

        val outStream = FileOutputStream(file)
        currentBitmap?.apply {
            compress(Bitmap.CompressFormat.PNG, 100, outStream)
            // Below Android 10 the media scanner is told about the new file so gallery apps can
            // list it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(file)
                intent.data = uri
                sendBroadcast(intent)
            }
        }?.also {
            getString(R.string.App_SaveToGallery).showToast()
            updateDownloadIcon(true)
        }
        return outStream
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 10000
        private const val PERMISSION_REQUEST_CODE_SPECIAL = 10001

        @JvmStatic
        val imageList = ArrayList<ImageModel>()

        /**
         * Capacity is in KB, because sizeOf returns KB, and is an eighth of the max heap. Example:
         * a 256 MB max heap gives 32768.
         */
        val imageCache = BitmapLruCache((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt())
    }

    object ImageViewerHelper {
        fun putCache(cacheKey: String, cacheBitmap: Bitmap?) {
            // An entry already present and not recycled is kept. Because getCache hides recycled
            // bitmaps, a recycled entry gets replaced.
            if (getCache(cacheKey) != null) {
                return
            }
            val bitmap: Bitmap?
            if (cacheBitmap != null) {
                val copyConfig = cacheBitmap.config
                // The cache stores a mutable copy rather than the caller's bitmap. A null config
                // or a null bitmap caches nothing.
                if (copyConfig != null) {
                    bitmap = cacheBitmap.copy(copyConfig, true)
                    Objects.toString(bitmap)
                    imageCache.put(cacheKey, bitmap)
                }
            }
        }

        fun getCache(cacheKey: String): Bitmap? {
            // Returns early on an empty cache. A hit that has already been recycled is reported as
            // a miss, so callers never draw a recycled bitmap.
            if (imageCache.size() == 0) {
                return null
            }
            val bitmap = imageCache.get(cacheKey)
            if (bitmap != null && bitmap.isRecycled) {
                return null
            }
            Objects.toString(bitmap)
            return bitmap
        }

        /**
         * Recycles every cached bitmap whose key contains key as a case-sensitive substring. For
         * example, "A_1" also matches "A_10".
         */
        fun recycleMatching(key: String) {
            val all: MutableMap<String, Bitmap>? = imageCache.snapshot()
            if (all != null) {
                val iterator = all.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.key.contains(key, ignoreCase = false)) {
                        val bitmap = next.value
                        Objects.toString(next.key)
                        Objects.toString(bitmap)
                        bitmap?.takeIf {
                            !it.isRecycled
                        }?.recycle()

                        iterator.remove()
                    }
                }
            }
        }

        fun startViewer(
            context: FragmentActivity,
            index: Int,
            news: News,
            showCover: Int = 1,
            hideImage: Boolean = false
        ) {
            // The list is rebuilt from scratch, so images from a previous viewer never carry over.
            imageList.clear()
            // The cover becomes item 0 and uses both orgImgUrl and imgUrl. Leaving it out does not
            // renumber the content images.
            if (showCover != 0) {
                imageList += ImageModel.ImageBean(
                    0,
                    "${context}_0",
                    true,
                    news.orgImgUrl,
                    news.imgUrl,
                    news.newsId
                )
            }

            if (hideImage.not()) {
                // Content images are numbered from 1 and keyed "${context}_n", using the launching
                // activity's string form, so their keys follow the cover's key 0.
                news.imageContents?.forEachIndexed { contentIndex, url ->
                    var localIndex = contentIndex + 1
                    imageList += ImageModel.ImageBean(
                        localIndex,
                        "${context}_$localIndex",
                        false,
                        url,
                        null,
                        news.newsId
                    )
                }
            }
            context.startActivity(Intent(context, ImageViewerActivity::class.java).apply {
                // index should count images the way initViews does, since it becomes currentIndex
                // there.
                putExtra(INTENT_CURRENT_INDEX, index)
            })
            // Called right after startActivity to override the enter and exit transitions of this
            // launch.
            context.overridePendingTransition(R.anim.anim_image_in, R.anim.anim_image_out)
        }

        private const val INTENT_CURRENT_INDEX = "intent_current_index"
    }

    class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
        override fun sizeOf(key: String, value: Bitmap?): Int {
            // Size in KB, to match the cache capacity. Example: a 1080x1920 ARGB_8888 bitmap is
            // 8,294,400 bytes, giving 8100. A null value falls back to the default size.
            return value?.run { byteCount / 1024 } ?: super.sizeOf(key, value)
        }
    }
}
