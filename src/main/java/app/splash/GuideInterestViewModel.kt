/*
 * Holds an observable app language string that UpdateLanguageCoroutine posts to after a language
 * update.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GuideInterestViewModel : ViewModel() {
    val appLanguage = MutableLiveData<String>()
}
