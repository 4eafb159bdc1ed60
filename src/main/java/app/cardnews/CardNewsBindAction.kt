package app.cardnews

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.util5.NewsLinkOpener
import app.util.UiUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Binds the given news into the given fragment. run must be called from a coroutine whose context
 * may touch views, because only the image parsing moves to IO and withContext returns to the
 * caller's context for everything after it.
 */
class CardNewsBindAction(
    private val news: News,
    private val fragment: CardNewsContentFragment,
) {

    suspend fun run() {
        // analysisContentImages must run before imageContents is read, and both happen off the
        // main thread. The result may be null.
        val imageContents = withContext(Dispatchers.IO) { ImageContentsAction(news).run() }
        if (!imageContents.isNullOrEmpty() && news.isCopyrighted()) {
            fragment.imageAdapter.updatePhotos(imageContents)
            // With one image there is nothing to page, so the indicator and counter are hidden.
            // With three images both are shown.
            if (imageContents.size <= 1) {
                fragment.binding?.let { binding ->
                    binding.dotsIndicator.visibility = View.INVISIBLE
                    binding.imageCounterText.visibility = View.GONE
                }
            } else {
                fragment.binding?.let { binding ->
                    binding.dotsIndicator.visibility = View.VISIBLE
                    binding.imageCounterText.visibility = View.VISIBLE
                }
            }
        } else {
            fragment.binding?.let { binding ->
                binding.dotsIndicator.visibility = View.INVISIBLE
                binding.imageCounterText.visibility = View.GONE
            }
            // The cover is wrapped in a one-item list so the adapter receives the same list type
            // as in the image branch.
            fragment.imageAdapter.updatePhotos(listOf(news.getCover()))
        }
        // The media name text is passed along so setData can fill it together with the avatar.
        fragment.binding?.let { binding ->
            binding.avatarView.setData(news, additionView = binding.mediaNameText)
        }
        fragment.binding?.let { binding ->
            binding.titleText.text = news.getShowTitle()
        }
        if (news.isCopyrighted()) {
            fragment.binding?.let { binding ->
                val tipsText = binding.tipsText
                tipsText.textSize = 14.0f
                tipsText.setTypeface(null, Typeface.NORMAL)
                tipsText.setTextColor(ContextCompat.getColor(fragment.requireContext(), UiR.color.t3))
                // The arguments fill the string's placeholders in this order: media name, publish
                // text, title, author, link. The resource must use the same order.
                val text = fragment.getString(
                    R.string.App_KR_CardNewsTips,
                    news.mediaName,
                    news.getPublish(fragment.requireContext()),
                    news.title,
                    news.author,
                    news.linkUrl
                )
                val spannable = SpannableString(text)
                // Highlight the original link inside the tips text and make it clickable
                val start = text.indexOf(news.linkUrl)
                // indexOf gives -1 when the formatted text does not contain the link. In that case
                // no spans are added and the text stays plain and unclickable.
                if (start != -1) {
                    // The end is exclusive: a link of length 25 starting at 40 gives end 65, so
                    // characters 40 to 64 are styled.
                    val end = news.linkUrl.length + start
                    val color = ContextCompat.getColor(fragment.requireContext(), UiR.color.t6)
                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), UiR.color.t6)),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The clickable span covers the same range as the color span and repaints it
                    // in the same color without an underline.
                    spannable.setSpan(
                        CopyrightClickableSpan(fragment, news, color),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                tipsText.text = spannable
                try {
                    // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan,
                    // so the link would not open.
                    tipsText.movementMethod = LinkMovementMethod.getInstance()
                } catch (e: Throwable) {
                    e.message
                }
                // A transparent highlight stops a colored box from flashing over the link when it
                // is pressed.
                tipsText.highlightColor = 0
            }
        } else {
            fragment.binding?.let { binding ->
                val tipsText = binding.tipsText
                tipsText.textSize = 15.0f
                tipsText.setTypeface(null, Typeface.BOLD)
                tipsText.setTextColor(ContextCompat.getColor(fragment.requireContext(), UiR.color.t6))
                tipsText.text = tipsText.context.getString(R.string.App_News_ReadTheOriginal)
                // In this branch the whole tips view is the click target, not a span.
                UiUtils.setClickListener(tipsText) {
                    // A fragment with no activity is detached, so the tap is ignored.
                    if (fragment.activity != null) {
                        NewsLinkOpener.openNewsLinkSafely(news, false)
                    }
                }
            }
        }
        news.newsId
        news.getShowTitle()
        CardNewsContentFragment.updateControls(fragment)
    }

    /**
     * Span that opens the news link when tapped. It paints itself in the color passed in rather
     * than the theme's link color.
     */
    class CopyrightClickableSpan(
        private val fragment: CardNewsContentFragment,
        private val news: News,
        private val color: Int,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (fragment.activity == null) {
                return
            }
            NewsLinkOpener.openNewsLinkSafely(news, false)
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link color and underline, and the two lines after it
            // override both.
            super.updateDrawState(ds)
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    /**
     * Runs the image analysis on the news and returns the image list it leaves behind, which may
     * be null.
     */
    class ImageContentsAction(
        private val news: News
    ) {
        fun run(): ArrayList<String>? {
            news.analysisContentImages()
            return news.imageContents
        }
    }
}
