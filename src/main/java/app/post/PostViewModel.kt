/*
 * Backs the post-composing screen: it publishes content, caches per-image upload state, loads
 * subjects and reports where a new post landed. post hands the work to StartPostElectionJob or
 * PostStartTask on IO, passing this view model so they can read and update its state. Upload
 * entries are matched by uri and size under a lock, so a chosen image keeps one cached file and
 * remote URL across attempts. Subjects come either as a single first page through
 * subjectPagesLiveData or as Paging flows. checkFollowedCity classifies a published post and sends
 * the result on a shared event bus through postEvent.
 */
package app.post

import android.app.Application
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.chat.ClientHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import app.viewmodel.SharedViewModels as EventBusProvider
import app.follow.LocalFollowCityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.network.runWithRetry
import androidx.lifecycle.ProcessLifecycleOwner
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.post.PostActivity
import election.ElectionSelect
import java.io.File

class PostViewModel : ViewModel() {

    val subjectPagesLiveData =
        MutableLiveData<Triple<Boolean, List<SubjectResp>, Int>>()
    val ugcDetailLiveData = MutableLiveData<Pair<Boolean, UgcDetailInfoRsp?>>()
    val electionDetailLiveData =
        MutableLiveData<Pair<Boolean, ElectionDetailInfoRsp?>>()

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes.
     */
    val maxFileSize = 5 * 1024 * 1024
    /**
     * 1024 * 300 = 307,200 bytes.
     */
    val maxImageSize = 1024 * 300

    /**
     * 10 * 60 = 600.
     */
    val maxVideoDuration = 10 * 60
    val maxContentLength = 4_000
    val maxTitleLength = 2_000
    /**
     * 1024 * 50 = 51,200 bytes.
     */
    val maxThumbSize = 1024 * 50

    /**
     * An entry is identified by uri plus width and height; cachedFile and remoteUrl start unset
     * and are filled in later.
     */
    class UploadCacheEntry(
        val selectFile: Uri, val width: Int, val height: Int
    ) {
        var cachedFile: File? = null
        var remoteUrl: String = ""

        /**
         * A set reference is not enough; the file must also still exist on disk.
         */
        fun isFileCached(): Boolean {
            val file = cachedFile
            return file != null && file.exists()
        }

        /**
         * An empty remoteUrl means the file has not been uploaded yet.
         */
        fun hasRemoteUrl(): Boolean {
            return remoteUrl.isNotEmpty()
        }
    }

    /**
     * Guarded by synchronized only inside findOrCreateCacheEntry.
     */
    val cacheEntries = ArrayList<UploadCacheEntry>()

    /** Set by PostStartTask when the server answers -5020. */
    var isPosting = false

    /**
     * Publishes the post screen's content on IO: election modes send text, city and camp, the
     * others upload the pictures first. Results arrive in electionDetailLiveData / ugcDetailLiveData.
     */
    fun post(content: String, images: List<Uri>, subjects: List<SubjectResp>, city: City, electionCamp: ElectionSelect, modeType: Int) {
        // Work runs on IO, so the tasks report back only through LiveData postValue or events.
        viewModelScope.launch(Dispatchers.IO) {
            if (PostActivity.isElectionMode(modeType)) {
                StartPostElectionJob(content, city, electionCamp, this@PostViewModel).execute()
            } else {
                with(PostStartTask(this@PostViewModel, images, ProcessLifecycleOwner.get(), false, content, city, subjects)) { startPost() }
            }
        }
    }

    /**
     * 缓存上传信息
     */
    fun findOrCreateCacheEntry(
        uri: Uri, width: Int, height: Int
    ) = try {
        // The same uri at another size gets its own entry; for example, 1080x720 and 540x360 of
        // one image are cached separately.
        synchronized(cacheEntries) {
            cacheEntries.firstOrNull { it.selectFile == uri && it.width == width && it.height == height }
                ?: UploadCacheEntry(
                    uri, width, height
                )
                    .also { it -> cacheEntries.add(it) }
        }
    } catch (e: Throwable) {
        // On any failure the error is reported and a fresh entry is returned without being stored,
        // so that call's upload state is not reused.
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("getCacheInfo", ThrowableLogHelper.exception(e))
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (ignored: Exception) {
            // Failures of the crash report itself are ignored
        }
        UploadCacheEntry(
            uri, width, height
        )
    }


