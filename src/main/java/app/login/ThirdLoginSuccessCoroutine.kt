package app.login

import com.telrenia.android.localnews.model.AuthModel

/** Runs after a third-party login succeeded, with the app account it signed in to. */
typealias ThirdLoginSuccessCoroutine = suspend (AuthModel) -> Unit
