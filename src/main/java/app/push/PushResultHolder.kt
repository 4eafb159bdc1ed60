package app.push

import com.telrenia.android.localnews.model.PushResult
import vb.a

/**
 * Binds the generic base class to PushResult and adds no members.
 */
class PushResultHolder : a<PushResult>()
