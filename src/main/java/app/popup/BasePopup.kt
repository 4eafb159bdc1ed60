/*
 * Wraps PopupWindow so that showing and updating cannot crash the host. Every show variant does
 * nothing once the activity is finishing or destroyed, saves the status bar color just before
 * showing, and reports any Throwable to CrashReporter instead of throwing. The update variants
 * pass straight through and catch only IllegalArgumentException. The dismiss listener installed at
 * construction reads the saved color and tipState, so the color must be saved before each show for
 * dismissal to restore the right one. Only the one-argument showAsDropDown stays open to
 * subclasses; every other show and update overload is final.
 */
package app.popup

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.util5.CrashReporter
import app.util5.DialogQueue
import com.telrenia.android.localnews.ui.R

abstract class BasePopup(
    open val activity: FragmentActivity
) : PopupWindow(activity) {
    /**
     * Starts false and is set to true by markDismissed.
     */
    var hidden = false
    var dismissable = false
    /**
     * Color to restore on dismiss; it stays 0 until the first show captures a value.
     */
    var savedStatusBarColor = 0
    /**
     * When set, the dismiss listener releases this queue and asks it to show its next entry.
     */
    var tipState: DialogQueue? = null

    init {
        // Registered once here, so every way the popup can close runs the status bar restore and
        // the queue hand-off.
        setOnDismissListener(PopDismissListener(this))
    }

    fun markDismissed() {
        hidden = true
        toString()
    }

    fun applyStatusBarColor() {
        savedStatusBarColor = activity.window.statusBarColor
        // A bar already tinted translucent20 is not saved, so c1 is saved in its place. For
        // example, RecommendNewsPop sets translucent20 right before calling showAtLocation, so its
        // dismissal restores c1.
        if (savedStatusBarColor == activity.getColor(R.color.translucent20)) {
            savedStatusBarColor = activity.getColor(R.color.c1)
        }
    }

    override fun showAsDropDown(view: View?) {
        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                applyStatusBarColor()
                super.showAsDropDown(view)
            }
        } catch (e: Throwable) {
            CrashReporter.recordThrowable("showAsDropDown:", e)
        }
    }

    /**
     * Unlike the show methods, this catches only IllegalArgumentException; any other exception
     * still propagates.
     */
    final override fun update() {
        try {
            super.update()
        } catch (e: IllegalArgumentException) {
            CrashReporter.recordThrowable("update:", e)
        }
    }

    final override fun showAsDropDown(view: View?, xoff: Int, yoff: Int) {
        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                applyStatusBarColor()
                super.showAsDropDown(view, xoff, yoff)
            }
        } catch (e: Throwable) {
            CrashReporter.recordThrowable("showAsDropDown:", e)
        }
    }

    final override fun showAsDropDown(view: View?, xoff: Int, yoff: Int, gravity: Int) {
        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                applyStatusBarColor()
                super.showAsDropDown(view, xoff, yoff, gravity)
            }
        } catch (e: Throwable) {
            CrashReporter.recordThrowable("showAsDropDown:", e)
        }
    }

    final override fun showAtLocation(view: View?, gravity: Int, x: Int, y: Int) {
        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                applyStatusBarColor()
                super.showAtLocation(view, gravity, x, y)
            }
        } catch (e: Throwable) {
            CrashReporter.recordThrowable("showAtLocation:", e)
        }
    }

    final override fun update(width: Int, height: Int) {
        try {
            super.update(width, height)
        } catch (e: IllegalArgumentException) {
            CrashReporter.recordThrowable("update:", e)
        }
    }

    final override fun update(x: Int, y: Int, width: Int, height: Int) {
        try {
            super.update(x, y, width, height)
        } catch (e: IllegalArgumentException) {
            CrashReporter.recordThrowable("update:", e)
        }
    }

    final override fun update(x: Int, y: Int, width: Int, height: Int, force: Boolean) {
        try {
            super.update(x, y, width, height, force)
        } catch (e: IllegalArgumentException) {
            CrashReporter.recordThrowable("update:", e)
        }
    }

    final override fun update(view: View?, x: Int, y: Int) {
        try {
            super.update(view, x, y)
        } catch (e: IllegalArgumentException) {
            CrashReporter.recordThrowable("update:", e)
        }
    }

    final override fun update(view: View?, x: Int, y: Int, width: Int, height: Int) {
        try {
            super.update(view, x, y, width, height)
        } catch (e: IllegalArgumentException) {
            CrashReporter.recordThrowable("update:", e)
        }
    }
}
