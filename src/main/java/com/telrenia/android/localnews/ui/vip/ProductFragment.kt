/*
 * Shows the subscription page. It loads subscription items from a stored list or the server, pairs
 * the weekly and yearly items with their Play Billing details, and fills the two price cards; the
 * yearly free-trial length comes from the first offer that has a free phase. initViews sets up the
 * static texts and then calls refreshProduct, which works on IO and hands over to showProductList,
 * whose view changes move to the main thread. selectedPeriod is shared state: selectPeriod and the
 * two state checks change it, and the action card buys whichever period it names. A reward-ad
 * countdown runs only between onResume and onPause, and a power refresh event closes the page once
 * the user is VIP.
 */
package com.telrenia.android.localnews.ui.vip

import ad.control.AdController
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.loadmore.BaseActivity
import pay.BillingClientWrapper
import pay.getFirstNonFreePrice as formattedPrice
import pay.getResponseDescription as logResult
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AiChatInvokeEvent
import com.telrenia.android.localnews.core.eventbus.AiSummaryInvokeEvent
import com.telrenia.android.localnews.core.eventbus.ImmersiveReadingEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.media.ListenNewsPlayer as NewsPlayer
import com.telrenia.android.localnews.network.rsp.pay.PeriodEnum
import com.telrenia.android.localnews.network.rsp.pay.ProductItemList
import com.telrenia.android.localnews.network.rsp.pay.SubscriptionProduct
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.tencent.mmkv.MMKV
import ui.binding.ProductBinding
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import subscribe.PeriodUnit
import app.vip.product.ProductionDurationInfo as ProductDurationInfo
import app.vip.product.ProductFreeTrialTagLambda
import app.vip.product.ProductTitleUpdateLambda
import app.vip.product.ProductTrialTagUpdateLambda
import app.vip.product.ProductTrialTextUpdateLambda
import app.vip.product.ProductTransitionListener
import app.vip.product.RewardAdCallback
import kotlin.jvm.internal.Ref
import app.vip.product.SubscribeClickSpan
import app.vip.product.TermsClickSpan
import app.chat.UserCenter
import app.util.GsonProvider
import app.util5.AppScopes
import app.util5.DateUtils
import app.util5.DeviceUtils
import app.network.isNetworkConnected
import app.util5.UpEventUtils
import app.util5.applyBoldColor
import app.util5.dpToPx
import app.util5.setOnSingleClickListener
import app.util5.showToast

class ProductFragment : BaseBindingFragment<ProductBinding>() {

    /**
     * Reward-ad countdown. startRewardCountDown creates it after cancelling any earlier one, so at
     * most one runs; onPause cancels and clears it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the Play Billing details that loadProducts pairs with the weekly item, despite the
     * field name. billing uses them for PeriodEnum.WEEK, and showProductList uses their price in
     * place of the weekly item's own.
     */
    var monthlyProduct: ProductDetails? = null
    /**
     * Play Billing details for the yearly item; their offers give the free-trial length shown on
     * the yearly card.
     */
    var yearlyProduct: ProductDetails? = null
    /**
     * Server item with the WEEK period. Its name, origin price and action text are used when Play
     * details are missing, and its period is compared with the user's current plan.
     */
    var weeklyProduct: SubscriptionProduct? = null
    var yearlyProductItem: SubscriptionProduct? = null
    /**
     * Period the action card will buy. It starts as YEAR and is forced back to YEAR when the
     * user's plan already covers the weekly one.
     */
    var selectedPeriod: PeriodEnum = PeriodEnum.YEAR

    /**
     * Shown while a restore runs and dismissed by RestoreCallback; one instance is reused for
     * every restore.
     */
    val loadingDialog = LoadingDialogFragment()

