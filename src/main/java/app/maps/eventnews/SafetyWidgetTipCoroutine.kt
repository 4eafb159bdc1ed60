/*
 * Fetches a city report and, when it arrives, opens a dialog suggesting the safety map widget,
 * with a loading dialog shown while the request runs. The request flow is built first, the loading
 * dialog is shown on the main dispatcher, and then the request runs with a failure callback and a
 * success callback. Both callbacks move back to the main thread through the activity's lifecycle
 * scope, and both dismiss the loading dialog.
 */
package app.maps.eventnews

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.chat.ClientHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import app.util.JsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.FeatureManager
import report.QueryCityReportReqBuilder
import app.util5.showToastRes

suspend fun SafetyWidgetTipCoroutine(activity: SafetyReportActivity) {

    val reportFlow = FeatureManager.createRequestFlow(ClientHolder.instance, QueryCityReportReqBuilder(activity, 10))

    // The loading dialog is shown before the request starts, so either callback has a dialog to
    // dismiss; fragment transactions need the main thread.
    withContext(Dispatchers.Main) {
        activity.loadingDialog.showDialog(activity.getSupportFragmentManager())
    }

    FeatureManager.requestWithDefaults(
        ClientHolder.instance, reportFlow, { e: Throwable ->
            activity.lifecycleScope.launch(Dispatchers.Main) {
                LoadingFailureCoroutine(activity, e)
            }
        }, { reportResp: QueryCityReportResp ->
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.loadingDialog.dismissAllowingStateLoss()
                // A forCity value of 1 shows the city's display name; any other value falls back
                // to the state name.
                val location = if (activity.forCity == 1) {
                    activity.city.displayCityName
                } else {
                    activity.city.stateName
                }
                val reportType = activity.reportType
                val dialog = AddSafetyMapWidgetTipDialog()
                val args = Bundle()
                // The response goes into the Bundle as a JSON string, read back under the same
                // key.
                args.putString("EX_KEY_REPORT_INFO", JsonUtil.toJson(reportResp))
                args.putString("EX_KEY_LOCATION_NAME", location)
                args.putInt("EX_KEY_CUR_REPORT_TYPE", reportType)
                dialog.setArguments(args)
                dialog.showDialog(activity.getSupportFragmentManager())
            }
        })
}

/**
 * Handles a failed report request by closing the spinner and showing a generic failure toast;
 * dismissAllowingStateLoss avoids an exception if the activity state is already saved.
 */
private fun LoadingFailureCoroutine(activity: SafetyReportActivity, e: kotlin.Throwable) {
    activity.loadingDialog.dismissAllowingStateLoss()
    val msg = e.message
    java.lang.Integer.valueOf(R.string.App_Common_Action_Fail).showToastRes()
}
