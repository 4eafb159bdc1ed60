/*
 * Binds a list of hourly WeatherInfo entries to RecyclerView rows. Each row shows time, icon,
 * temperature, description, feels-like temperature, wind, UV, humidity and rain probability.
 * onCreateViewHolder inflates the row layout and wraps its binding in a holder. onBindViewHolder
 * reads one entry and writes each field, showing "-" where a value is null or empty.
 */
package app.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.location.LocationUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.weather.data.WeatherInfo
import ui.binding.ItemHourlyWeatherBinding

/**
 * 逐时天气适配器
 */
class HourlyWeatherAdapter : RecyclerView.Adapter<HourlyWeatherAdapter.HourlyWeatherViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself, so the caller must request a
     * refresh for the rows to change.
     */
    var items: List<WeatherInfo> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyWeatherViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hourly_weather_detail, parent, false)
        return HourlyWeatherViewHolder(ItemHourlyWeatherBinding.bind(view))
    }

    override fun onBindViewHolder(holder: HourlyWeatherViewHolder, position: Int) {
        val info = items[position]
        // The row at adapter position 0 shows the "now" string instead of the entry's hour.
        val bindingAdapterPosition = holder.bindingAdapterPosition
        val binding = holder.binding

        // ✅ 使用 WeatherInfo 的工具方法
        if (bindingAdapterPosition == 0) {
            binding.timeText.text = binding.timeText.context.getString(R.string.App_Date_Now)
        } else {
            binding.timeText.text = info.hourForPush
        }
        binding.weatherIcon.setImageResource(info.resId)
        binding.tempText.text = info.getTempStr()

        val weatherDesc = info.weather?.getMainDesc(holder.itemView.context)
        binding.weatherDescText.text = if (weatherDesc.isNullOrEmpty()) "-" else weatherDesc

        // 体感温度（可空）
        val feelsLikeTemp = info.main?.feelsLikeTemp
        binding.feelsLikeText.text = if (feelsLikeTemp.isNullOrEmpty()) "-" else feelsLikeTemp

        // 风向
        val windDir = info.wind?.getWindDegDesc(holder.itemView.context)
        if (windDir.isNullOrEmpty()) {
            binding.windDirText.text = "-"
        } else {
            binding.windDirText.text = windDir
            (info.wind?.deg?.toFloat()?.minus(180f))?.let {
                binding.windDegreeIcon.rotation = it
            }
        }

        // 风速
        val windSpeed = info.wind?.getWindSpeed(LocationUtils.getLastCountryIso() == "US")
        binding.windSpeedText.text = if (windSpeed.isNullOrEmpty()) "-" else windSpeed



        // UV指数
        val uvi = info.uvi
        // Nullness is tested on uvi, but the text is built from showUvi and the unit from
        // getUviUnit.
        if (uvi == null) {
            binding.uvText.text = "-"
        } else {
            val uviStr = info.showUvi
            val unit = info.getUviUnit(binding.uvText.context)
            binding.uvText.text = "$uviStr $unit"
        }

        // 湿度
        val humidity = info.main?.humidity
        // toInt truncates toward zero, so a humidity of 67.8 shows as "67%".
        binding.humidityText.text = if (humidity == null) "-" else "${humidity.toInt()}%"

        // 降雨概率 (POP)
        val pop = info.rainProbability
        // The null test uses pop, while the shown number comes from rainProbability.
        binding.popText.text = if (info.pop == null) "-" else "$pop%"
    }

    override fun getItemCount(): Int = items.size

    class HourlyWeatherViewHolder(val binding: ItemHourlyWeatherBinding) : RecyclerView.ViewHolder(binding.root)
}