    /**
     * Takes the first WEEK item and the first YEAR item from the list and finds the details for
     * each by item id, all from one query. Fields are set only on a match, so a missing period or
     * missing Play details leaves the earlier value in place.
     */
    internal suspend fun loadProducts(list: List<SubscriptionProduct>) {
        val productDetailsList = BillingClientWrapper.queryProductDetails(list)
        // With no WEEK item, indexing the empty filter throws, and the catch yields the
        // exception's message instead of an item id.
        val weeklyId = try {
            list.filter { it.period == PeriodEnum.WEEK.period }[0].itemId
        } catch (e: Throwable) {
            e.message
        }
        list.filter { it.itemId == weeklyId }.let {
            if (it.isNotEmpty()) weeklyProduct = it[0]
        }
        // The details that match the weekly id go into monthlyProduct, which billing and
        // showProductList read as the weekly card's details.
        productDetailsList.filter { it.productId == weeklyId }.let {
            if (it.isNotEmpty()) monthlyProduct = it[0]
        }
        val yearlyId = try {
            list.filter { it.period == PeriodEnum.YEAR.period }[0].itemId
        } catch (e: Throwable) {
            e.message
        }
        list.filter { it.itemId == yearlyId }.let {
            if (it.isNotEmpty()) yearlyProductItem = it[0]
        }
        productDetailsList.filter { it.productId == yearlyId }.let {
            if (it.isNotEmpty()) yearlyProduct = it[0]
        }
    }

    /**
     * Locks the weekly card when the user already holds a subscription. An equal period shows the
     * purchased mark; a larger current period only disables the card. In both cases the reward
     * card is disabled and the selection moves to YEAR. Example: a monthType equal to the weekly
     * item's period shows ivWeeklyPurchased, while a higher monthType does not.
     */
    fun updateWeeklyState() {
        val viewBinding = binding ?: return
        val power = UserCenter.getUserPower()
        if (power != null && power.isSubVip()) {
            val product = weeklyProduct
            if (product != null) {
                if (power.monthType == product.period) {
                    viewBinding.ivWeeklyPurchased.visibility = View.VISIBLE
                    viewBinding.layoutWeeklyVip.isEnabled = false
                    viewBinding.layoutWeeklyVip.alpha = 0.7f
                    viewBinding.layoutReward.isEnabled = false
                    viewBinding.layoutReward.alpha = 0.7f
                    selectedPeriod = PeriodEnum.YEAR
                    selectPeriod(selectedPeriod)
                } else if (power.monthType > product.period) {
                    viewBinding.layoutWeeklyVip.isEnabled = false
                    viewBinding.layoutWeeklyVip.alpha = 0.7f
                    viewBinding.layoutReward.isEnabled = false
                    viewBinding.layoutReward.alpha = 0.7f
                    selectedPeriod = PeriodEnum.YEAR
                    selectPeriod(selectedPeriod)
                }
            }
        }
        // Runs whenever the binding exists, so the action text matches selectedPeriod even when
        // nothing was locked.
        updateActionText()
    }

    /**
     * When the current subscription period equals the yearly item's period, this disables both
     * plan cards, the reward card and the action card, shows the yearly purchased mark, and hides
     * the weekly mark and the free-trial tag. In any other state the views stay as they are.
     */
    fun updateYearlyState() {
        val viewBinding = binding ?: return
        val power = UserCenter.getUserPower()
        if (power != null && power.isSubVip()) {
            val product = yearlyProductItem
            if (product != null && power.monthType == product.period) {
                viewBinding.ivYearlyPurchased.visibility = View.VISIBLE
                viewBinding.ivWeeklyPurchased.visibility = View.GONE
                viewBinding.tagFreeTrial.visibility = View.GONE
                viewBinding.layoutWeeklyVip.isEnabled = false
                viewBinding.layoutWeeklyVip.alpha = 0.7f
                viewBinding.layoutYearlyVip.isEnabled = false
                viewBinding.layoutYearlyVip.alpha = 0.7f
                viewBinding.layoutReward.isEnabled = false
                viewBinding.layoutReward.alpha = 0.7f
                viewBinding.cardAction.isEnabled = false
                viewBinding.cardAction.alpha = 0.7f
            }
        }
        updateActionText()
    }

