/*
 * Holds the splash state as LiveData. tripleLiveData is built from userLoaded, unreadCount and
 * electionFlag, so one observer can follow all three.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.ext.TripleMediatorLiveData
import com.telrenia.android.localnews.weather.data.WeatherInfo

class SplashViewModel : ViewModel() {

    val userLoaded = MutableLiveData<Boolean?>()
    val weatherInfo = MutableLiveData<WeatherInfo?>()
    val unreadCount = MutableLiveData<Int?>()
    val electionFlag = MutableLiveData<Boolean?>()
    val tripleLiveData = TripleMediatorLiveData<Boolean?, Int?, Boolean?>(
        userLoaded,
        unreadCount,
        electionFlag
    )
}
