package app.linkshare

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer

/**
 * Outcome of a Facebook link share. The share bonus is already marked pending when the dialog
 * opens and is credited on resume, so success, cancel and error need no handling here.
 */
class LinkShareCallback : FacebookCallback<Sharer.Result> {

    override fun onSuccess(result: Sharer.Result) {
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
    }
}
