/*
 * Maps an ElectionSchedule onto the twelve placeholders of an INSERT OR REPLACE into
 * election_schedule, so a row that conflicts on a key is replaced rather than rejected.
 */
package app.dao

import com.telrenia.android.localnews.model.election.ElectionSchedule
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class ElectionScheduleInsertionAdapter : EntityInsertAdapter<ElectionSchedule>() {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `election_schedule` (`id`,`status`,`specialId`,`title`,`desc`,`start_time`,`end_time`,`has_news`,`is_subscription`,`subscription_type`,`system_calendar_id`,`insert_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Placeholder indexes follow the column order in createQuery. Int fields are widened to Long,
     * and isSubscription is stored as 1 or 0.
     */
    override fun bind(statement: SQLiteStatement, entity: ElectionSchedule) {
        val schedule = entity
        statement.bindLong(1, schedule.id.toLong())
        statement.bindLong(2, schedule.status.toLong())
        statement.bindLong(3, schedule.specialId.toLong())
        statement.bindText(4, schedule.title)
        statement.bindText(5, schedule.desc)
        statement.bindLong(6, schedule.startTime)
        statement.bindLong(7, schedule.endTime)
        statement.bindLong(8, schedule.hasNew.toLong())
        statement.bindLong(9, if (schedule.isSubscription) 1L else 0L)
        statement.bindLong(10, schedule.subscriptionType.toLong())
        statement.bindLong(11, schedule.systemCalendarId)
        statement.bindLong(12, schedule.insertTime)
    }
}
