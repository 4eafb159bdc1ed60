/*
 * Routes one activity result to one of three handlers, chosen by the type code given at
 * construction, and casts target to the object that handler needs. Code 0 runs after the location
 * permission flow on the city search screen. Code 1 receives a City chosen for the safety map. Any
 * other code reads a Google one-tap sign-in result and reports through the helper's onLoginSuccess
 * or onLoginFailed callbacks.
 */
package app.ui.callbacks2

import android.Manifest
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.ApiException
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import app.util5.KvStore
import app.util5.UpEventUtils
import app.util5.GoogleSignInHelper
import app.location.CityLocator

/**
 * target must match the type code: a CitySearchActivity for 0, a SafetyMapActivity for 1 and a
 * GoogleSignInHelper otherwise, and a mismatch throws ClassCastException.
 */
class ActivityResultDispatcher(
    private val target: Any,
    private val type: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(input: Any?) {
        when (type) {
            0 -> {
                val activity = target as CitySearchActivity
                // The input is ignored here; the permission state is read again, and auto-location
                // starts only when coarse location is granted.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    UpEventUtils.logEventWithParam("Location_Permission_Opened", "location", "CityChoose")
                    CityLocator.autoLocate(activity)
                }
                // Runs whether or not the permission was granted.
                CityLocator.refreshLocation(activity)
            }
            1 -> {
                val city = input as City?
                if (city != null) {
                    val activity = target as SafetyMapActivity
                    // Reloads only when the chosen city differs from the current one, so picking
                    // the same city again leaves the map as it is.
                    if (activity.city.isSameCity(city).not()) {
                        activity.city = city
                        activity.binding.layoutTop.tvCity.text = city.displayCityName
                        activity.loadData()
                    }
                }
            }
            else -> {
                // Google one-tap sign-in result
                val result = (input as ActivityResult?)!!
                val helper = target as GoogleSignInHelper
                try {
                    // Throws ApiException when the result carries no valid credential, for example
                    // after the user cancels, and the catch below turns that into onLoginFailed.
                    val credential: SignInCredential = helper.signInClient.getSignInCredentialFromIntent(result.data)
                    val idToken: String? = credential.googleIdToken
                    if (idToken != null) {
                        UpEventUtils.logEvent("Me_Login_AutoGoogle_Login_Success")
                        val name = credential.displayName
                        val portraitUri = credential.profilePictureUri?.toString()
                        credential.id
                        credential.publicKeyCredential?.id

                        // A token with an empty account id still counts as a failure; the same
                        // value 3 is passed both to the stored model and to onLoginSuccess.
                        if (TextUtils.isEmpty(credential.id).not()) {
                            KvStore.putObject(ThirdAuthModel(name, portraitUri.toString(), 3), "third_auth_key")
                            // hand the credential over to the login callback
                            helper.onLoginSuccess?.invoke(3, credential.id, idToken)
                        } else helper.onLoginFailed?.invoke()
                    } else {
                        helper.onLoginFailed?.invoke()
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                    e.message
                    helper.onLoginFailed?.invoke()
                }
            }
        }
    }
}
