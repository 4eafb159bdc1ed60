/*
 * Shows news categories as toggle rows. Each bound row colours itself from the category's isCheck
 * flag, hides its icon when id is 0, and hands the category to unSelectListener on a debounced
 * tap. The adapter never changes the list or the flags itself.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.ItemPreferenceBinding

/**
 * Rows are read from preferences by position. After the caller changes that list or any isCheck
 * flag, it must call a notify method before the rows redraw.
 */
class CategoryPreferenceAdapter(
	private val preferences: List<NewsCategory>,
	private val context: Context,
	val unSelectListener: (NewsCategory) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun getItemCount(): Int {
		return preferences.size
	}


	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val preference = preferences[position]
		(holder as PreferenceViewHolder).binding.also {
			it.categoryName.text = preference.name
			// A category with id 0 shows no icon, but its row still responds to taps through the
			// listener set below.
			it.iconOperate.visibility = if (preference.id == 0) View.GONE else View.VISIBLE
			// Each branch sets the background, text colour, icon and tint, so a reused holder
			// keeps nothing from the row it showed before.
			if (preference.isCheck) {
				it.containerLayout.setBackgroundColor(ContextCompat.getColor(context, UiR.color.c5))
				it.categoryName.setTextColor(ContextCompat.getColor(context, UiR.color.white))
				it.iconOperate.setImageResource(R.drawable.icon_line_determine)
				it.iconOperate.setColorFilter(ContextCompat.getColor(context, UiR.color.white))
			} else {
				it.containerLayout.setBackgroundColor(ContextCompat.getColor(context, UiR.color.c1_1))
				it.categoryName.setTextColor(ContextCompat.getColor(context, UiR.color.t2))
				it.iconOperate.setImageResource(R.drawable.icon_line_add)
				it.iconOperate.setColorFilter(ContextCompat.getColor(context, UiR.color.c5))
			}

			// The listener is replaced on every bind, so it captures the category now at this
			// position rather than one from an earlier bind.
			it.root.setDebouncedClickListener {
				unSelectListener(preference)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return PreferenceViewHolder(ItemPreferenceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
	}


	inner class PreferenceViewHolder(val binding: ItemPreferenceBinding) : RecyclerView.ViewHolder(binding.root)
}
