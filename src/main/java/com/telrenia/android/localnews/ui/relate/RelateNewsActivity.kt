/*
 * Hosts a RelateNewsFragment in fragment_container_view under a toolbar titled with the
 * related-news string, with the right menu hidden. Launcher.start stores the news id in the intent
 * extra "intent_ext_news_id", and the fragment later reads that extra from this activity's intent.
 * initViews reuses a fragment already registered under the class-based tag, and otherwise adds a
 * new one.
 */
package com.telrenia.android.localnews.ui.relate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import ui.binding.ActivityRelateNewsBinding

class RelateNewsActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return ActivityRelateNewsBinding.inflate(layoutInflater, null, false)
    }

    override fun initViews() {
        try {
            // Class.toString yields "class " followed by the fully qualified name, and that string
            // is used as the fragment tag.
            val fragmentTag = RelateNewsFragment::class.java.toString()
            val fragmentFromManager = supportFragmentManager.findFragmentByTag(fragmentTag)
            // When a fragment is already registered under the tag, it is put back into the
            // container instead of creating a second instance.
            if (fragmentFromManager != null) {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container_view,
                        fragmentFromManager,
                        null
                    )
                    .commitAllowingStateLoss()
            } else {
                val fragment = RelateNewsFragment()
                val bundle = Bundle()
                // The argument "from" = "relate" tells the list fragment which screen opened it.
                bundle.putString("from", "relate")
                fragment.arguments = bundle
                // commitAllowingStateLoss commits even after state was saved, so this transaction
                // may be lost if the activity is later restored.
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.fragment_container_view,
                        fragment,
                        fragmentTag
                    )
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            // Any failure is only printed, which leaves the container empty.
            e.printStackTrace()
        }
    }

    override fun initListeners() {
        setToolbarTitle(getString(R.string.App_Related_news))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    object Launcher {
        fun start(context: Context, newsId: Long) {
            context.startActivity(Intent(context, RelateNewsActivity::class.java).apply {
                // This key must match the one RelateNewsFragment reads with getLongExtra.
                putExtra("intent_ext_news_id", newsId)
            })
        }
    }
}
