/*
 * Builds a share screen for one news item or one city's weather, read from intent extras, and
 * sends it to the channel the user picks. A channel can receive text with a link, an email, a
 * clipboard copy, or a rendered PNG image. initViews turns the extras into a ShareCard and hands
 * it to ShareViewModel. The observed shareUi value then feeds every later step, and
 * shareWithChannel dispatches on the chosen ShareItem. Image channels fill a card layout in
 * screenshotContainer, load its pictures and a ZXing QR code of the share link in parallel, and
 * draw it into a cached PNG served through FileProvider only when all three are ready. Each
 * chooser launch sets pendingShareBonus, which onResume turns into one SHARE bonus task
 * completion.
 */
package com.telrenia.android.localnews.ui.share

import app.ui.dispatch.CodeBlock
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.core.view.doOnLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.loadmore.BaseActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.home.bonus.BonusTaskHelper
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import ui.binding.ActivityShareAppBinding
import ui.binding.CoverItemBinding
import ui.binding.ShareInstaBinding
import ui.binding.ShareStoryBinding
import ui.binding.ShareWeatherBinding
import storage.FileUtils
import app.dao.HistoryTodayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.LocationUtils
import share.ShareItem
import app.share.ShareBeanNews
import app.share.ShareCard
import app.share.ShareHeaderUpdate
import app.share.WeatherShareCard
import app.util.GsonProvider
import app.util5.AppScopes
import app.util5.ReportPeriod
import app.util5.ToastUtils
import app.util5.UpEventUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Hashtable

/**
 * Transparent share screen whose state is split between ShareViewModel, which owns the current
 * card, and activity fields that carry the in-flight image build between channel taps.
 */
class ShareAppActivity : BaseActivity<ActivityShareAppBinding>() {