    /**
     * 是否选择关注的地区
     */
    var isSelectedFollowCity: Boolean = false

    /**
     * 选择地区的id
     */
    val selectedCityIds = hashSetOf<Long>()

    /**
     * 获取文件名后缀
     */
    fun getFileExtension(context: Application, uri: Uri): String? {
        // getType returns null when the resolver knows no type for the uri, and then the extension
        // is null too.
        val type = context.contentResolver.getType(uri)
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
    }

    var currentNews: News? = null

    /**
     * 待发送的操作
     */
    val pendingFiles = ArrayList<Any>()

    // Event type 1: posted in the current city, 2: posted in a followed city, 0: neither
    suspend fun checkFollowedCity(news: News) {
        // A missing cityId becomes "", which never equals the current city, so such posts go on to
        // the followed-city check.
        val cityId = news.userContent?.cityId ?: ""
        val area3 = news.userContent?.area3 ?: ""
        if (cityId.isNotEmpty() && cityId == CityLocator.getCurrentServiceCityId()) {
            postEvent(PostUserContentEvent(1, news))
        } else {
            // Suspends on a network fetch of the followed cities, so the current-city test runs
            // first and can skip that call.
            val follows = LocalFollowCityRepository.getFollowFromNet()
            val follow = follows.firstOrNull { it.isSameCity(cityId, area3) }
            if (follow != null) {
                postEvent(PostUserContentEvent(2, news))
            } else {
                postEvent(PostUserContentEvent(0, news))
            }
        }
    }

    fun getSubjectList() {
        viewModelScope.launch(Dispatchers.IO) {
            // page_no is always "1", so pageNo below is always 1.
            val args = hashMapOf("page_no" to 1.toString())
            val (data, _) = ClientHolder.instance.runWithRetry {
                ugcSubject(args)
            }
            val resp = data?.data
            val pageNo = args["page_no"]?.toInt() ?: 1
            if (resp != null) {
                // The first element is true whenever the server's nextPage differs from the
                // requested page; for example, nextPage 2 gives true. A failed call also yields
                // true, with an empty list.
                subjectPagesLiveData.postValue(Triple(pageNo != resp.nextPage, resp.list ?: emptyList(), pageNo))
            } else {
                subjectPagesLiveData.postValue(Triple(true, emptyList(), pageNo))
            }
        }
    }

    /** Pages of the hot subjects offered in the picker. */
    fun getHotSubjects(): Flow<PagingData<SubjectResp>> =
        Pager(PagingConfig(pageSize = 20)) { HotSubjectPagingSource(this) }.flow.cachedIn(viewModelScope)

    /** Pages of the subjects matching keyWord. */
    fun getSearchSubjects(keyWord: String): Flow<PagingData<SubjectResp>> =
        Pager(PagingConfig(pageSize = 20)) { SubjectPagingSource(keyWord) }.flow.cachedIn(viewModelScope)

    companion object {
        // Deletes the temp_post_cache folder under the app cache directory and everything in it;
        // entries whose cachedFile pointed there then report isFileCached false.
        fun clearTempPostCache() {
            val ctx = NewsApplication.getContext()
            File(ctx.cacheDir.absolutePath + File.separator + "temp_post_cache").deleteRecursively()
        }
    }
}

/**
 * When no bus is returned, the event is dropped silently; otherwise it is keyed by the event
 * class's full name, such as PostUserContentEvent's.
 */
private inline fun <reified T : Any> postEvent(event: T) {
    val bus = EventBusProvider.createViewModel()
    if (bus != null) {
        bus.postEvent(false, T::class.java.name, event)
    }
}
