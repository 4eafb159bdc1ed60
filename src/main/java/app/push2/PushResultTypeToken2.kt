/*
 * Gson type token that captures PushResult as a full type for deserialization.
 */
package app.push2

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.PushResult

class PushResultTypeToken2 : TypeToken<PushResult>()
