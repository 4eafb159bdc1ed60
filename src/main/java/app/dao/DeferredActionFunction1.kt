/*
 * Holds one-argument actions chosen by caseId, and each case casts p1 to the type it needs. The
 * cases clear the read_news table on a connection, test for a first paragraph, turn a throwable
 * into text, take the first regex group, or reset the VIP notice switch for a non-VIP user.
 * Unknown case numbers return Unit.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import app.chat.UserCenter
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import java.util.Objects

class DeferredActionFunction1(
    val caseId: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (caseId) {
                0 -> {
                    (p1 as SQLiteConnection).prepare("DELETE FROM read_news").use {
                        // use closes the statement even if step throws, and a single step runs the
                        // DELETE over the whole table.
                        it.step()
                    }
                    Unit
                }

                1 -> p1 is ParagraphModel.FirstParagraph

                2 -> {
                    // Objects.toString maps a null throwable to the text "null", so a null p1 does
                    // not throw here.
                    Objects.toString(p1 as Throwable?)
                    Unit
                }

                3 -> {
                    Objects.toString(p1 as Throwable?)
                    Unit
                }

                // groupValues[1] needs the regex to have at least one capturing group, or it
                // throws IndexOutOfBoundsException. An optional group that did not match gives an
                // empty string.
                4 -> (p1 as MatchResult).groupValues[1]

                5 -> {
                    // Only non-VIP users with a stored current user are checked. When the reset
                    // flag is set, the switch is reset, the user saved, and the notice settings
                    // updated from that same user object.
                    if (!UserCenter.isVip()) {
                        val user = UserCenter.getCurrentUser()
                        if (user != null) {
                            user.isVipNoticeNeedToReset()
                            if (user.isVipNoticeNeedToReset()) {
                                user.resetVipNoticeSwitch()
                                UserCenter.saveUser(user)
                                NewsNotificationSettingsActivity.updateNoticeSettings(user)
                            }
                        }
                    }
                    Unit
                }

                else -> Unit
            }
}
