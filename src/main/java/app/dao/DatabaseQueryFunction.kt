/*
 * Reads one of two tables through a prepared SQLite statement and turns the rows into model
 * objects, chosen by opcode. invoke receives a connection, prepares the SQL, binds keyValue as the
 * only parameter and resolves each column index by name. It then steps through the rows and closes
 * the statement in a finally block. The word branch yields a nullable DictWord built from at most
 * the first row; every other opcode yields a mutable list of PushConfig, one per row. The result
 * is typed Any?, so a caller must cast it to the shape its opcode produces.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.game.DictWord

// Room query callback; opcode 0 loads one dict word, otherwise the push configs of a push type.
class DatabaseQueryFunction(
    val keyValue: String,
    val opcode: Int
) : Function1<SQLiteConnection, Any?> {
    /**
     * The statement is prepared and closed within each call, so the instance keeps no state
     * besides its two constructor values and can be invoked again for the same key and opcode.
     */
    override fun invoke(receiver: SQLiteConnection): Any? {
        // Only opcode 0 selects the dict_word query; any other value, for example 1 or -5, falls
        // to the push_config branch.
        return when (opcode) {
            0 -> {
                val _connection = receiver
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM dict_word WHERE word = ?")
                try {
                    var _argIndex = 1
                    // SQLite parameters are numbered from 1, so index 1 fills the single ? in the
                    // WHERE clause, with keyValue bound as text.
                    _stmt.bindText(_argIndex, keyValue)
                    // Columns are looked up by name rather than by position, so the table's column
                    // order may change freely; a missing column makes getColumnIndexOrThrow throw
                    // before any row is read.
                    val _cursorIndexOfWord: Int = getColumnIndexOrThrow(_stmt, "word")
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _result: com.telrenia.android.localnews.model.game.DictWord?
                    if (_stmt.step()) {
                        val _item: com.telrenia.android.localnews.model.game.DictWord
                        val _tmpWord: String
                        _tmpWord = _stmt.getText(_cursorIndexOfWord)
                        _item = com.telrenia.android.localnews.model.game.DictWord(_tmpWord)
                        // id is not a constructor argument of DictWord, so it is read separately
                        // and assigned on the new object after construction.
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        _item.id = _tmpId
                        _result = _item
                    } else {
                        _result = null
                    }
                    // The branch's value is the last expression of the try block; finally still
                    // runs before that value leaves the method.
                    _result
                } finally {
                    // Runs after the result is produced or after an exception from binding, column
                    // lookup or reading, so the per-call statement is released on every path.
                    _stmt.close()
                }
            }
            else -> {
                val _connection = receiver
                // Selects every column of push_config whose push_type equals keyValue; each column
                // looked up below must exist or the lookup throws.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * from push_config where push_type = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, keyValue)
                    // Indices are resolved once before the loop and reused for every row, since
                    // column positions do not change between rows of one statement.
                    val _cursorIndexOfPushType: Int = getColumnIndexOrThrow(_stmt, "push_type")
                    val _cursorIndexOfPullFreq: Int = getColumnIndexOrThrow(_stmt, "pull_freq")
                    val _cursorIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
                    val _cursorIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "end_time")
                    val _cursorIndexOfPreLoadAd: Int = getColumnIndexOrThrow(_stmt, "pre_load_ad")
                    val _cursorIndexOfIsHang: Int = getColumnIndexOrThrow(_stmt, "is_hang")
                    val _cursorIndexOfScreenStatus: Int = getColumnIndexOrThrow(_stmt, "screen_status")
                    val _cursorIndexOfLightScreen: Int = getColumnIndexOrThrow(_stmt, "light_screen")
                    val _cursorIndexOfNeedSound: Int = getColumnIndexOrThrow(_stmt, "need_sound")
                    val _cursorIndexOfNeedVibrate: Int = getColumnIndexOrThrow(_stmt, "need_vibrate")
                    val _cursorIndexOfMaskReturnKey: Int = getColumnIndexOrThrow(_stmt, "mask_return_key")
                    val _cursorIndexOfClosePopWindow: Int = getColumnIndexOrThrow(_stmt, "close_pop_window")
                    val _cursorIndexOfUseAc: Int = getColumnIndexOrThrow(_stmt, "use_ac")
                    val _cursorIndexOfFirstDayEffect: Int = getColumnIndexOrThrow(_stmt, "first_day_effect")
                    val _cursorIndexOfShowDetail: Int = getColumnIndexOrThrow(_stmt, "show_detail")
                    val _cursorIndexOfShowExpire: Int = getColumnIndexOrThrow(_stmt, "show_expire")
                    val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "update_time")
                    val _cursorIndexOfLangscapeDisplay: Int = getColumnIndexOrThrow(_stmt, "langscape_display")
                    val _cursorIndexOfReceptionDisplay: Int = getColumnIndexOrThrow(_stmt, "reception_display")
                    val _cursorIndexOfMaxFlag: Int = getColumnIndexOrThrow(_stmt, "max_flag")
                    val _cursorIndexOfAllowClean: Int = getColumnIndexOrThrow(_stmt, "allow_clean")
                    val _cursorIndexOfClosePopWindowByUnlock: Int = getColumnIndexOrThrow(_stmt, "close_pop_window_by_unlock")
                    val _cursorIndexOfIsMute: Int = getColumnIndexOrThrow(_stmt, "is_mute")
                    val _cursorIndexOfNoticeCount: Int = getColumnIndexOrThrow(_stmt, "notice_count")
                    val _cursorIndexOfNoticeExpire: Int = getColumnIndexOrThrow(_stmt, "notice_expire")
                    val _cursorIndexOfSysFlag: Int = getColumnIndexOrThrow(_stmt, "sys_flag")
                    val _cursorIndexOfMemType: Int = getColumnIndexOrThrow(_stmt, "mem_type")
                    val _cursorIndexOfCallFlag: Int = getColumnIndexOrThrow(_stmt, "call_flag")
                    val _cursorIndexOfIsFloat: Int = getColumnIndexOrThrow(_stmt, "is_float")
                    val _cursorIndexOfShowFloatExpire: Int = getColumnIndexOrThrow(_stmt, "show_float_expire")
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    // Starts empty so that a push type with no rows yields an empty list, never
                    // null.
                    val _result: MutableList<PushConfig> = mutableListOf()
                    // step() returns true while a row is available; each pass maps exactly one
                    // row, and the loop ends after the last one.
                    while (_stmt.step()) {
                        val _item: PushConfig
                        val _tmpPushType: String
                        _tmpPushType = _stmt.getText(_cursorIndexOfPushType)
                        val _tmpPullFreq: Int
                        // Integer columns are read as Long and narrowed with toInt(), which keeps
                        // only the low 32 bits: a stored 4294967297 becomes 1 and 2147483648
                        // becomes -2147483648. The same narrowing applies to every Int field
                        // below.
                        _tmpPullFreq = _stmt.getLong(_cursorIndexOfPullFreq).toInt()
                        val _tmpStartTime: Long
                        // start_time and end_time are kept as Long without narrowing, unlike
                        // update_time further down, which is cut to Int.
                        _tmpStartTime = _stmt.getLong(_cursorIndexOfStartTime)
                        val _tmpEndTime: Long
                        _tmpEndTime = _stmt.getLong(_cursorIndexOfEndTime)
                        val _tmpPreLoadAd: Int
                        _tmpPreLoadAd = _stmt.getLong(_cursorIndexOfPreLoadAd).toInt()
                        val _tmpIsHang: Int
                        _tmpIsHang = _stmt.getLong(_cursorIndexOfIsHang).toInt()
                        val _tmpScreenStatus: Int
                        _tmpScreenStatus = _stmt.getLong(_cursorIndexOfScreenStatus).toInt()
                        val _tmpLightScreen: Int
                        _tmpLightScreen = _stmt.getLong(_cursorIndexOfLightScreen).toInt()
                        val _tmpNeedSound: Int
                        _tmpNeedSound = _stmt.getLong(_cursorIndexOfNeedSound).toInt()
                        val _tmpNeedVibrate: Int
                        _tmpNeedVibrate = _stmt.getLong(_cursorIndexOfNeedVibrate).toInt()
                        val _tmpMaskReturnKey: Int
                        _tmpMaskReturnKey = _stmt.getLong(_cursorIndexOfMaskReturnKey).toInt()
                        val _tmpClosePopWindow: Int
                        _tmpClosePopWindow = _stmt.getLong(_cursorIndexOfClosePopWindow).toInt()
                        val _tmpUseAc: Int
                        _tmpUseAc = _stmt.getLong(_cursorIndexOfUseAc).toInt()
                        val _tmpFirstDayEffect: Int
                        _tmpFirstDayEffect = _stmt.getLong(_cursorIndexOfFirstDayEffect).toInt()
                        val _tmpShowDetail: Int
                        _tmpShowDetail = _stmt.getLong(_cursorIndexOfShowDetail).toInt()
                        val _tmpShowExpire: Int
                        _tmpShowExpire = _stmt.getLong(_cursorIndexOfShowExpire).toInt()
                        val _tmpUpdateTime: Int
                        _tmpUpdateTime = _stmt.getLong(_cursorIndexOfUpdateTime).toInt()
                        val _tmpLangscapeDisplay: Int
                        _tmpLangscapeDisplay = _stmt.getLong(_cursorIndexOfLangscapeDisplay).toInt()
                        val _tmpReceptionDisplay: Int
                        _tmpReceptionDisplay = _stmt.getLong(_cursorIndexOfReceptionDisplay).toInt()
                        val _tmpMaxFlag: Int
                        _tmpMaxFlag = _stmt.getLong(_cursorIndexOfMaxFlag).toInt()
                        val _tmpAllowClean: Int
                        _tmpAllowClean = _stmt.getLong(_cursorIndexOfAllowClean).toInt()
                        val _tmpClosePopWindowByUnlock: Int
                        _tmpClosePopWindowByUnlock = _stmt.getLong(_cursorIndexOfClosePopWindowByUnlock).toInt()
                        val _tmpIsMute: Int
                        _tmpIsMute = _stmt.getLong(_cursorIndexOfIsMute).toInt()
                        val _tmpNoticeCount: Int
                        _tmpNoticeCount = _stmt.getLong(_cursorIndexOfNoticeCount).toInt()
                        val _tmpNoticeExpire: Int
                        _tmpNoticeExpire = _stmt.getLong(_cursorIndexOfNoticeExpire).toInt()
                        val _tmpSysFlag: Int
                        _tmpSysFlag = _stmt.getLong(_cursorIndexOfSysFlag).toInt()
                        val _tmpMemType: Int
                        _tmpMemType = _stmt.getLong(_cursorIndexOfMemType).toInt()
                        val _tmpCallFlag: Int
                        _tmpCallFlag = _stmt.getLong(_cursorIndexOfCallFlag).toInt()
                        val _tmpIsFloat: Int
                        _tmpIsFloat = _stmt.getLong(_cursorIndexOfIsFloat).toInt()
                        val _tmpShowFloatExpire: Int
                        _tmpShowFloatExpire = _stmt.getLong(_cursorIndexOfShowFloatExpire).toInt()
                        // Arguments are positional and most share the type Int, so their order
                        // must match PushConfig's constructor exactly; swapping two would still
                        // compile and silently store values in the wrong fields.
                        _item =
                            PushConfig(_tmpPushType,_tmpPullFreq,_tmpStartTime,_tmpEndTime,_tmpPreLoadAd,_tmpIsHang,_tmpScreenStatus,_tmpLightScreen,_tmpNeedSound,_tmpNeedVibrate,_tmpMaskReturnKey,_tmpClosePopWindow,_tmpUseAc,_tmpFirstDayEffect,_tmpShowDetail,_tmpShowExpire,_tmpUpdateTime,_tmpLangscapeDisplay,_tmpReceptionDisplay,_tmpMaxFlag,_tmpAllowClean,_tmpClosePopWindowByUnlock,_tmpIsMute,_tmpNoticeCount,_tmpNoticeExpire,_tmpSysFlag,_tmpMemType,_tmpCallFlag,_tmpIsFloat,_tmpShowFloatExpire)
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        // id is set after construction because it is not among the constructor
                        // arguments.
                        _item.id = _tmpId
                        _result.add(_item)
                    }
                    // The query has no ORDER BY, so rows appear in whatever order SQLite returns
                    // them.
                    _result
                } finally {
                    _stmt.close()
                }
            }

        }
    }
}
