package app.util

import app.interaction.ClickListenerDispatcher
import app.login.ThirdLoginSuccessCoroutine
import app.util5.ThirdLoginCoroutine
import com.telrenia.android.localnews.network.req.LoginReq

/** Sign-in with a third-party account (see ThirdLoginCoroutine). */
object LoginUtil {
    suspend fun thirdLogin(req: LoginReq, viewModel: ClickListenerDispatcher, onSuccess: ThirdLoginSuccessCoroutine) =
        ThirdLoginCoroutine(req, viewModel, onSuccess)
}
