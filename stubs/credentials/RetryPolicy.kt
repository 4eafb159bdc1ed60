// Stand-in for the internal retryable status set of androidx.credentials' Play Services controllers (CredentialProviderBaseController), under the name the merged dispatcher uses.
package credentials

import com.google.android.gms.common.api.CommonStatusCodes

object RetryPolicy {
    val RETRYABLE_CODES: Set<Int> = setOf(CommonStatusCodes.NETWORK_ERROR, CommonStatusCodes.CONNECTION_SUSPENDED_DURING_CALL)
}
