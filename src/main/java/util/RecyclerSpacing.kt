package util

import androidx.recyclerview.widget.RecyclerView

/**
 * Has the list's item decorations work out their spacing again once its items changed: offsets
 * depend on each item's place (first, last, middle). Nothing is done while no item from position
 * [from] on exists.
 */
fun RecyclerView.updateSpacing(from: Int) {
    if (from < (adapter?.itemCount ?: 0) || from == 0) {
        invalidateItemDecorations()
    }
}
