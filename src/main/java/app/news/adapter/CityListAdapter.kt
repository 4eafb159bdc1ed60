/*
 * Backs a paged city picker list with three row kinds: a location header showing the current and
 * history city, plain city rows, and a city-not-found report row used in search mode.
 * getItemViewType picks a layout id from searchMode, the position and each city's serviceCityId.
 * onCreateViewHolder inflates that layout and looks up its views, and onBindViewHolder hands the
 * item to the matching holder. Taps flow back through CitySelectListener. keyword, showFindTip and
 * hideLocation are only read at bind time, so they must be set before rows are bound, or the rows
 * must be rebound after a change.
 */
package app.news.adapter

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.location.CityLocator
import app.util5.Analytics
import app.util5.isRapidRepeatClick
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.R as RR
import com.tencent.mmkv.MMKV
import androidx.paging.PagingDataAdapter
import androidx.viewbinding.ViewBindings
import ui.binding.ItemCityBinding
import ui.binding.ItemCityLocationBinding
import ui.binding.ItemSearchCityReportBinding
import java.util.Locale

/**
 * searchMode decides which row kinds appear, and hideLocation collapses the location block of the
 * header row.
 */
class CityListAdapter constructor(
    val searchMode: Boolean,
    val onSelectListener: CitySelectListener,
    val hideLocation: Boolean
) : PagingDataAdapter<City, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Read by ReportViewHolder.bindEmptyState to show or hide the feedback tip line, so a change
     * takes effect only on the next bind.
     */
    var showFindTip = true
    /** Told when the user taps the feedback link of the city-not-found row. */
    var onFeedbackRequested: (() -> Unit)? = null

    // Taps on the header's current and history city; by default they go to onSelectListener.
    @JvmField
    var listener: CityClickListener = CityClickListener { city, selected -> onSelectListener.onCitySelected(city, selected) }

    /**
     * Replaces listener with one that ignores the selected flag and forwards only the city.
     */
    fun setOnCityClickListener(onClick: (City) -> Unit) {
        listener = CityClickListener { city, _ -> onClick(city) }
    }
    /**
     * Colour int given to every ForegroundColorSpan that marks a keyword match in search rows.
     */
    val highlightColor = -1304039
    /**
     * Text highlighted in search rows. It is matched case-insensitively, and a null or empty value
     * leaves names unstyled.
     */
    var keyword: String? = null

    companion object {

        val CHANGE_PAYLOAD = Any()
        /**
         * Both the identity check and the content check return false, so DiffUtil pairs no old
         * city with a new one when a page is submitted.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<City>() {
            override fun areItemsTheSame(oldItem: City, newItem: City): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: City, newItem: City): Boolean {
                return false
            }

            override fun getChangePayload(oldItem: City, newItem: City): Any {
                return CHANGE_PAYLOAD
            }
        }
    }

    /**
     * Layout ids double as view types, so onCreateViewHolder can inflate straight from them. In
     * search mode a row is a normal city only when its serviceCityId is non-empty; a null
     * placeholder, or a city without that id, becomes the report row. Outside search mode position
     * 0 is always the location header, and the city at that position is fed to it.
     */
    override fun getItemViewType(position: Int): Int {
        return if (searchMode) {
            if (!getItem(position)?.serviceCityId.isNullOrEmpty()) {
                R.layout.item_city
            } else {
                R.layout.item_search_city_report
            }
        } else {
            if (position == 0) {
                R.layout.item_city_location
            } else {
                R.layout.item_city
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // getItem can return null for a placeholder that has not loaded yet, and each holder's
        // bind accepts null.
        val city = getItem(position)
        when (holder) {
            is LocationViewHolder -> {
                holder.bind(city)
            }
            is CityViewHolder -> {
                holder.bind(city)
            }
            is ReportViewHolder -> {
                // The report row ignores the item and uses only its position to choose between the
                // empty-state and feedback layouts.
                holder.bindEmptyState(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The header root is cast to LinearLayout, and any missing child ends in the exception
        // below rather than in a half-filled binding.
        if (viewType == R.layout.item_city_location) {
            val view = inflater.inflate(R.layout.item_city_location, parent, false)
            // Each required child view is looked up in turn; id keeps the first one that is missing
            var id = R.id.btn_location
            val btnLocation = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatImageView?
            if (btnLocation != null) {
                // iv_current_city is only checked for presence and is not passed to the binding.
                id = R.id.iv_current_city
                if ((ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatImageView?) != null) {
                    id = R.id.iv_location_warn
                    val ivLocationWarn = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatImageView?
                    if (ivLocationWarn != null) {
                        id = R.id.ll_history_city
                        val llHistoryCity = ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayout?
                        if (llHistoryCity != null) {
                            id = R.id.location_ll
                            val locationLl = ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayout?
                            if (locationLl != null) {
                                id = R.id.pb_location
                                val pbLocation = ViewBindings.findChildViewById<android.view.View>(view, id) as ProgressBar?
                                if (pbLocation != null) {
                                    id = R.id.rectangle_1
                                    val rectangle1: View? = ViewBindings.findChildViewById<android.view.View>(view, id)
                                    if (rectangle1 != null) {
                                        id = R.id.tv_current_city
                                        val tvCurrentCity = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                        if (tvCurrentCity != null) {
                                            id = R.id.tv_history_city
                                            val tvHistoryCity = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                            if (tvHistoryCity != null) {
                                                id = R.id.v_history_city_line
                                                val vHistoryCityLine: View? = ViewBindings.findChildViewById<android.view.View>(view, id)
                                                if (vHistoryCityLine != null) {
                                                    return LocationViewHolder(
                                                        ItemCityLocationBinding(
                                                            view as LinearLayout, btnLocation, ivLocationWarn,
                                                            llHistoryCity, locationLl, pbLocation, rectangle1,
                                                            tvCurrentCity, tvHistoryCity, vHistoryCityLine
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; id still holds that view's id, so the
            // message names the missing view.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // The report row uses the same lookup chain, and its binding holds three inputs, two
        // containers, three text views and a divider.
        if (viewType == R.layout.item_search_city_report) {
            val view = inflater.inflate(R.layout.item_search_city_report, parent, false)
            var id = R.id.et_admin
            val etAdmin = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatEditText?
            if (etAdmin != null) {
                id = R.id.et_city
                val etCity = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatEditText?
                if (etCity != null) {
                    id = R.id.et_code
                    val etCode = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatEditText?
                    if (etCode != null) {
                        id = R.id.ll_add_city_info
                        val llAddCityInfo = ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayout?
                        if (llAddCityInfo != null) {
                            id = R.id.ll_empty
                            val llEmpty = ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayout?
                            if (llEmpty != null) {
                                id = R.id.tv_on_find_tip
                                val tvOnFindTip = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
                                if (tvOnFindTip != null) {
                                    id = R.id.tv_submit
                                    val tvSubmit = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
                                    if (tvSubmit != null) {
                                        id = R.id.tv_title_tip
                                        val tvTitleTip = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
                                        if (tvTitleTip != null) {
                                            id = R.id.v_top_line
                                            val vTopLine: View? = ViewBindings.findChildViewById<android.view.View>(view, id)
                                            if (vTopLine != null) {
                                                return ReportViewHolder(
                                                    ItemSearchCityReportBinding(
                                                        view as LinearLayout, etAdmin, etCity, etCode,
                                                        llAddCityInfo, llEmpty, tvOnFindTip, tvSubmit,
                                                        tvTitleTip, vTopLine
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Any view type other than the two above, including item_city, falls through to the plain
        // city row.
        val view = inflater.inflate(R.layout.item_city, parent, false)
        var id = R.id.icon
        // The icon must exist but is not kept in the binding; only name is.
        if ((ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatImageView?) != null) {
            id = R.id.name
            val name = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
            if (name != null) {
                return CityViewHolder(ItemCityBinding(view as ConstraintLayout, name))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * A non-empty payload list causes the same full rebind as the two-argument overload, because
     * the holders have no partial update path.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        if (payloads.isNotEmpty()) {
            val city = getItem(position)
            when (holder) {
                is LocationViewHolder -> holder.bind(city)
                is CityViewHolder -> holder.bind(city)
                is ReportViewHolder -> holder.bindEmptyState(position)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    inner class LocationViewHolder constructor(
        val binding: ItemCityLocationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * With hideLocation set, the method returns before the permission icon, the location
         * button and the history row are set up.
         */
        fun bind(city: City?) {
            if (hideLocation) {
                binding.locationLl.visibility = View.GONE
                return
            }

            // With a null city, the current-city text and its click listener stay as they were
            // from the last bind.
            if (city != null) {
                // A named city shows its full name, and a tap on it goes through
                // CityDeselectClickListener. An empty name shows the locator's label instead, and
                // a tap on it asks the listener to locate.
                if (city.cityName.length > 0) {
                    binding.tvCurrentCity.text = city.fullDisplayName
                    binding.pbLocation.visibility = View.GONE
                    binding.tvCurrentCity.setOnClickListener(CityDeselectClickListener(this@CityListAdapter, city))
                } else {
                    binding.tvCurrentCity.text = CityLocator.getCurrentCityLabel()
                    binding.pbLocation.visibility = View.GONE
                    binding.tvCurrentCity.setOnClickListener {
                        onSelectListener.onCityLocationClicked()
                    }
                }
            }

            val application = NewsApplication.Utils.getInstance()
            // 0 is PackageManager.PERMISSION_GRANTED, so the warning icon shows only while coarse
            // location has not been granted.
            if (androidx.core.content.ContextCompat.checkSelfPermission(application, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                binding.ivLocationWarn.visibility = View.GONE
            } else {
                binding.ivLocationWarn.visibility = View.VISIBLE
            }
            binding.btnLocation.isClickable = true
            // The spinner shown here is hidden again only by a later bind with a non-null city.
            binding.btnLocation.setOnClickListener {
                binding.pbLocation.visibility = View.VISIBLE
                onSelectListener.onCityLocationClicked()
            }

            // A missing key leaves cityJson empty, and Gson returns null for empty input. A read
            // or parse failure also ends as null, so the history row is hidden and the bind does
            // not fail.
            val json: Any? = try {
                var cityJson = ""
                try {
                    val saved = MMKV.defaultMMKV().decodeString("history_select_city")
                    if (saved != null) {
                        cityJson = saved
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                app.util.GsonProvider.getGson().fromJson(cityJson, City::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            val city = json as City?
            val cityNameAscii = CityLocator.getCurrentCity().cityNameAscii
            val stateNameAscii = CityLocator.getCurrentCity().stateNameAscii

            val view1 = binding.vHistoryCityLine
            val view = binding.llHistoryCity
            // The history row is hidden when there is no usable saved city, or when its ASCII city
            // name and its ASCII state name both match the current city. A saved city in the same
            // state is still shown.
            if (city == null || city.cityName.isEmpty() || (city.cityNameAscii == cityNameAscii && city.stateNameAscii == stateNameAscii)) {
                // For example, a saved Springfield/IL against a current Springfield/IL ends here,
                // while a saved Springfield/MO goes on to be shown.
                view.visibility = View.GONE
                view1.visibility = View.GONE
                // Clearing the listener keeps a hidden, recycled row from still opening a
                // previously saved city.
                view.setOnClickListener(null)
                return
            }
            view.visibility = View.VISIBLE
            view1.visibility = View.VISIBLE
            binding.tvHistoryCity.text = city.fullDisplayName
            // Tapping the history row picks the saved city through CitySelectClickListener.
            view.setOnClickListener(CitySelectClickListener(this@CityListAdapter, city))
        }
    }

    inner class CityViewHolder constructor(
        val binding: ItemCityBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Holds the last bound item for onClick, and is null when the row was bound to a
         * placeholder.
         */
        var city: City? = null

        fun bind(city: City?) {
            this.city = city
            binding.name.text = when {
                city == null -> {
                    ""
                }
                searchMode -> {
                    val spannable = SpannableString(city.fullDisplayName)
                    keyword?.let {
                        try {
                            if (!TextUtils.isEmpty(spannable) && it.isNotEmpty()) {
                                val kwLength = it.length
                                // Matching runs on a Locale.ROOT-lowercased copy, and the indices
                                // found there are used for spans on the original text.
                                val lowerText = spannable.toString().lowercase(Locale.ROOT)
                                var start = lowerText.indexOf(it.lowercase(Locale.ROOT))
                                var end = start + kwLength
                                var color: ForegroundColorSpan? = null
                                var lastEnd = -1
                                var spanStart = -1
                                // A match that begins where the previous one ended extends the same span
                                while (start != -1 && end <= lowerText.length) {
                                    // With keyword "an" in "Banana", the first match [1,3) starts
                                    // a new span. The next match begins at 3, which equals
                                    // lastEnd, so the same span object is set again as [1,5); this
                                    // moves it instead of adding a second one. The search from 5
                                    // then finds nothing and the loop ends.
                                    if (lastEnd != start) {
                                        color = ForegroundColorSpan(highlightColor)
                                        spanStart = start
                                    } else if (color == null) {
                                        color = ForegroundColorSpan(highlightColor)
                                    }
                                    spannable.setSpan(color, spanStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    start = lowerText.indexOf(it.lowercase(Locale.ROOT), end)
                                    lastEnd = end
                                    end = start + kwLength
                                }
                            }
                        } catch (t: Throwable) {
                            // On failure, any spans already set are kept and the name is still
                            // shown.
                            t.printStackTrace()
                        }
                    }
                    spannable
                }
                else -> {
                    city.fullDisplayName
                }
            }
            // The listener is set on every bind but reads the city field only when tapped, so it
            // always acts on the latest bound item.
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // Repeated taps in quick succession, as judged by isRapidRepeatClick, are dropped.
            if (isRapidRepeatClick()) {
                return
            }
            // Always reported as a user selection; city may be null if the row was bound to a
            // placeholder.
            onSelectListener.onCitySelected(city, true)
        }
    }

    inner class ReportViewHolder constructor(
        val binding: ItemSearchCityReportBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder, so the span, the submit handler and the text watcher are attached
         * once and survive rebinding. bindEmptyState only resets visibility and enabled state.
         */
        init {
            val cityLabel = binding.root.context.getString(R.string.App_Countryfind_No)
            val reportLabel = binding.root.context.getString(R.string.App_Countryfind_Feedback)
            val text = "$cityLabel $reportLabel"
            val spannable = SpannableString(text)
            // The link covers the first occurrence of reportLabel. With labels "No city" and
            // "Feedback" the text is "No city Feedback", which gives the range [8,16).
            val startPos = text.indexOf(reportLabel)
            val endPos = reportLabel.length + startPos
            // Tapping the link logs an event, notifies onFeedbackRequested, and swaps the tip line
            // for the input form.
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Analytics.logSimpleEvent("Citynofind_Feedback_Click")
                    onFeedbackRequested?.invoke()
                    binding.llAddCityInfo.visibility = View.VISIBLE
                    binding.tvOnFindTip.visibility = View.GONE
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The link keeps its span colour but drops the default underline.
                    ds.isUnderlineText = false
                }
            }, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(binding.root.context, RR.color.c5)),
                startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvOnFindTip.text = spannable
            // LinkMovementMethod lets the ClickableSpan receive taps. A failure here is swallowed,
            // which leaves the text shown but the link inert.
            runCatching {
                binding.tvOnFindTip.movementMethod = LinkMovementMethod.getInstance()
            }.onFailure {
                it.message
            }

            // Fields are passed as state, city, zip, matching the admin, city and code parameters
            // of onCustomCitySubmitted. A null field arrives as an empty string.
            binding.tvSubmit.setDebouncedClickListener {
                // submit
                val cityName = binding.etCity.text?.toString().orEmpty()
                val stateName = binding.etAdmin.text?.toString().orEmpty()
                val zipCode = binding.etCode.text?.toString().orEmpty()
                onSelectListener.onCustomCitySubmitted(stateName, cityName, zipCode)
                // Clearing etCity fires the watcher below, which disables the submit button again.
                clearInputs()
            }

            // Only the city field gates submit: the button is enabled while the city has at least
            // one character, whatever the state and zip fields hold.
            binding.etCity.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    binding.tvSubmit.isEnabled = (s?.length ?: 0) > 0
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        fun bindEmptyState(position: Int) {
            // At position 0 the report row stands in for an empty result and shows the empty-state
            // block; at any other position only the feedback title is shown.
            val isFirstPage = position == 0
            val hasInput = (binding.etCity.text?.length ?: 0) > 0

            if (isFirstPage) {
                binding.llEmpty.visibility = View.VISIBLE
                binding.tvTitleTip.setText(R.string.App_NoMatchCity3)
            } else {
                binding.llEmpty.visibility = View.GONE
                binding.tvTitleTip.setText(R.string.App_Countryfind_FeedbackTips)
            }

            // Every bind collapses the input form, so a rebind closes a form the user opened from
            // the link.
            binding.llAddCityInfo.visibility = View.GONE
            if (this@CityListAdapter.showFindTip) {
                binding.tvOnFindTip.visibility = View.VISIBLE
            } else {
                binding.tvOnFindTip.visibility = View.GONE
            }
            // Submit state is taken from any city text left in the recycled holder, rather than
            // waiting for the watcher to fire.
            binding.tvSubmit.isEnabled = hasInput
        }

        fun clearInputs() {
            binding.etAdmin.setText("")
            binding.etCity.setText("")
            binding.etCode.setText("")
        }
    }

    /**
     * Declared as a fun interface so that listener can be given as a lambda.
     */
    fun interface CityClickListener {
        fun onCityClick(city: City, selected: Boolean)
    }

    interface CitySelectListener {
        fun onCityLocationClicked()
        /**
         * city is nullable because CityViewHolder forwards whatever item it was bound to.
         */
        fun onCitySelected(city: City?, isUserSelect: Boolean)
        fun onCustomCitySubmitted(admin: String, city: String, code: String)
    }
}
