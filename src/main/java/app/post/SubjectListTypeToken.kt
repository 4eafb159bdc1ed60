/*
 * A Gson type token that keeps the generic List<SubjectResp> type available at runtime for
 * deserialization.
 */
package app.post

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.SubjectResp

class SubjectListTypeToken : TypeToken<List<SubjectResp>>() {}
