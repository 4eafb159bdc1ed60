package progress

/**
 * Why a location request failed; None is no failure.
 */
enum class ProgressEvent {
    None,
    permissionDenied,
    permissionDefinitionsNotFound,
    locationServicesDisabled
}
