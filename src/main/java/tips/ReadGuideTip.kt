package tips

import android.widget.PopupWindow
import androidx.fragment.app.Fragment

/** The reading-guide tip over an article; while it shows, the page does not auto-scroll. */
class ReadGuideTip(fragment: Fragment) : PopupWindow(fragment.requireContext())
