/*
 * Hosts the subscription page. start opens it with a source tag, trying a slide-in animation on
 * Android Q and later and falling back to a plain launch if that throws. initViews records the
 * source for billing and analytics, wires the close card and adds ProductFragment once under a
 * fixed tag. initListeners shows a reward ad after a delay and makes back act like close. Both
 * paths set RESULT_OK before finish, which plays the slide-out animation.
 */
package com.telrenia.android.localnews.ui.vip

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.R
import app.loadmore.BaseActivity
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import ad.control.AdController
import app.vip.product.RewardAdCallback
import kotlin.jvm.internal.Ref
import pay.BillingClientWrapper
import ui.binding.CardBinding

class ProductionActivity : BaseActivity<CardBinding>() {

    companion object Starter {
        fun start(context: Context, from: String, launcher: ActivityResultLauncher<Intent>?) {
            val intent = Intent(context, ProductionActivity::class.java).apply {
                putExtra("from", from)
            }
            // Any failure in the animated launch, including one raised while building the
            // animation options, retries the same intent without options.
            runCatching {
                val anim = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    ActivityOptionsCompat.makeCustomAnimation(
                        context,
                        R.anim.translate_in_activity,
                        0,
                    ) else null
                // With a launcher the result returns to the caller's callback; otherwise it is a
                // plain start.
                if (launcher != null) launcher.launch(intent, anim) else context.startActivity(
                    intent,
                    anim?.toBundle())
            }.onFailure {
                if (launcher != null) launcher.launch(intent, null) else context.startActivity(intent)
            }
        }
    }

    override fun finish() {
        super.finish()
        runCatching {
            // Android 14 and later use overrideActivityTransition; older versions use the
            // deprecated overridePendingTransition with the same exit animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    OVERRIDE_TRANSITION_CLOSE,
                    0,
                    R.anim.translate_out_activity
                )
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(0, R.anim.translate_out_activity)
            }
        }.onFailure { it.printStackTrace() }
    }

    private val productFragment by lazy {
        // Reuses the fragment the manager restored under the tag, so a recreated activity keeps
        // that instance instead of building a new one.
        supportFragmentManager.findFragmentByTag("ProductFragment") as? ProductFragment ?: ProductFragment()
    }
    override fun isMainActivity(): Boolean = true
    override fun hasToolbar(): Boolean = false

    override fun createBinding(parent: ViewGroup?): CardBinding {
        val view = layoutInflater.inflate(R.layout.activity_product, parent, false)
        // id tracks the view being checked, so the exception names whichever required view was
        // missing.
        var id = R.id.action_close
        val card = ViewBindings.findChildViewById<MaterialCardView>(view, id)
        if (card != null) {
            id = R.id.container
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, id) != null) {
                return CardBinding(view as ConstraintLayout, card)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val from = intent?.getStringExtra("from") ?: ""
        BillingClientWrapper.sourcePage = from
        UpEventUtils.logEventWithPair("SubscribePage_Show", "From", from)

        setLightStatusBar(true)

        binding.card.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                insets
            }
            setDebouncedClickListener {
                UpEventUtils.logEventWithPair("SubscribePage_Close_Click", "From", from)
                setResult(RESULT_OK)
                finish()
            }
        }

        // Adds only when absent; otherwise, after recreation, the restored fragment and a new one
        // would both sit in the container.
        if (supportFragmentManager.findFragmentByTag("ProductFragment") == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, productFragment, "ProductFragment").commit()
        }

        setFullScreenImmersive(this)

        // Reloads the reward ad ahead of the showRewardAd call that initListeners posts with a
        // delay.
        AdController.reloadRewardAd()
    }

    override fun initListeners() {
        // The 1500 ms delay counts from when initListeners posts it; RewardAdCallback gets a fresh
        // BooleanRef and the product fragment.
        binding.card.postDelayed({
            AdController.showRewardAd(this, "Reward", RewardAdCallback(this, Ref.BooleanRef(), productFragment))
        }, 1500)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_OK)
                finish()
            }
        })
    }
}
