package app.util

/** The location permission state, in increasing order of access. */
enum class LocationPermission {
    denied,
    whileInUse,
    always
}
