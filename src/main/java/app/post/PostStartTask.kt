/*
 * Builds a post from text, a city, optional subjects and picked images, then submits it and
 * reports the outcome through viewModel.ugcDetailLiveData. For each image it compresses an
 * original (only when keepOriginal is set), a big and a thumbnail variant in child coroutines,
 * with at most three running at once. The resulting files are uploaded in one batch by
 * GcsFileUploader, and the returned URLs are mapped back onto the cache entries by absolute path.
 * Entries are then regrouped per image into PostContentImage values and sent with the other fields
 * through FeatureManager.runWithRetry. Any failed stage posts Pair(false, null) and stops before
 * the request is sent.
 */
package app.post

import android.graphics.BitmapFactory
import android.net.Uri
import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.NewsApplication as AppHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.PostContentImage
import com.telrenia.android.localnews.network.rsp.SubjectResp
import app.post.PostViewModel.UploadCacheEntry
import app.popup.PostSuccessTipPop
import app.analytics.FeatureManager
import app.network.runWithRetry
import app.util5.ImageUtils
import gcs.GcsFileUploader
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostStartTask(
    private val viewModel: PostViewModel,
    private val imageUris: List<Uri>,
    private val resultLiveData: androidx.lifecycle.LifecycleOwner,
    private val keepOriginal: Boolean,
    private val content: String,
    private val city: City,
    private val subjects: List<SubjectResp>
) {

    /**
     * Entries are created with height set to the image's index in imageUris, so this sorts them
     * back into picking order.
     */
    class UploadOrderComparator : Comparator<UploadCacheEntry> {
        override fun compare(o1: UploadCacheEntry, o2: UploadCacheEntry): Int {
            return compareValues(o1.height, o2.height)
        }
    }

    /**
     * The extension receiver lets the launch calls below become children of the caller's scope,
     * and joinAll waits for all of them before validation begins.
     */
    suspend fun kotlinx.coroutines.CoroutineScope.startPost() {
        // On exit this flag is true only if the request failed with ApiException code -5020.
        viewModel.isPosting = false
        val validImages = mutableListOf<PostContentImage>()
        var hasError = false

        // 1. 并发处理和上传图片
        if (imageUris.isNotEmpty()) {
            // Caps concurrent compress jobs at three; each job releases its permit in finally, so
            // an early return or an exception never leaks one.
            val semaphore = kotlinx.coroutines.sync.Semaphore(3)
            // The image jobs below add to it from several IO threads at once.
            val allEntries = java.util.Collections.synchronizedList(mutableListOf<UploadCacheEntry>())

            // 第一步：预处理所有图片并在当前作用域上并发执行
            val imageJobs = mutableListOf<Job>()

            // Each entry's width is the variant tag (1 original, 2 big, 3 thumbnail) and its
            // height is the image index; the grouping step further down relies on both.
            imageUris.forEachIndexed { index, uri ->
                // 原图
                if (keepOriginal) {
                    imageJobs.add(launch {
                        semaphore.acquire()
                        try {
                            val cacheEntry =
                                viewModel.findOrCreateCacheEntry(uri, width = 1, height = index)
                            allEntries.add(cacheEntry)
                            // A variant that already has a remote URL or a cached file is reused
                            // without compressing it again.
                            if (cacheEntry.hasRemoteUrl() || cacheEntry.isFileCached()) return@launch

                            val extensionName =
                                viewModel.getFileExtension(AppHolder.instance, uri) ?: return@launch
                            val file =
                                PostTempFiles.createTempPostFile(AppHolder.instance, "${index}_Original.$extensionName")
                            ImageUtils.compressAndSave(
                                AppHolder.instance,
                                uri,
                                viewModel.maxContentLength,
                                viewModel.maxContentLength,
                                viewModel.maxFileSize,
                                R.drawable.icon_picture_watermark,
                                file
                            )
                            cacheEntry.cachedFile = file
                        } finally {
                            semaphore.release()
                        }
                    })
                }

                // 大图
                imageJobs.add(launch {
                    semaphore.acquire()
                    try {
                        val cacheEntry =
                            viewModel.findOrCreateCacheEntry(uri, width = 2, height = index)
                        allEntries.add(cacheEntry)
                        if (cacheEntry.hasRemoteUrl() || cacheEntry.isFileCached()) return@launch

                        val extensionName =
                            viewModel.getFileExtension(AppHolder.instance, uri) ?: return@launch
                        val file =
                            PostTempFiles.createTempPostFile(AppHolder.instance, "${index}_Big.$extensionName")
                        // The big variant passes maxTitleLength as both dimension arguments and
                        // maxImageSize as the size argument.
                        ImageUtils.compressAndSave(
                            AppHolder.instance,
                            uri,
                            viewModel.maxTitleLength,
                            viewModel.maxTitleLength,
                            viewModel.maxImageSize,
                            R.drawable.icon_picture_watermark,
                            file
                        )
                        cacheEntry.cachedFile = file
                    } finally {
                        semaphore.release()
                    }
                })

                // 缩略图
                imageJobs.add(launch {
                    semaphore.acquire()
                    try {
                        val cacheEntry =
                            viewModel.findOrCreateCacheEntry(uri, width = 3, height = index)
                        allEntries.add(cacheEntry)
                        if (cacheEntry.hasRemoteUrl() || cacheEntry.isFileCached()) return@launch

                        val extensionName =
                            viewModel.getFileExtension(AppHolder.instance, uri) ?: return@launch
                        val file =
                            PostTempFiles.createTempPostFile(AppHolder.instance, "${index}_ThumbFile.$extensionName")
                        // The thumbnail passes maxVideoDuration as both dimension arguments and
                        // maxThumbSize as the size argument.
                        ImageUtils.compressAndSave(
                            AppHolder.instance,
                            uri,
                            viewModel.maxVideoDuration,
                            viewModel.maxVideoDuration,
                            viewModel.maxThumbSize,
                            R.drawable.icon_picture_watermark,
                            file
                        )
                        cacheEntry.cachedFile = file
                    } finally {
                        semaphore.release()
                    }
                })
            }

            imageJobs.joinAll()
            imageJobs.clear()

            // 校验预处理结果
            for (entry in allEntries) {
                // Every entry must have either a remote URL or a cached file; one gap fails the
                // whole post.
                if (!entry.hasRemoteUrl() && !entry.isFileCached()) {
                    hasError = true
                }
            }

            if (hasError) {
                viewModel.ugcDetailLiveData.postValue(Pair(false, null))
                return
            }

            // 第二步：使用 GcsFileUploader 批量上传
            val filesToUpload = mutableListOf<File>()
            // Only cached files that still exist on disk are sent to the uploader.
            for (entry in allEntries) {
                entry.cachedFile?.let {
                    if (it.exists()) {
                        filesToUpload.add(it)
                    }
                }
            }

            // The uploader runs on the IO dispatcher and yields pairs of local file path and URL.
            val uploadResults = withContext(Dispatchers.IO) {
                GcsFileUploader(filesToUpload, AppHolder.instance, resultLiveData)(this)
            }

            // 将上传结果映射回 entry
            for ((filePath, url) in uploadResults) {
                // 根据文件路径找到对应的 entry
                val entry =
                    allEntries.find { it.cachedFile?.absolutePath == filePath }
                // Results whose path matches no entry are ignored; an entry that ends up with no
                // URL is caught by the next check.
                if (entry != null) {
                    entry.remoteUrl = url
                }
            }

            // 校验上传结果
            for (entry in allEntries) {
                if (!entry.hasRemoteUrl()) {
                    hasError = true
                }
            }

            if (hasError) {
                viewModel.ugcDetailLiveData.postValue(Pair(false, null))
                return
            }

            // 2. 将上传结果组装成 PostContentImage
            // 首先按原始顺序（高度）对所有 entry 进行排序
            val sortedEntries = allEntries.sortedWith(UploadOrderComparator())

            // 按图片序号将条目分组，得到每个原始图片的上传文件
            val groupedEntries = linkedMapOf<Int, MutableList<UploadCacheEntry>>()
            // With two images and keepOriginal set, the six entries fall into groups 0 and 1, each
            // holding widths 1, 2 and 3; linkedMapOf keeps them in image order.
            for (entry in sortedEntries) {
                groupedEntries.getOrPut(entry.height) { mutableListOf() }.add(entry)
            }

            for (group in groupedEntries.values) {
                var originUrl = ""
                var bigUrl = ""
                var thumbUrl = ""
                // Every entry in a group was created from the same uri, so the first entry's
                // selectFile stands for the whole image.
                val uri = group.first().selectFile

                // inJustDecodeBounds reads only the pixel size; if openInputStream returns null,
                // decoding is skipped and outWidth and outHeight keep their unset values.
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                AppHolder.instance.contentResolver.openInputStream(uri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                }
                val w = options.outWidth
                val h = options.outHeight

                // The width tag decides which URL an entry fills; without keepOriginal, originUrl
                // stays empty.
                for (entry in group) {
                    val url = entry.remoteUrl
                    when (entry.width) {
                        1 -> originUrl = url
                        2 -> bigUrl = url
                        3 -> thumbUrl = url
                    }
                }

                // 如果任何一个必要的 URL 为空，则视为错误
                if (bigUrl.isEmpty() || thumbUrl.isEmpty()) {
                    // Big and thumbnail URLs are required for every image; the original is
                    // optional.
                    hasError = true
                }

                validImages.add(
                    PostContentImage(
                        srcUrl = originUrl,
                        bigUrl = bigUrl,
                        thumbUrl = thumbUrl,
                        weight = w,
                        height = h
                    )
                )
            }

            if (hasError) {
                viewModel.ugcDetailLiveData.postValue(Pair(false, null))
                return
            }
        }

        // 3. 发布内容
        val clientId = UUID.randomUUID().toString()
        // params is built once, so every attempt made by runWithRetry sends the same randomly
        // generated client_id.
        val params = hashMapOf<String, Any>().apply {
            put("content", content)
            put("admin_city_name", city.stateName)
            put("city_name", city.cityName)
            put("city_id", city.serviceCityId)
            put("lat", city.lat.toString())
            put("lon", city.lng.toString())
            put("client_id", clientId)

            // Subjects and images are added only when present, so a text-only post carries neither
            // key.
            if (subjects.isNotEmpty()) {
                put("subject_id_list", subjects)
            }
            if (validImages.isNotEmpty()) {
                put("img_list", validImages)
            }

            // With a current news item set, the post quotes it by id and type and sets
            // sync_to_comment to 1.
            val currentNews = viewModel.currentNews
            if (currentNews != null) {
                put("quote_id", currentNews.newsId)
                put("quote_type", currentNews.objType)
                put(
                    "sync_to_comment",
                    1
                )
            }
        }

        val baseRsp = FeatureManager.runWithRetry { client ->
            client.postContentNew(params)
        }
        val rsp = baseRsp.value
        val data = rsp?.data
        val exception = baseRsp.exception
        // This flag is set from the exception alone, whether or not a response came back.
        if (exception is ApiException && exception.code == -5020)
            viewModel.isPosting = true
        // A missing response, a code that isn't OK or null data all count as failure.
        if (rsp == null || !rsp.isCodeOk() || data == null) {
            viewModel.ugcDetailLiveData.postValue(Pair(false, null))
        } else {
            // The returned news takes its id from realPostContent, or 0L if that is absent, before
            // it is handed to checkFollowedCity and PostSuccessTipPop.pendingNews.
            data.news?.apply {
                newsId = realPostContent?.newsId ?: 0L
                userContent = realPostContent
                viewModel.checkFollowedCity(this)
                PostSuccessTipPop.pendingNews = this
            }
            viewModel.ugcDetailLiveData.postValue(Pair(true, data))
        }
    }
}
