/*
 * Fetches hot news on the IO dispatcher through FeatureManager.runWithRetry with ClientHolder and
 * keeps at most the first item. It then shows that item in the news tip binding, or hides the tip
 * when nothing came back. The flag icon marks video or voice news, and Glide loads a
 * center-cropped cover with rounded corners. The request sends a token value and a scene of 0 as
 * its parameters.
 */
package app.meltevan

import android.view.View
import app.chat.ClientHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telrenia.android.localnews.R
import ui.binding.MinNewsWidgetTipBinding
import app.util5.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.analytics.FeatureManager
import app.widget2.RoundedIconDrawable

class NewsWidgetUpdater(private val binding: MinNewsWidgetTipBinding) {

    suspend fun update() {
        val newsList = withContext(Dispatchers.IO) {
            // A null anywhere in the response, data or list chain yields an empty list, and the
            // whole tip is then hidden below.
            FeatureManager.runWithRetry(ClientHolder) { api ->
                api.getHotNewsList(hashMapOf<String, Any>("token" to "", "scene" to 0))
            }.response?.data?.list
                ?.take(1)
                ?: emptyList()
        }.toMutableList()

        val root = binding.root
        if (newsList.isNotEmpty()) {
            root.visibility = View.VISIBLE

            val news = newsList.getOrNull(0)

            if (news != null) {
                binding.ivFlg.run {
                    // Video is checked before voice, so an item reporting both shows the video
                    // icon. An item reporting neither hides the flag.
                    when {
                        news.isVideoNews() -> {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.icon_video)
                        }

                        news.isVoiceNews() -> {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.ic_audio_frequency_list)
                        }

                        else -> {
                            visibility = View.GONE
                        }
                    }
                }

                binding.ivNewsCover.run {
                    // The main request loads imgUrl, while orgImgUrl is requested as a thumbnail
                    // that can show until the main image arrives. Both requests display the
                    // rounded placeholder in the meantime.
                    Glide.with(this)
                        .load(news.imgUrl)
                        .thumbnail(
                            Glide.with(this)
                                .load(news.orgImgUrl)
                                .placeholder(RoundedIconDrawable(context))
                        )
                        .placeholder(RoundedIconDrawable(context))
                        .apply(
                            RequestOptions().transform(
                                CenterCrop(),
                                RoundedCorners(16.dpToPx().toInt())
                            )
                        )
                        .into(this)
                }
            }

            binding.tvNewsTitle.text = news?.title


        } else {
            // An empty result only hides the root, so the flag, cover and title keep whatever they
            // showed before.
            root.visibility = View.GONE
        }
    }

}
