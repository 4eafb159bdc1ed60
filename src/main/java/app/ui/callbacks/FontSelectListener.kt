/*
 * Bundles a shared IntRef font value with its TypeFaceFontDialogFragment.
 */
package app.ui.callbacks

import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import kotlin.jvm.internal.Ref.IntRef

internal class FontSelectListener(
    val font: IntRef,
    val fragment: TypeFaceFontDialogFragment,
)
