package app.util5

import deviceid.CustomId
import kotlinx.coroutines.launch

/**
 * Once the device ids are known, sends [userType] to the server through [complianceDisplay]; the ids
 * themselves are not passed on.
 */
class UserTypeTask(private val userType: Int, private val credential: Boolean) : CustomId.Callback {
    override fun onIdsReceived(ids: CustomId.Ids) {
        AppScopes.defaultScope.launch { complianceDisplay(credential, userType) }
    }
}
