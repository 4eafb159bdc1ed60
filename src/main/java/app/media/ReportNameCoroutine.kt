/*
 * Coordinates the activity's UI around ReportNameCheckCoroutine, using its defaultsLazy loading
 * dialog, fragment manager and mediaId. UI steps stay in the caller's context, and only the
 * request itself moves to IO.
 */
package app.media

import app.util5.showToastRes
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 对公众号进行举报
 *
 * 1、开始loading
 * 2、在IO线程发起请求
 * 3、等待请求结果
 * 4、关闭loading
 * 5、检查请求结果：
 *      a)请求成功：弹出举报成功框
 *      b）请求失败：显示toast：App_Report_Submit_Fail
 */
internal class ReportNameCoroutine(private val activity: MediaHomeActivity) {

    suspend operator fun invoke() {
        // 1、loading start
        if (!activity.defaultsLazy.value.isDialogShowing()) {
            activity.defaultsLazy.value.showDialog(activity.supportFragmentManager)
        }
        // 2、request on IO, 3、await result
        val result = withContext(Dispatchers.IO) { ReportNameCheckCoroutine(activity)() }
        // 4、loading end
        if (activity.defaultsLazy.value.isDialogShowing()) {
            // dismissAllowingStateLoss lets the dismissal go ahead even if the activity state was
            // saved during the await.
            activity.defaultsLazy.value.dismissAllowingStateLoss()
        }
        // 5、handle result
        if (result) {
            // success
            val dialog = CommonSingleBtnDialog.Factory.newInstance(
                title      = R.string.App_ReportUserPop_Title,
                content    = R.string.App_ReportUserPop_Tips,
                requestKey = "media_home_report_name_${activity.mediaId}"
            )
            dialog.showDialog(activity.supportFragmentManager)
        } else {
            // error
            showToastRes(R.string.App_Report_Submit_Fail)
        }
    }
}
