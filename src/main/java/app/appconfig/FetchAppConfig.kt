/*
 * Fetches the app config from the server. On success it stores the config under the MMKV key that
 * AppConfigUtils reads, records the given request time next to it, and rebuilds the report
 * blacklist in UpEventUtils.recentEvents from the stored value.
 */
package app.appconfig

import api.ErrorFilter
import api.RequestOptions
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.election.ResponseDispatcher
import com.telrenia.android.localnews.model.AppConfigBean
import app.ui.callbacks.UiEventLambda
import app.util5.KvStore
import app.util5.UpEventUtils
import java.util.concurrent.CancellationException

class FetchAppConfig(private val requestTime: String) {
    suspend fun fetchAppConfig() {
        val httpClient = ClientHolder.instance
        val publisher = FeatureManager.createRequestFlow(httpClient, ResponseDispatcher(6))
        val options = RequestOptions(
            true, 
            CancellationFilter()
        )
        val successHandler = UiEventLambda(8)
        httpClient.collectResult<AppConfigBean>(publisher, options, successHandler) { config ->
            config.toString()
            KvStore.putObject(config, "mmkv_app_config")
            KvStore.putString("mmkv_app_config_req_time", requestTime)
            // Runs after the write, so getDataReportBlackList, which parses the stored key, sees
            // the new config. Clearing first drops the entries left from the previous config.
            UpEventUtils.recentEvents.also {
                it.clear()
                it.addAll(AppConfigUtils.getDataReportBlackList())
            }
        }
    }

    class CancellationFilter : ErrorFilter {
        override fun filter(error: Throwable): Boolean {
            return error is CancellationException
        }
    }
}
