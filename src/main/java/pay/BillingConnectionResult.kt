/*
 * Outcome of a billing connection attempt, with a success flag and an optional message.
 */
package pay

data class BillingConnectionResult(val success: Boolean, val message: String?)
