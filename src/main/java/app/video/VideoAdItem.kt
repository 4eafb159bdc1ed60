/*
 * Ad slot entry in the video list, kept apart from VideoItem entries.
 */
package app.video

class VideoAdItem(val positionId: String? = null) : VideoListItem() {
    // All ad items compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is VideoAdItem
    }

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "VideoAdItem(positionId=null)"
}
