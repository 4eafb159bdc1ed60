/*
 * Hosts a video detail screen whose content fragment is picked at runtime. Launcher.start puts the
 * news item as Gson JSON, a fragment class name and an event source into the Intent. initViews
 * later builds that class by reflection and places it in the fragment_content container.
 * createBinding checks that both required child views exist before it builds the binding. Tapping
 * the binding's ivImg view closes the screen.
 */
package com.telrenia.android.localnews.ui.video

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import app.loadmore.BaseActivity
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.ImageBinding
import app.util.GsonProvider

class VideoDetailActivity : BaseActivity<ImageBinding>() {
  object Launcher {
    /**
     * Always names VideoSingleDetailFragment, so every screen started through this launcher shows
     * that fragment.
     */
    fun start(context: Context, news: News, eventFrom: String) {
      val intent = Intent(context, VideoDetailActivity::class.java).apply {
        putExtra(
          "intent_news_json",
          GsonProvider.getGson().toJson(news)
        )
        putExtra(
          "intent_detail_fragment",
          VideoSingleDetailFragment::class.java.name
        )
        putExtra("intent_event_from", eventFrom)
      }
      context.startActivity(intent)
    }
  }

  override fun hasToolbar(): Boolean {
    return false
  }

  override fun createBinding(parent: ViewGroup?): ImageBinding {
    val view = layoutInflater.inflate(R.layout.activity_video_detail, parent, false)
    // Both child views are required; the id of the first missing one is reported
    var id = R.id.fragment_content
    if (ViewBindings.findChildViewById<FragmentContainerView>(view, id) != null) {
      id = R.id.iv_back
      val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
      if (ivBack != null) {
        return ImageBinding(view as ConstraintLayout, ivBack)
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun initViews() {
    window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
    setLightStatusBar(true)
    // The fragment to show is passed by its class name
    val fragmentName = intent.getStringExtra("intent_detail_fragment") ?: ""
    intent.getLongExtra("intent_news_id", 0L)
    // The class needs a no-argument constructor. Any failure here is only printed and leaves the
    // container empty, for example a missing extra, an unknown class name or a class that is not a
    // Fragment.
    try {
      Class
        .forName(fragmentName)
        .getDeclaredConstructor()
        .newInstance()
        .let {
          // allowStateLoss lets the commit go ahead instead of throwing if the activity's state
          // has already been saved.
          supportFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.fragment_content, it as Fragment)
          }
        }
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

  override fun initListeners() {
    // Closes the screen.
    binding.ivImg.setDebouncedClickListener {
      finish()
    }
  }

}
