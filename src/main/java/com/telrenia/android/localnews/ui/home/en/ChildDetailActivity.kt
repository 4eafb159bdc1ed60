/*
 * Shows one missing-child record fetched by id, with a loading view, an error view with retry, a
 * photo pager and a banner ad. initViews reads the id, sets up the pager and calls
 * loadChildDetail. That method fetches on the IO dispatcher and switches to the main thread to
 * fill the header, the info rows, the warning texts and the photos. It then refreshes the ads
 * after the next layout pass. Ad state is carried in the flags bannerLoaded and adLoading, which
 * onPause, updateAdVisibility, loadAd and checkAdVisibility set and clear, so those methods depend
 * on one another's order.
 */
package com.telrenia.android.localnews.ui.home.en

import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import app.loadmore.BaseActivity
import ui.binding.ChildDetailBinding
import app.detail.PersonPhotoAdapter
import app.ads.banner.BannerRefreshReason
import app.network.runWithRetry
import app.chat.ClientHolder
import ad.novamob.AdAnalytics
import nordator.NordaTorBackCallback
import nordator.NordaTorPageCallback
import nordator.NordaTorScrollListener
import nordator.NordaTorTransitionListener

import ad.control.AdController
import ad.control.AdListener2

import com.jalvator.ads.optAdApi.renderview.IRenderView as AdsAction
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.ChildInfoDetail
import com.telrenia.android.localnews.ui.R.color
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.util5.AppScopes
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener as clicks

/**
 * Screen for one record. childDetail stays null until a fetch succeeds, and onResume uses that
 * null check to decide whether the ad area needs refreshing.
 */
class ChildDetailActivity : BaseActivity<ChildDetailBinding>() {

    /**
     * Set only after a successful bind, and cleared by the retry button so the screen counts as
     * not loaded until the refetch finishes.
     */
    var childDetail: ChildInfoDetail? = null
    /**
     * Created in initViews before the first load, because setPhotos only passes photos to it
     * through a safe call and would do nothing while it is null.
     */
    var photoAdapter: PersonPhotoAdapter? = null


    /**
     * Both views come from ViewStubs that can be inflated only once, so the inflated view is kept
     * here and shown or hidden again on later calls.
     */
    var loadingView: View? = null
    var errorView: View? = null
    /**
     * Guard against starting a second ad load. loadAd sets it, and checkAdVisibility clears it
     * when the ad container is off screen.
     */
    var adLoading = false
    var photos: List<String> = emptyList()

    /**
     * The current ad render view. loadAd destroys it before replacing it, and onDestroy destroys
     * it.
     */
    var bannerAd: AdsAction? = null
    var personId: String = ""
    /**
     * True once showBanner has run. onPause resets it, so the banner is shown again at most once
     * per resume.
     */
    var bannerLoaded = false
    
    /**
     * When set, the next onResume finishes the page instead of refreshing it. finished makes sure
     * ensureMainActivity and finish run only once.
     */
    var finishPending = false
    var finished = false

    companion object {
        /** Read by the Java runnables that post to this page; it carries no state. */
        const val ZERO = 0
    }




/**
 * Fetches the record for id and replaces the loading view with either the content or the error
 * view. It is called from initViews and from the retry button, so it must cope with the loading
 * view already being inflated.
 */
fun loadChildDetail(id: String) {

        
        // Failures while setting up the loading view are caught, so the fetch below still starts
        // even without a loading animation.
        try {
            if (loadingView == null) {
                loadingView = binding.stubLoading.inflate()
            }
            loadingView?.isVisible = true
            binding.contentContainer.isVisible = false
            
            
            (loadingView as? MotionLayout)?.let { motionLayout ->
                motionLayout.post {
                    // Posted so it runs after the MotionLayout is attached and laid out. It jumps
                    // straight to the end state of the start-to-end transition.
                    motionLayout.setTransition(R.id.start, R.id.end)
                    motionLayout.progress = 1f
                }
                motionLayout.setTransitionListener(NordaTorTransitionListener())
            }
        } catch (e: Exception) {
            e.message
        }

        // The network call runs on the IO dispatcher, and every view change is wrapped in
        // withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
            
            val response = ClientHolder.runWithRetry { client ->
                client.queryMissingChildrenDetail(hashMapOf<String, Any>("id" to id))
            }

            val data = response.data?.data
            val error = response.error
            // The content is shown only when there is no error and a payload exists. Either
            // failing case goes to the else branch and ends in the error view.
            if (error == null && data != null) {
                withContext(Dispatchers.Main) {
                    
                    loadingView?.isVisible = false
                    // The content is made visible here, but if info is null, showErrorView hides
                    // it again right away.
                    binding.contentContainer.isVisible = true
                    
                    val info = data.info
                    // Any exception thrown while binding falls through to the error view, so a bad
                    // record never leaves the screen half-filled without feedback.
                    try {
                        if (info == null) {
                            showErrorView()
                        } else {
                            errorView?.isVisible = false
                            binding.contentContainer.isVisible = true
                            childDetail = info
                            bindHeader(info)
                            bindInfoRows(info)
                            bindWarningText(info)
                            setPhotos(info)
                            
                            // Deferred until the next draw so that the ad container has real
                            // on-screen bounds when checkAdVisibility measures it.
                            binding.contentContainer.doOnPreDraw {
                                updateAdVisibility()
                            }
                        }
                    } catch (e: Exception) {
                        e.message
                        showErrorView()
                    }
                }
            } else {
                // Also reached when error is null but data is missing. In both cases the user gets
                // the error view with its retry button.
                error?.message
                withContext(Dispatchers.Main) {
                    
                    loadingView?.isVisible = false
                    binding.contentContainer.isVisible = true
                    showErrorView()
                }
            }
        }
    }

