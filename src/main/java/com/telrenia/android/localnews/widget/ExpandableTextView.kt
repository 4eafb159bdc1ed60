package com.telrenia.android.localnews.widget

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telrenia.android.localnews.R

/**
 * A text cut to limitedMaxLines lines, ending in "… " and expandAction in expandActionColor. With
 * expandSwitch a click toggles the full text; showUnLimit always shows it all.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var originalText: CharSequence = ""
    private var expandAction: String = ""
    private var expandActionColor: Int = currentTextColor
    private var limitedMaxLines = 3
    private var showUnLimit = false
    var expanded = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
        try {
            expandAction = a.getString(R.styleable.ExpandableTextView_expandAction) ?: ""
            expandActionColor = a.getColor(R.styleable.ExpandableTextView_expandActionColor, currentTextColor)
            limitedMaxLines = a.getInt(R.styleable.ExpandableTextView_limitedMaxLines, limitedMaxLines)
            showUnLimit = a.getBoolean(R.styleable.ExpandableTextView_showUnLimit, false)
            if (a.getBoolean(R.styleable.ExpandableTextView_expandSwitch, false)) {
                setOnClickListener {
                    expanded = !expanded
                    render()
                }
            }
            a.getString(R.styleable.ExpandableTextView_originalText)?.let { originalText = it }
        } finally {
            a.recycle()
        }
        render()
    }

    fun setOriginalText(text: CharSequence) {
        originalText = text
        expanded = false
        render()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) post { render() }
    }

    private fun render() {
        val width = width - paddingLeft - paddingRight
        if (showUnLimit || expanded || width <= 0 || lineCountOf(originalText, width) <= limitedMaxLines) {
            text = originalText
            return
        }
        val action = SpannableString(expandAction)
        action.setSpan(ForegroundColorSpan(expandActionColor), 0, action.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Drop characters from the end of the last allowed line until the suffix fits on it.
        var end = StaticLayout.Builder.obtain(originalText, 0, originalText.length, paint, width)
            .build().getLineEnd(limitedMaxLines - 1)
        while (end > 0) {
            val candidate = SpannableStringBuilder(originalText, 0, end).append("… ").append(action)
            if (lineCountOf(candidate, width) <= limitedMaxLines) {
                text = candidate
                return
            }
            end--
        }
        text = originalText
    }

    private fun lineCountOf(text: CharSequence, width: Int): Int =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build().lineCount
}
