package app.widget2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dao.ClickActionHandler2
import app.util.CountryNewsFilter
import com.telrenia.android.localnews.R

/**
 * Full-size "no network" state laid over a list. Its retry button hands the network state to the
 * listener as the clicked view's tag (see ClickActionHandler2, kind 5).
 */
class NoNetworkView(context: Context) : FrameLayout(context) {

    private val retryView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_no_network, this, true)
        retryView = findViewById(R.id.tv_retry)
    }

    val networkAvailable: Boolean
        get() = CountryNewsFilter.isNetworkConnected(context)

    /** Adds this view to parent, filling it. A null parent leaves it detached. */
    fun attachTo(parent: View?) {
        if (this.parent == null) {
            (parent as? ViewGroup)?.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun setOnRetryClick(listener: View.OnClickListener) {
        val handler = ClickActionHandler2(5, this, listener)
        retryView.setOnClickListener { handler.invoke(it) }
    }

    fun setBackground(colorRes: Int) {
        setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }
}
