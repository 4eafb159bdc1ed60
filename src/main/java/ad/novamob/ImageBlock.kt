/*
 * A Gson type token that keeps the generic type List<Long> for deserialization.
 */
package ad.novamob

import com.google.gson.reflect.TypeToken

class ImageBlock: TypeToken<List<Long>>()
