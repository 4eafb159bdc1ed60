package billing

import app.chat.UserCenter

/**
 * The user's membership (power): reloaded from the server when it may have changed.
 */
object UserPowerRepository {

    /** Reloads the user's power; source says who asks. onDone runs after the reload. */
    fun refresh(source: Int, onDone: () -> Unit) {
        UserCenter.refreshUserPower()
        onDone()
    }
}