    /**
     * Content URI of the image built for ITEM_SHARE_IMAGE. When shareWithUri finds it ready, it
     * uses it and then sets it back to null, so a later image tap must wait for a new build.
     */
    var imageUri: Uri? = null
    /**
     * Waiting image action stored by shareWithUri while no URI exists yet. The ITEM_SHARE_IMAGE
     * build callback runs it once and nulls it, and a failed build nulls it without running it.
     * Only one can wait: a second tap replaces the first.
     */
    var pendingUriCallback: (() -> Unit)? = null
    var resumeTimestamp = 0L
    var shareCount = 0
    /**
     * PNG file behind imageUri, recorded together with it when the ITEM_SHARE_IMAGE build
     * finishes.
     */
    var imageFile: File? = null
    /**
     * Dialog opened by ITEM_SHARE_IMAGE; its item clicks route back into shareWithChannel.
     */
    var shareImageDialog: ShareImageToDialog? = null
    /** The share_type of the card the share UI shows. */
    var shareType = 0
    /** The shared news item's objType, recorded when the share UI arrives. */
    var objType = 0
    /** True once a dark-style share bean turned the status bar black. */
    var darkMode = false
    /**
     * Activity-scoped ShareViewModel, created on the first getShareViewModel call from this
     * activity's store, default factory and creation extras.
     */
    private val shareViewModelProvider =
        ViewModelLazy(ShareViewModel::class, { viewModelStore },
            { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    /**
     * Each intent extra is read once, on first access, and then cached. share_type 0 selects a
     * news share, 1 a weather share, and any other value makes initViews close the activity.
     */
    private val shareTypeLazy = lazy {
        intent.getIntExtra("share_type", 0)
    }
    private val newsLazy = lazy {
        intent.getParcelableExtra<News>("share_news")
    }
    private val cityNameLazy = lazy {
        intent.getStringExtra("share_city_name").orEmpty()
    }
    private val cityIdLazy = lazy {
        intent.getStringExtra("share_city_id").orEmpty()
    }
    /**
     * Bundle.getDouble returns 0.0 for a missing key and the elvis covers missing extras, so an
     * absent coordinate becomes 0.0, never null.
     */
    private val latitudeLazy = lazy {
        intent.extras?.getDouble("share_city_latitude") ?: 0.0
    }
    private val longitudeLazy = lazy {
        intent.extras?.getDouble("share_city_longitude") ?: 0.0
    }
    /**
     * Weather data arrives as a JSON string and is parsed with Gson on first access. A missing
     * extra yields null, which makes initViews finish a weather share.
     */
    private val weatherInfoLazy = lazy {
        intent.getStringExtra("weather_info")?.let { GsonProvider.getGson().fromJson(it, WeatherInfo::class.java) }
    }
    /**
     * Set just before a chooser starts; onResume clears it and completes the SHARE bonus task, so
     * one return from a chooser counts once.
     */
    var pendingShareBonus = false
    val cityKeyLazy = lazy { intent.getStringExtra("share_city_key").orEmpty() }
    /**
     * Number of weather alerts; only a count above zero turns on the alert row of the weather
     * card.
     */
    private val alertCountLazy = lazy {
        intent.getIntExtra("alert_count", 0)
    }
    /**
     * A single loading dialog is reused. showLoading and dismissLoading check isDialogShowing, so
     * repeated calls neither stack dialogs nor dismiss a hidden one.
     */
    private val loadingDialogLazy = lazy {
        LoadingDialogFragment()
    }

    /**
     * Main-looper handler. The image-load callbacks in prepareShareImage post their work here, so
     * their flag updates and view changes run on the main thread.
     */
    private val uiHandlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * The card bindings are inflated lazily into screenshotContainer, only when a share image is
     * built, so they are laid out before they are drawn.
     */
    private val storyBindingLazy = lazy {
        ShareStoryBinding.inflate(layoutInflater, binding.screenshotContainer, true)
    }

    /**
     * Card for non-weather image shares. Once inflated it stays attached, so every later share
     * refills the same views.
     */
    private val shareImageBindingLazy = lazy {
        CoverItemBinding.inflate(layoutInflater, binding.screenshotContainer, true)
    }

    /**
     * Card for the 4:5 image when the bean is a WeatherShareCard; storyBinding serves all other
     * beans.
     */
    private val instaBindingLazy = lazy {
        ShareInstaBinding.inflate(layoutInflater, binding.screenshotContainer, true)
    }

    /**
     * Weather card drawn by shareAsImage; bindWeatherViews fills it.
     */
    private val weatherBindingLazy = lazy {
        ShareWeatherBinding.inflate(layoutInflater, binding.screenshotContainer, true)
    }

    /**
     * Every caller shares the one activity-scoped instance, so shareUi read here is the same value
     * the observer in initViews receives.
     */
    fun getShareViewModel(): ShareViewModel = shareViewModelProvider.value

    /**
     * These public getters resolve the lazies. Reading a binding inflates it into
     * screenshotContainer, and reading weatherInfo parses the JSON extra.
     */
    val uiHandler: Handler get() = uiHandlerLazy.value
    val storyBinding: ShareStoryBinding get() = storyBindingLazy.value
    val instaBinding: ShareInstaBinding get() = instaBindingLazy.value
    val weatherInfo: WeatherInfo? get() = weatherInfoLazy.value
    val cityName: String get() = cityNameLazy.value
    val shareImageBinding: CoverItemBinding get() = shareImageBindingLazy.value

    /**
     * Public suspend entry to getShareLink: the per-channel link of the current card, or the
     * store-listing fallback.
     */
    suspend fun realGetShareUrl(type: String): String = getShareLink(type)

    override fun createBinding(parent: ViewGroup?): ActivityShareAppBinding =
        ActivityShareAppBinding.inflate(layoutInflater, parent, false)

    override fun onPreCreate() {
        // Makes the window background transparent before the content is set up.
        window.setBackgroundDrawableResource(com.telrenia.android.localnews.ui.R.color.transparent)
    }

    override fun hasToolbar() = false

    override fun initListeners() {}

    /**
     * Reads share_type and builds the matching card. Every invalid case calls finish and returns
     * before refreshShareTargets is reached.
     */
    override fun initViews() {
        // A null value means there is nothing to share, so the activity closes; otherwise the channels show.
        getShareViewModel().shareUi.observe(this) { data ->
            CodeBlock(this, 7)(data)
        }

        when (shareTypeLazy.value) {
            0 -> {
                val newsVal = newsLazy.value
                // A missing news item and a newsId of -1 are treated alike: nothing to share.
                if (newsVal == null || newsVal.newsId == -1L) {
                    finish()
                    return
                }

                val viewModel = getShareViewModel()
                // With an empty title the refresh is not done inline. A coroutine on
                // viewModelScope starts on IO and switches to Main to call refreshShareTargets, so
                // the call lands after initViews has returned. On both paths refreshShareTargets
                // runs on Main.
                if (TextUtils.isEmpty(newsVal.title)) {
                    viewModel.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                        withContext(Dispatchers.Main) {
                            viewModel.refreshShareTargets(ShareBeanNews(newsVal))
                        }
                    }
                    return
                }
                viewModel.refreshShareTargets(ShareBeanNews(newsVal))
            }

            1 -> {
                val info = weatherInfoLazy.value
                if (info == null) {
                    finish()
                    return
                }
                // A weather share needs parsed WeatherInfo. The city name and id default to empty
                // strings and the coordinates to 0.0 when their extras are absent.
                val viewModel = getShareViewModel()
                val cityName = cityNameLazy.value
                cityKeyLazy.value
                val cityId = cityIdLazy.value
                viewModel.refreshShareTargets(
                    WeatherShareCard(
                        cityName, info, cityId,
                        latitudeLazy.value, longitudeLazy.value
                    )
                )
            }

            else -> {
                finish()
            }
        }
    }

    /**
     * Fills the weather card from the cached extras. A null WeatherInfo leaves the texts empty and
     * passes resource id 0 for the head background and the icon.
     */
    private fun bindWeatherViews() {
        val info = weatherInfoLazy.value
        val binding = weatherBindingLazy.value
        binding.head.setBackgroundResource(info?.bgHeadResId ?: 0)
        binding.location.text = cityNameLazy.value
        binding.curTemp.text = info?.temp ?: ""
        binding.curHigh.text = info?.maxMelteVanTempStr ?: ""
        binding.curLow.text = info?.minMelteVanTempStr ?: ""
        binding.curTempType.text = info?.weather?.getMainDesc(this) ?: ""
        binding.curTempUnit.text = WeatherConst.unit
        binding.curTempTypeIcon.setImageResource(info?.resId ?: 0)
        val alertCount = alertCountLazy.value
        // Example: alert_count 3 shows the alert row and formats App_BadWeather_DetailTitle with
        // "3". With zero the row keeps its layout visibility.
        if (alertCount > 0) {
            binding.weatherAlert.visibility = View.VISIBLE
            binding.weatherWarning.text = NewsApplication.appContext()
                .getString(R.string.App_BadWeather_DetailTitle, alertCount.toString())
        }
        info?.wind?.let {
            // getWindDes receives true only when LocationUtils reports exactly "US" as the last
            // country code; wind and humidity views keep old text when their data is null.
            binding.wind.text =
                it.getWindDes(NewsApplication.appContext(), LocationUtils.getLastCountryIso() == "US")
        }
        info?.main?.getHumidityDes(NewsApplication.appContext())?.let {
            binding.humidity.text = it
        }
    }

    /**
     * Sets the weather head background and then reports completion through onLoaded. A null info
     * reports at once without touching the view. A non-null description delays the call to a
     * lifecycleScope coroutine, which is dropped if the activity is destroyed first.
     */
    private fun loadWeatherHeadBackground(head: LinearLayout, info: WeatherInfo?, onLoaded: () -> Unit) {
        if (info == null) {
            onLoaded()
            return
        }
        head.setBackgroundResource(info.bgHeadResId)
        if (info.weather?.description != null) {
            lifecycleScope.launch {
                onLoaded()
            }
            return
        }
        onLoaded()
    }

    /**
     * Resolves the link for one channel from the current card's localMediaUrl. Without a shareUi
     * value, or when that returns null, it falls back to the app's store listing built from
     * packageName.
     */
    private suspend fun getShareLink(channel: String): String {
        val ui = getShareViewModel().shareUi.value
            ?: return "https://play.google.com/store/apps/details?id=$packageName"
        return (ui.shareBean.localMediaUrl(channel) as String?)
            ?: "https://play.google.com/store/apps/details?id=$packageName"
    }

    /**
     * Resolves the link in a main-thread coroutine tied to the activity lifecycle, then runs block
     * with it; if the activity is destroyed first, block never runs.
     */
    private fun shareWithLink(channel: String, block: (String) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            block(getShareLink(channel))
        }
    }

