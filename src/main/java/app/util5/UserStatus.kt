package app.util5

import android.app.Application
import app.chat.UserCenter

/** The signed-in user's paid state and the screen lock, under the names callers use. */
object UserStatus {
    fun isVip(): Boolean = UserCenter.isVip()

    fun isPremium(): Boolean = isVip()

    fun isPremiumUser(): Boolean = isVip()

    fun isAdFree(): Boolean = isVip()

    /** Whether the screen is locked. */
    fun getStatus(context: Application): Boolean = DeviceUtils.isKeyguardLocked(context)
}
