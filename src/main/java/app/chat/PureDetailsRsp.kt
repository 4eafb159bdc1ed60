package app.chat

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.model.News

/**
 * The answer of /api/news/v3/pureDetails: the news in reading mode, its content as HTML.
 */
class PureDetailsRsp(
    @SerializedName("news_info")
    val info: News?
)
