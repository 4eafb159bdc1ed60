package adview

import android.content.Context
import android.widget.FrameLayout

/**
 * The view an ad is shown in, as AdDisplay hands it out.
 */
open class AdView2(context: Context) : FrameLayout(context)
