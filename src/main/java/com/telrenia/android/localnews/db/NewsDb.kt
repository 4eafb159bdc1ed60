/*
 * Declares the Room database and its DAO accessors, and hands out one process-wide instance
 * through getDatabase. The instance is built on the first call from the file news.db, accepts
 * queries on the main thread, and is rebuilt from scratch when Room finds no migration path to the
 * current version.
 */
package com.telrenia.android.localnews.db

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.AiSummaryDao
import app.dao.CommentRecordDao
import app.dao.DictWordDao
import app.dao.ElectionScheduleDao
import app.dao.NewsRepository as FcmPushDao
import app.dao.InteractionNewsDao
import app.dao.NewsFeedRepository as NewsMediaDao
import app.dao.PushDao as NoticeDao
import app.dao.PopRecommendDao
import app.dao.NewsRemoteApi as PushConfigDao
import app.dao.PushNewsDao
import app.dao.ReadingReportDao
import app.dao.ResidentPushStore as ResidentPushDao
import kotlinx.coroutines.sync.Mutex

abstract class NewsDb : RoomDatabase() {
    abstract fun readingReportDao(): ReadingReportDao
    abstract fun commentRecordDao(): CommentRecordDao
    abstract fun interactionNewsDao(): InteractionNewsDao
    abstract fun markNewsDao(): MarkNewsDao
    abstract fun pushConfigDao(): PushConfigDao
    abstract fun newsMediaDao(): NewsMediaDao
    abstract fun popRecommendDao(): PopRecommendDao
    abstract fun pushNewsDao(): PushNewsDao
    abstract fun residentPushDao(): ResidentPushDao
    abstract fun readNewsDao(): ReadNewsDao
    abstract fun fcmPushDao(): FcmPushDao
    abstract fun noticeDao(): NoticeDao
    abstract fun aiSummaryDao(): AiSummaryDao
    abstract fun electionScheduleDao(): ElectionScheduleDao
    abstract fun dictWordDao(): DictWordDao

    companion object {

        init {
            Mutex()
        }

        // For Singleton instantiation
        @Volatile
        private var instance: NewsDb? = null

        fun getDatabase(context: Application): NewsDb {
            return instance ?: synchronized(this) {
                instance?.let { return it }
                val builder = Room.databaseBuilder(context, NewsDb::class.java, "news.db")
                // Without this Room throws when a DAO call runs on the main thread.
                builder.allowMainThreadQueries()
                // Migrations come from NewsDb_Impl.createAutoMigrations; a version jump they do
                // not cover makes Room drop and recreate the tables, losing stored rows.
                return builder.fallbackToDestructiveMigration().build().also {
                    instance = it
                }
            }
        }
    }
}
