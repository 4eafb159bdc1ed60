/*
 * Handles a tap on a rating star: after a 400 ms pause it stops the rate animator, logs the tap
 * and reports the score, then switches the dialog page. The lowest star count that leads to the
 * store rating defaults to 4. A remote config JSON string under "Rate_StarNumber" can override it
 * per country through its "config" object, keyed by country code. Scores at or above that
 * threshold show the store-rating page, and lower scores show the feedback form. showingPage
 * records the current page, so each page's show event is logged only when the page actually
 * changes.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.event.ReviewRateEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.location.LocationUtils
import org.json.JSONObject
import app.util5.UpEventUtils
import java.util.Locale

fun RateDialogFragment.clickRateStart(score: Int) {
    lifecycleScope.launch {
        // Every later step, including the binding check, runs only after this pause and only while
        // the lifecycle scope is still active.
        delay(400)

        if (rateAnimator().isRunning) {
            rateAnimator().cancel()
        }

        UpEventUtils.logEventWithPair("ScoreDialog_Star_Click", "From", from)

        ReviewRateEvent.onReviewRateEvent(score)

        // A null binding means the dialog's views are gone, so the coroutine ends without touching
        // any view.
        val binding = this@clickRateStart.binding ?: return@launch
        val country = LocationUtils.getLastCountryIso()

        // Lowest star count that leads to the store rating; remote config may set it per country
        var starNumber = 4
        try {
            val firebaseRemoteConfig = try {
                FirebaseRemoteConfig.getInstance()
            } catch (e: Throwable) {
                null
            }

            // A failed getInstance or a missing or empty value yields "", which skips the parsing
            // and keeps the default of 4.
            val rateStarNumber =
                if (firebaseRemoteConfig?.getString("Rate_StarNumber")
                        .isNullOrEmpty()
                ) ""
                else (try {
                    FirebaseRemoteConfig.getInstance()
                } catch (e: Throwable) {
                    null
                })?.getString("Rate_StarNumber") ?: ""

            // Lowercasing the whole JSON text makes the "config" key and the country keys match
            // the lowercased ISO code below.
            val rateStarNumberLowerCase = rateStarNumber.lowercase(Locale.ENGLISH)

            if (rateStarNumberLowerCase.isNotEmpty()) {
                val countryObj = JSONObject(rateStarNumberLowerCase)
                val starObj = countryObj.optJSONObject("config")
                if (starObj != null) {
                    // For example, {"config":{"us":5}} with country "US" gives 5, and a country
                    // missing from the map gives 4; malformed JSON throws and is caught below,
                    // leaving 4.
                    starNumber = starObj.optInt(country.lowercase(Locale.ENGLISH), 4)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val actionRateGp = binding.actionRateGp
        val rateContent = binding.rateContent
        val tip = binding.tip
        val title = binding.title
        val desc = binding.desc

        // With the threshold at 4, a score of 4 opens the store-rating page and a score of 3 opens
        // the feedback form.
        if (score >= starNumber) {
            if (showingPage != 0) {
                showingPage = 0
                UpEventUtils.logEventWithPair("ScoreDialog_FiveStar_Show", "From", from)
            }
            title.text = getString(R.string.App_Rate4)
            desc.visibility = View.VISIBLE
            desc.text = getString(R.string.App_Rate5)
            tip.visibility = View.GONE
            rateContent.visibility = View.GONE
            actionRateGp.visibility = View.VISIBLE
        } else {
            if (showingPage != feedbackPage) {
                showingPage = feedbackPage
                UpEventUtils.logEventWithPair("ScoreDialog_FeedBack_Show", "From", from)
            }
            title.text = getString(R.string.App_Rate8) + getString(
                R.string.App_Rate9,
                getString(R.string.App_Name)
            )
            desc.visibility = View.GONE
            tip.visibility = View.GONE
            rateContent.visibility = View.VISIBLE
            actionRateGp.visibility = View.GONE
        }
    }
}
