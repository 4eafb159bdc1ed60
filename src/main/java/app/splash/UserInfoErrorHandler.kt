/*
 * Handles a failed user-info request by printing the error's stack trace.
 */
package app.splash

class UserInfoErrorHandler(private val error: Throwable) {

    fun handle() {
        error.printStackTrace()
    }
}
