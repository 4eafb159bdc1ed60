package nordator

import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.ui.home.en.ChildDetailActivity

/** Keeps the photo counter of the missing-child detail on the selected page, e.g. "2/3". */
class NordaTorPageCallback(private val activity: ChildDetailActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.binding.imageCounterText.text = "${position + 1}/${activity.photos.size}"
    }
}
