/*
 * Fetches one person record by the id passed in the intent and shows it. The fetch runs on an IO
 * coroutine, then switches to the main thread to swap the loading, error and content views. On
 * success it fills the header, the appearance fields, the text blocks and the photo pager, starts
 * the banner, and after the first pre-draw requests a native ad if the ad slot is on screen.
 * personDetail stays null until a load succeeds, and onResume uses it to decide whether to refresh
 * ads. The flags adRequested and bannerAdShown keep each ad from being requested twice while it is
 * still current.
 */
package com.telrenia.android.localnews.ui.home.en

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import app.detail.PersonPhotoAdapter
import ad.novamob.AdAnalytics
import ad.control.AdController
import app.chat.ClientHolder as ApiClient
import app.ads.banner.BannerRefreshReason
import app.loadmore.BaseActivity
import app.analytics.FeatureManager
import app.util5.Analytics
import app.util5.AppScopes
import app.util5.setDebouncedClickListener

import com.jalvator.ads.optAdApi.renderview.IRenderView
import com.telrenia.android.localnews.R
import ui.binding.ActivityPersonDetailBinding
import com.telrenia.android.localnews.network.rsp.PersonInfoDetail
import com.telrenia.android.localnews.ui.ad.BannerAdContainer

import nordator.BackPressCallback
import nordator.FunctionAdapter
import nordator.LoadingTransitionListener
import nordator.ScrollListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * PersonDetailActivity - 人员详情页（失踪人口 / 通缉人员）
 *
 * 页面内容：
 * 1. 图片区域（可切换）+ 广告位
 * 2. 文本内容区：
 *    - 人物姓名、状态、发布时间
 *    - 外貌信息：Age, Hair, Eyes, Race, Height, Weight
 *    - 详细信息：details, rewardText, linkUrl
 */
class PersonDetailActivity : BaseActivity<ActivityPersonDetailBinding>() {

    /**
     * Set only when a load succeeds with non-null info. The copy handler and onResume both read
     * it.
     */
    var personDetail: PersonInfoDetail? = null
    var personId: String = ""
    /**
     * Defaults to true when the extra is missing. It picks both the toolbar title and the "From"
     * value logged in onResume.
     */
    private var missPersonDetail: Boolean = false
    /**
     * Kept as a field because the page-change callback reads it on every swipe, so the counter
     * uses the list from the latest load.
     */
    private var photoList: List<String> = emptyList()
    private var photoAdapter: PersonPhotoAdapter? = null
    /**
     * Both state views are inflated from their stubs at most once and are then reused by toggling
     * visibility.
     */
    private var errorView: View? = null
    private var loadingView: View? = null

    /**
     * True once a native ad has been requested or skipped. It is cleared when the slot scrolls out
     * of view, so the next time the slot is visible a new request is made.
     */
    private var adRequested = false
    private var adView: IRenderView? = null
    /**
     * Reset in onPause so the banner is started again on the next resume.
     */
    private var bannerAdShown = false

    /**
     * When true, onResume leaves the screen instead of refreshing ads. finishHandled makes that
     * exit run at most once.
     */
    private var fromIntentFinish = false
    private var finishHandled = false

