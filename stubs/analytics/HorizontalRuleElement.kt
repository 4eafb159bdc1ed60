// Stand-in for the Facebook SDK's internal RemoteServiceWrapper state (com.facebook.appevents.ondeviceprocessing): its cached availability and its verified service intent.
package analytics

import android.content.Context
import android.content.Intent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.FacebookSignatureValidator

object HorizontalRuleElement {
    /** Null until load has been tried once. */
    var available: Boolean? = null

    /** The receiver service intent of an installed, signature-verified Facebook app, or null. */
    fun load(context: Context): Intent? {
        for (pkg in listOf(RemoteServiceWrapper.RECEIVER_SERVICE_PACKAGE, RemoteServiceWrapper.RECEIVER_SERVICE_PACKAGE_WAKIZASHI)) {
            val intent = Intent(RemoteServiceWrapper.RECEIVER_SERVICE_ACTION).setPackage(pkg)
            val info = context.packageManager.resolveService(intent, 0)?.serviceInfo ?: continue
            if (FacebookSignatureValidator.validateSignature(context, info.packageName)) return intent
        }
        return null
    }
}
