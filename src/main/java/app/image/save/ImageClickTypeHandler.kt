/*
 * Routes adapter events in the image viewer by type. Load results record the page position in
 * loadedFlags and set infoRow visibility, but only for the page at startPosition. A tap on the
 * image closes the activity.
 */
package app.image.save

import android.view.View
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import kotlin.Unit
import ui.binding.ProgressPagerBinding

/**
 * 大图页适配器点击回调：记录图片加载结果并切换下载按钮，点击图片时关闭页面
 */
class ImageClickTypeHandler(
    val activity: ImageViewerActivity
) : Function3<View, Any, ClickEventType, Unit> {

    override fun invoke(view: View, data: Any, clickType: ClickEventType) {
        when {
            clickType === ClickEventType.IMAGE_LOADED -> {
                // data carries the page position; any value that is not an Int is ignored.
                if (data is Int) {
                    activity.loadedFlags.put(data, true)
                    if (data == activity.startPosition) {
                        (activity.binding as ProgressPagerBinding).infoRow.visibility = View.VISIBLE
                    }
                }
            }
            clickType === ClickEventType.IMAGE_LOAD_FAIL -> {
                if (data is Int) {
                    // A failure is also stored as true, so the flag records that loading finished,
                    // not that it succeeded.
                    activity.loadedFlags.put(data, true)
                    if (data == activity.startPosition) {
                        (activity.binding as ProgressPagerBinding).infoRow.visibility = View.GONE
                    }
                }
            }
            clickType === ClickEventType.CLICK_IMAGE -> {
                activity.finish()
            }
        }
    }
}
