/*
 * Registers NoticeManager's result launcher on a fragment. The registration must happen before the
 * fragment reaches the started state, which means early construction.
 */
package notice

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class FragmentLauncherFactory(private val fragment: Fragment) : NoticeManager.LauncherFactory {
    override fun registerLauncher(
        contract: ActivityResultContracts.StartActivityForResult,
        callback: (ActivityResult) -> Unit
    ): ActivityResultLauncher<Intent> {
        return fragment.registerForActivityResult(contract, callback)
    }
}
