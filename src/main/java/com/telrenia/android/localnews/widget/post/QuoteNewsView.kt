/*
 * Displays a quoted news item as a compact card. The constructor inflates view_quote_news into
 * this layout and builds a ViewQuoteNewsBinding from its child views, throwing if any required
 * child is missing. bindNews then fills the card from a News: title, source avatar and name, cover
 * image, and optional tap and close actions. Every step after the title needs the context to
 * resolve to a FragmentActivity, which serves as the lifecycle owner and builds the image loader.
 * The binding exists as soon as the view is constructed, and bindNews can be called repeatedly to
 * rebind the same card.
 */
package com.telrenia.android.localnews.widget.post

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.dao.DbCallbackFunction
import app.dao.ViewActionHandler
import app.callbacks.CallbackDispatcher2
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.widget.AvatarView
import contextutil.getActivity
import ui.binding.ViewQuoteNewsBinding
import news.image.CacheImageLoader
import app.util5.loadNewsCoverImage
import app.util5.setDebouncedClickListener

/**
 * Only the two-argument constructor exists, so code creating this view must pass an AttributeSet,
 * which may be null; the default style attribute is fixed at 0.
 */
class QuoteNewsView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Its root is the inflated layout, a child of this view, not this view itself.
     */
    val binding: ViewQuoteNewsBinding

    init {
        // Inflating with attachToRoot false and then calling addView makes the layout's root the
        // single child of this ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_quote_news, this, false)
        addView(view)
        // Bind the child views, failing on the first one that is missing
        val binding1 = run {
            // id is reassigned before each lookup, so when a lookup fails it still holds that
            // view's ID; if iv_close is found but iv_type is not, the exception names iv_type.
            var id = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (ivClose != null) {
                id = R.id.iv_type
                val ivType = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (ivType != null) {
                    id = R.id.media_layout
                    // media_layout must be present, but it is not kept in the binding.
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                        id = R.id.news_image
                        val newsImage = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                        if (newsImage != null) {
                            id = R.id.news_image_top
                            val newsImageTop = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                            if (newsImageTop != null) {
                                id = R.id.source_icon
                                val sourceIcon = ViewBindings.findChildViewById<AvatarView>(view, id)
                                if (sourceIcon != null) {
                                    id = R.id.source_name
                                    val sourceName = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (sourceName != null) {
                                        id = R.id.tv_title
                                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (tvTitle != null) {
                                            // The layout's root must be a ConstraintLayout, or
                                            // this cast throws ClassCastException.
                                            return@run ViewQuoteNewsBinding(
                                                view as ConstraintLayout, ivClose, ivType, newsImage,
                                                newsImageTop, sourceIcon, sourceName, tvTitle
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the numeric ID into
            // a readable name for the message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = binding1
    }

    /**
     * showButtonLayout decides whether tapping the card does anything, and a non-null showDelete
     * shows the close icon and is handed to its click handler.
     */
    fun bindNews(
        news: News,
        showButtonLayout: Boolean = false,
        showDelete: (() -> Any?)? = null
    ) {
        binding.apply {
            // The title is set before the activity check, so it updates even without a
            // FragmentActivity; every later step is then skipped and keeps whatever state an
            // earlier bind left.
            tvTitle.text = news.title

            val activity = context.getActivity()
            (activity as? FragmentActivity)?.let {
                val lifecycleOwnerActivity = it as LifecycleOwner

                sourceIcon.setData(
                    news, lifecycleOwnerActivity,
                    sourceName
                )

                // The mode is read on every bind, so a change reaches this card the next time it
                // is bound.
                val mode = BrowserModeActivity.ModeStore.loadMode()
                val noCover = news.getCover().isNullOrEmpty()
                // Browser mode 2 or a missing cover hides the image
                if (mode == 2 || noCover) {
                    newsImage.visibility = GONE
                } else {
                    newsImage.visibility = VISIBLE
                    // The loader is also given the top image and the type icon, and the cache
                    // loader is built from the activity.
                    newsImage.loadNewsCoverImage(newsImageTop, ivType, news, CacheImageLoader(it))
                }

                if (showButtonLayout) {
                    root.isEnabled = true
                    root.setDebouncedClickListener(ViewActionHandler(14, news, it))
                } else {
                    // Only isEnabled changes here, so a listener set by an earlier bind stays
                    // attached to the disabled root.
                    root.isEnabled = false
                }

                // The icon is hidden when there is no callback, so rebinding without showDelete
                // removes a close icon shown by a previous bind.
                if (showDelete != null) {
                    ivClose.visibility = VISIBLE
                    ivClose.setDebouncedClickListener(CallbackDispatcher2(showDelete, 25))
                } else {
                    ivClose.visibility = GONE
                }
            }
        }

    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
