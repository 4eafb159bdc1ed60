/*
 * Shows a dialog of actions for one News item: not interested, false information, block or report
 * its source, report for other reasons, and browse its tags. Callers set news with setNews and
 * then call showReportDialog, which stores the FragmentManager and the origin string, logs an
 * analytics event and shows the dialog. initViews greys out rows the item has already used.
 * setupListeners picks the visible rows from objType, mediaId and from, and wires each tap. In the
 * NewsList path it loads tags off the main thread into the shared tagBeans list, which the tag row
 * then passes to NewsTagsDialogFragment.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.DialogNewsReportBinding
import app.news.adapter.TagItem
import app.follow.FollowTagStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util5.Analytics
import app.util5.BlockUserHelper
import app.util5.CoroutineErrorHandler
import app.util5.setDebouncedClickListener
import util.setTintColor
import app.callbacks.ActionHandler2
import app.callbacks.CallbackDispatcher
import app.callbacks.CallbackDispatcher5
import app.callbacks.DividerBlock
import app.meltevan.UiCallback

class NewsReportDialogFragment : BaseBindingDialogFragment<ViewBinding>() {

    /**
     * The arguments are the action code (1 block, 2 report the source), the host activity and the
     * item acted on.
     */
    @set:JvmName("assignReportCallback")
    var reportCallback: ((Int, FragmentActivity, News) -> Unit)? = null

    /**
     * The property setter is renamed to assignReportCallback on the JVM, so this explicit method
     * can keep the setReportCallback signature without a clash.
     */
    fun setReportCallback(reportCallback: ((Int, FragmentActivity, News) -> Unit)?) {
        this.reportCallback = reportCallback
    }

    /**
     * The setter is renamed for the same reason, so that setNews can exist below.
     */
    @set:JvmName("assignNews")
    var news: News? = null

    /**
     * Created together with this fragment and reused, so the root tap only dismisses it when it is
     * currently added.
     */
    val customReportDialog = CustomReportDialogFragment()

    override fun createBinding(): ViewBinding =
        DialogNewsReportBinding.inflate(LayoutInflater.from(context))

    /**
     * Does nothing while news is null. Each flag sets both states explicitly, enabled or disabled
     * with the i1/t1 or t3 colours, so a row never keeps a look from an earlier item. For example,
     * isFake = 1 disables the false-information row and tints it t3.
     */
    override fun initViews() {
        news?.let { news ->
            (binding as DialogNewsReportBinding?)?.run {
                // Discussion items never offer the false-information row. The from == "me" branch
                // below can also hide it.
                if (news.isNewsDiscuss()) {
                    actionFakeNews.visibility = View.GONE
                }
                //设置是否业务不喜欢
                if (news.isInterest == 1) {
                    actionNoInterested.isEnabled = false
                    icInterested.setTintColor(UiR.color.t3)
                    interestedTitle.setTextColor(ContextCompat.getColor(requireContext(), UiR.color.t3))
                } else {
                    actionNoInterested.isEnabled = true
                    icInterested.setTintColor(UiR.color.i1)
                    interestedTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            UiR.color.t1
                        )
                    )
                }
                if (news.isFake == 1) {
                    actionFakeNews.isEnabled = false
                    icFake.setTintColor(UiR.color.t3)
                    fakeTitle.setTextColor(ContextCompat.getColor(requireContext(), UiR.color.t3))
                } else {
                    actionFakeNews.isEnabled = true
                    icFake.setTintColor(UiR.color.i1)
                    fakeTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            UiR.color.t1
                        )
                    )
                }
            }
        }
    }

    /**
     * Visibility is decided in order, and later steps override earlier ones. The objType and
     * mediaId rules run first, then the "me" origin, then the per-origin branch of the when block.
     */
    override fun setupListeners() {
        (binding as DialogNewsReportBinding?)?.run {
            news?.let { news ->
                if ((news.objType == ObjTypeEnum.New.type) || (news.objType == ObjTypeEnum.Video.type)) {
                    if (news.mediaId == 0 || news.isAiNews()) {
                        vLine2.visibility = View.GONE
                        vLine3.visibility = View.GONE
                        actionBlock.visibility = View.GONE
                        actionReport.visibility = View.GONE
                    } else {
                        vLine2.visibility = View.VISIBLE
                        vLine3.visibility = View.VISIBLE
                        actionBlock.visibility = View.VISIBLE
                        actionReport.visibility = View.VISIBLE
                    }
                } else {
                    vLine2.visibility = View.VISIBLE
                    vLine3.visibility = View.VISIBLE
                    actionBlock.visibility = View.VISIBLE
                    actionReport.visibility = View.VISIBLE
                }

                // Post and Discuss items use the false_me icon. All other types use false_news.
                if ((news.objType == ObjTypeEnum.Post.type) || (news.objType == ObjTypeEnum.Discuss.type)) {
                    icReport.setImageResource(R.drawable.false_me)
                } else {
                    icReport.setImageResource(R.drawable.false_news)
                }
                reportTitle.text =
                    getString(R.string.App_ReportUser, news.getShowMediaName())

                // The block row's title and icon switch to unblock when BlockUserHelper reports
                // the item as already blocked.
                if (BlockUserHelper.isNewsBlocked(news, false)) {
                    blockTitle.text =
                        getString(R.string.App_UnblockUser_User, news.getShowMediaName())
                    icBlock.setImageResource(R.drawable.block_user_cancel)
                } else {
                    blockTitle.text =
                        getString(R.string.App_BlockUser_User, news.getShowMediaName())
                    icBlock.setImageResource(R.drawable.block_user)
                }
            }

            // This runs after the block above, so it hides vLine2 even when that block has just
            // made it visible.
            if (from == "me") {
                actionNoInterested.visibility = View.GONE
                vLine1.visibility = View.GONE
                actionFakeNews.visibility = View.GONE
                vLine2.visibility = View.GONE
            }

            // Each row's tap: not interested, false information, block and report the source, other reasons.
            actionNoInterested.setDebouncedClickListener(DividerBlock(this@NewsReportDialogFragment, 11))
            actionFakeNews.setDebouncedClickListener(CallbackDispatcher5(this@NewsReportDialogFragment, 9))
            actionBlock.setDebouncedClickListener(ActionHandler2(this@NewsReportDialogFragment, 9))
            actionReport.setDebouncedClickListener(UiCallback(this@NewsReportDialogFragment, 7))
            actionCustomReport.setDebouncedClickListener(CallbackDispatcher(this@NewsReportDialogFragment, 7))
            // Dismisses this dialog before opening the tags dialog. If fragmentManager is null
            // because showReportDialog was never used, the lambda returns early, and tagsDialog
            // keeps its earlier value.
            actionTag.setDebouncedClickListener {
                dismiss()
                tagsDialog = NewsTagsDialogFragment(tagItems = tagBeans, from = from).also {
                    it.showDialog(fragmentManager ?: return@setDebouncedClickListener Unit)
                }
            }
            // Tapping the root closes any child dialog that is still open, and then this dialog.
            root.setDebouncedClickListener {
                if (customReportDialog.isAdded) customReportDialog.dismiss()
                tagsDialog?.dismiss()
                dismiss()
            }
        }
        // The "menu" and "Video" branches hide the tag row and use their own false-information
        // wording. "NewsList" keeps the tag row only when the item has tags. Any other origin
        // leaves the layout's defaults.
        when (from) {
            "menu" -> {
                (binding as DialogNewsReportBinding?)?.run {
                    tagLine.visibility = View.GONE
                    actionTag.visibility = View.GONE
                    fakeTitle.text = getString(R.string.App_Fake_News)
                    fakeDesc.text = getString(R.string.App_Fake_News_Desc)
                }
            }

            "NewsList" -> {
                (binding as DialogNewsReportBinding?)?.run {
                    fakeTitle.text = getString(R.string.App_Fake_News)
                    fakeDesc.text = getString(R.string.App_Fake_News_Desc)
                }
                // Runs on IO within lifecycleScope, so it is cancelled with the fragment's
                // lifecycle. View changes switch back to Main. tagBeans is cleared before being
                // refilled, so running this setup again does not duplicate entries.
                lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    val tags = news?.getTagBeans() ?: return@launch
                    (binding as DialogNewsReportBinding?)?.run {
                        withContext(Dispatchers.Main) {
                            if (tags.isNotEmpty()) {
                                tagBeans.clear()
                                tagBeans.addAll(tags)
                                tagLine.visibility = View.VISIBLE
                                actionTag.visibility = View.VISIBLE
                            } else {
                                tagLine.visibility = View.GONE
                                actionTag.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            "Video" -> {
                (binding as DialogNewsReportBinding?)?.run {
                    tagLine.visibility = View.GONE
                    actionTag.visibility = View.GONE
                    fakeTitle.text = getString(R.string.App_FakeShrots)
                    fakeDesc.text = getString(R.string.App_FakeShrots_Tips)
                }
            }
        }
    }

    /**
     * Set only by showReportDialog. It is used again to show the tags dialog after this one has
     * been dismissed.
     */
    private var fragmentManager: FragmentManager? = null
    val reportFragmentManager get() = fragmentManager

    /**
     * The values this class checks are "me", "menu", "NewsList" and "Video".
     */
    var from: String = ""

    /**
     * The tag fetch runs in a standalone IO scope, not tied to this fragment. fragmentManager and
     * from are stored before showDialog because setupListeners reads both. New and Video items log
     * the caller's origin. Discuss items that do not also match Post log the fixed origin
     * Election_Post. Other types log nothing.
     */
    fun showReportDialog(fragmentManager: FragmentManager, from: String) {
        CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
            FollowTagStore.fetchTags()
        }
        this.fragmentManager = fragmentManager
        this.from = from
        news?.let {
            if (it.objType == ObjTypeEnum.Video.type) {
                Analytics.logEvent("Sum_NoneInterested_Dialog_Show", "From", from)
            } else if (it.objType == ObjTypeEnum.New.type) {
                Analytics.logEvent("Sum_NoneInterested_Dialog_Show", "From", from)
            } else if (it.objType != ObjTypeEnum.Post.type && it.objType == ObjTypeEnum.Discuss.type) {
                Analytics.logEvent(
                    "Sum_NoneInterested_Dialog_Show",
                    "From",
                    "Election_Post"
                )
            }
        }

        showDialog(fragmentManager)
    }

    /**
     * Handed to NewsTagsDialogFragment by reference. It is filled only in the NewsList path, so
     * other origins pass it empty or with earlier contents.
     */
    val tagBeans: ArrayList<TagItem> = arrayListOf()

    /**
     * Kept so that the root tap can dismiss the tags dialog together with this one.
     */
    private var tagsDialog: NewsTagsDialogFragment? = null

    fun setNews(news: News) {
        this.news = news
    }
}
