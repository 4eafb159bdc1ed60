package app.dao

import androidx.room.RoomDatabase

class ElectionScheduleDaoImpl(val db: RoomDatabase) : ElectionScheduleDao {
    val insertAdapter = ElectionScheduleInsertionAdapter()
}
