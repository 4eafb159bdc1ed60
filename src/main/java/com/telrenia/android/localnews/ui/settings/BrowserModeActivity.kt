/*
 * Lets the user pick a browser display mode between two options and stores the choice in MMKV
 * under "browser_mode_key". On start, initViews reads the stored value through ModeStore, which
 * turns a stored 1 back into 0, and updateMode then reflects it. Each click writes the new mode
 * before refreshing the selected states and the description. Storage failures are swallowed, so
 * the screen keeps working with the in-memory mode.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import ui.binding.BrowserModeBinding
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener

class BrowserModeActivity : BaseActivity<BrowserModeBinding>() {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Mirrors the last mode loaded or clicked. Clicks set only 0 or 2.
     */
    var mode = DEFAULT_FLAG

    override fun createBinding(parent: ViewGroup?): BrowserModeBinding {
        val view = layoutInflater.inflate(R.layout.activity_browser_mode, parent, false)
        // id tracks each lookup so the exception names the missing view. browser_title and
        // select_content are only checked to exist and are not kept in the binding.
        var id = R.id.big_mode
        val bigMode = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (bigMode != null) {
            id = R.id.browser_desc
            val browserDesc = ViewBindings.findChildViewById<TextView>(view, id)
            if (browserDesc != null) {
                id = R.id.browser_title
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    id = R.id.iv_big
                    val ivBig = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (ivBig != null) {
                        id = R.id.iv_no
                        val ivNo = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (ivNo != null) {
                            id = R.id.no_mode
                            val noMode = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (noMode != null) {
                                id = R.id.select_content
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                    id = R.id.tv_big
                                    val tvBig = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvBig != null) {
                                        id = R.id.tv_no
                                        val tvNo = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (tvNo != null) {
                                            return BrowserModeBinding(
                                                view as ConstraintLayout, bigMode, browserDesc, ivBig,
                                                ivNo, noMode, tvBig, tvNo
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Menu_Browser_Mode))
        UpEventUtils.logSimpleEvent("Sum_ReadMode_Show")
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Must run before updateMode, which reads the loaded value to set the initial selection.
        mode = ModeStore.loadMode()
        updateMode(mode)
    }

    override fun initListeners() {
        binding.bigMode.setDebouncedClickListener {
            mode = 0
            try {
                // This literal must match ModeStore.MODE_KEY. If they differ, loadMode would not
                // see the saved choice.
                MMKV.defaultMMKV().encode("browser_mode_key", mode)
            } catch (ignore: Exception) {
                ignore.toString()
            }
            updateMode(mode)
        }
        binding.noMode.setDebouncedClickListener {
            mode = 2
            try {
                MMKV.defaultMMKV().encode("browser_mode_key", mode)
            } catch (ignore: Exception) {
                ignore.toString()
            }
            updateMode(mode)
        }
    }

    /**
     * Mode 2 selects the "no" option, and 1 clears both options. Any other value, including 0,
     * selects the "big" option.
     */
    fun updateMode(newMode: Int) {
        when (newMode) {
            1 -> {
                binding.ivNo.isSelected = false
                binding.tvNo.isSelected = false
                binding.ivBig.isSelected = false
                binding.tvBig.isSelected = false
            }
            2 -> {
                binding.ivNo.isSelected = true
                binding.tvNo.isSelected = true
                binding.ivBig.isSelected = false
                binding.tvBig.isSelected = false
            }
            else -> {
                binding.ivNo.isSelected = false
                binding.tvNo.isSelected = false
                binding.ivBig.isSelected = true
                binding.tvBig.isSelected = true
            }
        }

        // Only 0 and 2 set the description. For any other value, the previous text stays.
        if (newMode == 0) {
            binding.browserDesc.text = getString(R.string.App_WatchingPicture)
        } else if (newMode == 2){
            binding.browserDesc.text = getString(R.string.App_WatchingNonePicture)
        }
    }

    object ModeStore {
        private const val MODE_KEY = "browser_mode_key"

        // A stored value of 1 is reset to 0.
        fun loadMode(): Int {
            // If MMKV throws, mode stays at the default 0.
            var mode = DEFAULT_FLAG
            try {
                val sp = MMKV.defaultMMKV()
                mode = sp.decodeInt(MODE_KEY, DEFAULT_FLAG)
            } catch (ignore: Exception) {
                ignore.toString()
            }
            // Rewrites the stored value to 0 as well, so later reads no longer return 1.
            if (mode == 1) {
                try {
                    val sp = MMKV.defaultMMKV()
                    sp.encode(MODE_KEY, DEFAULT_FLAG)
                } catch (ignore: Exception) {
                    ignore.toString()
                }
                return DEFAULT_FLAG
            }
            return mode
        }
    }

}
