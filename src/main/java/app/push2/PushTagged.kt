package app.push2

/**
 * A push source that the user can switch off, with a tag naming it in logs.
 */
interface PushTagged {
    fun isEnabled(): Boolean

    fun tag(): String
}
