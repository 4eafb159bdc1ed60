/*
 * Popup record with a mutable priority (default 0); the other fields stay constant false or null.
 */
package api

class BasePopup(var priority: Int = 0) {

    val isShowing: Boolean = false

    val owner: PopupOwner? = null

    val onShow: (suspend () -> Unit)? = null
}
