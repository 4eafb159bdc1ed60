package app.dao

import androidx.room.RoomDatabase

class LocalPushDaoImpl(val db: RoomDatabase) : LocalPushDao
