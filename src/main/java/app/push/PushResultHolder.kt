/*
 * Gson TypeToken subclass that captures PushResult as a Type readable at runtime.
 */
package app.push

import com.telrenia.android.localnews.model.PushResult
import com.google.gson.reflect.TypeToken

class PushResultHolder : TypeToken<PushResult>()
