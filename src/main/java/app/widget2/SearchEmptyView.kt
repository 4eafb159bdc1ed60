package app.widget2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.R
import ui.binding.CommentInputBinding
import androidx.viewbinding.ViewBindings

/**
 * Every id looked up below must exist in the inflated layout, or construction throws with that
 * id's resource name.
 */
class SearchEmptyView @JvmOverloads constructor(context: Context) :
    ConstraintLayout(context, null, 0) {

    val binding: CommentInputBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_common_search_empty, this, false)
        addView(root)
        val actionSubmit =
            ViewBindings.findChildViewById<TextView>(root, R.id.action_submit) ?: missingView(
                R.id.action_submit,
                root
            )
        // The result is unused, but a layout without this id still fails construction. The same
        // applies to the next two lookups.
        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.content_input) ?: missingView(
            R.id.content_input,
            root
        )
        val etKey = ViewBindings.findChildViewById<EditText>(root, R.id.et_key) ?: missingView(
            R.id.et_key,
            root
        )
        val icClose = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ic_close) ?: missingView(
            R.id.ic_close,
            root
        )
        val layoutClean = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_clean) ?: missingView(
            R.id.layout_clean,
            root
        )
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_empty_view) ?: missingView(
            R.id.tv_empty_view,
            root
        )
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_hint_add) ?: missingView(
            R.id.tv_hint_add,
            root
        )
        val viewLine =
            ViewBindings.findChildViewById<View>(root, R.id.view_line) ?: missingView(R.id.view_line, root)
        binding = CommentInputBinding(
            root as ConstraintLayout,
            actionSubmit,
            etKey,
            icClose,
            layoutClean,
            viewLine
        )


        binding.inputView.addTextChangedListener(SearchTextWatcher(this))


        binding.labelView.setOnClickListener {
            // Surrounding whitespace is trimmed before the keyword is reported.
            listener?.onKeywordChanged(binding.inputView.text.trim().toString())
        }

        layoutClean.setOnClickListener {
            // Clearing the text triggers the watcher, which hides the close icon. Then an empty
            // keyword is reported.
            binding.inputView.setText("")
            listener?.onKeywordChanged("")
        }
    }

    private fun missingView(id: Int, root: View): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Icon and label state update through the watcher, but the listener is not notified.
     */
    fun setDefaultInput(searchKey: String) {
        binding.inputView.setText(searchKey)
    }

    var listener: SearchKeyListener? = null



}
