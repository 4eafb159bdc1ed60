/*
 * Callback whose work is chosen by the type given at construction, reacting to a for-you
 * first-page event, a location setting result or a Boolean. For a location result it dismisses the
 * news fragment's tip popup and clears the home view model keyword. It also clears the keyword and
 * city of the first for-you child fragment, then recreates the activity. A Boolean true marks the
 * news detail helper not dismissable and resumes the dialog queue; false asks the home view model
 * to load the deep-link hot word.
 */
package app.main.tasks

import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import ui.binding.MainNavigationBinding

class MainRefreshCallback(private val activity: MainActivity, private val type: Int) :
    (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (type) {

            0 -> {
                value as ForyouFirstPageNewsEvent

                val binding =
                    activity.binding as MainNavigationBinding
            }

            1 -> {
                value as LocationSettingFragment.Result
                // The news fragment is lateinit, so the cleanup runs only once it is set; the
                // recreate call below runs either way.
                if (activity.hasNewsFragment()) {
                    val fragment = activity.newsFragment
                    fragment.tipPopup?.dismiss()
                    activity.getHomeViewModel()
                        .also {
                            it.keyword = ""
                        }

                    // Any error while reading child fragments is printed and swallowed, so the
                    // activity is still recreated.
                    try {
                        val newsFragment = activity.newsFragment
                        // Child fragments are read only while the news fragment is added;
                        // otherwise the list is null and nothing is cleared.
                        val foryouFragments = if (newsFragment.isAdded) {
                            newsFragment.childFragmentManager.fragments
                                .filterIsInstance<ForyouFragment>()
                        } else {
                            null
                        }
                        // Only the first ForyouFragment found is reset; an empty list leaves every
                        // view model unchanged.
                        foryouFragments?.firstOrNull().also {
                            if (it != null) {
                                val viewModel = it.viewModel
                                viewModel.keyword = ""
                                viewModel.cityId = ""
                            }
                        }
                    } catch (ex: Throwable) {
                        ex.printStackTrace()
                    }
                }

                activity.recreate()
            }

            else -> {
                // Any type other than 0 or 1 must carry a Boolean, or the cast throws.
                invoke(value as Boolean)
            }
        }
    }

    private operator fun invoke(`val`: Boolean) {
        if (`val`) {
            activity.newsDetailHelper?.dismissable = false
            activity.dialogQueue.resume()
        } else {
            activity.getHomeViewModel().loadDeepLinkHotWord()
        }
    }

}
