package media.version

import androidx.media3.common.MediaLibraryInfo

object PlayerVersion {
    /**
     * The media3 library version as an int; nothing is cached here.
     */
    fun getVersion(): Int {
        return MediaLibraryInfo.VERSION_INT
    }
}
