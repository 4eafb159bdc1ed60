/*
 * Drives a full-screen image viewer list in which picture items and native ad slots are
 * interleaved. ImageModel.ImageBean items get view type 1 and an ImageViewHolder, and every other
 * model gets type 2 and an AdFeedViewHolder. A full bind fills an image holder from the shared
 * bitmap cache, or lets the holder load the image. It can also attach a looping swipe guide
 * animation at lastPosition. Ad holders get no content on a full bind. Their ad, and the image
 * holders' progress and guide updates, come only through the string payloads handled by the
 * three-argument onBindViewHolder.
 */
package app.news.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.save.ImageClickHandler
import app.image.save.ImageClickTypeHandler
import app.loadmore.ClickEventType
import app.util5.setDebouncedClickListener
import ad.control.AdController
import ad.control.AdListener2
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.widget.SafePhotoView
import com.tencent.mmkv.MMKV
import androidx.viewbinding.ViewBindings
import news.holder.AdFeedViewHolder
import news.holder.ImageViewHolder
import ui.binding.FrameLinearBinding
import ui.binding.PhotoProgressBinding

class ImageViewerAdapter(
    val imageModels: ArrayList<ImageModel>,
    val loadImageListener: ImageClickHandler,
    val onClick: ImageClickTypeHandler,
    val lastPosition: Int,
    val activity: ImageViewerActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One entry is appended for each ad holder created in onCreateViewHolder. Nothing in this
     * adapter removes entries.
     */
    val adViews = ArrayList<() -> Any?>()
    override fun getItemCount(): Int = imageModels.size
    /**
     * Returns 1 for ImageBean and 2 for any other model. onCreateViewHolder only tests for 2, so
     * every non-ImageBean item becomes an ad holder.
     */
    override fun getItemViewType(position: Int): Int =
        if (imageModels.get(position) is ImageModel.ImageBean) {
            1
        } else {
            2
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad holders are skipped on a full bind, because their native ad is only shown through the
        // "update_ad" payload.
        if (holder !is AdFeedViewHolder) {
            if (holder is ImageViewHolder) {
                val dataList = imageModels
                val item = dataList[position]
                // The guide appears only at lastPosition and only when there is more than one
                // item. For example, with a single image it never shows.
                val isShowGuide = dataList.size != 1 && position == lastPosition
                when (item) {
                    is ImageModel.ImageBean -> {
                        holder.image = item
                        holder.imagePosition = position
                        val binding = holder.binding
                        // Runs on every bind, before any new guide view can be attached below, so
                        // a reused holder starts from this state.
                        holder.releaseAnimation()
                        if (isShowGuide) {
                            // The swipe guide is shown until it has been marked as seen
                            var isGuideShown = false
                            try {
                                // If reading the flag throws, isGuideShown stays false and the
                                // guide is shown. The flag is only read here.
                                isGuideShown = MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            if (!isGuideShown) {
                                // A new Lottie view is made on each bind of the guide position. It
                                // spans the full width, is centred vertically and loops forever.
                                // It is kept on the holder so that releaseAnimation and the
                                // "hide_guide" payload can reach it.
                                val animationView = LottieAnimationView(binding.root.context)
                                animationView.layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    gravity = Gravity.CENTER_VERTICAL
                                }
                                animationView.setAnimation(R.raw.guide_next_image)
                                animationView.repeatCount = LottieDrawable.INFINITE
                                animationView.playAnimation()
                                holder.animationView = animationView
                                binding.vhLayout.addView(animationView)
                            } else {
                                holder.releaseAnimation()
                            }
                        }
                        // Caps pinch zoom at five times the fitted size.
                        binding.iv.maximumScale = 5f
                        // Both branches do the same thing. A cached bitmap that has not been
                        // recycled is shown directly, IMAGE_LOADED is reported at once and the
                        // spinner is hidden. Otherwise bindImage fetches the image. A recycled
                        // bitmap is never passed to the view.
                        if (item.isCover) {
                            val bitmap = ImageViewerActivity.ImageViewerHelper.getCache(item.cacheKey)
                            if (bitmap != null && !bitmap.isRecycled) {
                                binding.iv.setImageBitmap(bitmap)
                                holder.onClick.invoke(
                                    binding.iv,
                                    holder.imagePosition,
                                    ClickEventType.IMAGE_LOADED
                                )
                                binding.progress.visibility = View.GONE
                            } else {
                                holder.bindImage()
                            }
                        } else {
                            val bitmap = ImageViewerActivity.ImageViewerHelper.getCache(item.cacheKey)
                            if (bitmap != null && !bitmap.isRecycled) {
                                binding.iv.setImageBitmap(bitmap)
                                holder.onClick.invoke(
                                    binding.iv,
                                    holder.imagePosition,
                                    ClickEventType.IMAGE_LOADED
                                )
                                binding.progress.visibility = View.GONE
                            } else {
                                holder.bindImage()
                            }
                        }
                        // The click reports holder.imagePosition as read at click time, not the
                        // position captured by this bind.
                        binding.iv.setDebouncedClickListener {
                            holder.onClick.invoke(
                                binding.iv,
                                holder.imagePosition,
                                ClickEventType.CLICK_IMAGE
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 inflates the ad row. If layout_ad is missing, the exception names that resource.
        if (viewType == 2) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_ad_style_image_viewer, parent, false)
            val layoutAdId = R.id.layout_ad
            val layoutAd = ViewBindings.findChildViewById<android.view.View>(view, layoutAdId) as FrameLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(layoutAdId)
                )
            val adHolder =
                AdFeedViewHolder(FrameLinearBinding(view as LinearLayout, layoutAd))
            // Registers this ad holder's adListener in adViews as soon as the holder is created.
            adViews.add(adHolder.adListener)
            return adHolder
        }
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_big_image_view, parent, false)
        // missingId is updated before each lookup, so the exception at the end names whichever
        // view was not found.
        var missingId = R.id.big_image
        val photo = ViewBindings.findChildViewById<android.view.View>(inflate, missingId) as SafePhotoView?
        if (photo != null) {
            missingId = R.id.img_loading
            val progress = ViewBindings.findChildViewById<android.view.View>(inflate, missingId) as CircularProgressIndicator?
            if (progress != null) {
                // The root FrameLayout fills two slots of PhotoProgressBinding.
                val root = inflate as FrameLayout
                return ImageViewHolder(
                    PhotoProgressBinding(root, photo, progress, root),
                    loadImageListener,
                    onClick,
                    activity
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, super performs a full bind through the two-argument onBindViewHolder.
        if (payloads.isNotEmpty()) {
            if (holder is AdFeedViewHolder) {
                // Only the first payload is examined, and any other payloads are ignored.
                if (payloads[0] is String && payloads[0] == "update_ad") {
                    val data = imageModels[position]
                    if (data is ImageModel.ImageAd) {
                        // The ad tag comes from the ad item's index. For example, index 3 gives
                        // "Picture_List_3".
                        val tag = "Picture_List_${data.index}"
                        // The previous ad is destroyed before it is replaced, so a holder keeps at
                        // most one live ad.
                        holder.ad?.destroy()
                        if (AdController.isAdsDisabled().not()) {
                            holder.ad = AdController.showNativeAd(
                                holder.binding.container,
                                tag,
                                R.layout.layout_ad_native_image,
                                1,
                                null
                            )
                        } else {
                            // With ads disabled, the reference is cleared after the earlier
                            // destroy and no new ad is requested.
                            holder.ad = null
                        }
                    }
                }
            } else if (holder is ImageViewHolder) {
                // "load_cover_done" only hides the spinner, and "hide_guide" only releases the
                // guide animation. Any other string does nothing.
                if (payloads[0] is String) {
                    when (payloads[0]) {
                        "load_cover_done" -> {
                            holder.binding.progress.visibility = View.GONE
                        }

                        "hide_guide" -> {
                            holder.releaseAnimation()
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
