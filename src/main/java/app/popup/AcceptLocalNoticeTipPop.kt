/*
 * Shows a full-width card near the bottom of an activity and hides it after five seconds, on a
 * downward fling, or from the block registered with launchOnLifecycle. The init block inflates the
 * layout and fails fast if any of three required child views is missing. It then builds the
 * binding and sets content, size, background and animation, so all of this is ready before any
 * show call. Touches on the content area go to a GestureDetector backed by FlingDismissListener,
 * which calls dismiss on this popup.
 */
package app.popup

import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dao.HistoryTodayHelper
import app.loadmore.BaseActivity
import app.util5.dpToPx
import app.util5.launchOnLifecycle
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.MaterialCardBinding
import androidx.viewbinding.ViewBindings

class AcceptLocalNoticeTipPop(override val activity: BaseActivity<*>) :
    BasePopup(activity) {

    val tag: String = "AcceptLocalNoticeTipPop"

    /**
     * Holds the content area and the root card. Its rootView is both the popup's content view and
     * the view that posts the five-second dismiss.
     */
    private val binding: MaterialCardBinding

    val gestureDetector: GestureDetector


    override fun showAsDropDown(anchor: View?) {
        // If the card is already visible, return, so that no second window and no second delayed
        // dismiss are created.
        if (isShowing) {
            return
        }
        anchor?.run {
            try {
                this@AcceptLocalNoticeTipPop.showAtLocation(this, Gravity.BOTTOM, 0, 80.dpToPx().toInt())
                //5秒后自动隐藏掉
                binding.rootView.postDelayed(
                    { this@AcceptLocalNoticeTipPop.dismiss() },
                    5000
                )
            } catch (t: Throwable) {
                // If the show call throws, the delayed dismiss is never posted, because it comes
                // after the show call inside the try.
                t.printStackTrace()
            }
        }
    }

    init {
        val view =
            LayoutInflater.from(activity)
                .inflate(R.layout.pop_accept_local_notice_tip, null, false)
        // The layout root must be a MaterialCardView; any other root type throws
        // ClassCastException here.
        val rootCard = view as MaterialCardView

        //查找必需的子View，缺失时抛出异常
        val clContent = ViewBindings.findChildViewById<View>(view, R.id.cl_content) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.cl_content)
            )
        // The icon and text views are only checked for presence; they are not kept.
        ViewBindings.findChildViewById<View>(view, R.id.iv_icon) as ShapeableImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_icon)
            )
        ViewBindings.findChildViewById<View>(view, R.id.tv_des) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_des)
            )

        //加载binding
        this.binding = MaterialCardBinding(clContent, rootCard)

        //设置view
        contentView = binding.rootView
        // This is built after the binding, so the listener receives a popup that is fully set up.
        gestureDetector = GestureDetector(activity, FlingDismissListener(this))
        //给内容区域设置touch监听，交给手势识别处理
        clContent.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        //设置背景
        setBackgroundDrawable(ContextCompat.getDrawable(activity, UiR.drawable.bg_radius12_c1))
        elevation = 10.dpToPx()
        //设置动画
        this.animationStyle = R.style.popwin_anim_style
        //设置大小
        width = HistoryTodayHelper.displayMetrics.widthPixels - 12.dpToPx().toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //不获取焦点，点击外部不关闭
        isFocusable = false
        isOutsideTouchable = false
        dismissable = true
        //随Activity生命周期执行dismiss
        activity.lifecycleScope.launchOnLifecycle(activity.lifecycle) {
            this.dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
