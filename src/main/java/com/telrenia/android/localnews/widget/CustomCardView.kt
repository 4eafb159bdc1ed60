/*
 * A CardView that holds one callback taking a Boolean and an Int; setOnTouchCall replaces any
 * earlier one.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class CustomCardView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    private var onTouchCall: ((Boolean, Int) -> Unit)? = null

    fun setOnTouchCall(call: (Boolean, Int) -> Unit) {
        onTouchCall = call
    }

}
