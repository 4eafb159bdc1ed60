/*
 * Deletes the saved post draft from the default MMKV store. Election mode uses the election key
 * and other modes use the normal key. Any exception from the store is caught and dropped.
 */
package com.telrenia.android.localnews.ui.post

import com.tencent.mmkv.MMKV

suspend fun PostActivity.clearCache() {
    if (PostActivity.isElectionMode(modeType)) {
        try {
            MMKV
                .defaultMMKV()
                .removeValueForKey("key_post_cache_election_post")
        } catch (ignore: Exception) {
            ignore.toString()
        }
    } else {
        try {
            MMKV
                .defaultMMKV()
                .removeValueForKey("key_post_cache_nor_post")
        } catch (ignore: Exception) {
            ignore.toString()
        }
    }
}
