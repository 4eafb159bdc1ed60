package app.util5

import androidx.appcompat.app.AppCompatDelegate
import com.telrenia.android.localnews.NewsApplication

/** Applies the saved day/night choice (MMKV "DAY_NIGHT_MODE") to the whole app. */
fun applyDayNightMode() {
    AppCompatDelegate.setDefaultNightMode(
        if (NewsApplication.Utils.isDayNightMode()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    )
}
