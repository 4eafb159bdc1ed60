/*
 * Acts as an error filter and push tag for country news notices, and its companion also holds
 * general static helpers for permission, network and argument checks plus number rounding.
 * isEnabled follows the current user's countryNewsNotice setting. filter matches only
 * CancellationException.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import api.ErrorFilter
import app.chat.UserCenter
import app.push2.PushTagged
import java.util.concurrent.CancellationException

class CountryNewsFilter : ErrorFilter, PushTagged {
    override fun tag(): String = "country news"

    override fun isEnabled(): Boolean {
        val user = UserCenter.getCurrentUser()
        // Enabled only when a current user exists and countryNewsNotice is exactly 1.
        return user != null && user.countryNewsNotice == 1
    }

    override fun filter(e: Throwable): Boolean {
        return e is CancellationException
    }

    companion object {
        /**
         * Looks for an exact match among the permissions this app requests; a failed package
         * lookup is printed and gives false.
         */
        @JvmStatic
        fun hasRequestedPermission(context: Context, permission: String): Boolean {
            try {
                val requestedPermissions = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_PERMISSIONS
                ).requestedPermissions
                if (requestedPermissions != null) {
                    for (requestedPermission in requestedPermissions) {
                        if (requestedPermission == permission) {
                            return true
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * A null context counts as connected; otherwise an active network must exist and be both
         * connected and available.
         */
        @JvmStatic
        fun isNetworkConnected(context: Context?): Boolean {
            if (context != null) {
                val mConnectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val mNetworkInfo = mConnectivityManager.activeNetworkInfo
                return mNetworkInfo != null && mNetworkInfo.isConnected && mNetworkInfo.isAvailable
            }
            return true
        }


        /**
         * The value goes into the message; requirePositive(0, "size") throws "size > 0 required
         * but it was 0".
         */
        @JvmStatic
        fun requirePositive(n: Int, msg: String) {
            if (n <= 0) throw IllegalArgumentException("$msg > 0 required but it was $n")
        }

        @JvmStatic
        fun requireNonNull(value: Any?, msg: String) {
            if (value == null) throw NullPointerException(msg)
        }

        @JvmStatic
        fun checkTrue(check: Boolean) {
            if (!check) throw IllegalArgumentException()
        }

        /**
         * Rounds down to a step that grows with the value: 10 from 80, 5 from 40, 4 from 24, 3
         * from 9, 1 from 5, otherwise 0.5. So 87 gives 80, 27 gives 24 and 3.7 gives 3.5. Any
         * result below 0.01, such as the 0 that 0.3 or a negative input produces, becomes 0.01.
         */
        @JvmStatic
        fun roundToNiceValue(value: Double): Double {
            val v = when {
                value >= 80 -> ((value / 10).toInt() * 10).toDouble()
                value >= 40 -> ((value / 5).toInt() * 5).toDouble()
                value >= 24 -> ((value / 4).toInt() * 4).toDouble()
                value >= 9 -> ((value / 3).toInt() * 3).toDouble()
                value >= 5 -> value.toInt().toDouble()
                else -> (value / 0.5).toInt() * 0.5
            }
            return if (v < 0.01) 0.01 else v
        }
    }
}
