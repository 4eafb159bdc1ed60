/*
 * Provides a base dialog fragment whose content is the root of a view binding that the subclass
 * creates, with views and listeners set up once that view exists. While the dialog is shown it
 * saves the activity's status bar colour and makes the bar transparent. On dismiss it restores
 * that colour and then calls an optional Dismissible callback. A boolean saved under recreateKey
 * decides whether a dialog restored from saved state stays open or dismisses itself at once.
 */
package com.telrenia.android.localnews.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.main.tasks.Dismissible
import com.telrenia.android.localnews.R

abstract class BaseBindingDialogFragment<T : ViewBinding> : DialogFragment() {

    @JvmField
    var binding: T? = null

    /**
     * Status bar colour read in onViewCreated and written back in onDismiss.
     */
    @JvmField
    var savedStatusBarColor: Int = 0

    /**
     * Bundle key that onSaveInstanceState writes and onCreate reads.
     */
    @JvmField
    val recreateKey: String

    /**
     * Saved across recreation; when it is false, a restored dialog dismisses itself in onCreate.
     */
    @JvmField
    var recreateShown = false

    @JvmField
    var onDismissListener: Dismissible? = null

    @JvmField
    var flagV = false

    @JvmField
    var flagW = false

    init {
        recreateKey = "recreate_show"
    }

    abstract fun createBinding(): T
    abstract fun initViews()
    abstract fun setupListeners()

    open fun setupInsets() {
        binding?.let {
            // Installs a pass-through listener that returns the insets unchanged; does nothing
            // while binding is null.
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { _, windowInsets ->
                windowInsets
            }
        }
    }

    open fun showDialog(fragmentManager: FragmentManager) {
        // The tag is the class's toString, e.g. "class com.example.FooDialog", so each subclass
        // gets its own tag.
        val tag = javaClass.toString()
        show(fragmentManager, tag)
    }

    fun showWithDismissListener(fragmentManager: FragmentManager, onDismiss: Dismissible) {
        // Stored before showing so that onDismiss can call it.
        this.onDismissListener = onDismiss
        showDialog(fragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateDialog, which builds the dialog from this style.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
        try {
            // A missing bundle or key reads as false, so only a restored dialog whose saved flag
            // is true stays shown.
            recreateShown = savedInstanceState?.getBoolean(recreateKey, false) ?: false
            // Dialogs restored after recreation are closed unless they asked to stay shown
            if (savedInstanceState != null && !recreateShown) {
                dismissAllowingStateLoss()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created before setupInsets because setupInsets reads it; subclasses
        // supply their view only through createBinding.
        binding = createBinding()
        setupInsets()
        return binding?.root
    }

    override fun onDestroyView() {
        // Dropped so the fragment holds no views after destruction; binding stays null until the
        // next onCreateView.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.let { activity ->
            val window = activity.window
            // Undoes the window changes made in onViewCreated; skipped when no activity is
            // attached.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = savedStatusBarColor
        }
        // Called after the window is restored.
        onDismissListener?.dismiss()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(recreateKey, recreateShown)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.apply {
            // Captured before the colour is changed below; reading it afterwards would save the
            // transparent colour.
            savedStatusBarColor = window.statusBarColor
        }

        activity?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = android.graphics.Color.TRANSPARENT
        }
        initViews()
        setupListeners()
    }

    // Adds the dialog in a transaction committed with state loss allowed; failures are ignored
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            // Removing first in the same transaction lets a fragment that is already added be
            // added again.
            transaction.remove(this)
            transaction.disallowAddToBackStack()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: Throwable) {
        }
    }
}
