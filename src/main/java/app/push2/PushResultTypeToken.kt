/*
 * Captures the PushResult type as a Gson TypeToken for typed JSON parsing.
 */
package app.push2

import com.telrenia.android.localnews.model.PushResult

class PushResultTypeToken : com.google.gson.reflect.TypeToken<PushResult>()
