/*
 * Once a ViewPager2 swipe settles to idle, tells MyPointsActivity to refresh its redemption red
 * dot, while dragging and settling states do nothing.
 */
package app.bonus

import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.ui.home.bonus.MyPointsActivity

/** * 页面切换监听器，处理页面切换后的业务逻辑 */
class PointsPageChangeListener(private val activity: MyPointsActivity) :
	ViewPager2.OnPageChangeCallback()
{
	override fun onPageScrollStateChanged(state: Int)
	{
		if (state == ViewPager2.SCROLL_STATE_IDLE)
		{
			MyPointsActivity.notifyRedemptionRedDot()
		}
	}
}
