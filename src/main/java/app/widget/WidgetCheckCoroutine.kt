package app.widget

import com.telrenia.android.localnews.meltevan.BigGoogleTrendsMelteVan
import com.telrenia.android.localnews.meltevan.BigNewsMelteVanProvider
import com.telrenia.android.localnews.meltevan.BigRewardsCenterMelteVan
import com.telrenia.android.localnews.meltevan.BigSafetyMapMelteVan
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.meltevan.BigWeatherMelteVan
import com.telrenia.android.localnews.meltevan.LongNewsMelteVan
import com.telrenia.android.localnews.meltevan.LongNewsMelteVanUpdater
import com.telrenia.android.localnews.meltevan.LongWeatherMelteVan
import com.telrenia.android.localnews.meltevan.MinCheckInMelteVan
import com.telrenia.android.localnews.meltevan.MinGoogleTrendsMelteVan
import com.telrenia.android.localnews.meltevan.MinNewsMelteVan
import com.telrenia.android.localnews.meltevan.MinRewardsCenterMelteVan
import com.telrenia.android.localnews.meltevan.MinSafetyMapMelteVan
import com.telrenia.android.localnews.meltevan.MinWeatherMelteVan

/**
 * Checks each desk widget class in turn; each call suspends until it completes, so the checks run
 * one after another. force is passed through unchanged. The third argument is false only for the
 * news widgets.
 */
suspend fun checkForUpMelteVan(force: Boolean) {
    // The four news widget classes are checked first; if any call throws, the exception leaves
    // this function and no later class is checked.
    MelteVanHelper.checkForUpWidget(MinNewsMelteVan::class.java, force, false)
    MelteVanHelper.checkForUpWidget(LongNewsMelteVan::class.java, force, false)
    MelteVanHelper.checkForUpWidget(LongNewsMelteVanUpdater::class.java, force, false)
    MelteVanHelper.checkForUpWidget(BigNewsMelteVanProvider::class.java, force, false)
    // From this call on, every remaining class is checked with the third argument true, starting
    // with the three weather sizes.
    MelteVanHelper.checkForUpWidget(MinWeatherMelteVan::class.java, force, true)
    MelteVanHelper.checkForUpWidget(LongWeatherMelteVan::class.java, force, true)
    MelteVanHelper.checkForUpWidget(BigWeatherMelteVan::class.java, force, true)
    // Google Trends has only the Min and Big classes in this list.
    MelteVanHelper.checkForUpWidget(MinGoogleTrendsMelteVan::class.java, force, true)
    MelteVanHelper.checkForUpWidget(BigGoogleTrendsMelteVan::class.java, force, true)
    // The safety map widgets follow, again as a Min and a Big class.
    MelteVanHelper.checkForUpWidget(MinSafetyMapMelteVan::class.java, force, true)
    MelteVanHelper.checkForUpWidget(BigSafetyMapMelteVan::class.java, force, true)
    MelteVanHelper.checkForUpWidget(MinRewardsCenterMelteVan::class.java, force, true)
    MelteVanHelper.checkForUpWidget(BigRewardsCenterMelteVan::class.java, force, true)
    // The check-in widget is last, and only its Min class is checked.
    MelteVanHelper.checkForUpWidget(MinCheckInMelteVan::class.java, force, true)
}
