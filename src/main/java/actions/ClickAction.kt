/*
 * Runs many unrelated callbacks through one Function1 class. The action number given at
 * construction picks a branch, and each branch casts invoke's argument, target and payload to the
 * types it expects, so a caller that pairs an action with the wrong types gets a
 * ClassCastException when the callback fires. Branch 1 runs a SQL query on a connection and
 * returns a list of ReadNews. Branch 2 returns the result of unCollectNews. Every other branch
 * performs UI, storage or logging side effects and returns Unit. State that must survive between
 * calls lives only in objects passed as target, such as the Ref holders in branches 6 and 9.
 */
package actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.chat.NewsApi
import ui.binding.NewGuideLocationBinding
import ui.binding.NewsDetailBinding3
import ui.binding.RateDialogBinding
import ui.binding.SearchBarBinding3
import ui.binding.ItemMissingChildBinding as ShareItemBinding
import ui.binding.WeatherPageBinding
import callbacks.NewsViewCallback
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ReadNews
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.ChildInfoDetail
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.network.rsp.points.ExchangeRecordItem
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.en.ChildDetailActivity
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.tencent.mmkv.MMKV
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import app.dao.HistoryTodayHelper
import app.loadmore.ClickEventType
import app.follow.LocalFollowCityRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.location.LocationUtils
import app.redemption.ui.RedemptionRecordAdapter
import app.util5.UpEventUtils
import app.util5.showToast

/**
 * Shared callback; [action] selects which handler runs with [target] and [payload].
 */
