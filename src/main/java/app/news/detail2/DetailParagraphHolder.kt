/*
 * Paragraph holder for the news detail page that inherits all of WebViewHolder's behaviour
 * unchanged.
 */
package app.news.detail2

import androidx.fragment.app.FragmentActivity
import app.news.detail.NewsActionListener
import ui.binding.WebViewBinding3

class DetailParagraphHolder(
    context: FragmentActivity,
    binding: WebViewBinding3,
    listener: NewsActionListener
) : WebViewHolder(context, binding, listener)
