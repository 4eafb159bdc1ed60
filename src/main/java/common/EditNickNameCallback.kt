package common

import android.content.Intent
import android.view.View
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity

/**
 * Click on the edit icon next to the nickname of the Me tab: opens the nickname screen.
 */
class EditNickNameCallback(private val fragment: MeFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), ModifyNickNameActivity::class.java))
    }
}
