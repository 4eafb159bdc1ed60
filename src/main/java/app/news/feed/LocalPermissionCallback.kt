/*
 * Handles the result of a location permission request for LocalFragment. A grant asks CityLocator
 * for a location using the fragment's activity. A permanent denial sends the user to the
 * located-city setting, and a plain denial hands extra and news back to the fragment so it can
 * remove that item.
 */
package app.news.feed

import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import app.location.CityLocator
import permission.PermissionCallback

class LocalPermissionCallback(private val fragment: LocalFragment, private val extra: Any, private val news: List<NewsModel>) : PermissionCallback {
    override fun onGranted(permissions: ArrayList<String>, isGranted: Boolean) {
        // The second argument is passed as null, and isGranted and the permission list are not
        // read.
        CityLocator.requestLocation(fragment.requireActivity(), null)
    }

    override fun onDenied(permissions: ArrayList<String>, canNotRequest: Boolean) {
        // Permanently denied: open the located-city setting.
        if (canNotRequest) { // 去设置
            LocalSettingActivity.Starter.start(fragment.requireActivity(), LocationSettingFragment.LocationSettingType.LOCATED_CITY)
        } else {
            // Denied: drop the item from the fragment's list.
            fragment.removeItem(extra, news)
        }
    }

}
