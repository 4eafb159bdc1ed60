package device

import app.util5.DeviceUtils

/**
 * Classifies the device once per call from the app's own low-end check (3 GB of memory or less,
 * or a listed low-memory model).
 */
object DeviceLevelDetector {
    @JvmStatic
    fun detect(): DeviceLevel = if (DeviceUtils.isLowEnd3gDevice()) DeviceLevel.LOW else DeviceLevel.NORMAL
}
