package popup

import androidx.fragment.app.FragmentActivity
import app.popup.BasePopup

/** A guide popup over the main screen; MainActivity dismisses it when it pauses. */
class GuidePopup(activity: FragmentActivity) : BasePopup(activity)
