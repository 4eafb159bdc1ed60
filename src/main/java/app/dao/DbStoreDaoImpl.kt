package app.dao

import androidx.room.RoomDatabase

/** Room implementation of [LocalPushDao]. */
class DbStoreDaoImpl(val db: RoomDatabase) : LocalPushDao
