/*
 * Gives the first two grid positions two spans each and every other position one.
 */
package app.bonus

import androidx.recyclerview.widget.GridLayoutManager

class BonusSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = when (position) {
        0, 1 -> 2
        else -> 1
    }
}
