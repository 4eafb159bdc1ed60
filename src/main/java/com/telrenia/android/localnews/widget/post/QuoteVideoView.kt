/*
 * Displays a quoted video news item as a card with a cover image, title, media avatar and name,
 * and optional play and close icons. The constructor inflates view_quote_video into this layout
 * and builds a ViewQuoteVideoBinding, throwing if a required child is missing. bindVideo loads the
 * cover with Glide and sets the title for any context. It applies the media, tap and close
 * settings only when the context resolves to an Activity. It may clear the News's media icon URL
 * before the avatar reads it, so callers see that change on the object they passed in.
 */
package com.telrenia.android.localnews.widget.post

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.dao.DbCallbackFunction
import app.dao.ItemActionHandler
import app.base.HostActivity
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.AvatarView
import contextutil.getActivity
import ui.binding.ViewQuoteVideoBinding
import app.home.DispatchHandler
import app.util5.setDebouncedClickListener

class QuoteVideoView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    val binding: ViewQuoteVideoBinding

    init {
        // As in the news card, the inflated layout becomes the single child of this view rather
        // than merging into it.
        val view = LayoutInflater.from(context).inflate(R.layout.view_quote_video, this, false)
        addView(view)
        // Bind the child views, failing on the first one that is missing
        val binding1 = run {
            // id always holds the ID of the latest lookup, so the exception below names the child
            // that was missing; for example, iv_play when iv_media was found but iv_play was not.
            var id = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (ivClose != null) {
                id = R.id.iv_cover
                val coverImage = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                if (coverImage != null) {
                    id = R.id.iv_media
                    val ivMedia = ViewBindings.findChildViewById<AvatarView>(view, id)
                    if (ivMedia != null) {
                        id = R.id.iv_play
                        val ivPlay = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (ivPlay != null) {
                            id = R.id.tv_media
                            val tvMedia = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvMedia != null) {
                                id = R.id.tv_title
                                val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvTitle != null) {
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    return@run ViewQuoteVideoBinding(
                                        view as ConstraintLayout, ivClose, coverImage, ivMedia,
                                        ivPlay, tvMedia, tvTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a failed lookup, turning the numeric ID into a readable resource
            // name.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = binding1
    }

    /**
     * Cover and title are set for any context, and the remaining settings need an Activity.
     */
    fun bindVideo(
        news: News,
        showButtonLayout: Boolean = false,
        showDelete: (() -> Any?)? = null
    ) {
        binding.apply {
            // Glide.with(coverImage) ties the request to the view's lifecycle, and loading into
            // the same view replaces its earlier request, so a rebound card does not keep an old
            // cover.
            Glide.with(coverImage)
                .load(news.imgUrl)
                .into(coverImage)

            tvTitle.text = news.title

            // Any Activity is enough here, unlike the news card, which needs a FragmentActivity.
            val activity: Activity? = context.getActivity()

            activity?.let {

                // DEFAULT_VALUE is this class's own constant 0, so a news with mediaId 0 gets
                // mediaIconUrl set to an empty string, which changes the caller's News before
                // setData reads it.
                if (news.mediaId == DEFAULT_VALUE) {
                    news.mediaIconUrl = ""
                }

                // Avatar visibility changes only inside a HostActivity; in other activities
                // ivMedia and tvMedia keep their previous visibility and data.
                if (it is HostActivity) {
                    // The views are hidden when isShowMediaAvatar returns true and filled only
                    // when it returns false.
                    if (news.isShowMediaAvatar()) {
                        ivMedia.visibility = GONE
                        tvMedia.visibility = GONE
                    } else {
                        ivMedia.visibility = VISIBLE
                        tvMedia.visibility = VISIBLE

                        val lifecycleOwnerActivity = it as LifecycleOwner

                        ivMedia.setData(
                            news, lifecycleOwnerActivity, tvMedia, 10f
                        )
                    }
                }

                // The play icon is shown exactly when the root is enabled, so it appears only on
                // cards that accept taps.
                if (showButtonLayout) {
                    root.isEnabled = true
                    ivPlay.visibility = VISIBLE
                    root.setDebouncedClickListener(
                        ItemActionHandler(6, it, news)
                    )
                } else {
                    ivPlay.visibility = GONE
                    root.isEnabled = false
                }

                // Without a callback the close icon is hidden, which clears one left visible by an
                // earlier bind.
                if (showDelete != null) {
                    ivClose.visibility = VISIBLE
                    ivClose.setDebouncedClickListener(
                        DispatchHandler(showDelete, 5)
                    )
                } else {
                    ivClose.visibility = GONE
                }
            }
        }

    }

    /** The quote shows a cover only; the video plays on its own screen, never inline here. */
    fun isVideoPlaying(): Boolean = false

    /** Nothing plays inline, so there is nothing to stop. */
    fun stopVideo() {}

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
