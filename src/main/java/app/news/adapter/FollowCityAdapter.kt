/*
 * Shows the cities a user follows as RecyclerView rows, and compares that live list with a
 * snapshot taken when the list was loaded. setCities fills both the live list and the snapshot.
 * addCity and the row's remove button change only the live list, so getCustomCities and
 * getUnfollowedCities can report what was added or dropped since. historyMode picks one row layout
 * for the whole adapter. Clicks reach the caller through onCityToggle, and changed records
 * additions until clearStatus resets it.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import ui.binding.ItemLocalFollowCityBinding
import ui.binding.ItemLocalHistoryFollowCityBinding
import app.util5.setDebouncedClickListener

class FollowCityAdapter(
    private val context: Context,
    private val historyMode: Boolean,
    val onCityToggle: (FollowCityListItem, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backs every row and is indexed by position. It is public and is also changed directly by the
     * remove click in onBindViewHolder.
     */
    val followedCities = ArrayList<FollowCityListItem>()

    // Snapshot of the list passed to setCities, used to tell added and removed cities apart
    private val recommendedCities = ArrayList<FollowCityListItem>()
    /**
     * Returns the snapshot list itself, not a copy, so a caller holding it sees later setCities
     * calls refill it.
     */
    val originCities: List<FollowCityListItem> get() = recommendedCities
    /**
     * Only addCity sets this to true. The remove click does not touch it.
     */
    var changed = false

    fun addCity(item: FollowCityListItem, reverse: Boolean) {
        // With reverse the city goes at the end, otherwise at the front. For example, with [A, B],
        // adding C gives [A, B, C] with reverse and [C, A, B] without it.
        val index = if (reverse) followedCities.size else 0
        // Duplicates are detected with equals. A city already present leaves both the list and
        // changed as they were.
        if (!followedCities.contains(item)) {
            followedCities.add(index, item).also {
                changed = true
                if (reverse) {
                    // Only the append path calls notifyDataSetChanged here.
                    notifyDataSetChanged()
                }
            }
        } else {
            item.toString()
        }
    }

    // Cities in the current list that are not in the snapshot
    fun getCustomCities(): ArrayList<FollowCityListItem> {
        val cities = ArrayList<FollowCityListItem>()
        outer@ for (city in followedCities) {
            for (recommend in recommendedCities) {
                // Matching uses isSameCity on id and name rather than equals. For example, with
                // snapshot [A, B] and live list [A, C], this returns [C] and getUnfollowedCities
                // returns [B].
                if (city.isSameCity(recommend.id, recommend.name)) {
                    continue@outer
                }
            }
            cities.add(city)
        }
        return cities
    }

    fun getNonRecommendedCities(): ArrayList<FollowCityListItem> {
        val cities = ArrayList<FollowCityListItem>()
        for (city in followedCities) {
            // Filters on each item's own isRecommend flag and ignores the snapshot.
            if (!city.isRecommend) {
                cities.add(city)
            }
        }
        return ArrayList(cities)
    }

    // Cities in the snapshot that are no longer in the current list
    fun getUnfollowedCities(): ArrayList<FollowCityListItem> {
        val cities = ArrayList<FollowCityListItem>()
        outer@ for (item in recommendedCities) {
            for (city in followedCities) {
                if (city.isSameCity(item.id, item.name)) {
                    continue@outer
                }
            }
            cities.add(item)
        }
        return cities
    }

    /**
     * Both lists receive the same elements, so right after this call getCustomCities and
     * getUnfollowedCities both return empty lists.
     */
    fun setCities(cities: List<FollowCityListItem>) {
        followedCities.clear()
        followedCities.addAll(cities)
        recommendedCities.clear()
        recommendedCities.addAll(cities)
        notifyDataSetChanged()
    }

    fun clearStatus() {
        changed = false
    }

    override fun getItemCount(): Int = followedCities.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = followedCities[position]
        if (holder is FollowCityViewHolder) {
            val binding = holder.binding
            binding.cityName.text = item.getFullDisplayName()
            // The remove button takes the city out of the followed list and reports true (unfollow);
            // the whole row reports false (open its tab).
            binding.actionRemove.setDebouncedClickListener {
                // Removes the item captured at bind time, found with equals, rather than the entry
                // at position, so a shifted position cannot remove the wrong city.
                followedCities.remove(item)
                notifyDataSetChanged()
                onCityToggle(item, true)
            }
            binding.root.setDebouncedClickListener {
                onCityToggle(item, false)
            }
        } else if (holder is RecommendCityViewHolder) {
            val binding = holder.binding
            binding.cityName.text = item.getFullDisplayName()
            // The start icon is icon_location for recommended cities and the history drawable for
            // all others.
            if (item.isRecommend) {
                binding.iconStart.setImageResource(R.drawable.icon_location)
            } else {
                binding.iconStart.setImageResource(R.drawable.history)
            }
            binding.actionAdd.setDebouncedClickListener {
                // The add button only reports the city. The list itself is left to the caller.
                onCityToggle(item, true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses the holder chosen by historyMode, and
        // onBindViewHolder branches on the holder type.
        return if (historyMode) {
            RecommendCityViewHolder(
                ItemLocalHistoryFollowCityBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            FollowCityViewHolder(
                ItemLocalFollowCityBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    inner class FollowCityViewHolder(val binding: ItemLocalFollowCityBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class RecommendCityViewHolder(val binding: ItemLocalHistoryFollowCityBinding) :
        RecyclerView.ViewHolder(binding.root)
}
