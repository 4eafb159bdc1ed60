package com.telrenia.android.localnews.ui.login

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.loadmore.BaseActivity
import app.login.LoginFacebookCallback
import app.login.ThirdLoginViewModel
import app.post.ActivityResultDispatcher
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import ui.binding.ActivityLoginBinding

/**
 * Signs in with Google or Facebook. The third-party account is exchanged for an app login by
 * [ThirdLoginViewModel]; on success the screen closes, with RESULT_OK when the caller asked for a
 * result ("extra_key_is_get_result").
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /** Where the login was started from, logged with the login events. */
    enum class From {
        Comment, TASK, Me, Ugc, Election, NewsDetailUGC, NewsDetailElection;

        val from: String get() = name
    }

    val from: From? by lazy { intent.getSerializableExtra(EXTRA_KEY_FROM) as? From }

    val viewModelLazy = lazy { ViewModelProvider(this)[ThirdLoginViewModel::class.java] }

    /** Whether the caller asked for a result ("extra_key_is_get_result"). */
    val returnResult: Boolean get() = intent.getBooleanExtra(EXTRA_KEY_IS_GET_RESULT, false)

    /** The outcome of the last sign-in: 0 none yet, 1 success, 2 failure. */
    var loginResult: Int = 0

    var callbackManager: CallbackManager? = null

    var googleSignInClient: GoogleSignInClient? = null

    var signInLauncher: ActivityResultLauncher<Intent>? = null

    private val loadingDialog by lazy { LoadingDialogFragment() }

    override fun createBinding(parent: ViewGroup?): ActivityLoginBinding =
        ActivityLoginBinding.inflate(layoutInflater, parent, false)

    override fun hasToolbar() = false

    override fun initViews() {
        // Registered here, before the activity is started, as registerForActivityResult requires.
        val dispatcher = ActivityResultDispatcher(this, 1)
        signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            dispatcher.onActivityResult(it)
        }
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestProfile()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, options)
        val manager = CallbackManager.Factory.create()
        callbackManager = manager
        LoginManager.getInstance().registerCallback(manager, LoginFacebookCallback(this))
        viewModelLazy.value.loginSuccess.observe(this, LoginLiveDataObserver { success ->
            // A failed login only clears the loading state, so it can be retried.
            dismissLoading()
            if (success == true) {
                if (intent.getBooleanExtra(EXTRA_KEY_IS_GET_RESULT, false)) {
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
        })
    }

    override fun initListeners() {
        binding.ivClose.setOnClickListener { finish() }
        binding.loginGoogle.setOnClickListener {
            showLoading()
            googleSignInClient?.signInIntent?.let { signInLauncher?.launch(it) }
        }
        binding.loginFacebook.setOnClickListener {
            showLoading()
            callbackManager?.let {
                LoginManager.getInstance().logInWithReadPermissions(this, it, listOf("public_profile"))
            }
        }
    }

    /** Starts the Google sign-in, as the Google button does. */
    fun performLogin() {
        showLoading()
        googleSignInClient?.signInIntent?.let { signInLauncher?.launch(it) }
    }

    /** A login of the given type; the guest type (3) goes on without an account, so the screen closes. */
    fun login(type: Int) {
        if (type == 3) finish() else performLogin()
    }

    fun showLoading() {
        if (!loadingDialog.isDialogShowing()) {
            loadingDialog.showDialog(supportFragmentManager)
        }
    }

    private fun dismissLoading() {
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    /** A failed, cancelled or refused sign-in only clears the loading state, so it can be retried. */
    fun onLoginFailed() {
        dismissLoading()
    }

    companion object {
        const val EXTRA_KEY_FROM = "extra_key_from"
        const val EXTRA_KEY_IS_GET_RESULT = "extra_key_is_get_result"
    }
}
