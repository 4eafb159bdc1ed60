package permission

/**
 * The outcome of a runtime permission request.
 */
interface PermissionCallback {
    fun onGranted(permissions: ArrayList<String>, allGranted: Boolean)

    fun onDenied(permissions: ArrayList<String>, permanentlyDenied: Boolean)
}
