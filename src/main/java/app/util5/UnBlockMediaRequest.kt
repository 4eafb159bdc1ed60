/*
 * Builds a media API call that sends a fixed type of 101 with the media id through reportMedia and
 * returns the raw response.
 */
package app.util5

import app.chat.NewsApi
import com.telrenia.android.localnews.network.rsp.BaseResponse

class UnBlockMediaRequest(val mediaId: Int) {

    suspend operator fun invoke(api: NewsApi): BaseResponse<Void> {
        return api.reportMedia(hashMapOf<String, Any>("type" to 101, "media_id" to mediaId))
    }
}
