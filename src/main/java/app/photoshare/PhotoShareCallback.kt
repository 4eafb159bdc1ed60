package app.photoshare

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer

/**
 * Outcome of a Facebook photo share. The photo share earns no bonus and reports nothing, so
 * success, cancel and error need no handling here.
 */
class PhotoShareCallback : FacebookCallback<Sharer.Result> {

    override fun onSuccess(result: Sharer.Result) {
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
    }
}
