/*
 * Provides a base fragment whose view is the root of a view binding that the subclass creates.
 * Once the view exists it calls initViews and then setupListeners, and it clears the binding when
 * the view is destroyed.
 */
package com.telrenia.android.localnews.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.home.local.LocalGuideFragment

abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {
    @JvmField
    var binding: T? = null

    @JvmField
    var flagU = false
    open fun shouldShowToolbar(): Boolean {
        return false
    }

    open fun isNotLocalGuide(): Boolean {
        // True for every fragment except LocalGuideFragment and its subclasses.
        return this !is LocalGuideFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is null before this call and after onDestroyView.
        binding = createBinding()
        return binding?.root;
    }

    open fun onReady() {
    }

    abstract fun createBinding(): T
    abstract fun initViews()
    abstract fun setupListeners()

    override fun onDestroyView() {
        binding = null;
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set the binding, so both methods can use it.
        initViews()
        setupListeners()
    }
}
