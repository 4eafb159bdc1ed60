package app.handlers

import android.view.View
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity

/**
 * Retry tap on a no-network view. Kind 0 belongs to the block list, which reloads it; kind 1
 * belongs to the safety map, which loads its data again, as its own retry does.
 */
class RetryClickAction(private val kind: Int, private val view: View, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) (target as BlackListActivity).loadBlockData() else (target as SafetyMapActivity).loadData()
    }
}
