package news.holder

import android.view.View
import app.loadmore.ClickEventType
import app.newsfeed.hot.TextOnlyNewsViewHolder
import app.util5.DeviceUtils
import app.widget2.NoNetworkView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import ui.binding.GameBoardBinding

/**
 * Click listener shared by several screens.
 *
 * [type] selects the click behavior:
 *   0 = news item click
 *   1 = check-word button
 *   2 = news source click
 *   any other = retry on the user home page
 *
 * [data] is the clicked object, [host] is the type-specific context.
 */
internal class ItemClickListener(
    private val type: Int,
    private val data: Any,
    private val host: Any
) : View.OnClickListener {

    /**
     * Builds a source-click listener, which is type 2.
     */
    constructor(holder: TextOnlyNewsViewHolder, news: News) : this(2, news, holder)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // News item click – mark as read, update UI, dispatch callback
                val news = data as News
                news.isRead = 1
                val listHolder = host as NewsListViewHolder
                // The background is set to 0, which is transparent, before rebinding the now-read
                // item.
                listHolder.binding.viewSmall.setBackgroundColor(0)
                listHolder.bind(news)
                listHolder.onClickLister.invoke(v, news, ClickEventType.CLICK_NEW)
            }
            1 -> {
                // Check word button
                val word = GuessWordActivity.checkingWord
                val keyboardContainer = data as GameBoardBinding
                val keyboardLayout = keyboardContainer.keyboardContainer
                // The keyboard is hidden before the word check runs.
                keyboardLayout.visibility = View.GONE
                (host as GuessWordActivity).checkWord()
            }
            2 -> {
                // Source click
                val holder = host as TextOnlyNewsViewHolder
                val news = data as News
                holder.onClickLister(v, news, ClickEventType.CLICK_SOURCE)
            }
            else -> {
                // Retry / settings
                val index = UserHomePageActivity.DEFAULT_INDEX
                // v.tag must be a Boolean; null or any other type throws. True hides the
                // no-network view and reloads. False opens wireless settings.
                val canRetry = v.tag as Boolean
                val activity = host as UserHomePageActivity
                if (canRetry) {
                    val netView = data as NoNetworkView
                    netView.visibility = View.GONE
                    activity.loadUserInfo()
                } else {
                    // The flag is set before the settings screen opens.
                    activity.isPendingRecreate = true
                    DeviceUtils.openWirelessSettings(activity)
                }
            }
        }
    }
}
