package api

/**
 * What a BasePopup is shown for; nothing reads it yet.
 */
interface PopupOwner
