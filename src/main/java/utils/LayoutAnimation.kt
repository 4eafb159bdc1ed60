package utils

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R

/** Plays a layout animation on the list's next layout: type 0 fades the rows in, any other type slides them up. */
fun RecyclerView.applyLayoutAnimation(type: Int) {
    val anim = if (type == 0) R.anim.layout_animation_alpha else R.anim.layout_animation_from_bottom
    layoutAnimation = AnimationUtils.loadLayoutAnimation(context, anim)
    scheduleLayoutAnimation()
}
