package com.telrenia.android.localnews.db

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.AiSummaryDao
import dao.DictWordDao
import dao.ElectionScheduleDao
import dao.FcmPushDao
import app.dao.InteractionNewsDao
import dao.NewsMediaDao
import dao.NoticeDao
import app.dao.PopRecommendDao
import dao.PushConfigDao
import app.dao.PushNewsDao
import app.dao.ReadingReportDao
import dao.ResidentPushDao
import ho.f_2

abstract class NewsDb : RoomDatabase() {
    abstract fun readingReportDao(): ReadingReportDao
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
            // Runs once, when the companion is first loaded, before any getDatabase call.
            f_2.a()
        }

        // For Singleton instantiation
        @Volatile
        private var instance: NewsDb? = null

        fun getDatabase(context: Application): NewsDb {
            // The volatile read is the fast path. The check inside the lock stops two threads that
            // both saw null from building two databases.
            return instance ?: synchronized(this) {
                instance?.let { return it }
                val builder = Room.databaseBuilder(context, NewsDb::class.java, "news.db")
                builder.a()
                // A schema change with no matching migration drops and recreates the tables, so
                // stored rows are lost instead of the app crashing.
                return builder.fallbackToDestructiveMigration().build().also {
                    instance = it
                }
            }
        }
    }
}
