/*
 * Shows redeemable goods in a two-column grid and runs the exchange flow for them. Goods and the
 * user's points come from the activity-scoped BonusViewModel, and every goods refresh goes through
 * loadMallGoods. A tapped card leads to a confirm dialog. Its fragment result either exchanges
 * directly or first shows a blocking loading dialog and loads a rewarded ad, whose
 * ExchangeAdCallback starts the exchange only on a positive reward result. The exchange outcome
 * then dismisses the loading dialog, and event-bus events for the red dot, network changes and
 * power refreshes each reload the goods list.
 */
package com.telrenia.android.localnews.ui.home.bonus

import android.os.Bundle
import android.widget.PopupWindow
import ad.control.AdController
import ad.control.AdListener2
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import ui.binding.ConstraintListBinding
import app.bonus.BonusSpanSizeLookup
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RedemptionRedDotEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import app.viewmodel.SharedViewModels as EventBusProvider
import kotlinx.coroutines.Dispatchers
import app.redemption.ui.BonusAdapter
import app.callbacks.ActionHandler2
import app.callbacks.CallbackDispatcher5
import app.callbacks.DividerBlock
import app.callbacks.UiActionHandler
import app.util5.UpEventUtils
import app.util5.showToastRes
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView

class BonusExchangeFragment : BaseBindingFragment<ConstraintListBinding>() {

    var helper: NoNetworkView? = null
    var rewardHelper: EmptyStateView? = null
    var adapter: BonusAdapter? = null
    var popupWindow: PopupWindow? = null
    // Set when the no-network view sent the user to the wireless settings.
    var openedNetworkSettings = false
    val viewModel: BonusViewModel by activityViewModels()

    /**
     * One lazily built instance is reused for every show. It is not cancelable, so the user cannot
     * back out while an ad or an exchange is pending. It closes on the exchange outcome or on a
     * failed reward.
     */
    val loadingDialog by lazy {
        LoadingDialogFragment().apply {
            isCancelable = false
        }
    }

    override fun createBinding() = ConstraintListBinding.inflate(layoutInflater)

    override fun initViews() {
        adapter = BonusAdapter(requireContext())
        binding?.recyclerView?.let {
            // Two spans per row; BonusSpanSizeLookup sets how many spans each item takes.
            it.layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = BonusSpanSizeLookup()
            }
            it.adapter = adapter
        }

        // A tapped goods card opens the redemption confirm dialog; its answer comes back to the
        // listener registered in onCreate.
        adapter?.onActionClick = { UiActionHandler(this, 27)(it) }
        viewModel.userPointsLiveData.observe(viewLifecycleOwner) { points ->
            DividerBlock(this, 24)(points)
        }
        viewModel.mallGoodsLiveData.observe(viewLifecycleOwner) { data ->
            CallbackDispatcher5(this, 18)(data)
        }
        viewModel.exchangeGoodsEvent.observe(viewLifecycleOwner) { event ->
            // Toasts, the red dot and the points reload for the outcome.
            ActionHandler2(this, 23)(event)
            // Direct exchanges never show the loading dialog, so it is dismissed only when it is
            // actually added.
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
        }

        // Requests the goods list each time the view is created; the observers above render the
        // result.
        viewModel.loadMallGoods()
    }

    /**
     * ExchangeAdCallback keeps its fragment reference and can call this after the fragment has
     * left its host. childFragmentManager would throw at that point, so the call returns early.
     */
    fun showLoadingDialog() {
        if (!isAdded) {
            return
        }
        // The ad path calls this twice, once before loading the ad and again in onRewardResult, so
        // the second call must not add the dialog again.
        if (!loadingDialog.isAdded) {
            loadingDialog.showDialog(childFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as lifecycle owner, so the listener survives
        // view recreation. A missing goods id becomes an empty string on both paths.
        childFragmentManager.setFragmentResultListener("request_redemption_confirm", this) { _, bundle ->
            // The dialog answers with the goods id and whether the user chose the ad exchange.
            if (!bundle.getBoolean("key_is_ad_exchange")) {
                // The direct exchange passes 2; the rewarded path in ExchangeAdCallback passes 1.
                viewModel.exchangeGoods(2, bundle.getString("key_item_id") ?: "")
            } else {
                showLoadingDialog()
                AdController.loadRewardAdWithoutCache(
                    requireActivity(),
                    popupVideoDownloadOpt = true,
                    callback = ExchangeAdCallback(
                        bundle.getString("key_item_id") ?: "",
                        this
                    )
                )
            }
        }
    }

    override fun setupListeners() {
        // The red-dot reload runs only while the fragment is resumed. The network and power
        // reloads below run from CREATED, so they also fire while this tab is off screen.
        EventBusProvider.getEventBus()?.observeEvent(
            this,
            RedemptionRedDotEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) { _: RedemptionRedDotEvent ->
            viewModel.loadMallGoods()
        }

        EventBusProvider.getEventBus()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: NetworkChangeEvent ->
            viewModel.loadMallGoods()
        }

        EventBusProvider.getEventBus()?.observeEvent(
            this,
            RefreshPowerEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshPowerEvent ->
            viewModel.loadMallGoods()
        }
    }

    override fun onResume() {
        super.onResume()
        UpEventUtils.logSimpleEvent("RewardsCenter_RedeemTab_Show")
    }

    override fun onDestroyView() {
        dismissPopup()
        super.onDestroyView()
    }

    /**
     * The reference is cleared even when dismissing throws.
     */
    fun dismissPopup() {
        try {
            if (popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
            }
        } catch (t: Throwable) {
        }
        popupWindow = null
    }

    /**
     * Turns the rewarded-ad outcome for one goods id into an exchange on the given fragment.
     */
    class ExchangeAdCallback(val goodsId: String, val fragment: BonusExchangeFragment) : AdListener2 {
        override fun onAdReward(info: OptAdInfo, rewardAmount: Int) {
        }

        override fun onAdShown(info: OptAdInfo) {
            // Starts loading the next rewarded ad as soon as this one is on screen.
            AdController.reloadRewardAd("Exchange.onShowAd")
        }

        override fun onAdDismissed() {
            // no-op
        }

        override fun onAdPaid(revenue: Double, precision: Int) {
        }

        /**
         * If should is true, it shows a toast, logs the event and starts exchange type 1 behind
         * the loading dialog. Otherwise it drops the loading dialog and tells the user that no ad
         * was available.
         */
        override fun onRewardResult(should: Boolean) {
            if (should) {
                showToastRes(R.string.App_RewardsCenter_Content11)
                UpEventUtils.logSimpleEvent("RewardsCenter_SubmitRedemptionTip_Show")
                fragment.showLoadingDialog()
                fragment.viewModel.exchangeGoods(1, goodsId)
            } else {
                if (fragment.loadingDialog.isAdded) {
                    // Uses state-loss dismissal because this result can arrive after the
                    // fragment's state was saved.
                    fragment.loadingDialog.dismissAllowingStateLoss()
                }
                showToastRes(R.string.App_NoAdToast)
            }
        }
    }
}
