/*
 * Handles a tap on a crime category entry by mapping the tapped position to a category and logging
 * a click event. When that category differs from the activity's current one, it stores it, shows a
 * label in the type view and calls loadData. The label is the category's name, unless the shared
 * boolean flag is set, in which case it comes from a string resource lookup.
 */
package app.maps.eventnews

import app.util5.UpEventUtils
import com.telrenia.android.localnews.network.req.CrimeTopCategory
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import kotlin.jvm.internal.Ref
import ui.binding.ActivitySafetyMapsBinding as SafetyMapBinding

open class CategoryClickAction(private val categories: ArrayList<CrimeTopCategory>, private val stringRes: Ref.BooleanRef, private val activity: SafetyMapActivity) : Function2<Any, Any, Any> {
    override operator fun invoke(
        position: Any,
        text: Any
    ): Any {

        // The arguments arrive untyped, so a position that is not an Int, or text that is not a
        // String, throws ClassCastException here.
        position as Int
        text as String

        val item = categories[position]

        val event = item.topCategory

        var label = item.name

        val type = event

        UpEventUtils.instance.logEventWithPair("CrimeMap_Type_Click", "Event", event)
        // Tapping the category that is already selected only logs the event; nothing is relabelled
        // or reloaded.
        if (activity.category != type) {
            activity.category = type
            if (stringRes.element) {
                label = ""
                // A type with no entry in the lookup leaves the label empty rather than falling
                // back to the name.
                CrimeMapLookups.crimeTypeLabels[type]?.let {
                    label = activity.getString(it) ?: ""
                }
            }

            (activity.getBinding() as SafetyMapBinding).tvType.text = label

            activity.loadData()
        }

        return Unit
    }

}
