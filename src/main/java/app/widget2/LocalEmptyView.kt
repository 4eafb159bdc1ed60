package app.widget2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.telrenia.android.localnews.R

/**
 * Empty state of the local feeds, with a button to pick another location.
 */
class LocalEmptyView(context: Context) : FrameLayout(context) {

    private val changeLocationView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_local_empty, this, true)
        changeLocationView = findViewById(R.id.tv_change_location)
    }

    fun setOnChangeLocationClick(listener: View.OnClickListener) {
        changeLocationView.setOnClickListener(listener)
    }
}