    /**
     * Called from the IO coroutine in refreshProduct. Each visibility or text change is moved to
     * the main thread, while price formatting and trial parsing stay on the caller's dispatcher.
     */
    internal suspend fun showProductList() {
        withContext(Dispatchers.Main) {
            binding?.run {
                clLoading.visibility = View.GONE
                // Content shows if either server item loaded, even without Play details, because
                // the cards can then use the items' own prices.
                val hasProducts = weeklyProduct != null || yearlyProductItem != null
                clContent.visibility = if (hasProducts) View.VISIBLE else View.GONE
                clEmpty.visibility = if (hasProducts) View.GONE else View.VISIBLE
            }
        }
        // If the view was destroyed in the meantime, the card updates stop here.
        val viewBinding = binding ?: return

        val weeklyDetails = monthlyProduct
        // The weekly card uses the Play price when details exist. Only without them does it use
        // the server item's origin price and the trial-text block built from that item.
        if (weeklyDetails != null) {
            val price = weeklyDetails.formattedPrice()
            withContext(Dispatchers.Main) {
                viewBinding.textWeeklyVipPrice.text = price
            }
            // Each lambda object runs as the withContext block on the main thread and is given the
            // binding, a name and this fragment.
            withContext(Dispatchers.Main, ProductTitleUpdateLambda(viewBinding, weeklyDetails.name, this, null) as suspend CoroutineScope.() -> Unit)
        } else {
            weeklyProduct?.let { product ->
                val originPrice = product.showOriginPrice()
                withContext(Dispatchers.Main) {
                    viewBinding.textWeeklyVipPrice.text = originPrice
                }
                withContext(Dispatchers.Main, ProductTrialTextUpdateLambda(product, this, viewBinding, product.name, null) as suspend CoroutineScope.() -> Unit)
            }
        }

        val yearlyDetails = yearlyProduct
        if (yearlyDetails != null) {
            val price = yearlyDetails.formattedPrice()
            // The first offer with a free pricing phase decides the trial length
            var trialDuration: ProductDurationInfo? = null
            val offers = yearlyDetails.subscriptionOfferDetails
            if (offers != null) {
                for (offer in offers) {
                    val freePhase = offer.pricingPhases.pricingPhaseList
                        .firstOrNull { it.priceAmountMicros == 0L } ?: continue
                    val billingPeriod = freePhase.billingPeriod
                    // Billing periods are ISO 8601 durations. P3D gives 3 with unit D, P1W gives 7
                    // with unit W because weeks are counted in days, and P1M gives 1 with unit M.
                    // A mixed value such as P1W3D matches D first and leaves "1W3", which
                    // toIntOrNull rejects, so no trial is set.
                    if (billingPeriod.isNotEmpty()) {
                        if (billingPeriod.contains("D")) {
                            billingPeriod.replace("P", "").replace("D", "").toIntOrNull()?.let {
                                trialDuration = ProductDurationInfo(it, PeriodUnit.D)
                            }
                        } else if (billingPeriod.contains("W")) {
                            billingPeriod.replace("P", "").replace("W", "").toIntOrNull()?.let {
                                trialDuration = ProductDurationInfo(it * 7, PeriodUnit.W)
                            }
                        } else if (billingPeriod.contains("M")) {
                            billingPeriod.replace("P", "").replace("M", "").toIntOrNull()?.let {
                                trialDuration = ProductDurationInfo(it, PeriodUnit.M)
                            }
                        } else if (billingPeriod.contains("Y")) {
                            billingPeriod.replace("P", "").replace("Y", "").toIntOrNull()?.let {
                                trialDuration = ProductDurationInfo(it, PeriodUnit.Y)
                            }
                        }
                    }
                    // The loop stops after the first offer with a free phase, whether or not its
                    // period parsed.
                    break
                }
            }
            // Read once into a val before it is handed to the main-thread block.
            val trial = trialDuration
            withContext(Dispatchers.Main) {
                viewBinding.textYearlyVipPrice.text = price
            }
            withContext(Dispatchers.Main, ProductFreeTrialTagLambda(viewBinding, yearlyDetails.name, trial, this, null) as suspend CoroutineScope.() -> Unit)
        } else {
            yearlyProductItem?.let { product ->
                val originPrice = product.showOriginPrice()
                withContext(Dispatchers.Main) {
                    viewBinding.textYearlyVipPrice.text = originPrice
                }
                withContext(Dispatchers.Main, ProductTrialTagUpdateLambda(product, this, viewBinding, product.name, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    override fun createBinding(): ProductBinding {
        return ProductBinding.inflate(layoutInflater)
    }

    /**
     * Prepares the static parts of the page, shows the loading state, and then starts the product
     * load.
     */
    override fun initViews() {
        val power = UserCenter.getUserPower()
        // Users without VIP get the reward placeholder; a missing power record counts as non-VIP.
        if (power == null || !power.isVip()) {
            AdController.showRewardPlaceholder()
        }
        binding?.let {
            // Sets the restore button's top margin to the status-bar inset each time insets are
            // applied. The insets are returned unconsumed, so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(it.mbRestore) { view, insets ->
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = statusBars.top }
                insets
            }
        }
        binding?.run {
            // Low-memory devices drop the reward card and the second feature row.
            if (DeviceUtils.isLowMemoryDevice()) {
                layoutReward.visibility = View.GONE
                featureItem2.visibility = View.GONE
            }
            clLoading.visibility = View.VISIBLE
            clContent.visibility = View.GONE
            clEmpty.visibility = View.GONE

            // Title2 is formatted into Title1, and the same text is passed to applyBoldColor with
            // its color. The feature rows below follow the same pattern with white.
            val native_button_vip = getString(R.string.App_VIP_Title1, getString(R.string.App_VIP_Title2))
            val sp_native_button_vip = SpannableString(native_button_vip)
            sp_native_button_vip.applyBoldColor(getString(R.string.App_VIP_Title2), Color.parseColor("#DE904C"))
            textBecomeVipTitle.text = sp_native_button_vip

            textFeature1.text = SpannableString(getString(R.string.App_VIP_Tip2, getString(R.string.App_VIP_Tip1))).apply {
                applyBoldColor(getString(R.string.App_VIP_Tip1), Color.WHITE)
            }
            textFeature2.text = SpannableString(getString(R.string.App_VIP_Tip6, getString(R.string.App_VIP_Tip5))).apply {
                applyBoldColor(getString(R.string.App_VIP_Tip5), Color.WHITE)
            }
            textFeature3.text = SpannableString(getString(R.string.App_VIP_Tip24, getString(R.string.App_VIP_Tip25))).apply {
                applyBoldColor(getString(R.string.App_VIP_Tip25), Color.WHITE)
            }

            val manage = getString(R.string.App_Subscribe_Manage)
            val privacy = getString(R.string.App_Privacy_2)
            val terms = getString(R.string.App_Subscribe_term)
            // The legal line joins the three texts with spaces. Only the manage and terms parts
            // get click spans; the privacy part stays plain.
            val str = "$manage $privacy $terms"
            val ssb = SpannableString(str)

            // indexOf returns the first occurrence. Example: with "Manage", "Privacy" and "Terms",
            // pm is 0 and tm is 15.
            val pm = str.indexOf(manage)
            val tm = str.indexOf(terms)

            // LinkMovementMethod lets the click spans receive taps.
            privacyService.movementMethod = LinkMovementMethod.getInstance()

            // The text is replaced only when both parts are found; otherwise privacyService keeps
            // its layout text. Without a context, the joined text is still set but has no spans.
            if (pm >= 0 && tm >= 0) {
                val manageEnd = pm + manage.length
                context?.let { ctx ->
                    ssb.setSpan(SubscribeClickSpan(this@ProductFragment, ctx), pm, manageEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.white_50)),
                        pm,
                        manageEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                val termsEnd = tm + terms.length
                context?.let { ctx ->
                    ssb.setSpan(TermsClickSpan(ctx), tm, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.white_50)),
                        tm,
                        termsEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                privacyService.text = ssb
            }

            // Posted so the transition starts after layout, and skipped if the fragment is no
            // longer added by then.
            motionSub.post {
                if (isAdded) {
                    motionSub.transitionToEnd()
                }
            }
            motionSub.setTransitionListener(ProductTransitionListener(this@ProductFragment, this))
        }
        // Loading starts only after the views are set up, because showProductList writes into
        // them.
        refreshProduct()
    }

    override fun setupListeners() {
        binding?.run {
            mbRefresh.setOnSingleClickListener {
                refreshProduct()
            }
            cardAction.setOnSingleClickListener {
                // MONTH or any other period makes the action card do nothing.
                when (selectedPeriod) {
                    PeriodEnum.WEEK -> billing(monthlyProduct, weeklyProduct)
                    PeriodEnum.YEAR -> billing(yearlyProduct, yearlyProductItem)
                    else -> {}
                }
            }
            layoutWeeklyVip.setOnSingleClickListener {
                selectPeriod(PeriodEnum.WEEK)
            }
            layoutYearlyVip.setOnSingleClickListener {
                selectPeriod(PeriodEnum.YEAR)
            }
            mbRestore.setOnSingleClickListener {
                // The loading dialog stays up until RestoreCallback.restore dismisses it.
                loadingDialog.show(childFragmentManager, null)
                BillingClientWrapper.restore(RestoreCallback())
            }
            layoutReward.setOnSingleClickListener {
                // Each tap passes the activity, a fresh BooleanRef and this fragment to
                // RewardAdCallback; nothing happens when the fragment has no activity.
                activity?.let { AdController.showRewardAd(it, "Reward", RewardAdCallback(it, Ref.BooleanRef(), this@ProductFragment)) }
            }
            // Subscribes with this fragment as owner, Lifecycle.State.RESUMED and Main.immediate.
            // If the bus is absent, no subscription is made.
            val eventBus = EventBusProvider.getEventBus() as EventBusCore?
            eventBus?.observeEvent(
                this@ProductFragment,
                RefreshPowerEvent::class.java.name,
                Lifecycle.State.RESUMED,
                Dispatchers.Main.immediate,
                false
            ) { _: RefreshPowerEvent -> onPowerRefreshed() }
        }
    }

    /** A power refresh: once the user is VIP, the feature that opened this page resumes. */
    fun onPowerRefreshed() {
        // Only a confirmed VIP triggers this; a null power record or a non-VIP user leaves the
        // page open.
        if (UserCenter.getUserPower()?.isVip() == true) {
            lifecycleScope.launch {
                // Resume the feature that led to the subscription page, then close it
                when (BillingClientWrapper.sourcePage) {
                    "Listen" -> NewsPlayer.getInstance().playPendingNews()
                    "Aiqa", "AiqaPrompt" -> {
                        val event = AiChatInvokeEvent()
                        (EventBusProvider.getEventBus() as EventBusCore?)
                            ?.postEvent(false, AiChatInvokeEvent::class.java.name, event)
                    }
                    "AiSummary" -> {
                        val event = AiSummaryInvokeEvent()
                        (EventBusProvider.getEventBus() as EventBusCore?)
                            ?.postEvent(false, AiSummaryInvokeEvent::class.java.name, event)
                    }
                    "ReadingMode" -> {
                        val event = ImmersiveReadingEvent()
                        (EventBusProvider.getEventBus() as EventBusCore?)
                            ?.postEvent(false, ImmersiveReadingEvent::class.java.name, event)
                    }
                }
                // The activity closes for any source, including sources not listed above.
                activity?.finish()
            }
        }
    }

    /**
     * Starts a purchase for one plan, where product is the server item and productDetails its Play
     * details. Without a server item, nothing is logged or bought.
     */
    fun billing(productDetails: ProductDetails?, product: SubscriptionProduct?) {
        if (product == null) {
            return
        }
        UpEventUtils.logEvent("SubscribePage_Buy_Click", "ID", product.itemId, "From", BillingClientWrapper.sourcePage)
        lifecycleScope.launch {
            // If the client is not ready, one reconnect is tried. A failed reconnect shows a
            // toast, logs code 403 with the network state, and ends the attempt.
            if (!BillingClientWrapper.billingClient.isReady && !BillingClientWrapper.connect().success) {
                showToast(R.string.App_Subscribe_Fail)
                val network = isNetworkConnected(NewsApplication.getContext())
                UpEventUtils.logEvent(
                    "SubscribePage_Buy_Fail",
                    "Code", "403",
                    "From", BillingClientWrapper.sourcePage,
                    "network", network.toString(),
                    "message", "reconnect failed before purchase"
                )
                return@launch
            }
            withContext(Dispatchers.Main) {
                // When Play details are missing, the subscriptions feature check decides the log:
                // a non-zero response logs 401 with the store version, and a zero response logs
                // 402.
                if (productDetails == null) {
                    val network = isNetworkConnected(NewsApplication.getContext())
                    val result = BillingClientWrapper.billingClient
                        .isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                    result.logResult()
                    val responseCode = result.responseCode
                    // Zero is the Play Billing OK code, so any other value means the subscriptions
                    // feature check did not succeed.
                    if (responseCode != 0) {
                        showToast(R.string.App_Subscribe_Content18)
                        // "error" is logged when the store package has no version name; an empty
                        // value means the lookup threw, for example when the store app is not
                        // installed.
                        val versionName = try {
                            val packageManager = NewsApplication.getContext().packageManager
                            // API 33 added the PackageInfoFlags overload; older versions use the
                            // int flags form.
                            val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
                                packageManager.getPackageInfo(
                                    "com.android.vending",
                                    PackageManager.PackageInfoFlags.of(0)
                                )
                            } else {
                                packageManager.getPackageInfo("com.android.vending", 0)
                            }
                            packageInfo.versionName ?: "error"
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            ""
                        }
                        UpEventUtils.logEvent(
                            "SubscribePage_Buy_Fail",
                            "Code", "401",
                            "From", BillingClientWrapper.sourcePage,
                            "GooglePlayStoreVersion", versionName,
                            "errorCode", responseCode.toString(),
                            "network", network.toString()
                        )
                    } else {
                        showToast(R.string.App_Subscribe_Fail)
                        UpEventUtils.logEvent(
                            "SubscribePage_Buy_Fail",
                            "Code", "402",
                            "From", BillingClientWrapper.sourcePage,
                            "network", network.toString()
                        )
                    }
                } else {
                    // Without a power record, or once the activity is destroyed or finishing, the
                    // tap does nothing.
                    val power = UserCenter.getUserPower()
                    if (power != null) {
                        val activity = activity
                        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                            // An active subscription to a different period goes through the
                            // upgrade flow, starting from the current item id; otherwise a plain
                            // purchase starts. Example: a weekly subscriber buying the yearly plan
                            // upgrades from power.itemId.
                            if (power.isSubVip() && power.monthType != product.period) {
                                val itemId = power.itemId
                                // Readiness is checked again because the connection may have
                                // dropped since the first check. Reconnecting runs on IO in the
                                // activity's scope and returns to main to launch the flow, and
                                // only a BaseActivity host gets this path, so other hosts do
                                // nothing.
                                if (!BillingClientWrapper.billingClient.isReady) {
                                    if (activity is BaseActivity<*>) {
                                        activity.lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
                                            if (BillingClientWrapper.connect().success) {
                                                withContext(Dispatchers.Main) {
                                                    BillingClientWrapper.launchUpgradeFlow(activity, itemId, productDetails)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    BillingClientWrapper.launchUpgradeFlow(activity, itemId, productDetails)
                                }
                            } else {
                                // Same reconnect pattern as the upgrade branch, ending in the
                                // plain billing flow.
                                if (!BillingClientWrapper.billingClient.isReady) {
                                    if (activity is BaseActivity<*>) {
                                        activity.lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
                                            if (BillingClientWrapper.connect().success) {
                                                withContext(Dispatchers.Main) {
                                                    BillingClientWrapper.launchBillingFlow(activity, productDetails)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    BillingClientWrapper.launchBillingFlow(activity, productDetails)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the loading state, then on IO connects billing, loads items from the stored list or
     * the server, and shows the result.
     */
    fun refreshProduct() {
        binding?.run {
            clLoading.visibility = View.VISIBLE
            clEmpty.visibility = View.GONE
            clContent.visibility = View.GONE
        }
        lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
            // The connect result is not checked here; billing checks readiness again before
            // buying.
            BillingClientWrapper.connect()

            // Cached product info is used first; the server is only asked when there is none
            val cached: Any? = try {
                // A missing entry, or any read or parse error, leads to null here, which sends the
                // load to the server.
                var json = ""
                try {
                    val stored = MMKV.defaultMMKV().decodeString("mmkv_production_info_v2")
                    if (stored != null) {
                        json = stored
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                GsonProvider.getGson().fromJson(json, ProductItemList::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            val productItemList = cached as ProductItemList?
            if (productItemList != null && productItemList.list.isNotEmpty()) {
                loadProducts(productItemList.list)
            } else {
                // A null server reply loads nothing. The fields keep their earlier values, and
                // showProductList shows the empty state if none were ever set.
                val remoteList = BillingClientWrapper.fetchProducts()
                if (remoteList != null) {
                    loadProducts(remoteList.list)
                }
            }
            // Runs in every case, so the loading view is always replaced.
            showProductList()
        }
    }

    /**
     * Stopping the timer while paused keeps ticks away from a hidden view; onResume starts a new
     * one from AdController's remaining time.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onResume() {
        super.onResume()
        startRewardCountDown()
    }

    /** A granted reward blocks ads for a while, so the reward card waits out the countdown. */
    fun onRewardGranted() {
        // Disabled right away; the countdown's onFinish enables it again.
        binding?.layoutReward?.isEnabled = false
        startRewardCountDown()
    }

    /**
     * VIP users get no countdown. AdController gives the remaining time in milliseconds, and a
     * zero or negative value starts nothing and leaves tvRemain unchanged. Example: 90000 ms ticks
     * once a second with the formatted time left, until onFinish re-enables the reward card and
     * hides the text.
     */
    fun startRewardCountDown() {
        val power = UserCenter.getUserPower()
        if (power == null || !power.isVip()) {
            val remaining = AdController.getRewardCountdown()
            if (remaining > 0L) {
                binding?.tvRemain?.visibility = View.VISIBLE
                // Any running timer is cancelled first, so repeated calls keep a single timer.
                countDownTimer?.cancel()
                countDownTimer = object : CountDownTimer(remaining, 1000L) {
                    override fun onFinish() {
                        binding?.let {
                            it.layoutReward.isEnabled = true
                            binding?.tvRemain?.visibility = View.GONE
                        }
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        val text = DateUtils.formatDuration(millisUntilFinished)
                        binding?.tvRemain?.text = text
                    }
                }.also { it.start() }
            }
        }
    }

    /**
     * Shows the selected item's action text. If no item is loaded for that period, or the period
     * is neither WEEK nor YEAR, the text stays as it was.
     */
    fun updateActionText() {
        val viewBinding = binding ?: return
        when (selectedPeriod) {
            PeriodEnum.WEEK -> weeklyProduct?.let { viewBinding.tvContinue.text = it.actionText }
            PeriodEnum.YEAR -> yearlyProductItem?.let { viewBinding.tvContinue.text = it.actionText }
            else -> {}
        }
    }

    /**
     * Stores the period and updates the action text before the binding check, so both happen even
     * without views. The chosen card gets a 2 dp stroke and the highlight color on its title,
     * price and days; the other card gets a 1 dp stroke and white text.
     */
    fun selectPeriod(period: PeriodEnum) {
        selectedPeriod = period
        updateActionText()
        val viewBinding = binding ?: return
        val selectedColor = Color.parseColor("#FFD698")
        val normalColor = Color.parseColor("#FFFFFF")
        when (period) {
            PeriodEnum.WEEK -> {
                viewBinding.layoutWeeklyVip.strokeColor = selectedColor
                viewBinding.layoutWeeklyVip.strokeWidth = dpToPx(2).toInt()
                viewBinding.textWeeklyVipTitle.setTextColor(selectedColor)
                viewBinding.textWeeklyVipPrice.setTextColor(selectedColor)
                viewBinding.textWeeklyVipDaysValue.setTextColor(selectedColor)
                viewBinding.layoutYearlyVip.strokeColor = Color.parseColor("#33FFD698")
                viewBinding.layoutYearlyVip.strokeWidth = dpToPx(1).toInt()
                viewBinding.textYearlyVipTitle.setTextColor(normalColor)
                viewBinding.textYearlyVipPrice.setTextColor(normalColor)
                viewBinding.textYearlyVipDaysValue.setTextColor(normalColor)
            }
            PeriodEnum.YEAR -> {
                viewBinding.layoutWeeklyVip.strokeColor = Color.parseColor("#33FFD698")
                viewBinding.layoutWeeklyVip.strokeWidth = dpToPx(1).toInt()
                viewBinding.textWeeklyVipTitle.setTextColor(normalColor)
                viewBinding.textWeeklyVipPrice.setTextColor(normalColor)
                viewBinding.textWeeklyVipDaysValue.setTextColor(normalColor)
                viewBinding.layoutYearlyVip.strokeColor = Color.parseColor("#FFD698")
                viewBinding.layoutYearlyVip.strokeWidth = dpToPx(2).toInt()
                viewBinding.textYearlyVipTitle.setTextColor(selectedColor)
                viewBinding.textYearlyVipPrice.setTextColor(selectedColor)
                viewBinding.textYearlyVipDaysValue.setTextColor(selectedColor)
            }
            else -> {}
        }
    }

    /**
     * Passed to BillingClientWrapper.restore from the restore button; restore closes the loading
     * dialog and reports the outcome.
     */
    inner class RestoreCallback {
        /**
         * The toasts follow the two flags: success with isSuccess shows Recovered, success alone
         * shows No_Order, and no success shows Recover_Fail.
         */
        fun restore(success: Boolean, isSuccess: Boolean) {
            lifecycleScope.launch {
                // runCatching keeps a failed dismiss, such as for a dialog that is not showing,
                // from blocking the toast.
                loadingDialog.runCatching {
                    dismissAllowingStateLoss()
                }.onFailure {
                    it.message
                }
                if (success) {
                    if (isSuccess) {
                        showToast(R.string.App_Subscribe_Recovered)
                    } else {
                        showToast(R.string.App_Subscribe_No_Order)
                    }
                } else {
                    showToast(R.string.App_Subscribe_Recover_Fail)
                }
            }
        }
    }
}
