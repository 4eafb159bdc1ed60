/*
 * Supplies the two pages of the media home pager. Position 0 builds a MediaHomeFragment and
 * position 1 builds a MediaVideoFragment. Each fragment receives the activity's media id and media
 * type as arguments. These values are read from the activity when the fragment is created, so a
 * media that has not loaded yet gives type 0.
 */
package app.media

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeFragment
import com.telrenia.android.localnews.ui.news.media.MediaVideoFragment

class MediaPagerAdapter(
    val activity: MediaHomeActivity,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * With a fixed count of 2, the else branch runs only if createFragment is called with some
     * other position, and it then builds the same fragment as position 0.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                val mediaID = activity.mediaId
                // If activity.media is null, the media type falls back to 0.
                val mediaType = activity.media?.mediaType ?: 0
                MediaHomeFragment().apply {
                    arguments = Bundle().apply {
                        putInt("ex_media_id", mediaID)
                        putInt("ex_media_type", mediaType)
                        // Only the home fragments get the "from" argument; the video fragment does
                        // not receive it.
                        putString("from", "mediaHome")
                    }
                }
            }
            1 -> {
                val mediaID = activity.mediaId
                val mediaType = activity.media?.mediaType ?: 0
                MediaVideoFragment().apply {
                    arguments = Bundle().apply {
                        putInt("ex_media_id", mediaID)
                        putInt("ex_media_type", mediaType)
                    }
                }
            }
            else -> {
                val mediaID = activity.mediaId
                val mediaType = activity.media?.mediaType ?: 0
                MediaHomeFragment().apply {
                    arguments = Bundle().apply {
                        putInt("ex_media_id", mediaID)
                        putInt("ex_media_type", mediaType)
                        putString("from", "mediaHome")
                    }
                }
            }
        }
    }
}
