/*
 * Shows the news of one subject through a SubjectNewsFragment, using the subject id and name taken
 * from the launching intent. onPreCreate reads the id and name, and initViews uses them for the
 * toolbar title and the fragment arguments. It closes the activity when no id is present. onResume
 * refreshes two red-dot badges from MMKV flags, and initListeners wires the map and guess-word
 * buttons, both of which open GuessWordActivity.
 */
package com.telrenia.android.localnews.ui.post

import androidx.viewbinding.ViewBinding
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import java.util.Locale
import app.loadmore.BaseActivity
import ui.binding.FrameContainerBinding3
import app.location.LocationUtils
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import app.util5.setDebouncedClickListener

class SubjectNewsActivity : BaseActivity<ViewBinding>() {

    /**
     * Holds NO_VALUE (-1) until onPreCreate reads the extra. It stays -1 when the intent has no
     * id, and initViews then finishes the activity.
     */
    private var subjectId: Long = NO_VALUE.toLong()
    private var subjectName:String = ""

    override fun createBinding(container: ViewGroup?): FrameContainerBinding3 {
        return FrameContainerBinding3.inflate(layoutInflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        val b = (binding as FrameContainerBinding3).content
        // Any exception while reading is treated as the flag being unset, which leaves the map dot
        // visible.
        val hintMap = try {
            MMKV.defaultMMKV().decodeBool("MMKV_KEY_HINT_MAP", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (hintMap) {
            b.mapRedDot.visibility = View.GONE
        } else {
            b.mapRedDot.visibility = View.VISIBLE
        }
        val wordBadge = try {
            MMKV.defaultMMKV().decodeBool("mmkv_key_word_red_badge", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // The word dot shows only when the language is English and the badge flag is false or
        // could not be read. For example, if the flag is false but the language is not English,
        // the dot stays hidden.
        if (wordBadge || LocationUtils.getCurrentLanguageEntry().androidLocal != Locale.ENGLISH.language) {
            b.wordRedDot.visibility = View.GONE
        } else {
            b.wordRedDot.visibility = View.VISIBLE
        }
    }

    override fun initViews() {
        setToolbarTitle(subjectName)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        if (subjectId == NO_VALUE.toLong()) {
            finish()
        } else {
            // Any failure while building or committing the fragment is only printed, which leaves
            // the activity open with no content.
            try {
                val fragment = SubjectNewsFragment().also {
                    val bundle = Bundle()
                    bundle.putLong(SUBJECT_ID_KEY, subjectId)
                    bundle.putString("from", "Subject")
                    it.arguments = bundle
                }
                // allowStateLoss lets the commit go ahead even after state has been saved. The
                // fragment is tagged with its class name.
                supportFragmentManager.commit(allowStateLoss = true) {
                    add(R.id.main_content, fragment, SubjectNewsFragment::class.java.name)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun initListeners() {
        val b = (binding as FrameContainerBinding3).content
        b.actionMap.setDebouncedClickListener {
            startActivity(Intent(this, GuessWordActivity::class.java))
        }
        // The guess-word button is visible only for English, but its click listener is set in both
        // cases.
        val english = LocationUtils.getCurrentLanguageEntry().androidLocal == Locale.ENGLISH.language
        if (english) {
            b.actionGuessWord.visibility = View.VISIBLE
        } else {
            b.actionGuessWord.visibility = View.GONE
        }
        b.actionGuessWord.setDebouncedClickListener {
            startActivity(Intent(this, GuessWordActivity::class.java))
        }
    }

    override fun onPreCreate() {
        subjectId = intent.getLongExtra(SUBJECT_ID_KEY, NO_VALUE.toLong())
        subjectName = intent.getStringExtra(SUBJECT_NAME_KEY)?:""
    }

    companion object Launcher {

        const val NO_VALUE = -1

        private const val SUBJECT_ID_KEY = "key_subject_id"
        private const val SUBJECT_NAME_KEY = "key_subject_name"

        /**
         * Stores the id and name under the same keys that onPreCreate reads back.
         */
        fun launch(subjectId: Long, context: FragmentActivity, subjectName: String) {
            val intent = Intent(context, SubjectNewsActivity::class.java)
            if (context !is FragmentActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            intent.putExtra(SUBJECT_ID_KEY, subjectId)
            intent.putExtra(SUBJECT_NAME_KEY, subjectName)
            context.startActivity(intent)
        }
    }

}
