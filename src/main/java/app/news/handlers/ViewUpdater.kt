/*
 * A Runnable that applies a deferred view change. One variant sets a fixed height on the feed
 * page's views and reports it to the fragment; the other applies a typeface and style to a text
 * view.
 */
package app.news.handlers

import android.graphics.Typeface
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telrenia.android.localnews.ui.news.top.TopNewsFragment

import ui.binding.FeedPageBinding

/**
 * motionY holds the height for kind 0 and the style for kind 1, and type holds either the fragment
 * or the Typeface.
 */
class ViewUpdater private constructor(private val kind:Int,private val target: Any?,private val motionY: Int,private val type:Any) : Runnable {

    constructor(layout: ConstraintLayout, binding: FeedPageBinding, height: Int, fragment: TopNewsFragment) : this(0, binding, height, fragment)

    constructor(view: TextView, typeface: Typeface, style: Int) : this(1, view, style, typeface)

    override fun run() {
        when(kind){
            0->{
                var motionY = motionY
                val binding = target as FeedPageBinding
                // The same height goes to all five views, and onHeightChanged is then called with
                // it, but only if it is set.
                binding.rootView.layoutParams.height = motionY
                binding.contentLayout.layoutParams.height = motionY
                binding.swipeRefresh.layoutParams.height = motionY
                binding.scrollView.layoutParams.height = motionY
                binding.bottomScrollView.layoutParams.height = motionY
                val fragment = type as TopNewsFragment
                fragment.onHeightChanged?.invoke(motionY)
            }
            else->{
                val typeface = type as Typeface
                val view = target as TextView
                view.setTypeface(typeface, motionY)
            }
        }

    }
}
