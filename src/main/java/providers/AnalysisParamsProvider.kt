package providers

import android.content.Context

/**
 * Supplies the analysis SDK with the app context its events' common parameters come from; the
 * app sets it on AnalysisManager before init. kind is its slot in the start-up schedule.
 */
class AnalysisParamsProvider(val context: Context, val kind: Int)
