/*
 * Saves the unfinished post as a draft and then closes the activity. The text, image URIs as
 * strings, subjects, city, election camp and current news go into one PostCache. It is stored
 * through KvStore on the IO dispatcher, under the election or normal key by mode. These are the
 * same keys that clearCache removes.
 */
package com.telrenia.android.localnews.ui.post

import android.net.Uri
import com.telrenia.android.localnews.network.rsp.SubjectResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util5.KvStore

suspend fun PostActivity.handleBackPress(content: String, images: List<Uri>, subjects: List<SubjectResp>) {
    withContext(Dispatchers.IO) {
        if (PostActivity.isElectionMode(modeType)) {
            KvStore.putObject(
                PostActivity.PostCache(
                    content,
                    images.map { it.toString() },
                    subjects,
                    city,
                    electionCamp,
                    viewModel.currentNews
                ),
                "key_post_cache_election_post"
            )
        } else {
            KvStore.putObject(
                PostActivity.PostCache(
                    content,
                    images.map {
                        it.toString()
                    },
                    subjects,
                    city,
                    electionCamp,
                    viewModel.currentNews
                ),
                "key_post_cache_nor_post"
            )
        }
    }

    // This runs only after the IO write returns, so the draft is stored before the activity
    // finishes.
    finish()
}
