package app.dao

import androidx.room.RoomDatabase

/** Room implementation of [ElectionScheduleDao]. */
class DbDaoImpl(val db: RoomDatabase) : ElectionScheduleDao {
    val insertAdapter = ElectionScheduleInsertionAdapter()
}