class ClickAction(
    val action: Int,
    val target: Any?,
    val payload: Any?,
) : Function1<Any?, Any?> {
    /**
     * The when is the function's return value, so each branch must end in its result. That is Unit
     * for side-effect branches, the built list for branch 1 and the API call's result for branch
     * 2.
     */
    override fun invoke(it: Any?): Any? = when (action) {
        0 -> {
            val v = it as View
            val holder = target as RelatedNewsAdapter.RelatedNewsViewHolder
            // The analytics event is logged before forwarding, so it is recorded even if the
            // listener throws.
            UpEventUtils.logSimpleEvent("Related_News_Click")
            // Forwards the clicked view and the news item bound to that row. It tags the click as
            // CLICK_RELATE_NEWS so the shared listener can tell this source apart.
            holder.onClickLister.invoke(v, payload as News, ClickEventType.CLICK_RELATE_NEWS)
            Unit
        }

        1 -> {
            // target holds the SQL text and payload holds its numeric arguments. The result has
            // one ReadNews per row, in the order the statement returns them, and is an empty list
            // when no row matches.
            val connection = it as SQLiteConnection
            val args = payload as ArrayList<Number>
            val statement = connection.prepare(target as String)
            try {
                val iter = args.iterator()
                // Bind positions in SQLite start at 1. For example, args [5, 9] bind 5 to the
                // first placeholder and 9 to the second, each widened to Long whatever numeric
                // type it arrived as.
                var _index = 1
                while (iter.hasNext()) {
                    statement.bindLong(_index, iter.next().toLong())
                    _index++
                }
                // Each column index is looked up once by name before the row loop. A missing
                // column throws here, and the finally block still closes the statement.
                val _cursorIndexOfNewsId = getColumnIndexOrThrow(statement, "news_id")
                val _cursorIndexOfTitle = getColumnIndexOrThrow(statement, "title")
                val _cursorIndexOfType = getColumnIndexOrThrow(statement, "type")
                val _cursorIndexOfOrgImgUrl = getColumnIndexOrThrow(statement, "org_img_url")
                val _cursorIndexOfImgUrl = getColumnIndexOrThrow(statement, "img_url")
                val _cursorIndexOfLinkUrl = getColumnIndexOrThrow(statement, "link_url")
                val _cursorIndexOfCopyrighted = getColumnIndexOrThrow(statement, "copyrighted")
                val _cursorIndexOfPublishTime = getColumnIndexOrThrow(statement, "publish_time")
                val _cursorIndexOfObjType = getColumnIndexOrThrow(statement, "obj_type")
                val _cursorIndexOfMediaId = getColumnIndexOrThrow(statement, "media_id")
                val _cursorIndexOfMediaName = getColumnIndexOrThrow(statement, "media_name")
                val _cursorIndexOfMediaIconUrl = getColumnIndexOrThrow(statement, "media_icon_url")
                val _cursorIndexOfLastReadTime = getColumnIndexOrThrow(statement, "last_read_time")
                val _cursorIndexOfAiRewriteFlag = getColumnIndexOrThrow(statement, "ai_rewrite_flag")
                val _result = ArrayList<ReadNews>()
                while (statement.step()) {
                    val _item: ReadNews
                    val _tmpNewsId: Long
                    _tmpNewsId = statement.getLong(_cursorIndexOfNewsId)
                    val _tmpTitle: String
                    _tmpTitle = statement.getText(_cursorIndexOfTitle)
                    val _tmpType: Int
                    // Integer columns are read as Long and narrowed with toInt. A stored value
                    // outside the Int range keeps only its low 32 bits.
                    _tmpType = statement.getLong(_cursorIndexOfType).toInt()
                    val _tmpOrg_img_url: String
                    _tmpOrg_img_url = statement.getText(_cursorIndexOfOrgImgUrl)
                    val _tmpImg_url: String
                    _tmpImg_url = statement.getText(_cursorIndexOfImgUrl)
                    val _tmpLink_url: String
                    _tmpLink_url = statement.getText(_cursorIndexOfLinkUrl)
                    val _tmpCopyrighted: Int
                    _tmpCopyrighted = statement.getLong(_cursorIndexOfCopyrighted).toInt()
                    val _tmpPublishTime: Long
                    _tmpPublishTime = statement.getLong(_cursorIndexOfPublishTime)
                    val _tmpObjType: Int
                    _tmpObjType = statement.getLong(_cursorIndexOfObjType).toInt()
                    val _tmpMediaId: Int
                    _tmpMediaId = statement.getLong(_cursorIndexOfMediaId).toInt()
                    val _tmpMediaName: String
                    _tmpMediaName = statement.getText(_cursorIndexOfMediaName)
                    val _tmpMedia_icon_url: String
                    _tmpMedia_icon_url = statement.getText(_cursorIndexOfMediaIconUrl)
                    val _tmpLastReadTime: Long
                    _tmpLastReadTime = statement.getLong(_cursorIndexOfLastReadTime)
                    val _tmpAiRewriteFlag: Int
                    _tmpAiRewriteFlag = statement.getLong(_cursorIndexOfAiRewriteFlag).toInt()
                    // Arguments are passed by position, so their order must match the ReadNews
                    // constructor's parameter order.
                    _item = ReadNews(_tmpNewsId,_tmpTitle,_tmpType,_tmpOrg_img_url,_tmpImg_url,_tmpLink_url,_tmpCopyrighted,_tmpPublishTime,_tmpObjType,_tmpMediaId,_tmpMediaName,_tmpMedia_icon_url,_tmpLastReadTime,_tmpAiRewriteFlag)
                    _result.add(_item)
                }
                _result
            } finally {
                statement.close()
            }
        }

        2 -> {
            val newsApi = it as NewsApi
            // target is the news id as a Long and payload is the Int carried in the request.
            // Either cast fails if the caller boxed a different numeric type.
            newsApi.unCollectNews(CommonNewsIdReq(target as Long,payload as Int))
        }

        3 -> {
            // Uses the context of the row's root view to start the detail screen. It passes the
            // child's id under the extra key the detail activity reads.
            val container = (target as ShareItemBinding).root.context
            val detail = payload as ChildInfoDetail
            val intent = Intent(container, ChildDetailActivity::class.java)
            intent.putExtra("key_intent_person_id", detail.id)
            container.startActivity(intent)
            Unit
        }

        4 -> {
            val dialogFragment = target as RateDialogFragment
            val activity = dialogFragment.activity
            // A dialog no longer attached to an activity has nothing to launch in, so the click is
            // ignored.
            if (activity != null) {
                val v = payload as RateDialogBinding
                UpEventUtils.logEventWithPair("ScoreDialog_FeedBack_Submit_Click", "From", dialogFragment.from)

                // Marking the rating as done is wrapped in a try. A storage failure is swallowed,
                // so the submission below still runs.
                try {
                    MMKV.defaultMMKV()?.encode("grade_done", true)
                } catch (exp: Exception) {
                    exp.toString()
                }
                // The submit work runs in the activity's lifecycle scope, not the dialog's, so it
                // is not tied to the dialog's own lifecycle.
                activity.lifecycleScope.launch(block = RateDialogFragment.RateSubmitCoroutine(dialogFragment, v, null))
            }
            Unit
        }

        5 -> {
            val fConfirm = it as Boolean
            // Only a confirmed selection is processed; a cancel changes nothing.
            if (fConfirm) {
                val finalSelectList = target as ArrayList<AreaKeyWord>
                val finalSelectListStr = finalSelectList.toString()

                val oldWordList = payload as ArrayList<AreaKeyWord>
                val oldWordListStr = oldWordList.toString()
                val addList = arrayListOf<FollowCityListItem>()
                val cancelList = arrayListOf<FollowCityListItem>()
                // Only ids present in both lists whose follow flag changed are recorded. For
                // example, old {id 3, follow=false} with final {id 3, follow=true} puts id 3 in
                // addList. An id found only in the final list is ignored.
                oldWordList.forEach { oldWord ->
                    val newWord = finalSelectList.find { word -> word.id == oldWord.id } ?: return@forEach
                    if (newWord.follow == oldWord.follow) {
                        return@forEach
                    }
                    if (newWord.follow) {
                        // Each changed entry is stamped with the current wall-clock time in
                        // milliseconds.
                        addList.add(FollowCityListItem(newWord.id, newWord.name, newWord.names, System.currentTimeMillis()))
                    } else {
                        cancelList.add(FollowCityListItem(newWord.id, newWord.name, newWord.names, System.currentTimeMillis()))
                    }
                }
                val addListPrint = addList.toString()
                val cancelListPrint = cancelList.toString()

                // Settings are saved only when at least one follow state actually changed.
                if (addList.isNotEmpty() || cancelList.isNotEmpty()) {
                    LocalFollowCityRepository.saveSettings(addList, cancelList)
                }
            }
            Unit
        }

        6 -> {
            val event = it as NetworkChangeEvent

            val needReload = target as Ref.BooleanRef
            // The flag stays set while the network is down, so the event that brings it back
            // reloads.
            if (needReload.element && event.isAvailable()) {//网络恢复
                // The flag is cleared before reloading, so later availability events do nothing
                // until some other code sets it again.
                needReload.element = false
                val localFragment = payload as MainLocalFragment
                // Resetting dynamicTabChecked lets checkDynamicTabFragment run its check again,
                // rather than treating the tab as already handled.
                localFragment.dynamicTabChecked = false
                localFragment.checkDynamicTabFragment()
            }
            Unit
         }

        7 -> {
            val v = it as View
            val action = target as NewsViewCallback
            val data = payload as News
            // Forwards the click to the shared news callback, tagged as a click on the media
            // source in the detail view.
            action.invoke(v,data,ClickEventType.DETAIL_CLICK_MEDIA_SOURCE)
            Unit
        }

        8 -> {
            val holder = target as PostActivity.PicViewHolder

            // A holder without a uri has nothing to remove, so the click does nothing.
            val picUrl = holder.uri
            if (picUrl != null) {
                val postActivity = payload as PostActivity
                // Removes only the first matching entry. If the uri is no longer in the list,
                // nothing is removed and no notification is sent.
                val index = postActivity.picAdapter.items.indexOf(picUrl)
                if (index != -1) {
                    postActivity.picAdapter.items.removeAt(index)
                    postActivity.picAdapter.notifyItemRemoved(index)
                }
                // Null entries are ignored when deciding whether any picture remains. A list
                // holding only nulls counts as empty and brings back the link button.
                val picEmpty = postActivity.picAdapter.items.filterNotNull().isEmpty()

                if (picEmpty) {
                    val mbLink = postActivity.binding.mbLink
                    mbLink.setVisibility(View.VISIBLE)
                }
            }
            Unit
        }

        9 -> {
            val str = it as String
            val code = target as Ref.ObjectRef<String>

            val newLocationCode = payload as NewGuideLocationActivity
            // Choosing the language already stored does nothing, so reselecting it does not
            // re-apply the language.
            val updateLanguage = code.element != str
            if (updateLanguage) {
                // The stored code is updated before the UI and the language are applied, so the
                // text field shows the new value.
                code.element = str

                val isCA = if (str == newLocationCode.getString(R.string.App_English_Canada) ||
                        str == newLocationCode.getString(R.string.App_English_US)) {
                    LocationUtils.getLastCountryIso() == "CA"
                } else {
                    str != newLocationCode.getString(R.string.App_Spanish_US) &&
                            str == newLocationCode.getString(R.string.App_French_Canada)
                }

                val binding: NewGuideLocationBinding =
                    newLocationCode.binding as NewGuideLocationBinding
                binding.language.setText(code.element)
                newLocationCode.applyLanguage(newLocationCode, str)
            }
            Unit
        }

        10 -> {
            // Unchecks the toggle switch and then refreshes the weather fragment.
            val binding = target as WeatherPageBinding
            binding.toggleSwitch.isChecked = false
            val weatherFragment = payload as HomeWeatherFragment
            weatherFragment.refresh()
            Unit
        }

        11 -> {
            val holder = target as TopicFragment.ItemHolder
            val tagInfo = holder.tagInfo
            // A holder without tag info has nothing to follow.
            if (tagInfo != null) {
                val topicFragment = payload as TopicFragment
                // followTag runs in the fragment's lifecycle scope, so it is cancelled when the
                // fragment is destroyed.
                topicFragment.lifecycleScope.launch { holder.followTag(tagInfo) }
            }
            Unit
        }

        12 -> {
            val adapt = target as RedemptionRecordAdapter
            val clipboard = adapt.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val code = payload as ExchangeRecordItem
            // The award code is copied as plain text under the label "code", replacing the current
            // clipboard content. A confirmation toast follows.
            val clip = ClipData.newPlainText("code", code.awardCode)
            clipboard.setPrimaryClip(clip)

            val clipBoardCopyed = adapt.context.getString(R.string.App_Copyed)
            clipBoardCopyed.showToast()
            Unit
        }

        else -> {
            // Any action number not matched above lands here, so an unknown action is treated as
            // this search-bar handler.
            val v = it as View
            val bar = payload as SearchBarBinding3

            val searchInput = bar.searchInput
            // Lets the input grow between 70dp and 126dp, converted to pixels for the current
            // screen density.
            searchInput.setMaxHeight(HistoryTodayHelper.dpToPx(126f))
            searchInput.setMinHeight(HistoryTodayHelper.dpToPx(70f))

            val leftContainer = bar.leftContainer
            val containerParams = leftContainer.layoutParams
            // Both the container and the input switch to WRAP_CONTENT, so the input's min and max
            // heights decide the final size. The layout params are assigned back so the change
            // takes effect.
            containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            leftContainer.layoutParams = containerParams
            val inputParams = searchInput.layoutParams
            inputParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            searchInput.layoutParams = inputParams
            // Shows the mic icon and hides the close icon.
            bar.micIcon.visibility = View.VISIBLE
            bar.closeIcon.visibility = View.GONE
            Unit
        }
    }
}
