/*
 * Adapts one target object, kept as Any, to several unrelated callback interfaces and forwards
 * each callback to it. onRefresh picks one of three refresh handlers from kind. construct builds
 * an instance through a no-argument reflective Constructor and rethrows its failures.
 * onFragmentResult applies a picked photo Uri to a PostActivity. The other callbacks wrap or call
 * the target directly. The class holds no state beyond its two constructor fields.
 */
package app.deeplink

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util5.UpEventUtils
import com.facebook.applinks.b_2
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.internal.ObjectConstructor
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.E
import com.maticoo.sdk.video.exo.F
import com.maticoo.sdk.video.exo.extractor.mp4.o_2
import com.maticoo.sdk.video.exo.extractor.mp4.x
import com.maticoo.sdk.video.guava.T
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.news.MainMediaNewsListFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import compat.BundleApi33
import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Callable

/**
 * Each interface casts target to the one type that callback expects, so a mismatched target fails
 * with ClassCastException only when that callback fires. kind is read only by onRefresh().
 */
class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    b_2.a,
    ProgressiveMediaExtractor.Factory,
    Continuation<Any?, Any?>,
    ObjectConstructor<Any?>,
    FragmentResultListener,
    SwipeRefreshLayout.OnRefreshListener,
    F,
    T {

    /**
     * The input must be an x, or the cast throws ClassCastException before target is called.
     */
    override fun a(input: Any?): Any? {
        return (target as o_2).a(input as x)
    }

    override fun onRefresh() {
        // Any kind other than 5 or 7, including 0 or negative values, takes the else branch and
        // needs a MainMediaNewsListFragment target.
        when (kind) {
            5 -> (target as BlackListActivity).loadBlockData()
            7 -> {
                val fragment = target as ForyouFragment
                // isPullRefresh is set before onReady(), so the flag is already true while onReady
                // runs.
                fragment.isPullRefresh = true
                fragment.onReady()
                // The From value here is a localized string resource, so it depends on the device
                // language. The else branch always logs the fixed text MainMediaNewsList.
                UpEventUtils.logEvent("Sum_Refresh_Click", "From", fragment.getString(R.string.App_Home_Foryou))
            }
            else -> {
                (target as MainMediaNewsListFragment).lazyValue.refresh()
                UpEventUtils.logEvent("Sum_Refresh_Click", "From", "MainMediaNewsList")
            }
        }
    }

    /**
     * playerId is ignored. Each call wraps the same target factory in a new
     * BundledExtractorsAdapter.
     */
    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return BundledExtractorsAdapter(target as ExtractorsFactory)
    }

    override fun construct(): Any? {
        // Only newInstance() is called with no arguments, so the Constructor must take no
        // parameters.
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (instantiationException: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                instantiationException
            )
        } catch (invocationTargetException: InvocationTargetException) {
            // The cause is unwrapped, so the exception thrown inside the constructor becomes the
            // cause instead of the InvocationTargetException wrapper.
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                invocationTargetException.cause
            )
        } catch (illegalAccessException: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                illegalAccessException
            )
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val action = bundle.getString("action")
        // From API 33 the Uri comes through the BundleApi33 helper; below that, through the
        // untyped getter with key photo_uri. Either result is cast to Uri?, so a Parcelable of
        // another type throws ClassCastException.
        val uri = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleApi33.getParcelable(bundle)
        } else {
            bundle.getParcelable<Parcelable>("photo_uri")
        }) as Uri?
        val activity = target as PostActivity
        // take_photo sets mediaPickFlag to true and select_gallery sets it to false. Both replace
        // the picture list with just this Uri and hide mbLink. A null Uri, or any other action,
        // leaves the activity unchanged.
        if (action == "take_photo") {
            if (uri != null) {
                activity.mediaPickFlag = true
                activity.picAdapter.replaceAll(listOf(uri))
                activity.binding.mbLink.visibility = View.GONE
            }
        } else if (action == "select_gallery" && uri != null) {
            activity.mediaPickFlag = false
            activity.picAdapter.replaceAll(listOf(uri))
            activity.binding.mbLink.visibility = View.GONE
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // The incoming task's result and failure are ignored. The Callable runs synchronously on
        // the thread that runs this continuation.
        return Tasks.forResult((target as Callable<*>).call())
    }

    override fun a(e: E) {
        (target as A).b(e)
    }
}
