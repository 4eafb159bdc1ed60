/*
 * Gson TypeToken for List<Long>, used to parse the stored read-news id list.
 */
package app.util5

import com.google.gson.reflect.TypeToken

class ReadNewsIdListType : TypeToken<List<Long>>()
