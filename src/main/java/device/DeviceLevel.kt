package device

/**
 * How capable the device is, as far as ad loading cares: LOW devices get fewer parallel loads.
 */
enum class DeviceLevel {
    LOW,
    NORMAL
}
