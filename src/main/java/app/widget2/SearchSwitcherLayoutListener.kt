package app.widget2

import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.widget.SearchTextSwitcher

class SearchSwitcherLayoutListener(val switcher: SearchTextSwitcher) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // This waits for a layout pass with nonzero height, then removes itself so the setup runs
        // only once.
        if (this.switcher.height == 0) return
        this.switcher.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // 设置Factory
        this.switcher.setFactory(SearchTextViewFactory(this.switcher))
        // 设置入场、出场动画
        this.switcher.inAnimation = AnimationUtils.loadAnimation(
            this.switcher.context,
            R.anim.slide_in_up
        )
        this.switcher.outAnimation = AnimationUtils.loadAnimation(
            this.switcher.context,
            R.anim.slide_out_up
        )

        // 设置默认数据
        if (this.switcher.childCount > 0) {
            if (SearchTextSwitcher.curWord.isNotEmpty()) {
                this.switcher.setCurrentText(SearchTextSwitcher.curWord)
            } else {
                this.switcher.setCurrentText(this.switcher.defSearchTip)
            }
        }
    }
}
