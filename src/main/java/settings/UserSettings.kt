package settings

import app.chat.UserCenter

object UserSettings {

    /** Account type 0 is the anonymous account; any other means the user has signed in. */
    fun isSignedIn(): Boolean = (UserCenter.getCurrentUser()?.accountType ?: 0) != 0
}
