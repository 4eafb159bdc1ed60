/*
 * Asks the user to confirm redeeming a mall item for points, either at the regular price or at a
 * second, discounted price flagged as the ad exchange. createBinding builds a ButtonBinding from
 * required children and fails with the name of the first missing ID. initViews reads the item and
 * the user's balance from the arguments, keeps the item in goodsItem, and fills the image, texts
 * and prices by VIP and discount rules. Either exchange button calls sendResult, which posts the
 * item ID and the button used to the parent fragment manager, then dismisses.
 */
package com.telrenia.android.localnews.ui.dialog

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.binding.ButtonBinding
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.points.MallGoodsItem
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.chat.UserCenter
import app.util5.DeviceUtils
import app.util5.UpEventUtils
import utils.dp
import app.util5.formatNumber
import app.util5.setDebouncedClickListener
import app.widget2.RoundedIconDrawable

/**
 * Dialog that confirms redeeming a mall goods item for points
 */
class RedemptionConfirmDialogFragment : BaseBindingDialogFragment<ViewBinding>() {

    /**
     * Although this is public, initViews overwrites it from key_item whenever arguments exist.
     * sendResult reads its itemId, so a null here sends a null key_item_id.
     */
    var goodsItem: MallGoodsItem? = null

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_redemption_confirm, null, false)
        var id = R.id.action_close
        // Bind every required child; the first missing one falls through to the error below
        run {
            val actionClose = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.btn_exchange
            val btnExchange = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.btn_exchange_ad
            val btnExchangeAd = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.iv_goods_img
            val ivGoodsImg = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@run
            id = R.id.ll_points
            // ll_points and tv_title are not passed to ButtonBinding, but they are still required,
            // because a missing one takes the same error path.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.tv_goods_desc
            val tvGoodsDesc = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_goods_name
            val tvGoodsName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_goods_original_value
            val tvGoodsOriginalValue = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_goods_value
            val tvGoodsValue = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_tip
            val tvTip = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_title
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_watch_ad
            val tvWatchAd = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            return ButtonBinding(
                view as ConstraintLayout,
                actionClose,
                btnExchange,
                btnExchangeAd,
                ivGoodsImg,
                tvGoodsDesc,
                tvGoodsName,
                tvGoodsOriginalValue,
                tvGoodsValue,
                tvTip,
                tvWatchAd
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // Without arguments or a key_item entry, this returns before logging the show event or
        // filling any view.
        val args = arguments ?: return
        // The Class-typed getParcelable overload exists only from API 33 (TIRAMISU), so older
        // versions use the untyped form.
        goodsItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("key_item", MallGoodsItem::class.java)
        } else {
            args.getParcelable("key_item")
        }
        val item = goodsItem
        if (item == null) {
            return
        }
        // A missing balance reads as 0, which dims every button whose price is above zero.
        val userPoints = args.getLong("key_user_points", 0L)
        UpEventUtils.instance.logSimpleEvent("RewardsCenter_RedeemConfirm_Show")

        (binding as ButtonBinding?)?.let {
            if (item != null) {
                // set item image
                val context = it.ivGoodsImg.context
                Glide.with(it.ivGoodsImg).load(item.image).placeholder(
                    RoundedIconDrawable(
                        context,
                        12.dp
                    )
                ).into(it.ivGoodsImg)

                // set item name
                it.tvGoodsName.text = item.name

                val points = item.points
                val formattedStartPoints = points.toLong().formatNumber()
                it.tvGoodsValue.text = formattedStartPoints

                // set item description
                it.tvGoodsDesc.text = item.description

                // set item highlight
                val highlight = item.highlight
                if (highlight.isNullOrEmpty()) {
                    it.tvTip.visibility = View.GONE
                } else {
                    it.tvTip.visibility = View.VISIBLE
                    it.tvTip.text = item.highlight
                }

                val isVipUser = UserCenter.isVip()
                // Non-VIP users get 0 here, which the showVipPriceTxt check treats as no VIP
                // price.
                val showVipPrice = item.vipPoints.takeIf { isVipUser } ?: 0
                // VIP users get vipDiscountedPoints and others get discountedPoints. The elvis
                // also falls back to discountedPoints whenever the left side is null.
                val showDiscountedPrice = item.takeIf { isVipUser }?.vipDiscountedPoints
                    ?: item.discountedPoints
                // For example, a VIP user with points 1000 and vipPoints 800 gets true and
                // startPoints 800. With vipPoints of 0 or 1000, it is false and startPoints is
                // 1000.
                val showVipPriceTxt: Boolean = isVipUser && showVipPrice > 0 && showVipPrice != points
                val startPoints = if (showVipPriceTxt) showVipPrice else points
                // The discount is offered only when it is positive, differs from startPoints and
                // the device is not low-memory. For example, startPoints 800 with a discount of
                // 500 shows it, and a discount of 800 does not.
                val showDiscountPrice = showDiscountedPrice > 0 && showDiscountedPrice != startPoints && !DeviceUtils.isLowMemoryDevice()

                it.tvGoodsValue.text = startPoints.toLong().formatNumber()
                if (showVipPriceTxt) {
                    it.tvGoodsOriginalValue.visibility = View.VISIBLE
                    it.tvGoodsOriginalValue.text = points.toLong().formatNumber()
                    // OR-ing adds the strike-through and keeps the view's other paint flags.
                    it.tvGoodsOriginalValue.paintFlags = it.tvGoodsOriginalValue.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    it.tvGoodsOriginalValue.visibility = View.GONE
                }
                if (showDiscountPrice) {
                    it.btnExchangeAd.visibility = View.VISIBLE
                    it.tvWatchAd.visibility = View.VISIBLE
                    it.btnExchangeAd.text = showDiscountedPrice.toLong().formatNumber()
                    // For example, userPoints 600 against a discount of 500 gives full alpha,
                    // while the main button below drops to 0.5 against startPoints 800. Only alpha
                    // changes, and the click listeners stay attached.
                    val enable = userPoints >= showDiscountedPrice
                    it.btnExchangeAd.alpha = if (enable) {
                        1.0f
                    } else {
                        0.5f
                    }
                } else {
                    it.btnExchangeAd.visibility = View.GONE
                    it.tvWatchAd.visibility = View.GONE
                }
                var enable = userPoints >= startPoints
                it.btnExchange.alpha = if (enable) {
                    1.0f
                } else {
                    0.5f
                }
            }
        }
    }

    override fun setupListeners() {
        (binding as ButtonBinding?)?.let {
            // confirm buttons
            it.btnExchangeAd.setDebouncedClickListener {
                sendResult(true)
            }
            it.btnExchange.setDebouncedClickListener {
                sendResult(false)
            }
            // close button
            it.actionClose.setDebouncedClickListener {
                // Closing dismisses without calling setFragmentResult, so no result is posted
                // under request_redemption_confirm.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The result is set on parentFragmentManager before dismissing, under
     * request_redemption_confirm with key_item_id and key_is_ad_exchange.
     */
    fun sendResult(isAdExchange: Boolean) {
        val bundle = Bundle()
        bundle.putString("key_item_id", goodsItem?.itemId)
        bundle.putBoolean("key_is_ad_exchange", isAdExchange)
        parentFragmentManager.setFragmentResult("request_redemption_confirm", bundle)
        dismissAllowingStateLoss()
    }

}
