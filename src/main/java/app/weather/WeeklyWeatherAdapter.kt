/*
 * Binds each WeatherInfo of a daily forecast list to a weekly weather detail row, one row per item
 * in weatherItems. Every field falls back to "-" when its source value is missing or empty, and
 * the row at adapter position 0 is labelled as today instead of with its weekday.
 */
package app.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.location.LocationUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.weather.data.WeatherInfo
import ui.binding.ItemWeeklyWeatherDetailBinding

class WeeklyWeatherAdapter : RecyclerView.Adapter<WeeklyWeatherAdapter.WeeklyWeatherViewHolder>() {

    /**
     * Replacing the list alone does not redraw rows; the caller must notify the adapter.
     */
    var weatherItems: List<WeatherInfo> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeeklyWeatherViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_weekly_weather_detail, parent, false)
        val binding = ItemWeeklyWeatherDetailBinding.bind(view)
        return WeeklyWeatherViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WeeklyWeatherViewHolder, position: Int) {
        val item = weatherItems[position]
        val binding = holder.binding
        val context = holder.itemView.context

        if (holder.bindingAdapterPosition == 0) {
            binding.tvTime.text = context.getString(R.string.App_Date_Today)
        } else {
            binding.tvTime.text = context.getString(item.showWeekDayResId)
        }

        binding.tvDate.text = item.currentDate

        binding.ivWeatherIcon.setImageResource(item.resId)

        binding.tvTemp.text = "${item.maxMelteVanTempStr}/${item.minMelteVanTempStr}"

        binding.tvWeatherDesc.text = item.weather?.getMainDesc(context)?.ifEmpty { "-" } ?: "-"

        binding.tvFeelsLike.text = item.main?.feelsLikeTemp?.ifEmpty { "-" } ?: "-"

        // The direction text and arrow are set only when a non-empty description exists; otherwise
        // the text is "-" and the arrow rotation is not touched.
        item.wind?.getWindDegDesc(context)?.takeIf { it.isNotEmpty() }?.also { degDesc ->
            binding.tvWindDir.text = degDesc
            item.wind?.deg?.let {
                // Turns the icon by the degree minus 180, so a degree of 90 gives a rotation of
                // -90 and 180 gives 0.
                binding.ivWindDegree.rotation = it.toFloat() - 180f
            }
        } ?: run {
            binding.tvWindDir.text = "-"
        }

        // The flag passed to getWindSpeed is true only when the last country ISO is "US".
        binding.tvWindSpeed.text = item.wind?.getWindSpeed(
            LocationUtils.getLastCountryIso() == "US"
        )?.ifEmpty { "-" } ?: "-"

        item.uvi?.let {
            binding.tvUv.text = "${item.showUvi} ${item.getUviUnit(context)}"
        } ?: run {
            binding.tvUv.text = "-"
        }

        item.main?.humidity?.let {
            binding.tvHumidity.text = "${it.toInt()}%"
        } ?: run {
            binding.tvHumidity.text = "-"
        }

        val rainProbability = item.rainProbability
        // pop decides whether a value is shown, but the number shown is rainProbability.
        item.pop?.let {
            binding.tvPop.text = "$rainProbability%"
        } ?: run {
            binding.tvPop.text = "-"
        }

        item.rain?.let {
            binding.tvRain.text = "${item.showRain} mm"
        } ?: run {
            binding.tvRain.text = "-"
        }
    }

    override fun getItemCount(): Int = weatherItems.size

    class WeeklyWeatherViewHolder(val binding: ItemWeeklyWeatherDetailBinding) :
        RecyclerView.ViewHolder(binding.root)
}
