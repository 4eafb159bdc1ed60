/*
 * Gives PostActivity one call that clears PostViewModel's shared temporary post cache.
 */
package com.telrenia.android.localnews.ui.post

import app.post.PostViewModel

internal fun PostActivity.clearPostCache() {
    PostViewModel.clearTempPostCache()
}
