/*
 * Implements NewsDb for Room: each DAO accessor returns an implementation object built on first
 * use and cached, and the overrides tell Room which tables to watch and clear, which migrations to
 * apply and which open delegate to use. Room calls createOpenDelegate when opening news.db; the
 * delegate gets this instance and so can reach onConnectionOpened. The table list appears twice,
 * in createInvalidationTracker and clearAllTables, and the two must name the same tables.
 * Databases at schema version 1 are carried to VERSION 2 by the single auto migration.
 */
package com.telrenia.android.localnews.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.dao.AiSummaryDao
import app.dao.AiSummaryRecordDao as AiSummaryDao_Impl
import app.dao.CommentRecordDao
import app.dao.CommentRecordDaoImpl as CommentRecordDao_Impl
import app.dao.DictWordDao
import app.dao.DictWordDaoImpl as DictWordDao_Impl
import app.dao.ElectionScheduleDao
import app.dao.DbDaoImpl as ElectionScheduleDao_Impl
import app.dao.FcmPushCategoryMigration
import app.dao.NewsRepository as FcmPushDao
import app.dao.FcmPushDao as FcmPushDao_Impl
import app.dao.InteractionNewsDao
import app.dao.InteractionNewsDaoImpl as InteractionNewsDao_Impl
import app.dao.LocalPushDao
import app.dao.DbStoreDaoImpl as LocalPushDao_Impl
import app.dao.NewsDbOpenCallback
import app.dao.NewsFeedRepository as NewsMediaDao
import app.dao.NewsMediaDao as NewsMediaDao_Impl
import app.dao.PushDao as NoticeDao
import app.dao.NoticeDao as NoticeDao_Impl
import app.dao.PopRecommendDao
import app.dao.PopRecommendDaoImpl as PopRecommendDao_Impl
import app.dao.NewsRemoteApi as PushConfigDao
import app.dao.PushConfigDaoImpl as PushConfigDao_Impl
import app.dao.PushNewsDao
import app.dao.PushNewsRecordDaoImpl as PushNewsDao_Impl
import app.dao.ReadingReportDao
import app.dao.ReadingReportsDaoImpl as ReadingReportDao_Impl
import app.dao.ResidentPushStore as ResidentPushDao
import app.dao.ResidentPushDaoImpl as ResidentPushDao_Impl
import app.dao.MarkNewsDao as MarkNewsDao_Impl
import app.dao.ReadNewsDao_Impl
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class NewsDb_Impl : NewsDb() {
    companion object {
        /** Schema version, the same as in NewsDbOpenCallback. */
        const val VERSION = 2

        /** Read by the DAO factories so that this class is loaded before a DAO is built. */
        const val INIT_FLAG = 1
    }

    /**
     * Each DAO field is a Kotlin lazy, synchronized by default, so its implementation is built
     * once per database on first access even under concurrent calls, and every later access
     * returns that same object.
     */
    private val _commentRecordDao: Lazy<CommentRecordDao> = lazy {
        CommentRecordDao_Impl(this)
    }
    private val _pushNewsDao: Lazy<PushNewsDao> = lazy {
        PushNewsDao_Impl(this)
    }
    private val _noticeDao: Lazy<NoticeDao> = lazy {
        NoticeDao_Impl(this)
    }
    private val _fcmPushDao: Lazy<FcmPushDao> = lazy {
        FcmPushDao_Impl(this)
    }
    private val _localPushDao: Lazy<LocalPushDao> = lazy {
        LocalPushDao_Impl(this)
    }
    private val _readingReportDao: Lazy<ReadingReportDao> = lazy {
        ReadingReportDao_Impl(this)
    }
    private val _pushConfigDao: Lazy<PushConfigDao> = lazy {
        PushConfigDao_Impl(this)
    }
    private val _electionScheduleDao: Lazy<ElectionScheduleDao> = lazy {
        ElectionScheduleDao_Impl(this)
    }
    private val _residentPushDao: Lazy<ResidentPushDao> = lazy {
        ResidentPushDao_Impl(this)
    }
    private val _newsMediaDao: Lazy<NewsMediaDao> = lazy {
        NewsMediaDao_Impl(this)
    }
    private val _popRecommendDao: Lazy<PopRecommendDao> = lazy {
        PopRecommendDao_Impl(this)
    }
    private val _dictWordDao: Lazy<DictWordDao> = lazy {
        DictWordDao_Impl(this)
    }
    private val _aiSummaryDao: Lazy<AiSummaryDao> = lazy {
        AiSummaryDao_Impl(this)
    }
    private val _readNewsDao: Lazy<ReadNewsDao> = lazy {
        ReadNewsDao_Impl(this)
    }
    private val _markNewsDao: Lazy<MarkNewsDao> = lazy {
        MarkNewsDao_Impl(this)
    }
    private val _interactionNewsDao: Lazy<InteractionNewsDao> = lazy {
        InteractionNewsDao_Impl(this)
    }

    /**
     * Returns one migration, from version 1 to 2, matching VERSION; raising VERSION without adding
     * a migration here leaves Room with no path, and NewsDb then falls back to a destructive
     * rebuild. The autoMigrationSpecs map is not read because no spec is required.
     */
    public override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        _autoMigrations.add(FcmPushCategoryMigration(1, 2))
        return _autoMigrations
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty, so no shadow tables and no views are declared to the tracker.
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val tableViewsMap: MutableMap<String, Set<String>> = mutableMapOf()
        // A table left out of this list raises no change notifications, so queries observing it
        // are not re-run after writes; a new entity table needs adding here and in clearAllTables.
        return InvalidationTracker(this, shadowTablesMap, tableViewsMap, "comment_record",
            "push_news_record", "notice", "fcm_push", "local_push", "reading_reports", "push_config",
            "election_schedule", "resident_push_v2", "news_media_v2", "pop_recommend_news",
            "dict_word", "ai_summary_record", "read_news", "mark_news", "interaction_news")
    }

    public override fun clearAllTables() {
        // Deletes the rows of the same 16 tables the tracker watches, in the same order; the false
        // argument is Room's flag saying there are no foreign keys to handle while clearing.
        super.performClear(false, "comment_record", "push_news_record", "notice", "fcm_push",
                "local_push", "reading_reports", "push_config", "election_schedule",
                "resident_push_v2", "news_media_v2", "pop_recommend_news", "dict_word",
                "ai_summary_record", "read_news", "mark_news", "interaction_news")
    }

    /**
     * Passing this lets NewsDbOpenCallback call back into onConnectionOpened once a connection is
     * open.
     */
    public override fun createOpenDelegate(): RoomOpenDelegateMarker = NewsDbOpenCallback(this)

    /** Lets the open delegate start the invalidation tracker on a newly opened connection. */
    fun onConnectionOpened(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * Empty because FcmPushCategoryMigration is constructed directly and takes no
     * AutoMigrationSpec from the builder.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Maps every DAO interface to an empty list, telling Room that none of them needs a type
     * converter.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(CommentRecordDao::class, emptyList())
        _typeConvertersMap.put(PushNewsDao::class, emptyList())
        _typeConvertersMap.put(NoticeDao::class, emptyList())
        _typeConvertersMap.put(FcmPushDao::class, emptyList())
        _typeConvertersMap.put(LocalPushDao::class, emptyList())
        _typeConvertersMap.put(ReadingReportDao::class, emptyList())
        _typeConvertersMap.put(PushConfigDao::class, emptyList())
        _typeConvertersMap.put(ElectionScheduleDao::class, emptyList())
        _typeConvertersMap.put(ResidentPushDao::class, emptyList())
        _typeConvertersMap.put(NewsMediaDao::class, emptyList())
        _typeConvertersMap.put(PopRecommendDao::class, emptyList())
        _typeConvertersMap.put(DictWordDao::class, emptyList())
        _typeConvertersMap.put(AiSummaryDao::class, emptyList())
        _typeConvertersMap.put(ReadNewsDao::class, emptyList())
        _typeConvertersMap.put(MarkNewsDao::class, emptyList())
        _typeConvertersMap.put(InteractionNewsDao::class, emptyList())
        return _typeConvertersMap
    }

    /**
     * The accessors only unwrap the lazy fields above, so repeated calls are cheap and yield one
     * instance per DAO.
     */
    public override fun readingReportDao(): ReadingReportDao = this._readingReportDao.value

    public override fun commentRecordDao(): CommentRecordDao = this._commentRecordDao.value

    public override fun interactionNewsDao(): InteractionNewsDao = this._interactionNewsDao.value

    public override fun markNewsDao(): MarkNewsDao = this._markNewsDao.value

    public override fun pushConfigDao(): PushConfigDao = this._pushConfigDao.value

    public override fun newsMediaDao(): NewsMediaDao = this._newsMediaDao.value

    public override fun popRecommendDao(): PopRecommendDao = this._popRecommendDao.value

    public override fun pushNewsDao(): PushNewsDao = this._pushNewsDao.value

    public override fun residentPushDao(): ResidentPushDao = this._residentPushDao.value

    public override fun readNewsDao(): ReadNewsDao = this._readNewsDao.value

    public override fun fcmPushDao(): FcmPushDao = this._fcmPushDao.value

    public override fun noticeDao(): NoticeDao = this._noticeDao.value

    public override fun aiSummaryDao(): AiSummaryDao = this._aiSummaryDao.value

    public override fun electionScheduleDao(): ElectionScheduleDao = this._electionScheduleDao.value

    public override fun dictWordDao(): DictWordDao = this._dictWordDao.value
}
