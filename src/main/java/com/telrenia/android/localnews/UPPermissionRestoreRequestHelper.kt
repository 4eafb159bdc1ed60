package com.telrenia.android.localnews

/** Tracks a permission request that sent the user to a system settings screen. */
object UPPermissionRestoreRequestHelper {
    /** Set before the user leaves for the settings screen; the return is then no fresh start. */
    var isRequestingPermission = false
}
