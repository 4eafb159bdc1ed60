package app.ui.callbacks

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.dialog.PhotoSelectDialog
import com.telrenia.android.localnews.ui.maps.SafetyMapSelectCityActivity

/**
 * One result callback for two launchers. Kind 0 is the camera of a PhotoSelectDialog (true once
 * the photo is written to the dialog's photoUri); any other kind is the city search of a
 * SafetyMapSelectCityActivity (the chosen City, or null). A mismatched owner throws
 * ClassCastException.
 */
class ActivityResultHandler(val owner: Any, val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val dialog = owner as PhotoSelectDialog
                // The dialog closes whatever the result; only a taken photo is passed on, the same
                // way a picked image is.
                dialog.dismissAllowingStateLoss()
                val uri = dialog.photoUri
                if (result == true && uri != null) {
                    dialog.parentFragmentManager.setFragmentResult(
                        "photo_select_dialog",
                        Bundle().apply {
                            putString("action", "take_photo")
                            putParcelable("photo_uri", uri)
                        }
                    )
                }
            }
            else -> {
                // A searched city is returned like one picked from the list; a cancelled search
                // leaves the picker open.
                val city = result as City? ?: return
                val activity = owner as SafetyMapSelectCityActivity
                SafetyMapSelectCityActivity.CitySelectListener(activity).onCitySelected(city, false)
            }
        }
    }
}
