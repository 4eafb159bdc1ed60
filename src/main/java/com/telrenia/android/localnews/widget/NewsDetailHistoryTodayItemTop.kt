/*
 * Inflates a one-text header row and fills it with the news day, formatted as a full date.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.LinearTextBinding2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import app.util5.DateUtils
import androidx.viewbinding.ViewBindings
import android.view.View

class NewsDetailHistoryTodayItemTop : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    val binding: LinearTextBinding2

    /**
     * Runs after the super constructor. A missing tv_day_time view throws, and the layout root
     * must be a LinearLayout for the cast below.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_top_news_detail_history_today, this, false)
        addView(view)
        val tvDayTime = R.id.tv_day_time
        val dayTimeView = ViewBindings.findChildViewById<View>(view, tvDayTime) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(tvDayTime)
            )
        binding = LinearTextBinding2(view as LinearLayout, dayTimeView)
    }

    fun setNewsInfo(news: News) {
        // Replaces the text on each call, passing null as the third argument of formatFullDate.
        binding.textView.text = DateUtils.formatFullDate(context, news.dayTime, null)
    }
}
