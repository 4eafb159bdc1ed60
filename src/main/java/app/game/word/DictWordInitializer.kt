/*
 * Fills the dictionary word table once. Unless a stored flag says this is done, it reads an
 * encrypted JSON array of strings from the app assets, decrypts it, wraps each string in a
 * DictWord and hands the list to the dictionary DAO.
 */
package app.game.word

import app.news.detail.PushNoticeHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.game.DictWord
import com.tencent.mmkv.MMKV
import java.io.InputStreamReader

class DictWordInitializer {

    suspend fun initDictWords() {
        var mmkvIsInit = false
        try {
            mmkvIsInit = MMKV.defaultMMKV().decodeBool("mmkv_key_init_dict", false)
        } catch (e: Exception) {
            e.toString()
        }
        // If the flag cannot be read, seeding is treated as not done and runs.
        if (mmkvIsInit) return
        val context = NewsApplication.Utils.getInstance()

        val inputStream = context.assets.open("dict_word.json")

        try {
            val jsonStr = InputStreamReader(inputStream).readText()
            val plainText = PushNoticeHelper.decryptAes(jsonStr)
            val listType = object : TypeToken<List<String>>() {}.type
            val typedList = Gson().fromJson<List<String>>(plainText, listType)
            val wordList = typedList.map { DictWord(word = it) }
            val db = NewsDb.getDatabase(context).dictWordDao()
            db.fetchNewsByIds(wordList)
            // The flag is written only after the DAO call returns, so any earlier failure leaves
            // it unset and the next call retries.
            try {
                MMKV.defaultMMKV().encode("mmkv_key_init_dict", true)
            } catch (e: Exception) {
                e.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream.close()
        }
    }
}
