package app.ui.callbacks

import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import kotlin.jvm.internal.e0_2

/**
 * Carries the font and dialog that the slider's selection callback needs.
 */
internal class FontSelectListener(
    private val font: e0_2,
    private val fragment: TypeFaceFontDialogFragment,
)
