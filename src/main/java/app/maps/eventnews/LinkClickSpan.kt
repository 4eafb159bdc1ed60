/*
 * Provides a clickable text span whose kind picks the action. Kind 0 expects a SafetyMapActivity.
 * On an IO coroutine it builds the city report request through SafetyMapHandler with kind 1, shows
 * the loading dialog on the main thread and runs the request. A failure goes to
 * ShowErrorCoroutine, while success dismisses the dialog and opens AddSafetyMapWidgetTipDialog
 * with the report as JSON. Any other kind expects a SafetyReportActivity and constructs
 * SafetyWidgetTipCoroutine on IO.
 */
package app.maps.eventnews

import android.text.style.ClickableSpan
import android.view.View
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.analytics.EditorNewsNoticeSource.Companion.createRequestFlow
import app.analytics.EditorNewsNoticeSource.Companion.requestWithDefaults
import app.chat.ClientHolder
import app.loadmore.BaseActivity
import app.util5.AppScopes
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import app.util.JsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class LinkClickSpan(private val activity: BaseActivity<*>, private val kind: Int) : ClickableSpan() {

    override fun onClick(widget: View) {

        when (kind) {
            0 -> {
                // This cast throws ClassCastException before any coroutine starts if the span was
                // given a different activity type.
                activity as SafetyMapActivity

                // Launching in lifecycleScope ties the request to the activity's lifecycle;
                // AppScopes.handler is added to the coroutine context.
                activity.lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
                    val request = createRequestFlow(ClientHolder.instance, SafetyMapHandler(activity, 1))

                    // Show loading dialog.
                    withContext(Dispatchers.Main) {
                        activity.loadingDialog.value.showDialog(activity.supportFragmentManager)
                    }

                    requestWithDefaults(ClientHolder.instance, request, { error: Throwable ->
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            ShowErrorCoroutine(activity, error).show()
                        }
                    }) { resp: QueryCityReportResp ->
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            // Dismiss loading dialog.
                            activity.loadingDialog.value.dismissAllowingStateLoss()

                            val displayCityName: String
                            // A forCity of 1 shows the city's display name; any other value shows
                            // the state name.
                            if (activity.forCity == 1) {
                                displayCityName = activity.city.displayCityName
                            } else {
                                displayCityName = activity.city.stateName
                            }

                            AddSafetyMapWidgetTipDialog().apply {
                                arguments = Bundle().apply {
                                    putString("EX_KEY_REPORT_INFO", JsonUtil.toJson(resp))
                                    putString("EX_KEY_LOCATION_NAME", displayCityName)
                                    // The report type is read from the activity at the moment the
                                    // response arrives, not when the click happened.
                                    putInt("EX_KEY_CUR_REPORT_TYPE", (this@LinkClickSpan.activity as SafetyMapActivity).reportType)
                                }
                            }.showDialog(activity.supportFragmentManager)

                        }
                    }
                }

            }
            else -> {
                activity as SafetyReportActivity
                activity.lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) { SafetyWidgetTipCoroutine(activity) }

            }
        }


    }

}
