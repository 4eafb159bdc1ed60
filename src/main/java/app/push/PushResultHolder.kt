package app.push

import com.telrenia.android.localnews.model.PushResult
import com.google.gson.reflect.TypeToken as a

/**
 * Binds the generic base class to PushResult and adds no members.
 */
class PushResultHolder : a<PushResult>()
