@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.media3.exoplayer.analytics

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import android.view.View
import android.view.ViewGroup
import androidx.credentials.playservices.HiddenActivity
import androidx.media3.common.util.ListenerSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.LookupKey
import app.loadmore.BaseActivity
import app.util5.dpToPx
import com.applovin.impl.v4_2
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.exo.analytics.e_2
import com.maticoo.sdk.video.exo.video.y_2
import com.maticoo.sdk.video.exo.x
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.bonus.MyPointsActivity
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import ui.binding.ProfileDetailBinding
import com.google.android.datatransport.Transformer
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import credentials.RetryPolicy

/**
 * One class serves many single-method interfaces. Only some methods check n, and the rest just
 * cast u, so u must match whichever interface this instance is handed out as.
 */
class ApplyInsetsListener(@JvmField val u: Any?, @JvmField val n: Int) :
    ListenerSet.Event<AnalyticsListener>,
    androidx.arch.core.util.Function<Any?, Any?>,
    AnalyticsEventLogger,
    Transformer<Any?, Any?>,
    ObjectConstructor<Any>,
    OnFailureListener,
    TabLayoutMediator.TabConfigurationStrategy,
    SynchronizationGuard.CriticalSection<Any?>,
    com.maticoo.sdk.video.exo.util.q_2<Any?>,
    ConsecutiveScrollerLayout.e_2,
    OnApplyWindowInsetsListener,
    SwipeRefreshLayout.OnRefreshListener {

    override fun invoke(listener: AnalyticsListener) {
        listener.onPlayerReleased(u as AnalyticsListener.EventTime)
    }

    override fun apply(o: Any?): Any? {
        // Only n == 1 takes the first call. Every other n treats u as EventGDTLogger and o as
        // SessionEvent.
        return if (n == 1) {
            com.applovin.impl.sdk.ad.b_2.x(u as com.applovin.impl.sdk.ad.b_2, o as v4_2)
        } else {
            // The session event in the encoded form the transport sends.
            SessionEvents.SESSION_EVENT_ENCODER.encode(o as SessionEvent).toByteArray(Charsets.UTF_8)
        }
    }

    override fun execute(): Any? {
        return (u as j9.LoadTask).load()
    }

    override fun construct(): Any {
        // Never returns an instance and always throws, using u as the message, which may be null.
        throw JsonIOException(u as String?)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val context: Context = u as MyPointsActivity
        // Position 0 gets App_Tasks4. Every other position, including any beyond 1, gets
        // App_Tasks5.
        tab.setText(if (position == 0) context.getString(R.string.App_Tasks4) else context.getString(R.string.App_Tasks5))
    }

    override fun logEvent(name: String, params: Bundle?) {
        (u as AnalyticsDeferredProxy).analyticsEventLogger.logEvent(name, params)
    }

    override fun b() {
        (u as HomeWeatherFragment).refresh()
    }

    override fun onRefresh() {
        (u as SafetyReportActivity).startLoadingReports()
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (n) {
            13 -> {
                val insets = windowInsets.getInsets(7)
                val binding = u as ProfileDetailBinding
                val mbClose = binding.followButton
                val marginLayoutParams = (mbClose.layoutParams as ViewGroup.MarginLayoutParams)
                // The top margin is 4.dpToPx() plus insets.b. For example, if dpToPx gives 8 and
                // insets.b is 48, the margin is 56.
                marginLayoutParams.topMargin = 4.dpToPx().toInt() + insets.top
                // Setting the params back is what makes the changed margin take effect in layout.
                mbClose.setLayoutParams(marginLayoutParams)
                val clBottomSheet = binding.contentLayout
                val d = insets.bottom
                // Only the bottom padding changes, and the other three sides keep their current
                // values.
                clBottomSheet.setPadding(clBottomSheet.paddingLeft, clBottomSheet.paddingTop, clBottomSheet.paddingRight, d)
                // Both branches return WindowInsetsCompat.CONSUMED rather than the incoming windowInsets.
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                val activity = u as BaseActivity<*>
                val impl = windowInsets
                // Any Throwable from reading insets or the binding is printed and swallowed.
                // Padding then stays unchanged, and the same value is still returned.
                try {
                    val top = impl.getInsets(1).top
                    val bottom = impl.getInsets(2).bottom
                    val root = activity.viewBinding.root
                    // Left and right padding are forced to zero, replacing whatever the layout had
                    // set.
                    root.setPadding(0, top, 0, bottom)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onFailure(e: Exception) {
        // When n is 5, the exception is ignored and only the lookup runs.
        when (n) {
            5 -> {
                (u as LookupKey).invoke()
            }
            else -> {
                val activity = u as HiddenActivity
                // The sign-in intent could not be had: the failure goes to the caller's result
                // receiver, and the hidden activity closes.
                val type = if (e is ApiException && RetryPolicy.RETRYABLE_CODES.contains(e.getStatusCode())) "GET_INTERRUPTED" else "GET_NO_CREDENTIALS"
                val resultReceiver: ResultReceiver? = activity.intent.getParcelableExtra("RESULT_RECEIVER")
                resultReceiver!!.send(Int.MAX_VALUE, Bundle().apply { putBoolean("FAILURE_RESPONSE", true); putString("EXCEPTION_TYPE", type); putString("EXCEPTION_MESSAGE", "During get sign-in intent, failure response from one tap: " + e.message) })
                activity.finish()
            }
        }
    }

    override fun a(o: Any?) {
        when (n) {
            8 -> {
                (u as A).b(o as A0)
            }
            9 -> {
                x.a(u as y_2, o as A0)
            }
            else -> {
                e_2.e(u as com.maticoo.sdk.video.exo.analytics.a, o as com.maticoo.sdk.video.exo.analytics.c_2)
            }
        }
    }
}
