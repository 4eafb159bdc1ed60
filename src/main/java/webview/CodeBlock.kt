package webview

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Selection action mode of NewsWebView with no items, so page text offers no copy or share menu.
 */
class CodeBlock : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.clear()
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.clear()
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {}
}
