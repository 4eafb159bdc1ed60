package media.version

import androidx.media3.exoplayer.o_2

object PlayerVersion {
    /**
     * Each call delegates to o_2.f(); nothing is cached here.
     */
    fun getVersion(): Int {
        return o_2.f()
    }
}
