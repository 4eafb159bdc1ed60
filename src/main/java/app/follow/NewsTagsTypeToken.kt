/*
 * Gson type token for deserializing a single UserNewsTag value.
 */
package app.follow

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.UserNewsTag

class NewsTagsTypeToken : TypeToken<UserNewsTag>()
