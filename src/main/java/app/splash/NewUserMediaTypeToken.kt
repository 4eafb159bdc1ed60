/*
 * Supplies Gson with the reflected type of a nullable NewUserMedia for parsing.
 */
package app.splash

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.NewUserMedia

class NewUserMediaTypeToken : TypeToken<NewUserMedia?>()
