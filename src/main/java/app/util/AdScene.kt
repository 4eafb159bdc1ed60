package app.util

/**
 * The app scenes that can make ads active; NOTICE is the notification switch being turned on.
 */
enum class AdScene {
    NOTICE
}
