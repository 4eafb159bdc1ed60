/*
 * Fragment that inflates the discovery layout, starts the category request on its view model, and
 * shows a MediaFragment in its container each time the categories live data emits. The
 * MediaFragment is found by a tag made from its class and the category's top id, so an existing
 * instance is put back instead of a second one being added.
 */
package com.telrenia.android.localnews.ui.settings.discovery

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.BaseBindingFragment
import ui.binding.RecyclerListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import app.discovery.DiscoveryViewModel
import app.discovery.RequestCategoriesCoroutine

class DiscoveryFragment() : BaseBindingFragment<RecyclerListBinding>() {

    /**
     * When null, id 0 is used both in the fragment tag and in the argument given to MediaFragment.
     */
    internal var category: NewsTopCategory? = null

    private val viewModel: DiscoveryViewModel by viewModels()

    override fun createBinding(): RecyclerListBinding {
        val view = layoutInflater.inflate(R.layout.fragment_discovery, null, false)
        // Every required child view must be present, otherwise the missing one is reported
        var id = R.id.fragment_container_view
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, id) != null) {
            id = R.id.left
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                id = R.id.rv_category
                val rvCategory: RecyclerView? = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (rvCategory != null) {
                    return RecyclerListBinding(view as ConstraintLayout, rvCategory)
                }
            }
        }
        // id still holds the last view looked up, so the message names the first missing one; for
        // example, if R.id.left is absent, id is R.id.left.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // Without an attached context neither the request nor the observer is set up.
        if (context == null) {
            return
        }
        val model = viewModel
        // The request runs on the IO dispatcher inside the view model's scope; its result reaches
        // this fragment through categoriesLiveData, observed below.
        model.viewModelScope.launch(Dispatchers.IO) {
            RequestCategoriesCoroutine(model).request()
        }
        // The emitted value is not read; every emission just shows the media fragment for the
        // current category.
        viewModel.categoriesLiveData.observe(this) {
            showCategoryFragment()
        }
    }

    override fun setupListeners() {
    }

    internal fun showCategoryFragment() {
        try {
            // For example, a top id of 5 gives the class string followed by 5, so each category
            // has its own fragment in the child manager.
            val tag = "${MediaFragment::class.java}${category?.categoryTopId ?: 0}"
            val fragment = childFragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_view, fragment)
                    .commitAllowingStateLoss()
            } else {
                // The new MediaFragment gets the same top id, or 0, under "arg_category" and is
                // registered under the tag so later calls find it.
                childFragmentManager.beginTransaction()
                    .add(R.id.fragment_container_view, MediaFragment().apply {
                        arguments = Bundle().apply {
                            putInt("arg_category", category?.categoryTopId ?: 0)
                        }
                    }, tag)
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            // Any failure during the transaction is only printed, leaving the container as it was.
            e.printStackTrace()
        }
    }
}
