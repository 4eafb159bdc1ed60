/*
 * When a bottom sheet dialog is shown, finds its Material sheet container view and sets that
 * view's BottomSheetBehavior state to 3.
 */
package app.ui.callbacks

import android.content.DialogInterface
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetOnShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The cast throws if this listener is attached to any dialog other than a
        // BottomSheetDialog.
        val sheet = dialog as BottomSheetDialog
        val bottomSheet = sheet.findViewById<View>(R.id.design_bottom_sheet)
        // If the layout has no such container, the dialog is left unchanged.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).state = 3
        }
    }
}
