package app.news.detail

import android.webkit.ValueCallback
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import kotlinx.coroutines.launch

/** Takes the height JSON that the measuring script returns and applies it to the fragment. */
class JavascriptResultCallback(private val fragment: NewsContentWebFragment) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        fragment.lifecycleScope.launch { heightJsonCoroutine(value, fragment) }
    }
}
