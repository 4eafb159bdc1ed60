package bidding

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * The transition that cover images are shown with: a cross-fade from the placeholder.
 */
object MediaChangeRepository {
    @JvmField
    val transition: DrawableTransitionOptions =
        DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())
}