/**
 * Builds three texts, each starting with a label string. The span in each text covers only the
 * label: for a label of 8 characters, the span runs from 0 to 8 and the value after the space
 * stays plain.
 */
fun bindWarningText(detail: ChildInfoDetail) {
        try {

            val descriptionTitle = getString(R.string.App_US_Warning2)
            val description = descriptionTitle + " " + detail.details
            val descriptionText = SpannableString(description)
            // The bold span ends exactly at the label's length, so the space and the details after
            // it keep the normal weight.
            descriptionText.setSpan(StyleSpan(Typeface.BOLD), 0, descriptionTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.detailsText.text = descriptionText

            val safetyReminderTitle = getString(R.string.App_US_Warning15)
            // The label is passed as the first format argument. The bold span below covers as many
            // leading characters as the label has, wherever the format puts it.
            val safetyReminder = getString(
                    R.string.App_US_Warning8, safetyReminderTitle, detail.contactPhone)
            val safetyReminderText = SpannableString(safetyReminder)
            safetyReminderText.setSpan(StyleSpan(Typeface.BOLD), 0, safetyReminderTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.safetyReminderText.text = safetyReminderText

            val originalLinkTitle = getString(R.string.App_US_Warning4)
            val originalLinkText = originalLinkTitle + " " + detail.linkUrl
            val originalLinkSpan = SpannableString(originalLinkText)
            originalLinkSpan.setSpan(StyleSpan(Typeface.BOLD), 0, originalLinkTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The link itself is tinted after the bold label
            originalLinkSpan.setSpan(
                ForegroundColorSpan(getColor(color.t6)),
                originalLinkTitle.length,
                originalLinkText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.originalLink.text = originalLinkSpan
        } catch (e: Throwable) {
            // Any failure here leaves whatever the three text views held before, and the rest of
            // the bind still goes ahead.
            e.printStackTrace()
        }
    }

    fun bindHeader(detail: ChildInfoDetail) {
        binding.childName.text = detail.userName
        binding.tvLocation.text = detail.lostLocation()
        // The publish label and the time are joined with a single space.
        val baseTime = detail.showPublishTime()

        val publishTime = getString(R.string.App_USJP_Warning1) + " " + baseTime
        binding.publishTime.text = publishTime
        
    }


/**
 * Each row hides itself when its value counts as empty. Only the gender and office rows also
 * toggle a divider; the age and contact rows have none.
 */
fun bindInfoRows(detail: ChildInfoDetail) {

        setInfoRow(detail.age, binding.childAge, binding.ageContainer)

        setInfoRow(detail.gender, binding.childGender, binding.genderContainer, binding.genderDivider)

        setInfoRow(detail.contactUser, binding.childOffice, binding.officeContainer, binding.locationDivider)

        setInfoRow(detail.contactPhone, binding.childContact, binding.contactContainer)

    }

/**
 * Uses photoList when it has entries, and falls back to the single photo field wrapped in a list.
 * With neither, the whole image area is hidden.
 */
fun setPhotos(detail: ChildInfoDetail) {
        photos = when {
            detail.photoList.isNotEmpty() -> detail.photoList
            detail.photo.isNotEmpty() -> listOf(detail.photo)
            else -> emptyList()
        }

        if (photos.isNotEmpty()) {
            binding.imageContainer.isVisible = true
            photoAdapter?.updatePhotos(photos)

            
            // The dots and the counter are only useful for paging, so one photo hides both. Two or
            // more photos show them.
            if (photos.size == 1) {
                
                binding.dotsIndicator.isVisible = false
                
                binding.imageCounterContainer.isVisible = false
            } else {
                
                binding.dotsIndicator.isVisible = true
                
                binding.imageCounterContainer.isVisible = true
            }
            
            
            // The counter always starts at the first page, for example 1/3 for three photos.
            binding.imageCounterText.text = "1/${photos.size}"
            
            val pageChangeCallback = NordaTorPageCallback(this)
            binding.viewpagerPersonImages.registerOnPageChangeCallback(pageChangeCallback)

        } else {
            
            binding.dotsIndicator.isVisible = false
            
            binding.imageContainer.isVisible = false
        }
    }

    /**
     * Logs the show event on every resume. A pending finish returns early, so no ad work happens
     * on a page that is closing.
     */
    override fun onResume() {
        super.onResume()
        UpEventUtils.logEvent("NordaTor_Detail_Show", "From", "MissingChildren")
        if (finishPending) {
            if (!finished) {
                finished = true
                ensureMainActivity()
                finish()
            }
            return
        }

        // Ads are refreshed only once content has loaded. Before that, the doOnPreDraw in
        // loadChildDetail handles the first refresh.
        childDetail?.let {
            updateAdVisibility()
        }
    }

    override fun onPause() {
        super.onPause()

        // Reset so that the next updateAdVisibility after resuming calls showBanner again.
        bannerLoaded = false
        (binding.bannerAd as BannerAdContainer).cancelTimers()
    }

    /**
     * Both ad objects are released inside one try, so an exception from the first one skips
     * destroying the banner container.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {
            bannerAd?.destroy()

            (binding.bannerAd as BannerAdContainer).destroy()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.message
        }
    }

    /**
     * The row is hidden when value is empty or is exactly null or N/A. These comparisons are
     * case-sensitive, so a value such as n/a is still shown.
     */
    fun setInfoRow(
        value: String,
        textView: TextView,
        container: LinearLayout,
        divider: View? = null
    ) {
        if (value.isEmpty() || value == "null" || value == "N/A") {
            container.isGone = true
            divider?.isGone = true
        } else {
            container.isVisible = true
            textView.text = value
            divider?.isVisible = true
        }
    }

    /**
     * When ads are disabled, both ad areas are hidden and nothing loads. Otherwise the banner is
     * shown once per resume and the inline ad is checked for visibility.
     */
    fun updateAdVisibility() {
        if (AdController.isAdsDisabled()) {
            binding.layoutAd.isGone = true
            binding.bannerAd.isGone = true
        } else {
            binding.layoutAd.isVisible = true
            binding.bannerAd.isVisible = true
            if (!bannerLoaded) {
                (binding.bannerAd as BannerAdContainer).showBanner(
                    showFrom = BannerRefreshReason.BANNER_NEWS_RECEIVE
                )
                bannerLoaded = true
            }
            checkAdVisibility()
        }
    }

    /**
     * Returns early while a load is in progress. When the ad is skipped, it sets adLoading and
     * logs the placement without loading, which blocks further attempts until checkAdVisibility
     * clears the flag.
     */
    fun loadAd() {
        if (adLoading) {
            return
        }
        if (AdController.isAdsDisabled()) {
            binding.layoutAd.isGone = true
            return
        }
        if (AdController.shouldSkipAd()) {
            adLoading = true
            AdController.logAdPid("US_NordaTor_Detail")
            return
        }
        binding.layoutAd.isVisible = true
        // Any earlier ad view is destroyed before a new load replaces it.
        bannerAd?.destroy()
        if (AdAnalytics.isEnabled()) {
            (binding.layoutAd.layoutParams as? LinearLayout.LayoutParams)?.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
        }
        adLoading = true
        bannerAd = AdController.loadAd(binding.layoutAd, "US_NordaTor_Detail", object : AdListener2 {
            override fun onAdReward(info: OptAdInfo?, amount: Int) {}

            override fun onAdClicked(info: OptAdInfo?) {}

            // Once an ad is loaded, the container grows to fit it.
            override fun onAdLoaded() {
                (binding.layoutAd.layoutParams as? LinearLayout.LayoutParams)?.height =
                    ViewGroup.LayoutParams.WRAP_CONTENT
            }

            override fun onAdRevenue(value: Double, precision: Int) {}

            override fun onAdClosed(closed: Boolean) {}
        })
    }

    /**
     * getLocalVisibleRect returns true when any part of the ad container is visible. When none of
     * it is, adLoading is cleared so that a later check can load again.
     */
    fun checkAdVisibility() {
        try {
            val rect = Rect()
            // Only load the ad once its container is actually on screen
            if (binding.layoutAd.getLocalVisibleRect(rect)) {
                loadAd()
            } else {
                adLoading = false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates the error stub on first use and wires its refresh button. Later calls only show it
     * again and hide the content.
     */
    fun showErrorView() {
        try {
            if (errorView == null) {
                errorView = binding.stubError.inflate()
                errorView?.findViewById<View>(R.id.tv_feedback)?.isVisible = false
                errorView?.findViewById<View>(R.id.mb_refresh)?.setOnClickListener {
                    // Clearing childDetail keeps onResume from refreshing ads for stale content
                    // while the new fetch runs.
                    childDetail = null
                    loadChildDetail(personId)
                }
            }
            errorView?.isVisible = true
            binding.contentContainer.isGone = true
        } catch (e: Exception) {
            e.message
        }
    }

    override fun initViews() {

        // A missing extra becomes an empty id, and the fetch is still made with it.
        personId = intent.getStringExtra("key_intent_person_id")?.takeIf { it.isNotEmpty() } ?: ""

        setToolbarTitle(getString(R.string.App_US_MissingChildren))
        toolbarBinding.actionRightMainMenu.isVisible = false

        onBackPressedDispatcher.addCallback(this, NordaTorBackCallback(this))

        photoAdapter = PersonPhotoAdapter()
        // The adapter must be set before attachTo, because the dots indicator reads the pager's
        // adapter. It must also exist before loadChildDetail, whose setPhotos feeds it.
        binding.viewpagerPersonImages.adapter = photoAdapter

        binding.dotsIndicator.attachTo(binding.viewpagerPersonImages)
        
        loadChildDetail(personId)
    }

    /**
     * Opens the web address in text in the in-app browser. title, autoClick and source only
     * describe the request; nothing opens without an address.
     */
    fun openUrl(context: android.content.Context, text: String, title: String, autoClick: Boolean, source: String) {
        val url = Regex("https?://\\S+").find(text)?.value ?: return
        com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity.Launcher.openLink(context, url)
    }

    override fun initListeners() {
        binding.scrollView.setOnScrollChangeListener(NordaTorScrollListener(this))
        
        binding.originalLink.clicks {
            // A missing linkUrl becomes empty text, which has no address, so the click does
            // nothing.
            openUrl(this, childDetail?.linkUrl.orEmpty(), getString(R.string.App_US_MissingDetails_LinkIn),
                autoClick = false,
                source = "support"
            )
        }
    }



    /**
     * Inflates the layout and looks up each required child in a fixed order. Some children are
     * only checked for presence and are not passed to the binding.
     */
    override fun createBinding(parent: ViewGroup?): ChildDetailBinding {
        val view = layoutInflater.inflate(R.layout.activity_child_detail, parent, false)
        // Every required child is looked up in turn; the first missing id is reported below
        var id = R.id.age_container
        run {
            val ageContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.banner_ad
            val bannerAd = ViewBindings.findChildViewById<BannerAdContainer>(view, id) ?: return@run
            id = R.id.child_age
            val childAge = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.child_contact
            val childContact = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.child_gender
            val childGender = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.child_info_section
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.child_name
            val childName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.child_office
            val childOffice = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.contact_container
            val contactContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.content_container
            val contentContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.details_section
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.details_text
            val detailsText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.dots_indicator
            val dotsIndicator = ViewBindings.findChildViewById<DotsIndicator>(view, id) ?: return@run
            id = R.id.gender_container
            val genderContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.gender_divider
            val genderDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.history_icon
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.image_container
            val imageContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.image_counter_container
            val imageCounterContainer = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.image_counter_text
            val imageCounterText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.layout_ad
            val layoutAd = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.layout_person_detail
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.ll_ad
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.location_divider
            val locationDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.office_container
            val officeContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.original_link
            val originalLink = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.personal_details_section
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.publish_time
            val publishTime = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.publish_time_container
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.safety_reminder_text
            val safetyReminderText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.scroll_view
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@run
            id = R.id.stub_error
            val stubError = ViewBindings.findChildViewById<ViewStub>(view, id) ?: return@run
            id = R.id.stub_loading
            val stubLoading = ViewBindings.findChildViewById<ViewStub>(view, id) ?: return@run
            id = R.id.tv_location
            val tvLocation = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.viewpager_person_images
            val viewpagerPersonImages = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: return@run
            // The root view is cast to FrameLayout. Reaching this return means every lookup above
            // succeeded.
            return ChildDetailBinding(
                view as FrameLayout,
                ageContainer,
                bannerAd,
                childAge,
                childContact,
                childGender,
                childName,
                childOffice,
                contactContainer,
                contentContainer,
                detailsText,
                dotsIndicator,
                genderContainer,
                genderDivider,
                imageContainer,
                imageCounterContainer,
                imageCounterText,
                layoutAd,
                locationDivider,
                officeContainer,
                originalLink,
                publishTime,
                safetyReminderText,
                scrollView,
                stubError,
                stubLoading,
                tvLocation,
                viewpagerPersonImages
            )
        }
        // Only reached when a lookup failed. The resource name of the first missing id goes into
        // the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
