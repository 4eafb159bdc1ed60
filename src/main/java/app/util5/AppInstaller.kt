package app.util5

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.viewpager2.widget.ViewPager2

/** Opens an app's store page; sets up the search result pager. */
object AppInstaller {
    /** The Play Store app when there is one, else the store web page. */
    fun openStore(context: Context, packageName: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        for (intent in listOf(market, web)) {
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
                return
            } catch (e: ActivityNotFoundException) {
                e.message
            }
        }
    }

    /** The pager shows no over-scroll glow. */
    fun setupPager(pager: ViewPager2) = pager.disableOverScroll()
}
