/*
 * Gson type token for reading JSON into a single Comment.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.comment.Comment

import com.google.gson.reflect.TypeToken

class HotCommentTypeToken : TypeToken<Comment>()
