package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.baseflow.geolocator.errors.PermissionUndefinedException

/**
 * Reads the location permission state: denied unless fine or coarse location is granted; from
 * Android 10, whileInUse when background location is declared but not granted, else always.
 */
object LocationPermissionChecker {
    @JvmStatic
    @Throws(PermissionUndefinedException::class)
    fun checkPermissionStatus(context: Context): LocationPermission {
        val declared = declaredPermissions(context)
        val foreground = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .filter { declared.contains(it) }
        if (foreground.isEmpty()) throw PermissionUndefinedException()
        val granted = foreground.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!granted) return LocationPermission.denied
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return LocationPermission.always
        val background = Manifest.permission.ACCESS_BACKGROUND_LOCATION
        if (!declared.contains(background)) return LocationPermission.always
        return if (ContextCompat.checkSelfPermission(context, background) == PackageManager.PERMISSION_GRANTED)
            LocationPermission.always else LocationPermission.whileInUse
    }

    @JvmStatic
    @Throws(PermissionUndefinedException::class)
    fun checkPermission(context: Context): LocationPermission = checkPermissionStatus(context)

    private fun declaredPermissions(context: Context): List<String> = try {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.toList() ?: emptyList()
    } catch (e: PackageManager.NameNotFoundException) {
        emptyList()
    }
}
