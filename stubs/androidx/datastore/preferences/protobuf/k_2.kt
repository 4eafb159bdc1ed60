// Stand-in for a shrunk internal class of DataStore's bundled protobuf that app code was merged into: an instance marks a pending upgrade hand-over (UpgradeLauncher.pendingUpgrade), and j logs a message of two parts under a tag.
package androidx.datastore.preferences.protobuf

import android.util.Log

class k_2(val kind: Int) {
    companion object {
        @JvmStatic
        fun j(prefix: String, message: String?, tag: String) {
            Log.e(tag, prefix + message)
        }
    }
}
