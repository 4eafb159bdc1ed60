package app.dao

import androidx.lifecycle.ViewModelProvider
import app.ads5.SplashAdController
import app.home.NewsViewModel
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment

// Shared callback class; kind selects which one runs.
class MultiClosure0(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // A blocked splash ad: its id may load again.
            6 -> (target as SplashAdController).releaseCache()
            // The end of the headlines list asks for the next page.
            else -> (target as HeadlinesFragment).run {
                ViewModelProvider(requireActivity())[NewsViewModel::class.java].loadFollowNews(pageType + 1)
            }
        }
    }
}
