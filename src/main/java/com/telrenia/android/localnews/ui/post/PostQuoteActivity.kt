/*
 * Lets the user pick one news item to quote, either from the embedded reading-history list or by
 * pasting a link into the input field. Typing drives the layout: an empty field shows the list,
 * while non-empty text hides it, shows a loading state and then either starts a URL lookup in the
 * view model or posts null for text that is not a link. The observer of the view model's
 * newsLiveData then shows a video card, a news card or a no-match message, and tapping a card
 * stores that item in selectedNews. Each change to selectedNews here is followed by
 * updateNextButton, so the next button's enabled state and colour track the selection.
 */
package com.telrenia.android.localnews.ui.post

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment
import app.loadmore.BaseActivity
import app.dao.ClickDispatchLambda
import ui.binding.IconButtonBinding
import ui.binding.PostDetailBinding2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import post.InputTouchListener
import app.post.PostDetailViewModel
import app.util5.CoroutineErrorHandler
import app.util5.UpEventUtils
import app.util5.hideKeyboard
import app.util5.setDebouncedClickListener

class PostQuoteActivity : BaseActivity<ViewBinding>() {

    /**
     * The current quote target. Null means nothing is chosen, which keeps the next button
     * disabled. The observer resets it to null when a lookup yields no news.
     */
    var selectedNews: News? = null

    private val viewModel: PostDetailViewModel by viewModels()

    /**
     * The activity creates this once and keeps it, so selectNews can reach the fragment's adapter.
     * The mode argument is set before initViews attaches the fragment.
     */
    private val readNewsFragment: ReadNewsFragment = ReadNewsFragment().apply {
        arguments = Bundle().apply {
            putString("arg_mode", "SINGLE_MODE")
        }
    }

    /**
     * Kept from createContentContainer so that updateNextButton can reach the button. While it is
     * null, updateNextButton does nothing.
     */
    private var nextButton: MaterialButton? = null

    override fun createContentContainer(): ViewGroup {
        val binding = IconButtonBinding.inflate(layoutInflater)
        nextButton = binding.mbNext
        binding.actionBack.setDebouncedClickListener {
            finish()
        }
        // With no selection the click is ignored and the activity stays open. The result carries
        // the news id and type (ClickDispatchLambda 22).
        binding.mbNext.setDebouncedClickListener(ClickDispatchLambda(this, 22))

        return binding.root
    }

    override fun createBinding(container: ViewGroup?): ViewBinding {
        return PostDetailBinding2.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        supportFragmentManager.commit {
            replace(R.id.fragment_container, readNewsFragment)
        }
        // selectedNews is still null at this point, so the button starts disabled and uses colour
        // t4.
        updateNextButton()
    }

    override fun initListeners() {
        val binding = binding as PostDetailBinding2
        binding.etLink.setOnTouchListener(InputTouchListener())

        binding.etLink.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    val trim = editable.trim().toString()
                    binding.ivClose.visibility = if (trim.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.tvTab.visibility = if (trim.isEmpty()) View.VISIBLE else View.GONE
                    binding.fragmentContainer.visibility = if (trim.isEmpty()) View.VISIBLE else View.GONE
                    binding.llMatchResult.visibility = if (trim.isEmpty()) View.GONE else View.VISIBLE
                    if (trim.isNotEmpty()) {
                        binding.viewLinkNews.visibility = View.GONE
                        binding.viewLinkVideo.visibility = View.GONE
                        binding.tvNoMatch.visibility = View.GONE
                        binding.clLoading.visibility = View.VISIBLE
                        val viewModel = viewModel
                        if (trim.startsWith("http")) {
                            // A new input replaces any lookup still running
                            viewModel.loadJob?.cancel()
                            // The lookup runs on the IO dispatcher inside viewModelScope, and its
                            // result reaches the UI only through newsLiveData. The job is stored
                            // so that the next edit can cancel it.
                            viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                                getNewsFromUrl(trim, viewModel)
                            }
                        } else {
                            viewModel.loadJob?.cancel()
                            // Text that is not a link skips the lookup and goes straight to the
                            // observer's null branch, which shows the no-match text.
                            viewModel.newsLiveData.postValue(null)
                        }
                    }
                }
                // This runs on every edit, including when the text becomes empty. Editing alone
                // does not change selectedNews.
                updateNextButton()
            }
        })

        binding.ivClose.setDebouncedClickListener {
            // Setting empty text calls afterTextChanged again, which restores the list. Focus
            // returns to the field so the user can type again.
            binding.etLink.setText("")
            binding.etLink.requestFocus()
        }

        // Each result first hides the loading view. A null result also clears the selection. A
        // non-null result is only shown and is not selected until its card is tapped.
        viewModel.newsLiveData.observe(this) { news ->
            binding.clLoading.visibility = View.GONE
            if (news == null) {
                selectedNews = null
                updateNextButton()
                binding.viewLinkVideo.visibility = View.GONE
                binding.viewLinkNews.visibility = View.GONE
                binding.tvNoMatch.visibility = View.VISIBLE
                return@observe
            }
            binding.tvNoMatch.visibility = View.GONE
            if (news.isVideoNews()) {
                binding.viewLinkNews.visibility = View.GONE
                binding.viewLinkVideo.visibility = View.VISIBLE
                binding.viewLinkVideo.bindVideo(news)
                // The listener captures this particular news item. A later result sets a new
                // listener, which replaces this one.
                binding.viewLinkVideo.setDebouncedClickListener {
                    selectNews(news)
                }
            } else {
                binding.viewLinkVideo.visibility = View.GONE
                binding.viewLinkNews.visibility = View.VISIBLE
                binding.viewLinkNews.bindNews(news)
                binding.viewLinkNews.setDebouncedClickListener {
                    selectNews(news)
                }
            }
        }
    }

    /**
     * A non-null choice clears the list's own highlight by selecting index -1, so only the link
     * card counts as chosen. Passing null clears the choice and leaves the list untouched.
     */
    fun selectNews(news: News?) {
        selectedNews = news
        updateNextButton()
        if (news != null) {
            readNewsFragment.adapter?.selectItem(-1)
        }
    }

    /**
     * The button is enabled exactly when selectedNews is non-null. Its text uses colour t1 when
     * enabled and t4 when disabled.
     */
    private fun updateNextButton() {
        val selected = selectedNews != null
        nextButton?.run {
            isEnabled = selected
            if (isEnabled) {
                setTextColor(ContextCompat.getColor(this@PostQuoteActivity, UiR.color.t1))
            } else {
                setTextColor(ContextCompat.getColor(this@PostQuoteActivity, UiR.color.t4))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    companion object  {

        /**
         * This lives in the companion object, so a single map is shared by every instance of the
         * activity.
         */
        val cache = HashMap<String, Entry>()

        /**
         * Works like selectNews, but it also collapses the app bar and logs a click event for
         * non-null news. It does not clear the list highlight. The activity's binding must be a
         * PostDetailBinding2, or the cast throws.
         */
        fun collapseAndSelectNews(activity: PostQuoteActivity, news: News?) {
            (activity.binding as PostDetailBinding2).appBarLayout.setExpanded(false)
            activity.selectedNews = news
            activity.updateNextButton()
            if (news != null) {
                UpEventUtils.logEvent("Post_ApplyLink_SelectNew_Click")
            }
        }

    }

    /**
     * Pairs a timestamp with a count. Both values are fixed once the object is built.
     */
    class Entry(val timestamp: Long, val count: Int)

}