    override fun createBinding(parent: ViewGroup?): ActivityPersonDetailBinding {
        return ActivityPersonDetailBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        // 获取传入的 personId 和来源类型
        personId = intent.getStringExtra("key_intent_person_id") ?: ""
        missPersonDetail = intent.getBooleanExtra("key_intent_is_miss_person_detail", true)

        // 设置标题：根据来源显示不同标题
        val title = if (missPersonDetail) {
            getString(R.string.App_US_FBI2)
        } else {
            getString(R.string.App_US_FBI1)
        }
        setToolbarTitle(title)
        toolbarBinding.actionRightMainMenu.visibility = View.GONE

        // 监听返回事件
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))

        photoAdapter = PersonPhotoAdapter()
        binding.viewpagerPersonImages.adapter = photoAdapter
        binding.dotsIndicator.attachTo(binding.viewpagerPersonImages)

        // An empty id, from a missing extra, is still sent as the request's id.
        loadPersonDetail(personId)
    }

    override fun initListeners() {
        binding.apply {
            // 监听滚动

            scrollView.setOnScrollChangeListener(ScrollListener(this@PersonDetailActivity))

            // 点击 Original Link 复制链接
            originalLink.setDebouncedClickListener {
                val clipboardManager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                // If the clipboard service cannot be obtained, nothing is copied and no broadcast
                // is sent.
                if (clipboardManager != null) {
                    // The clip holds only the link URL, without the displayed title prefix.
                    val clip = ClipData.newPlainText(
                        getString(R.string.App_US_Warning4),
                        personDetail?.linkUrl ?: originalLink.text
                    )
                    clipboardManager.setPrimaryClip(clip)
                    // Sent only after the clip is set; the action name is built from the package
                    // name.
                    sendBroadcast(Intent("$packageName.copy_prompt"))
                }
            }
        }

    }

    /**
     * Shows the loading state, fetches the record in the background, then shows either the content
     * or the error view. The error view's refresh button calls this method again with the same id.
     */
    fun loadPersonDetail(id: String) {
        // 显示加载状态
        try {
            if (loadingView == null) {
                loadingView = binding.stubLoading.inflate()
            }

            loadingView?.visibility = View.VISIBLE
            binding.contentContainer.visibility = View.GONE

            // 启动加载动画
            (loadingView as? MotionLayout)?.apply {
                // Posting defers the transition until after the freshly inflated layout has been
                // laid out.
                post { transitionToEnd() }
                setTransitionListener(LoadingTransitionListener())
            }
        } catch (e: Exception) {
            // Failures while showing the loading view are caught so they cannot block the fetch
            // below.
            e.message
        }

        // lifecycleScope cancels the request when the activity is destroyed; AppScopes.handler is
        // added to the context as its exception handler.
        lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
            val wrapper = FeatureManager.runWithRetry(ApiClient) {
                // The request body is a map holding only the id.
                personLocalizationInfo(hashMapOf<String, Any>("id" to id))
            }
            val error = wrapper.error
            val result = wrapper.response?.data

            // A transport error and a missing data payload are handled the same way. Content is
            // made visible first, and showErrorView then hides it again behind the error view.
            if (error != null || result == null) {
                error?.message
                withContext(Dispatchers.Main) {
                    loadingView?.visibility = View.GONE
                    binding.contentContainer.visibility = View.VISIBLE
                    showErrorView()
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                loadingView?.visibility = View.GONE
                binding.contentContainer.visibility = View.VISIBLE

                val detail = result.info
                try {
                    // A successful response whose info is null is still treated as an error.
                    if (detail == null) {
                        showErrorView()
                    } else {
                        errorView?.visibility = View.GONE
                        binding.contentContainer.visibility = View.VISIBLE

                        this@PersonDetailActivity.personDetail = detail
                        showHeader(detail)
                        showPersonalDetails(detail)
                        showDetails(detail)
                        showPhotos(detail)

                        // The RESUMED check means a response that arrives while the screen is
                        // paused does not start the banner here. onResume starts it instead,
                        // because personDetail is set by then.
                        if (!bannerAdShown && !AdController.isAdsDisabled() &&
                            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                        ) {
                            binding.layoutAd.visibility = View.VISIBLE
                            binding.bannerAd.visibility = View.VISIBLE
                            (binding.bannerAd as BannerAdContainer).showBanner(
                                showFrom = BannerRefreshReason.BANNER_NEWS_RECEIVE
                            )
                            bannerAdShown = true
                        }

                        // Waits until the content has been laid out, so the visibility check
                        // measures the ad slot at its real position.
                        binding.contentContainer.doOnPreDraw {
                            checkAdVisibility()
                        }
                    }
                } catch (e: Exception) {
                    e.message
                    showErrorView()
                }
            }
        }
    }

    /**
     * 显示头部区域（姓名 + 状态 + 发布时间）
     */
    private fun showHeader(detail: PersonInfoDetail) {
        binding.apply {
            // 姓名
            personName.text = detail.userName


            personStatus.text = detail.showSubject()

            val publishTimeStr = detail.showPublishTime()
            val prefix = getString(R.string.App_USJP_Warning1)
            publishTime.text = "$prefix $publishTimeStr"
        }
    }

    /**
     * 显示人物外貌和状态信息
     */
    private fun showPersonalDetails(detail: PersonInfoDetail) {
        binding.apply {
            // 统一设置各字段的显示
            val age = bindDetailField(detail.age, personAge, ageContainer, ageDivider)
            val hair = bindDetailField(detail.hair, personHair, hairContainer, hairDivider)
            val eyes = bindDetailField(detail.eyes, personEyes, eyesContainer, eyesDivider)
            val race = bindDetailField(detail.race, personRace, raceContainer, raceDivider)
            val height = bindDetailField(detail.height, personHeight, heightContainer, heightDivider)
            // 最后一个item一般不显示分割线
            val weight = bindDetailField(detail.weight, personWeight, weightContainer)

            // A divider shows only when its item is visible and some later item is too. For
            // example, with only age and race present, ageDivider is shown and raceDivider is
            // hidden. Weight has no divider, so the last visible item is never followed by one.
            ageDivider.visibility = if (age && (hair || eyes || race || height || weight)) View.VISIBLE else View.GONE
            hairDivider.visibility = if (hair && (eyes || race || height || weight)) View.VISIBLE else View.GONE
            eyesDivider.visibility = if (eyes && (race || height || weight)) View.VISIBLE else View.GONE
            raceDivider.visibility = if (race && (height || weight)) View.VISIBLE else View.GONE
            heightDivider.visibility = if (height && weight) View.VISIBLE else View.GONE

            // 如果一项都没显示，隐藏整个 section
            if (!(age || hair || eyes || race || height || weight)) {
                personalDetailsSection.visibility = View.GONE
            } else {
                personalDetailsSection.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 值有效时显示对应条目，否则隐藏条目及其分割线
     */
    private fun bindDetailField(
        value: String,
        textView: TextView,
        container: LinearLayout,
        divider: View? = null,
    ): Boolean {
        // Empty strings and the exact strings "null" and "N/A" count as missing. The match is
        // case-sensitive, so "n/a" would be displayed.
        if (value.isNotEmpty() && value != "null" && value != "N/A") {
            container.visibility = View.VISIBLE
            textView.text = value
            return true
        }
        container.visibility = View.GONE
        // The caller recomputes every divider afterwards, so hiding the divider here is overridden
        // when the item has later neighbours.
        divider?.visibility = View.GONE
        return false
    }

    /**
     * 显示照片
     */
    private fun showPhotos(detail: PersonInfoDetail) {
        binding.apply {
            // 优先使用photoList字段，如果为空则使用photo字段转换为列表
            photoList = when {
                detail.photoList.isNotEmpty() -> detail.photoList
                detail.photo.isNotEmpty() -> listOf(detail.photo)
                else -> emptyList()
            }

            if (photoList.isNotEmpty()) {
                imageContainer.visibility = View.VISIBLE
                photoAdapter?.updatePhotos(photoList)
                // With one photo the dots and counter are hidden, but the counter text is still
                // set to "1/1".
                if (photoList.size == 1) {
                    dotsIndicator.visibility = View.GONE
                    imageCounterContainer.visibility = View.GONE
                } else {
                    dotsIndicator.visibility = View.VISIBLE
                    imageCounterContainer.visibility = View.VISIBLE
                }
                imageCounterText.text = "1/${photoList.size}"

                // 监听页面切换，更新显示的页码
                viewpagerPersonImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        imageCounterText.text = "${position + 1}/${photoList.size}"
                    }
                })
            } else {
                dotsIndicator.visibility = View.GONE
                imageContainer.visibility = View.GONE
            }
        }
    }


    /**
     * Inflates the error view on first use, hides its feedback entry and wires the refresh button
     * to reload. Exceptions are swallowed, so a failed inflate leaves the current views as they
     * are.
     */
    private fun showErrorView() {
        try {
            if (errorView == null) {
                errorView = binding.stubError.inflate()
                errorView?.apply {
                    findViewById<View>(R.id.tv_feedback)?.visibility = View.GONE
                    findViewById<View>(R.id.mb_refresh).setOnClickListener {
                        loadPersonDetail(personId)
                    }
                }
            }
            errorView?.visibility = View.VISIBLE
            binding.contentContainer.visibility = View.GONE
        } catch (e: Exception) {
            e.message
        }

    }

    /**
     * 加载原生广告
     */
    private fun loadAd() {
        // Returns early while a request is still current; checkAdVisibility clears the flag once
        // the slot leaves the screen.
        if (adRequested) return

        val adContainer = binding.layoutAd

        // 检查广告是否已禁用
        if (AdController.isAdsDisabled()) {
            adContainer.visibility = View.GONE
            return
        }

        // 检查是否有待跳过的插屏广告
        if (AdController.hasPendingInsertSkip()) {
            // When a skip is pending, this visit counts as handled without showing an ad, and the
            // scene's counter is decremented instead.
            adRequested = true
            AdController.decrementInsertCount("US_NordaTor_Detail")
            return
        }

        adContainer.visibility = View.VISIBLE

        // 释放旧广告
        if (adView != null) {
            // Releases the previous render view before a new one replaces it.
            adView?.destroy()
        }

        // 按配置让广告容器高度自适应
        if (AdAnalytics.isEnabled()) {
            val params = adContainer.layoutParams
            // The height is changed to WRAP_CONTENT only when the container's layout params are
            // LinearLayout params.
            if (params is LinearLayout.LayoutParams) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }


        // Set before the call, so another visibility check made during the request does not start
        // a second one.
        adRequested = true

        adContainer.also {
            // The returned view is kept so that a later reload or onDestroy can destroy it.
            adView = AdController.showDetailNativeAd(
                it, scene = "US_NordaTor_Detail",
                listener = FunctionAdapter(this)
            )
        }
    }

    /**
     * 检查广告位可见性
     */
    fun checkAdVisibility() {
        try {
            val rect = Rect()
            // getLocalVisibleRect returns true when any part of the slot is on screen. Once it is
            // fully off screen the flag is cleared, and the next visible check requests a new ad
            // after destroying the old one.
            val visible = binding.layoutAd.getLocalVisibleRect(rect)
            if (visible) {
                loadAd()
            } else {
                adRequested = false
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

    }

    /**
     * 显示详细信息列表
     */
    private fun showDetails(detail: PersonInfoDetail) {
        binding.apply {
            try {
                if (detail.details.isNotEmpty()) {
                    detailsText.visibility = View.VISIBLE
                    // The bold title and the details are joined with no separator. The details are
                    // also parsed as HTML, so any markup they contain is rendered.
                    val detailHtml = "<b>${
                        getString(
                            R.string.App_US_Warning2,
                        )
                    }</b>${detail.details}"
                    detailsText.text = Html.fromHtml(detailHtml, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    detailsText.visibility = View.GONE
                }

                if (detail.rewardText.isNotEmpty()) {
                    rewardText.visibility = View.VISIBLE
                    val title = getString(R.string.App_US_Warning3)
                    val rewardTextS = "$title ${detail.rewardText}"
                    val rewardSpannable = SpannableString(rewardTextS)
                    // The bold span covers exactly the title. With a 7-character title, indices
                    // 0–6 are bold, and the space and reward text stay normal.
                    rewardSpannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        title.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    rewardText.text = rewardSpannable
                } else {
                    rewardText.visibility = View.GONE
                }

                // This block runs even when linkUrl is empty, so the title is always shown.
                val orgTitle = getString(R.string.App_US_Warning4)
                val originalLinkS = "$orgTitle ${detail.linkUrl}"
                val linkSpannable = SpannableString(originalLinkS)
                linkSpannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    orgTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The colour span runs from the end of the title to the end of the text, so it
                // covers the separating space and the URL.
                linkSpannable.setSpan(
                    ForegroundColorSpan(
                        getColor(com.telrenia.android.localnews.ui.R.color.t6)
                    ),
                    orgTitle.length,
                    originalLinkS.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                originalLink.text = linkSpannable
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases both the native ad and the banner. Exceptions are caught so that teardown
        // always finishes.
        try {
            if (adView != null) {
                adView?.destroy()
            }
            (binding.bannerAd as BannerAdContainer).destroy()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            throwable.message
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag and stopping the banner timers lets onResume start the banner fresh.
        bannerAdShown = false
        (binding.bannerAd as BannerAdContainer).cancelTimers()
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, including returns from other screens.
        if (missPersonDetail) {
            Analytics.logEventWithPair("NordaTor_Detail_Show", "From", "SeekingInfo")
        } else {
            Analytics.logEventWithPair("NordaTor_Detail_Show", "From", "Wanted")
        }

        if (fromIntentFinish) {
            if (!finishHandled) {
                finishHandled = true
                ensureMainActivity()
                finish()
            }
            return
        }
        // Before the first successful load this block is skipped, and ads are started from the
        // load's success path instead.
        if (personDetail != null) {
            binding.apply {

                // 检查是否禁用广告
                if (AdController.isAdsDisabled()) {
                    layoutAd.visibility = View.GONE
                    bannerAd.visibility = View.GONE
                } else {
                    layoutAd.visibility = View.VISIBLE
                    bannerAd.visibility = View.VISIBLE

                    // 显示Banner广告
                    if (!bannerAdShown) {
                        (bannerAd as BannerAdContainer).showBanner(
                            showFrom = BannerRefreshReason.BANNER_NEWS_RECEIVE
                        )
                        bannerAdShown = true
                    }
                    // Checks the slot again on every resume, so a slot that scrolled away and back
                    // gets a new request.
                    checkAdVisibility()
                }
            }

        }
    }

}
