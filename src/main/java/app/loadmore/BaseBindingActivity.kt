/*
 * Builds each activity's view hierarchy in onCreate before subclass code runs: the onPreCreate
 * hook, an optional window background, the status bar colour, then the layout. Toolbar screens get
 * a hand-bound toolbar layout whose root also hosts the subclass binding. Other screens use the
 * container from createContentContainer, or the binding alone, as content. initViews and
 * initListeners run last, once binding is set, and the toolbar helpers rely on mToolbarBinding,
 * which only toolbar screens initialise.
 */
package app.loadmore

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import ui.binding.ToolbarBinding
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.ui.ad.FullScreenOpenScreenNativeAdActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity() {
    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    // The same binding and toolbar under the names callers use.
    val viewBinding: T get() = binding
    @JvmName("bindingValue") fun getBinding(): T = binding
    /**
     * Initialised only when hasToolbar() is true. setToolbarTitle and resetToolbarAlpha throw on
     * screens without a toolbar.
     */
    lateinit var mToolbarBinding: ToolbarBinding
    val toolbarBinding: ToolbarBinding get() = mToolbarBinding
    /**
     * Holds createContentContainer's result on screens without a toolbar, and stays null
     * otherwise.
     */
    var contentContainer: ViewGroup? = null

    /**
     * The parent is the toolbar root, the content container or null. The returned root is added to
     * that parent here, so implementations must not attach it themselves.
     */
    abstract fun createBinding(parent: ViewGroup?): T

    /**
     * Puts the text in the title view, makes it visible and hides the bg_title view.
     */
    fun setToolbarTitle(title: String) {
        val toolbarBinding1 = this.mToolbarBinding
        toolbarBinding1.title.setText(title)
        val toolbarBinding2 = this.mToolbarBinding
        val title1 = toolbarBinding2.title
        title1.setVisibility(View.VISIBLE)
        val toolbarBinding3 = this.mToolbarBinding
        val bgTitle = toolbarBinding3.bgTitle
        bgTitle.setVisibility(View.GONE)
    }

    open fun createContentContainer(): ViewGroup? = null

    open fun hasToolbar(): Boolean = this !is MainActivity

    /**
     * Translucent status is cleared and system-bar background drawing is enabled so the colour
     * takes effect. Any failure is printed and ignored.
     */
    fun setStatusBarColor2(activity: FragmentActivity, statusBarColor: Int) {
        try {
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = statusBarColor
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Changes only bit 8192 of the decor view's system UI flags: true clears it, false sets it,
     * and other bits are kept.
     */
    fun setLightStatusBar(lightStatusBar: Boolean) {
        val decorView = this.window.decorView
        if (lightStatusBar) {
            decorView.systemUiVisibility = decorView.systemUiVisibility and 8192.inv()
        } else {
            decorView.systemUiVisibility = decorView.systemUiVisibility or 8192
        }
    }

    /**
     * The hook and the window background are applied before super.onCreate, and the status bar
     * colour after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        if (needsWindowBackground()) {
            window.setBackgroundDrawableResource(R.color.c1)
        }
        super.onCreate(savedInstanceState)
        setStatusBarColor2(this, ContextCompat.getColor(this, R.color.c1))
        if (hasToolbar()) {
            // Inflated without a parent and then checked view by view. At each failed lookup, id
            // still names the missing view.
            val view: View = layoutInflater.inflate(R.layout.layout_base_toolbar, null, false)
            var id: Int = R.id.action_back
            val imageView: AppCompatImageView? = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (imageView != null) {
                id = R.id.action_left_main_menu
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                    id = R.id.action_right_main_menu
                    val imageView2: AppCompatImageView? = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (imageView2 != null) {
                        id = R.id.action_right_text_menu
                        val textView: TextView? = ViewBindings.findChildViewById<TextView>(view, id)
                        if (textView != null) {
                            id = R.id.action_right_vice_menu
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                                id = R.id.bg_title
                                val textView2: TextView? = ViewBindings.findChildViewById<TextView>(view, id)
                                if (textView2 != null) {
                                    id = R.id.title
                                    val textView3: TextView? = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (textView3 != null) {
                                        id = R.id.toolbar
                                        val linearLayout2: LinearLayout? = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                        if (linearLayout2 != null) {
                                            // action_left_main_menu and action_right_vice_menu
                                            // must be present for the check to pass, but they are
                                            // not passed to the binding.
                                            this.mToolbarBinding = ToolbarBinding(view as LinearLayout, imageView, imageView2, textView, textView2, textView3, linearLayout2)
                                            setContentView(this.mToolbarBinding.root)
                                            this.binding = this.createBinding(this.mToolbarBinding.root)
                                            this.mToolbarBinding.root.addView(this.binding.root)
                                            // The back button finishes the activity.
                                            this.mToolbarBinding.backButton.setOnClickListener { finish() }
                                            this.initViews()
                                            this.initListeners()
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed. The exception names the first missing view.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        } else {
            val group = this.createContentContainer()
            this.contentContainer = group
            // Without a container, the binding is created with no parent and becomes the content
            // view directly.
            if (group != null) {
                setContentView(group)
                this.binding = this.createBinding(this.contentContainer)
                this.contentContainer?.addView(this.binding.root)
            } else {
                this.binding = this.createBinding(null as ViewGroup?)
                setContentView(this.binding.root)
            }

            this.initViews()
            this.initListeners()
        }
    }

    override fun onResume() {
        super.onResume()
        val orientation = getResources().getConfiguration().orientation
        val uiMode = getResources().getConfiguration().uiMode
    }

    /**
     * Returns false only for the full-screen opening native ad screen, so that screen's window
     * gets no c1 background.
     */
    open fun needsWindowBackground(): Boolean = this !is FullScreenOpenScreenNativeAdActivity

    open fun onLayoutReady() {}

    abstract fun initViews()

    open fun onPreCreate() {}

    abstract fun initListeners()

    /**
     * Sets the toolbar's elevation to zero and leaves its alpha untouched.
     */
    fun resetToolbarAlpha() {
        val toolbarBinding = this.mToolbarBinding
        ViewCompat.setElevation(toolbarBinding.toolbar, 0.0f)
    }

    open fun isMainActivity(): Boolean = this is MainActivity
}
