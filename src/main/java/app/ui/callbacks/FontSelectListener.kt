package app.ui.callbacks

import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import kotlin.jvm.internal.Ref.IntRef as e0_2

/**
 * Carries the font and dialog that the slider's selection callback needs.
 */
internal class FontSelectListener(
    val font: e0_2,
    val fragment: TypeFaceFontDialogFragment,
)