    /**
     * Runs block with the built image. If imageUri is ready, it hides loading, runs block and
     * clears the URI. Otherwise it shows loading and parks block in pendingUriCallback until the
     * ITEM_SHARE_IMAGE build delivers a URI. On that deferred path imageUri stays set after block
     * runs.
     */
    private fun shareWithUri(block: (Uri) -> Unit) {
        imageUri?.let {
            dismissLoading()
            block(it)
            imageUri = null
        } ?: run {
            showLoading()
            pendingUriCallback = {
                imageUri?.let {
                    dismissLoading()
                    block(it)
                }
            }
        }
    }

    /**
     * Plain-text system chooser. The bonus flag is set first so the return from the chooser is
     * rewarded in onResume.
     */
    private fun shareText(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        pendingShareBonus = true
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * PNG chooser; FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the FileProvider URI
     * without storage permission.
     */
    fun shareImage(uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        pendingShareBonus = true
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * ACTION_SENDTO with a mailto: URI limits the chooser to email apps. The link goes on its own
     * line after the body, so an empty body starts the text with a newline.
     */
    private fun sendEmail(subject: String, body: String, link: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, "$body\n$link")
        pendingShareBonus = true
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Starts an image build for the current card, and does nothing when shareUi is null. A weather
     * card uses the weather layout; other cards use the cover item. The container is made visible
     * so it gets laid out. doOnLayout then fills it and passes it on to prepareShareImage, and
     * onGetContentUri later receives the PNG file and its URI.
     */
    private fun shareAsImage(type: String, pair: Pair<Int, Int>,
                             onGetContentUri: (File, Uri) -> Unit) {
        Log.e("ShareImage", "ShareImage getShareToImageUri start")
        getShareViewModel().shareUi.value?.let { ui ->
            val shareBean = ui.shareBean
            val isWeather = shareBean is WeatherShareCard
            val container = if (isWeather) {
                weatherBindingLazy.value.root
            } else {
                shareImageBindingLazy.value.root
            }
            container.visibility = View.VISIBLE
            // doOnLayout fires once the view has a size, immediately if it is already laid out, so
            // the width used for the bitmap is known before filling and drawing.
            container.doOnLayout { view ->
                if (isWeather) {
                    bindWeatherViews()
                } else {
                    shareImageBindingLazy.value.titleText.text = shareBean.uniqueKey()
                    shareImageBindingLazy.value.sourceText.text = shareBean.shareTitle(this)
                }
                val binding: ViewBinding = if (isWeather) {
                    weatherBindingLazy.value
                } else {
                    shareImageBindingLazy.value
                }
                // Posted so the build starts in a later main-thread message, not inside the layout
                // callback.
                view.post {
                    prepareShareImage(isWeather, shareBean, view, binding, onGetContentUri, pair, type)
                }
            }
        }
    }

    /**
     * Starts three independent loads: QR code, background or icon, and main picture. Each load
     * sets its flag and calls createUriRun, and the image is drawn only after all three have
     * arrived. If any load never calls back, no image is produced and loading stays on screen.
     */
    private fun prepareShareImage(
        isWeather: Boolean,
        shareBean: ShareCard,
        view: View,
        binding: ViewBinding,
        onGetContentUri: (File, Uri) -> Unit,
        pair: Pair<Int, Int>,
        type: String
    ) {
        var backgroundLoaded = false
        var iconLoaded = false
        var qrCodeLoaded = false
        var uriCreating = false
        // Creates the image once background, icon and QR code are all in place
        val createUriRun = Runnable {
            view.post {
                synchronized(binding) {
                    // uriCreating makes the check one-shot. The loads call in any order, so only
                    // the first call that finds all three flags set launches createShareImageUri.
                    if (!uriCreating && backgroundLoaded && iconLoaded && qrCodeLoaded) {
                        uriCreating = true
                        lifecycleScope.launch {
                            createShareImageUri(shareBean, onGetContentUri, binding, pair)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            // The link lookup and ZXing encoding run on IO. The coroutine resumes on the main
            // thread, so the bitmap is set on the view from there.
            val qrCode = withContext(Dispatchers.IO) {
                createQrCode(getShareLink(type), HistoryTodayHelper.dpToPx(70f))
            }
            // A null QR code still marks its step done, so the image is drawn without a code
            // instead of blocking.
            if (qrCode != null) {
                if (isWeather) {
                    weatherBindingLazy.value.qrCode.setImageBitmap(qrCode)
                } else {
                    shareImageBindingLazy.value.playIcon.setImageBitmap(qrCode)
                }
            }
            qrCodeLoaded = true
            uiHandlerLazy.value.post(createUriRun)
        }
        // backgroundLoaded tracks the head background for weather cards and the iconView drawable
        // from loadImageDelayed for other cards.
        if (isWeather) {
            loadWeatherHeadBackground(weatherBindingLazy.value.head, weatherInfoLazy.value) {
                uiHandlerLazy.value.post {
                    backgroundLoaded = true
                    createUriRun.run()
                }
            }
        } else {
            shareBean.loadImageDelayed(this, uiHandlerLazy.value) { drawable ->
                uiHandlerLazy.value.post {
                    shareImageBindingLazy.value.iconView.setImageDrawable(drawable)
                    backgroundLoaded = true
                    createUriRun.run()
                }
            }
        }
        // iconLoaded tracks loadImage, whose drawable goes to the weather logo or to the cover
        // image.
        shareBean.loadImage(this) { drawable ->
            uiHandlerLazy.value.post {
                if (isWeather) {
                    weatherBindingLazy.value.logo.setImageDrawable(drawable)
                } else {
                    shareImageBindingLazy.value.coverImage.setImageDrawable(drawable)
                }
                iconLoaded = true
                createUriRun.run()
            }
        }
    }

    /**
     * Encodes link as a square QR bitmap of size pixels. It uses UTF-8, no quiet-zone margin and
     * high error correction, and returns null on any encoding failure.
     */
    private fun createQrCode(link: String, size: Int): Bitmap? {
        return try {
            val hints = Hashtable<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            hints[EncodeHintType.MARGIN] = 0
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            val bitMatrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, size, size, hints)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // Row-major copy of the bit matrix, one ARGB pixel per module cell. For example, 70dp
            // at density 3 gives 210 px, so a 210x210 bitmap with 44100 entries; cell x=5, y=2
            // lands at index 2*210+5 = 425.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Produces the PNG for a card and hands its file and content URI to onGetContentUri, on an IO
     * thread when freshly drawn; callers switch to the UI thread themselves.
     */
    private suspend fun createShareImageUri(
        shareBean: ShareCard,
        onGetContentUri: (File, Uri) -> Unit,
        binding: ViewBinding,
        pair: Pair<Int, Int>
    ) {
        val shareCacheFileTag = shareBean.cacheKey()
        // Files live under cacheDir/temp_share_image and are named by the card's cacheKey plus
        // LocationUtils.fileTag, so the same card and tag map to one file.
        val shareDir = File(cacheDir.absolutePath + File.separator + "temp_share_image")
        val resultFile =
            File(shareDir, "share_img_" + shareCacheFileTag + "_" + LocationUtils.fileTag() + ".png")
        Log.e("ShareImage", "ShareImage getShareToImageUri  resultFile=" + resultFile.absoluteFile.path)
        // An existing file is reused without redrawing, so a card whose content changes under the
        // same key and tag keeps the older image.
        if (!resultFile.exists()) {
            withContext(Dispatchers.IO) {
                FileUtils.createFile(resultFile)
                Log.e("ShareImage", "ShareImage getShareToImageUri !resultFile.exists() saveViewAsImage")
                if (saveViewAsImage(binding.root, pair, resultFile)) {
                    val uriForFile = FileProvider.getUriForFile(this@ShareAppActivity,
                        "com.newsradar.android.globalalerts.fileprovider", resultFile)
                    onGetContentUri(resultFile, uriForFile)
                    Log.e("ShareImage",
                        "ShareImage getShareToImageUri !resultFile.exists()  onGetContentUri.invoke")
                } else {
                    // On a failed draw, the waiting action is dropped, loading is hidden and a
                    // toast shown on the main thread.
                    withContext(Dispatchers.Main) {
                        pendingUriCallback = null
                        dismissLoading()
                        ToastUtils.showToastRes(R.string.App_Share_Image_Fail)
                    }
                    // The file created before drawing is deleted, so the existence check above
                    // cannot later hand out an empty image.
                    FileUtils.deleteFile(resultFile)
                }
            }
        } else {
            Log.e("ShareImage", "ShareImage getShareToImageUri resultFile.exists()  onGetContentUri.invoke")
            val uriForFile = FileProvider.getUriForFile(this,
                "com.newsradar.android.globalalerts.fileprovider", resultFile)
            onGetContentUri(resultFile, uriForFile)
        }
    }

    /**
     * Draws view into an ARGB bitmap and writes it as PNG. It returns compress's result, or false
     * when anything throws.
     */
    private suspend fun saveViewAsImage(view: View, pair: Pair<Int, Int>, file: File): Boolean {
        Log.e("ShareImage", "ShareImage saveViewAsImage start")
        return withContext(Dispatchers.IO) {
            try {
                val width = view.width
                // A positive pair is the width to height ratio of the image
                val height = if (pair.first > 0 && pair.second > 0) {
                    // Example: pair (4,5) with width 1080 gives 1080*5/4 = 1350; integer division
                    // truncates. Pair(-1,-1) falls back to view.height.
                    width * pair.second / pair.first
                } else {
                    view.height
                }
                // Bitmap.createBitmap throws for a zero width or height, such as a view that has
                // not been measured; the catch turns that into false.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Handles one tapped channel: logs Sum_Share_Method with a From label, then shares as text,
     * email, clipboard, post or image. After the when block it records a rating flag and, for
     * non-video news, monthly share events.
     */
    fun shareWithChannel(item: ShareItem) {
        // Every channel except ITEM_SHARE_IMAGE resets the card first, including the image
        // channels reached from ShareImageToDialog.
        if (item != ShareItem.ITEM_SHARE_IMAGE) {
            getShareViewModel().shareUi.value?.shareBean?.reset()
        }
        when (item) {
            ShareItem.ITEM_MORE -> {
                getShareViewModel().shareUi.value?.shareBean?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From", "More")
                    shareWithLink("SystemTxt") { link -> shareText(it.shareTitle(this) + "\n" + link) }
                }
            }

            ShareItem.ITEM_FACEBOOK_MESSENGER -> {
                getShareViewModel().shareUi.value?.shareBean?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From",
                        "Facebook Messenger")
                    shareWithLink("FacebookMessenger") { link ->
                        shareText(it.shareTitle(this) + "\n" + link)
                    }
                }
            }

            ShareItem.ITEM_WHATSAPP -> {
                getShareViewModel().shareUi.value?.shareBean?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From", "WhatsApp")
                    shareWithLink("WhatApp") { link -> shareText(it.shareTitle(this) + "\n" + link) }
                }
            }

            ShareItem.ITEM_INSTAGRAM -> {
                getShareViewModel().shareUi.value?.shareBean?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From",
                        "Instagram")
                    showLoading()
                    val isWeather = it is WeatherShareCard
                    // 4:5 width to height, which saveViewAsImage turns into height = width*5/4.
                    val instaSize = Pair(4, 5)
                    val onGetContentUri: (Uri) -> Unit = { uri ->
                        runOnUiThread {
                            dismissLoading()
                            shareImage(uri)
                        }
                    }
                    getShareViewModel().shareUi.value?.let { data ->
                        val currentBean = data.shareBean
                        val binding: ViewBinding = if (isWeather) {
                            instaBindingLazy.value
                        } else {
                            storyBindingLazy.value
                        }
                        // INVISIBLE rather than GONE keeps the card in layout, so doOnLayout can
                        // fire and give it a size while it stays hidden.
                        binding.root.visibility = View.INVISIBLE
                        val root = binding.root
                        // The laid-out card, the bean and the 4:5 size go to ShareHeaderUpdate,
                        // which is posted to the view. The result comes back through
                        // onGetContentUri, which hides loading and opens the image chooser on the
                        // UI thread.
                        root.doOnLayout { view ->
                            view.post(ShareHeaderUpdate(isWeather, this, currentBean, view, binding, onGetContentUri, binding, instaSize))
                        }
                    }
                }
            }

            ShareItem.ITEM_POST -> {
                getShareViewModel().shareUi.value?.let { data ->
                    val shareBean = data.shareBean
                    // Only news beans lead to PostActivity. Objects other than video or New are
                    // started with mode 2; video and New objects are cached through cacheFromNews.
                    if (shareBean is ShareBeanNews) {
                        val news = shareBean.news
                        val objType = news.objType
                        if (objType != ObjTypeEnum.Video.type && objType != ObjTypeEnum.New.type) {
                            UpEventUtils.logEventWithPair("Home_Post_Click", "From", "Share")
                            PostActivity.start(this, 2)
                        } else {
                            UpEventUtils.logEventWithPair("NewsDetails_ApplyLink_Click", "From", "Share")
                            PostActivity.cacheFromNews(this, news)
                        }
                    }
                }
                // The activity closes for the post channel in every case, even without a shareUi
                // value or a news bean.
                finish()
            }

            ShareItem.ITEM_COPY_LINK -> {
                getShareViewModel().shareUi.value?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From",
                        "Copy")
                }
                // Copying to the clipboard launches no chooser, so pendingShareBonus is not set
                // and no bonus follows.
                shareWithLink("CopyLink") { link ->
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("link", link))
                }
            }

            ShareItem.ITEM_FACEBOOK -> {
                getShareViewModel().shareUi.value?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method",
                        "From", "Facebook")
                }
                // This channel shares the link alone, without the card title.
                shareWithLink("Facebook") { link -> shareText(link) }
            }

            ShareItem.ITEM_REDDIT -> {
                getShareViewModel().shareUi.value?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From",
                        "Reddit")
                    shareWithLink("Reddit") { link ->
                        shareText(it.shareBean.shareTitle(this) + "\n" + link)
                    }
                }
            }

            ShareItem.ITEM_SHARE_IMAGE -> {
                getShareViewModel().shareUi.value?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From", "ShareImage")
                }
                // Opens the image-channel dialog and starts building the image at the same time,
                // so the picture may already be ready when a channel in the dialog is tapped.
                val dialog = ShareImageToDialog()
                dialog.onShareItemClick = { shareWithChannel(it) }
                shareImageDialog = dialog
                dialog.show(supportFragmentManager, ShareImageToDialog::class.java.toString())
                // Pair(-1,-1) keeps the view's own height. The callback stores file and URI on the
                // UI thread and then runs any waiting shareWithUri action once.
                shareAsImage("ShareImage", Pair(-1, -1)) { file, uri ->
                    runOnUiThread {
                        imageFile = file
                        imageUri = uri
                        pendingUriCallback?.let {
                            pendingUriCallback = null
                            it()
                        }
                    }
                }
            }

            ShareItem.ITEM_IMAGE_SAVE -> {
                getShareViewModel().shareUi.value?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From",
                        "Saveimage")
                }
                Log.e("ShareImage", "ShareImage shareImageSave start")
                // All image channels go through shareWithUri and the same system image chooser;
                // only their logged From label differs.
                shareWithUri { uri -> shareImage(uri) }
            }

            ShareItem.ITEM_IMAGE_FACEBOOK -> {
                getShareViewModel().shareUi.value?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From", "Facebook")
                }
                shareWithUri { uri -> shareImage(uri) }
            }

            ShareItem.ITEM_IMAGE_TWITTER -> {
                getShareViewModel().shareUi.value?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From",
                        "Twitter")
                }
                shareWithUri { uri -> shareImage(uri) }
            }

            ShareItem.ITEM_FACEBOOK_GROUPS -> {
                getShareViewModel().shareUi.value?.shareBean?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From",
                        "FacebookGroups")
                    shareWithLink("FacebookGroups") { link ->
                        shareText(it.shareTitle(this) + "\n" + link)
                    }
                }
            }

            ShareItem.ITEM_STORIES -> {
                getShareViewModel().shareUi.value?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From",
                        "FacebookStories")
                }
                showLoading()
                // The screen size becomes the ratio. For example, 1080x2340 pixels on a 1080-wide
                // card gives a 1080x2340 image.
                shareAsImage("FacebookStories",
                    Pair(HistoryTodayHelper.displayMetrics.widthPixels,
                        HistoryTodayHelper.displayMetrics.heightPixels)) { _, uri ->
                    runOnUiThread {
                        dismissLoading()
                        shareImage(uri)
                    }
                }
            }

            ShareItem.ITEM_TEXT_MESSAGE -> {
                getShareViewModel().shareUi.value?.shareBean?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From",
                        "Textmessage")
                    shareWithLink("TextMessage") { link -> shareText(it.shareTitle(this) + "\n" + link) }
                }
            }

            ShareItem.ITEM_NEXT_DOOR -> {
                getShareViewModel().shareUi.value?.shareBean?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From",
                        "Nextdoor")
                    shareWithLink("NextDoor") { link -> shareText(it.shareTitle(this) + "\n" + link) }
                }
            }

            ShareItem.ITEM_TELEGRAM -> {
                getShareViewModel().shareUi.value?.shareBean?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From", "Telegram")
                    shareWithLink("Telegram") { link -> shareText(it.shareTitle(this) + "\n" + link) }
                }
            }

            ShareItem.ITEM_EMAIL -> {
                getShareViewModel().shareUi.value?.shareBean?.let {
                    val subject: String
                    val content: String
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From", "Email")
                    // News cards put their email description in the subject and leave the body
                    // empty. Other cards use the title as the subject and the description as the
                    // body.
                    if (it is ShareBeanNews) {
                        subject = it.shareDescription(this, ShareItem.ITEM_EMAIL)
                        content = ""
                    } else {
                        subject = it.shareTitle(this)
                        content = it.shareDescription(this, ShareItem.ITEM_EMAIL)
                    }
                    shareWithLink("Email") { link -> sendEmail(subject, content, link) }
                }
            }

            ShareItem.ITEM_TWITTER -> {
                getShareViewModel().shareUi.value?.shareBean?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From", "Twitter")
                    shareWithLink("Twitter") { link -> shareText(it.shareTitle(this) + "\n" + link) }
                }
            }

            ShareItem.ITEM_LINE -> {
                getShareViewModel().shareUi.value?.shareBean?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From", "Line")
                    shareWithLink("Line") { link -> shareText(it.shareTitle(this) + "\n" + link) }
                }
            }

            ShareItem.ITEM_IMAGE_MESSAGE -> {
                getShareViewModel().shareUi.value?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From", "Textmessage")
                }
                shareWithUri { uri -> shareImage(uri) }
            }

            ShareItem.ITEM_IMAGE_FACEBOOK_MESSENGER -> {
                getShareViewModel().shareUi.value?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From", "Facebook Messenger")
                }
                shareWithUri { uri -> shareImage(uri) }
            }

            ShareItem.ITEM_IMAGE_TELEGRAM -> {
                getShareViewModel().shareUi.value?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From", "Telegram")
                }
                shareWithUri { uri -> shareImage(uri) }
            }

            ShareItem.ITEM_IMAGE_MORE -> {
                getShareViewModel().shareUi.value?.let {
                    UpEventUtils.logEventWithPair("Sum_Share_Method", "From", "More")
                }
                shareWithUri { uri -> shareImage(uri) }
            }
        }
        try {
            // Stores true under grade_review_from_share_action in the default MMKV store. A
            // failure is swallowed so it cannot stop the share.
            MMKV.defaultMMKV().encode("grade_review_from_share_action", true)
        } catch (e: Exception) {
            e.toString()
        }
        val news = newsLazy.value
        // Weather shares have no news extra, so only non-video news shares log these
        // monthly-window events.
        if (news != null && news.objType != ObjTypeEnum.Video.type) {
            UpEventUtils.logEventIfWithinWindow("s_101", ReportPeriod.MONTH, "share")
            UpEventUtils.logEventIfWithinWindow("s_104", ReportPeriod.MONTH, "share")
        }
    }

    /**
     * Shows the shared loading dialog unless it is already up.
     */
    fun showLoading() {
        if (!loadingDialogLazy.value.isDialogShowing()) {
            loadingDialogLazy.value.showDialog(supportFragmentManager)
        }
    }

    /**
     * dismissAllowingStateLoss lets this run from callbacks that arrive after state has been saved
     * without throwing.
     */
    fun dismissLoading() {
        if (loadingDialogLazy.value.isDialogShowing()) {
            loadingDialogLazy.value.dismissAllowingStateLoss()
        }
    }

    /**
     * Returning from a chooser resumes the activity. The flag is cleared before launching, so
     * further resumes do not complete the task again. finishTask runs on the app-wide scope, so it
     * is not cancelled when this activity ends.
     */
    override fun onResume() {
        super.onResume()
        if (pendingShareBonus) {
            pendingShareBonus = false
            val taskId = TaskId.SHARE
            AppScopes.defaultScope.launch {
                BonusTaskHelper.finishTask(taskId)
            }
        }
    }

    /** A step of building the share image, posted to uiHandler when its load has finished. */
    fun interface ReadyPostRunnable : Runnable

    /**
     * Static bridges that let code holding only a ShareAppActivity reference reach its private
     * handler, head-background loader, link-sharing and link-lookup methods.
     */
    companion object {
        const val ZERO_FLAG = 0

        fun getUiHandler(activity: ShareAppActivity): Handler = activity.uiHandler

        fun applyHeadBackground(activity: ShareAppActivity, head: LinearLayout, info: WeatherInfo?, onLoaded: () -> Unit) =
            activity.loadWeatherHeadBackground(head, info, onLoaded)

        fun launchShareChannel(activity: ShareAppActivity, channel: String, block: (String) -> Unit) =
            activity.shareWithLink(channel, block)

        suspend fun getShareLink(activity: ShareAppActivity, channel: String): String = activity.getShareLink(channel)
    }
}
