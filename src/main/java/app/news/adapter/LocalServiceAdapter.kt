/*
 * Binds LocalServiceModel entries into one shared row layout by switching on the runtime type of
 * each entry's data: weather info, local service, a "more" entry or an election menu. Each branch
 * sets the visibility of weatherView and moreView, fills ivIcon and sets a click listener. That
 * listener forwards to the holder's onClickListener, which is the constructor callback passed in
 * through ClickableItemHolder. An entry whose data matches none of these types gets no changes, so
 * a recycled row keeps what it last showed.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.CommonMoreModel
import com.telrenia.android.localnews.model.LocalServiceModel
import com.telrenia.android.localnews.model.election.ElectionMenu
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import ui.binding.ItemLocalServiceBinding
import app.loadmore.ClickEventType
import news.holder.ClickableItemHolder
import news.holder.WeatherIconBinder
import app.widget2.RoundedIconDrawable
import kotlinx.coroutines.launch
import app.util5.AppScopes
import app.util5.setDebouncedClickListener

class LocalServiceAdapter(
    private val onItemClickListener: (View, Any?, ClickEventType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for the rows. Callers fill it directly and must notify the adapter themselves.
     */
    val services = ArrayList<LocalServiceModel>()

    override fun getItemCount(): Int = services.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ClickableItemHolder).apply {
            val item = services[position]
            binding.apply {
                val data = item.data
                if (data is WeatherInfo) {
                    weatherView.visibility = View.VISIBLE
                    moreView.visibility = View.GONE
                    // The icon binding is launched on AppScopes.defaultScope without waiting, so
                    // the rest of the row is filled before it finishes.
                    AppScopes.defaultScope.launch {
                        WeatherIconBinder(data, ivIcon).bind()
                    }
                    tvDate.text = data.currentDate
                    // The max and min strings are joined with no separator, so any spacing must
                    // already be in the strings.
                    tvTemperature.text = "${data.maxTempStr}${data.minTempStr}"
                    ivWeather.setImageResource(data.resId)
                    root.setDebouncedClickListener {
                        holder.onClickListener(holder.itemView, data, ClickEventType.ITEM)
                    }
                } else if (data is LocalService) {
                    weatherView.visibility = View.GONE
                    moreView.visibility = View.GONE
                    // RoundedIconDrawable is shown while the remote icon loads.
                    Glide.with(ivIcon)
                        .load(data.icon)
                        .placeholder(RoundedIconDrawable(ivIcon.context))
                        .into(ivIcon)
                    root.setDebouncedClickListener {
                        holder.onClickListener(holder.itemView, data, ClickEventType.ITEM)
                    }
                } else if (data is CommonMoreModel) {
                    weatherView.visibility = View.GONE
                    moreView.visibility = View.VISIBLE
                    // Cancels any Glide request still pending on this recycled ImageView so it
                    // cannot overwrite the drawable set on the next line.
                    Glide.with(ivIcon).clear(ivIcon)
                    ivIcon.setImageResource(R.drawable.bg_gradient_local_service_more)
                    root.setDebouncedClickListener {
                        holder.onClickListener(holder.itemView, data, ClickEventType.ITEM)
                    }
                } else if (data is ElectionMenu) {
                    weatherView.visibility = View.GONE
                    moreView.visibility = View.GONE
                    // Any exception while reading or parsing the stored auth model yields null,
                    // which leaves the icon cleared by this branch.
                    val authModel: AuthModel? = try {
                        var json = ""
                        // The inner catch covers only the read, so a failed read still reaches the
                        // parse step with json left as initialised.
                        try {
                            MMKV.defaultMMKV().decodeString("key_auth_model")?.let { json = it }
                        } catch (e: Exception) {
                            e.toString()
                        }
                        app.util.GsonProvider.getGson().fromJson(json, AuthModel::class.java)
                    } catch (e: Exception) {
                        e.toString()
                        null
                    }
                    val countryCode = authModel?.electionFlag

                    // A pending load from an earlier row is cancelled first. Only "US" maps to a
                    // drawable; any other code, or a null one, clears ivIcon.
                    Glide.with(ivIcon).clear(ivIcon)
                    countryCode?.let {
                        when(countryCode){
                            "US" -> R.drawable.us_vote
                            else -> null
                        }
                    }?.let{
                        ivIcon.setImageResource(it)
                    } ?: ivIcon.setImageDrawable(null)
                    root.setDebouncedClickListener {
                        // Election rows report ClickEventType.ELECTION, while every other branch
                        // reports ITEM.
                        holder.onClickListener(holder.itemView, data, ClickEventType.ELECTION)
                    }
                }
            }
        }
    }

    /**
     * viewType is ignored because every row uses the same layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ClickableItemHolder(
            ItemLocalServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClickListener
        )
}
