/*
 * Shows an avatar image loaded with Glide, and puts the trimmed first letter of a name in a text
 * view when there is no image. setAvatar takes the URL and name directly. setData picks them from
 * a News item: post or discuss content first, otherwise the media fields, with a background lookup
 * of the media record when either is missing. Both Glide listeners clear the letter when a
 * drawable arrives and write the letter on failure, returning false so Glide still updates the
 * target. The init block inflates the layout and builds the binding by hand.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import ui.binding.AvatarViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.R.color
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util5.headerBackgroundRes
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AvatarView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Built in init from the inflated children; both listeners write to its nameText.
     */
    val binding: AvatarViewBinding

    /**
     * Reads the name through a provider only when a load fails, so a name changed after the load
     * began (as setData's lookup does) is the one shown. An empty name writes nothing and leaves
     * any earlier letter.
     */
    class GlideLoadListener(private val nameProvider: () -> String, private val avatarView: AvatarView) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            val name = nameProvider()
            runCatching {
                if (name.isNotEmpty()) {
                    avatarView.binding.nameText.text = name.trim().take(1)
                }
            }.onFailure {
                it.printStackTrace()
            }
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            avatarView.binding.nameText.text = ""
            return false
        }
    }

    /**
     * The name is fixed when created. A drawable clears any earlier letter.
     */
    private class AvatarFallbackListener(private val name: String, private val avatarView: AvatarView) : RequestListener<Drawable> {
        /**
         * Unlike GlideLoadListener, an empty name falls back to "U"; otherwise "  ab" trims to
         * "ab" and shows "a".
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            runCatching {
                if (name.isEmpty()) {
                    "U"
                } else {
                    name.trim().take(1)
                }.also {
                    avatarView.binding.nameText.text = it
                }
            }.onFailure { it.printStackTrace() }
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            avatarView.binding.nameText.text = ""
            return false
        }
    }

    /**
     * Text size is applied in sp in both branches. With a URL the letter waits for the listener;
     * without one the view's load is cleared before the letter is written.
     */
    fun setAvatar(backgroundRes: Int, headerUrl: String, textSize: Float, name: String) {
        binding.run {
            runCatching {
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                root.setBackgroundColor(Color.TRANSPARENT)
                // This resource shows behind the image while it loads or when it fails.
                avatarImage.setBackgroundResource(backgroundRes)
                if (headerUrl.isNotEmpty()) {
                    Glide.with(avatarImage).load(headerUrl).listener(AvatarFallbackListener(name, this@AvatarView)).into(avatarImage)
                } else {
                    // Clearing cancels any pending load on this view, so a late result cannot
                    // replace the letter written below.
                    Glide.with(avatarImage).clear(avatarImage)
                    runCatching {
                        nameText.text = if (name.isEmpty()) {
                            "U"
                        } else {
                            name.trim().take(1)
                        }
                    }.onFailure { it.printStackTrace() }
                }
            }.onFailure { it.printStackTrace() }
        }
    }

    /**
     * Resolves the name, URL and background into local vars that the Glide lambdas below capture.
     * textSize is applied only when no URL is found. additionView, if given, gets the resolved
     * name, which may be empty.
     */
    fun setData(news: News, owner: LifecycleOwner? = null, additionView: TextView? = null, textSize: Float = 8f) {
        var mockName = ""
        var mockUrl = ""
        // c6 is the background used for media items and whenever the author content is absent.
        var mockBackgroundRes = color.c6
        binding.run {
            runCatching {
                root.setBackgroundColor(Color.TRANSPARENT)
                var gotData = false
                val objType = news.objType
                // Post and Discuss items use the author's fields, with the background derived from
                // userId. If that content is null, gotData stays false and the media fields are
                // used.
                if (objType == ObjTypeEnum.Post.type) {
                    news.realPostContent?.let { postContent ->
                        mockName = postContent.author
                        mockUrl = postContent.headUrl
                        mockBackgroundRes = postContent.userId.headerBackgroundRes()
                        gotData = true
                    }
                } else if (objType == ObjTypeEnum.Discuss.type) {
                    news.realElectionContent?.let { electionContent ->
                        mockName = electionContent.author
                        mockUrl = electionContent.headUrl
                        mockBackgroundRes = electionContent.userId.headerBackgroundRes()
                        gotData = true
                    }
                }

                // Reached for any other objType and for missing post or discuss content.
                if (!gotData) {
                    mockName = news.mediaName
                    mockUrl = news.mediaIconUrl
                    mockBackgroundRes = color.c6
                    // The lookup runs in the background and returns after the image and
                    // additionView are already set. Its URL is loaded if none was known. Its name
                    // only reaches GlideLoadListener and the lookup's own image load, whose
                    // provider reads mockName when a load fails. Without an owner, no lookup is
                    // made.
                    if (mockName.isEmpty() || mockUrl.isEmpty()) {
                        if (owner != null) {
                            owner.lifecycleScope.launch(Dispatchers.IO) {
                                // The lookup runs on IO; its result is applied on Main because it
                                // touches views.
                                val media = NewsDetailNavigator.appConfig.getMediaById(news.mediaId)
                                withContext(Dispatchers.Main) {
                                    if (media != null && context != null) {
                                        mockUrl = media.iconUrl
                                        mockName = media.mediaName
                                        // Loads only when the item had no icon URL of its own, so
                                        // an item with a URL is not loaded twice; the provider
                                        // then reads the looked-up name.
                                        if (mockUrl.isNotEmpty() && news.mediaIconUrl.isEmpty()) {
                                            Glide.with(avatarImage).load(mockUrl).placeholder(0).listener(GlideLoadListener({ mockName }, this@AvatarView)).into(avatarImage)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                avatarImage.setBackgroundResource(mockBackgroundRes)
                if (mockUrl.isNotEmpty()) {
                    // The provider reads mockName only on failure, so a name the lookup sets later
                    // is the one used for the letter.
                    Glide.with(avatarImage).load(mockUrl).placeholder(0).listener(GlideLoadListener({ mockName }, this@AvatarView)).into(avatarImage)
                } else {
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                    Glide.with(avatarImage).clear(avatarImage)
                    runCatching {
                        // An empty name shows "U"; otherwise the first character after trimming,
                        // e.g. "  xy" gives "x".
                        nameText.text = if (mockName.isEmpty()) {
                            "U"
                        } else {
                            mockName.trim().take(1)
                        }
                    }.onFailure { error -> error.printStackTrace() }
                }

                additionView?.text = mockName
            }.onFailure { it.printStackTrace() }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_avatar, this)
        // Resolve the inflated children; report the first id that is missing
        var missingId = R.id.media_icon
        val mediaIcon = ViewBindings.findChildViewById<ShapeableImageView>(this, missingId)
        val textAvatar = if (mediaIcon != null) {
            missingId = R.id.text_avatar
            ViewBindings.findChildViewById<TextView>(this, missingId)
        } else {
            null
        }
        // Construction throws if either view is absent. missingId names the first absent one, e.g.
        // text_avatar when the icon exists but the text view does not.
        if (mediaIcon == null || textAvatar == null) {
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(missingId)))
        }
        binding = AvatarViewBinding(this, mediaIcon, textAvatar)
    }
}
