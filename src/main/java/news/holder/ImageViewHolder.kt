/*
 * Loads one image into a photo view with Glide and tracks a Lottie animation view that can be
 * released later. The caller sets image and imagePosition before calling bindImage, which builds a
 * placeholder and starts the load. When the load succeeds or fails, bindImage reports the result
 * through two callbacks. A cover image that fails goes to loadImageListener with its url. Any
 * other result goes to onClick as IMAGE_LOADED or IMAGE_LOAD_FAIL with imagePosition.
 */
package news.holder

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.save.ImageClickHandler
import app.image.save.ImageClickTypeHandler
import app.loadmore.ClickEventType
import app.util5.dpToPx
import app.util5.getScreenSize
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import ui.binding.PhotoProgressBinding

class ImageViewHolder(
    val binding: PhotoProgressBinding,
    val loadImageListener: ImageClickHandler,
    val onClick: ImageClickTypeHandler,
    activity: ImageViewerActivity
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Must be set before bindImage; while it is null, bindImage does nothing.
     */
    var image: ImageModel.ImageBean? = null

    /**
     * Only releaseAnimation reads this field, which stops the animation and removes it from
     * vhLayout.
     */
    var animationView: LottieAnimationView? = null

    /**
     * Sent back through onClick so the receiver knows which image finished loading or failed.
     */
    var imagePosition: Int = 0

    /**
     * Built on the first bind that has a context and a loading icon, then reused on later binds of
     * this holder.
     */
    var placeholderDrawable: LayerDrawable? = null

    fun bindImage() {
        val image = this.image ?: return
        // Glide is bound to the object returned by NewsApplication.Utils.getInstance(), not to the
        // view's context.
        val activity = NewsApplication.Utils.getInstance()
        val glideRequest = com.bumptech.glide.Glide.with(activity).load(image.imageUrl)
        val context = binding.root.context
        var drawable: LayerDrawable? = null
        if (context != null) {
            drawable = placeholderDrawable
            if (drawable == null) {
                // Loading icon centred on a background sized to the image area
                val icon = ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)
                // The icon is centred in a box as wide as the screen minus 16dp padding on each
                // side. For example, on a 1080px screen where 16dp is 48px and 80dp is 240px,
                // holderWidth = 1080 - 96 = 984. The box height is then 984 / 1.7826 ≈ 552.
                val screenSize = getScreenSize(context).x
                val holderWidth: Float = screenSize - 16.dpToPx() * 2f
                val background = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(context, R.color.image_place_holder))
                }
                val widthF = 1.7826f
                val size = 80.dpToPx()
                if (icon != null) {
                    drawable = LayerDrawable(
                        arrayOf(
                            background,
                            icon
                        )
                    ).apply {
                        // With the numbers above, offsetY = (552 - 240) / 2 = 156 and offsetX =
                        // (984 - 240) / 2 = 372. Equal insets on opposite sides keep the 80dp icon
                        // centred.
                        val offsetY = ((holderWidth / widthF) - size) / 2f
                        val offsetX = (holderWidth - size) / 2f
                        setLayerInset(
                            1, // icon
                            offsetX.toInt(), // left
                            offsetY.toInt(), // top
                            offsetX.toInt(), // right
                            offsetY.toInt() // bottom
                        )
                    }
                    // The drawable is cached only when the icon resource resolved. If it did not,
                    // drawable stays null and the generic image_loading placeholder is used.
                    placeholderDrawable = drawable
                }
            }
        }
        // Falls back to the generic placeholder when there is no context or no icon.
        if (drawable == null) {
            glideRequest.placeholder(R.drawable.image_loading)
        } else {
            glideRequest.placeholder(drawable)
        }
        // DiskCacheStrategy.ALL stores both the downloaded data and the decoded resource on disk
        // for later binds.
        glideRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .listener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // The two callbacks carry different keys: cover failures pass the image's url
                    // field, and other failures pass imagePosition.
                    if (image.isCover) {
                        loadImageListener.invoke(binding.iv, image.url)
                    } else {
                        onClick.invoke(
                            binding.iv,
                            imagePosition,
                            ClickEventType.IMAGE_LOAD_FAIL
                        )
                    }
                    // Returning true tells Glide the failure is handled, so the target gets no
                    // error callback. The progress view is left visible.
                    return true
                }

                // Reports IMAGE_LOADED before hiding the progress indicator.
                override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
                    onClick.invoke(
                        binding.iv, imagePosition,
                        ClickEventType.IMAGE_LOADED
                    )
                    binding.let {
                        it.progress.visibility = View.GONE
                    }
                    // Returning false lets Glide go on to set the resource on binding.iv.
                    return false
                }
            }).into(binding.iv)
    }

    /**
     * Does nothing when no animation view was attached.
     */
    fun releaseAnimation() {
        val animationView = this.animationView ?: return
        // Listeners are removed first so that cancelling the animation does not notify them.
        animationView.removeAllAnimatorListeners()
        animationView.cancelAnimation()
        val parent = binding.vhLayout
        // The view is removed only when it is a direct child of vhLayout, so a view that is not
        // attached there is left alone.
        if (parent.indexOfChild(animationView) != -1) {
            binding.vhLayout.removeView(animationView)
        }
    }
}
