/*
 * Offers the realtime news categories as a list and reports the one tapped. createBinding inflates
 * the layout, throws if any required view is missing, and returns a DetailRowBinding; initViews
 * and setupListeners both read binding back as that type. initViews hides the row for
 * selectedType, and setupListeners makes each row pass its RealtimeNewsType to readNewsQuery
 * before dismissing.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.binding.DetailRowBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.util5.setDebouncedClickListener

class TimeTrendsTypeSelectDialog : BaseBindingDialogFragment<ViewBinding>() {

    /**
     * Called with the tapped type just before dismiss(); the lambda given here ignores its
     * argument.
     */
    val readNewsQuery: (RealtimeNewsType) -> Unit = { }
    /**
     * Chooses the row initViews hides; with ALL, for example, the All row tvAll is not shown.
     */
    val selectedType = RealtimeNewsType.ALL

    override fun createBinding(): ViewBinding {
        // Inflated with no parent, so layout_ attributes on the root are not resolved against a
        // container; nothing is attached.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_time_trends_type_select, null, false)

        // Every view of the layout is required
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        // lly_body is checked for presence only and is not passed to the binding.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.lly_body)
            ?: missingView(R.id.lly_body)
        // Each category has a text row; every category but All also has a matching v_ view, hidden
        // together with its row.
        val tvAll = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_all)
            ?: missingView(R.id.tv_all)
        val tvBusiness = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_business)
            ?: missingView(R.id.tv_business)
        val tvEntertainment =
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_entertainment)
                ?: missingView(R.id.tv_entertainment)
        val tvHealth = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_health)
            ?: missingView(R.id.tv_health)
        val tvSci = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_sci)
            ?: missingView(R.id.tv_sci)
        val tvSport = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_sport)
            ?: missingView(R.id.tv_sport)
        val tvStories = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_stories)
            ?: missingView(R.id.tv_stories)
        val vBusiness = ViewBindings.findChildViewById<View>(view, R.id.v_business)
            ?: missingView(R.id.v_business)
        val vEntertainment = ViewBindings.findChildViewById<View>(view, R.id.v_entertainment)
            ?: missingView(R.id.v_entertainment)
        val vHealth = ViewBindings.findChildViewById<View>(view, R.id.v_health)
            ?: missingView(R.id.v_health)
        val vSci = ViewBindings.findChildViewById<View>(view, R.id.v_sci)
            ?: missingView(R.id.v_sci)
        val vSport = ViewBindings.findChildViewById<View>(view, R.id.v_sport)
            ?: missingView(R.id.v_sport)
        val vStories = ViewBindings.findChildViewById<View>(view, R.id.v_stories)
            ?: missingView(R.id.v_stories)

        // The cast requires a ConstraintLayout root, and the arguments are positional, so they
        // must follow DetailRowBinding's constructor order.
        return DetailRowBinding(
            view as ConstraintLayout,
            tvAll,
            tvBusiness,
            tvEntertainment,
            tvHealth,
            tvSci,
            tvSport,
            tvStories,
            vBusiness,
            vEntertainment,
            vHealth,
            vSci,
            vSport,
            vStories
        )
    }

    /**
     * Reads binding as a nullable DetailRowBinding: null skips every change, while a binding of
     * another type throws ClassCastException.
     */
    override fun initViews() {
        (binding as DetailRowBinding?)?.run {
            // The current type is not offered again
            when (selectedType) {
                RealtimeNewsType.ALL -> {
                    vHealth.isVisible = false
                    tvAll.isVisible = false
                }
                RealtimeNewsType.HEALTH -> {
                    vHealth.isVisible = false
                    tvHealth.isVisible = false
                }
                RealtimeNewsType.STORIES -> {
                    vStories.isVisible = false
                    tvStories.isVisible = false
                }
                RealtimeNewsType.SCI -> {
                    vSci.isVisible = false
                    tvSci.isVisible = false
                }
                RealtimeNewsType.BUSINESS -> {
                    vBusiness.isVisible = false
                    tvBusiness.isVisible = false
                }
                RealtimeNewsType.SPORTS -> {
                    vSport.isVisible = false
                    tvSport.isVisible = false
                }
                RealtimeNewsType.ENTERTAINMENT -> {
                    vEntertainment.isVisible = false
                    tvEntertainment.isVisible = false
                }
            }
        }
    }

    /**
     * Uses the same cast as initViews, with the same null and wrong-type behaviour.
     */
    override fun setupListeners() {
        (binding as DetailRowBinding?)?.run {
            // A tap on the root that no row handles closes the dialog without reporting a type.
            root.setDebouncedClickListener {
                dismiss()
            }
            tvAll.setDebouncedClickListener {
                // The callback runs before dismiss(), so it is invoked while the dialog is still
                // showing.
                readNewsQuery.invoke(RealtimeNewsType.ALL)
                dismiss()
            }
            tvHealth.setDebouncedClickListener {
                readNewsQuery.invoke(RealtimeNewsType.HEALTH)
                dismiss()
            }
            tvStories.setDebouncedClickListener {
                readNewsQuery.invoke(RealtimeNewsType.STORIES)
                dismiss()
            }
            tvSci.setDebouncedClickListener {
                readNewsQuery.invoke(RealtimeNewsType.SCI)
                dismiss()
            }
            tvBusiness.setDebouncedClickListener {
                readNewsQuery.invoke(RealtimeNewsType.BUSINESS)
                dismiss()
            }
            // The row named tvSport reports RealtimeNewsType.SPORTS.
            tvSport.setDebouncedClickListener {
                readNewsQuery.invoke(RealtimeNewsType.SPORTS)
                dismiss()
            }
            tvEntertainment.setDebouncedClickListener {
                readNewsQuery.invoke(RealtimeNewsType.ENTERTAINMENT)
                dismiss()
            }
        }
    }
}
