/*
 * Shows one weather index row: an icon, a value, its unit and a description taken from layout
 * attributes, plus a question icon that opens an explanatory popup. setIndexValue replaces the
 * value later and wires the question icon to TipPopup, passing the row's current value text and
 * the tip attribute.
 */
package com.telrenia.android.localnews.weather.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.weather.R
import ui.binding.WeatherItemBinding

class WeatherItem(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Inflates the row's layout and attaches it to this view as its child.
     */
    val binding = WeatherItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Explanation text shown in the popup; empty when the attribute is absent.
     */
    var tip: String

    init {
        // Missing attributes fall back to the rain-probability icon and empty strings; the typed
        // array is recycled once the values are copied.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WeatherItem, 0, 0)
        val iconId = typedArray.getResourceId(
            R.styleable.WeatherItem_icon,
            R.drawable.ic_rain_prob
        )
        val indexValue =
            typedArray.getString(R.styleable.WeatherItem_index)
                ?: ""
        val unitValue =
            typedArray.getString(R.styleable.WeatherItem_unit)
                ?: ""
        val descValue =
            typedArray.getString(R.styleable.WeatherItem_desc)
                ?: ""
        tip = typedArray.getString(R.styleable.WeatherItem_tip)
            ?: ""
        binding.run {
            icon.setImageResource(iconId)
            name.text = indexValue
            unit.text = unitValue
            desc.text = descValue
        }

        typedArray.recycle()
    }

    /**
     * Hides the unit when the value is exactly "-" and shows it otherwise; this class attaches the
     * question icon's click listener only here.
     */
    fun setIndexValue(index: String) {
        binding.run {
            name.text = index
            if (TextUtils.equals(index, "-")) {
                unit.visibility = GONE
            } else {
                unit.visibility = VISIBLE
            }
            // The name text is read on each tap, so the popup shows whatever value is current at
            // that moment.
            qaIcon.setOnClickListener {
                TipPopup.showIndexTip(
                    context,
                    binding.qaIcon,
                    binding.name.text.toString(),
                    tip
                )
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    object TipPopup {
        @SuppressLint("InflateParams")
        fun showIndexTip(context: Context, anchorView: View, name: String?, tip: String) {
            try {
                val inflater = context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                val tipView: View? = inflater.inflate(
                    R.layout.weather_index_tip,
                    null,
                )?.apply {
                    findViewById<TextView>(R.id.index_name)?.apply {
                        // A null name hides the name line.
                        if (name == null) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                            text = name
                        }
                    }
                    findViewById<TextView>(R.id.index_tip)?.text = tip
                }
                val screenWidth = context.resources.displayMetrics.widthPixels
                // Measured against the screen width so the popup is never wider than the screen;
                // the measured width then becomes the popup width.
                tipView?.measure(
                    View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val popWidth = tipView?.measuredWidth ?: screenWidth

                val popupWindow = PopupWindow(
                    tipView,
                    popWidth,
                    WindowManager.LayoutParams.WRAP_CONTENT
                ).apply {
                    isOutsideTouchable = true
                }
                // Tapping the popup's own content dismisses it.
                tipView?.setOnClickListener {
                    popupWindow.dismiss()
                }
                val anchorArray = IntArray(2)
                anchorView.getLocationOnScreen(anchorArray)
                // The drop-down x offset counts from the anchor's left edge, so subtracting the
                // anchor's screen x centres the popup on the screen. For example, screen 1080,
                // popup 800 and anchor at 900 give 140 − 900 = −760, which puts the left edge at
                // 140.
                val x = (screenWidth - popWidth) / 2 - anchorArray[0]
                val y = 0
                popupWindow.showAsDropDown(anchorView, x, y)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
