/*
 * Presents one city's weather reading as a share card. Texts, avatar and images all come from the
 * WeatherInfo passed in. The card is keyed by city name plus the reading's dt, so each reading
 * caches separately. loadImage fetches the weather icon at original size and calls back directly.
 * loadImageDelayed fetches the header background at 500x500 and posts the result through the given
 * Handler.
 */
package app.share

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.telrenia.android.localnews.widget.AvatarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import share.ShareItem

class WeatherShareCard(
    private val cityName: String,
    private val weatherInfo: WeatherInfo,
    val cityId: String,
    val lat: Double,
    val lon: Double
) : ShareCard() {

    /**
     * Type 1 marks weather shares, overriding the base default of 0.
     */
    override fun shareType(): Int = 1

    override fun headerResId(): Int {
        return weatherInfo.bgHeadResId
    }

    override fun shareTitle(context: Context): String {
        return context.getString(R.string.APP_Weather_Share_Content2, cityName)
    }

    override fun uniqueKey(): String {
        // For example, city Oslo with dt 42 gives Oslo_42, so a newer reading for the same city
        // yields a new key.
        return cityName + "_" + weatherInfo.dt
    }

    override fun shareDescription(context: Context, shareItem: ShareItem): String {
        val weather = weatherInfo.weather
        // With no weather entry, the description falls back to an empty string rather than null.
        val mainDesc = if (weather != null) {
            val appContext = NewsApplication.instance
            weather.getMainDesc(appContext)
        } else null
        val s = mainDesc ?: ""

        // Prefers the unit-formatted temperatures from main; the card-level strings are used when
        // main or its value is null.
        val maxTemp =
            weatherInfo.main?.maxTempWithUnit ?: weatherInfo.maxMelteVanTempStr
        val minTemp =
            weatherInfo.main?.minTempWithUnit ?: weatherInfo.minMelteVanTempStr

        // Humidity and aqi stay null when main is null and are still passed to getString as null.
        val humidity =
            weatherInfo.main?.let {
                val appContext = NewsApplication.instance
                it.getHumidityDes(appContext)
            }
        val aqi =
            weatherInfo.main?.let {
                val appContext = NewsApplication.instance
                it.getAqi(appContext)
            }
        val appContext = NewsApplication.instance
        val uvi = weatherInfo.getUviUnit(appContext)
        // Argument order must match the placeholders of APP_Weather_Share_Content1: city,
        // description, the max/min pair, humidity, aqi, uvi, app name, and an empty trailing
        // value.
        return context.getString(
            R.string.APP_Weather_Share_Content1,
            cityName,
            s,
            "$maxTemp/$minTemp",
            humidity,
            aqi,
            uvi,
            context.getString(R.string.App_Name_Real),
            ""
        )
    }

    override fun timestamp(): Long {
        return weatherInfo.dt
    }

    override fun getCityName(): String {
        return cityName
    }

    override fun isPlaceholder(): Boolean {
        return false
    }

    override fun bindAvatar(avatarView: AvatarView) {
        // Sets a fixed colour with empty text, then clears the name text and loads the weather
        // icon into the avatar image.
        avatarView.setAvatar(
            com.telrenia.android.localnews.ui.R.color.c6, "", 8f, ""
        )
        val localResId = weatherInfo.resId
        val binding = avatarView.binding
        binding.nameText.text = ""
        val avatarImage = binding.avatarImage
        Glide.with(avatarImage)
            .`as`(Drawable::class.java)
            .load(localResId)
            .into(avatarImage)
    }

    override fun loadImage(context: Context, onLoadFinish: (Drawable?) -> Unit) {
        Glide.with(context)
            .`as`(Drawable::class.java)
            .load(weatherInfo.resId)
            .listener(ShareCard.wrapCallback { onLoadFinish(it) })
            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }

    override fun loadImageDelayed(context: Context, handler: Handler, onLoadFinish: (Drawable?) -> Unit) {
        Glide.with(context)
            .`as`(Drawable::class.java)
            .load(weatherInfo.bgHeadResId)
            .listener(ShareCard.wrapCallback { handler.post { onLoadFinish(it) } })
            .submit(500, 500)
    }

    override suspend fun localMediaUrl(s: String): Any? {
        // Runs the lookup on the IO dispatcher, so the calling coroutine's thread is not blocked.
        return withContext(Dispatchers.IO) { ShareBeanWeatherUrlCoroutine(s, this@WeatherShareCard).realGetShareUrl() }
    }

    override fun bindImage(imageView: ShapeableImageView) {
        imageView.setImageResource(weatherInfo.resId)
    }

    override fun reset() {
        // no-op
    }
}
