/*
 * Builds, drops and checks the on-disk schema of a Room database with sixteen app tables plus
 * Room's own room_master_table. Room calls createAllTables when no schema exists yet and
 * dropAllTables when it discards one, and it brackets migrations with onPreMigrate and
 * onPostMigrate. onValidateSchema then compares every table with the expected shape and fails on
 * the first table that differs. The CREATE statements, the drop list, the column maps in
 * onValidateSchema and the identity hash in the constructor describe the same schema. A change to
 * one table has to be made in all four places, or validation fails.
 */
package app.dao

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.telrenia.android.localnews.db.NewsDb_Impl

/**
 * Declares schema version 2 to Room and supplies two identity hashes that Room compares with the
 * row stored in room_master_table when it opens the database. The identityHash string here must be
 * identical to the literal written by createAllTables, because a fresh database stores that
 * literal and the next open compares it against this constructor value. The database reference is
 * used only by onOpen.
 */
class NewsDbOpenCallback(val database: NewsDb_Impl) :
    RoomOpenDelegate(
        version = 2,
        identityHash = "bbed10a38a7661c2975828d3e8d7b8fa",
        legacyIdentityHash = "27aa790c74a942d4dc16034075282275"
    ) {
    /**
     * Runs one CREATE TABLE IF NOT EXISTS per table, so a second call on a database that already
     * has these tables changes nothing and does not fail. The column order and DEFAULT clauses
     * here are what TableInfo.read later reports, so they must agree with the column maps in
     * onValidateSchema.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // The key is the pair (recommend_id, reply_id), not news_id. Two rows with recommend_id 5
        // and reply_id 0 collide even if their news_id values differ, while recommend_id 5 with
        // reply_id 1 is a separate row. show defaults to 1 and like defaults to 0 when an insert
        // leaves them out.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))")
        // id is declared last but is the INTEGER PRIMARY KEY AUTOINCREMENT. An insert that omits
        // it gets a new rowid that SQLite never reuses for this table, even after deletes. Most
        // other columns have DEFAULT values, so only news_id must be supplied. The text column
        // like_count defaults to an empty literal, not '0'.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `push_news_record` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `comment_count` INTEGER NOT NULL DEFAULT 0, `type` TEXT NOT NULL DEFAULT 'local', `push_show_time` INTEGER NOT NULL DEFAULT 0, `badge_shown` INTEGER NOT NULL DEFAULT 0, `obj_type` INTEGER NOT NULL DEFAULT 0, `media_name` TEXT NOT NULL DEFAULT '', `like_count` TEXT NOT NULL DEFAULT '', `user_content` TEXT NOT NULL DEFAULT '', `election_content` TEXT NOT NULL DEFAULT '', `notice_type` TEXT NOT NULL DEFAULT '0', `comment_closed` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // id is a plain INTEGER primary key without AUTOINCREMENT, so callers supply it, and a
        // second insert with the same id conflicts. news_img is the only column in this table
        // without NOT NULL, which is why its validation entry below passes false for the not-null
        // flag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notice` (`id` INTEGER NOT NULL, `news_id` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `news_img` TEXT DEFAULT '', `news_title` TEXT NOT NULL DEFAULT '', `from_user_name` TEXT NOT NULL DEFAULT '', `from_user_head_url` TEXT NOT NULL DEFAULT '', `from_user_account_type` INTEGER NOT NULL, `type` INTEGER NOT NULL, `obj_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `notice_flag` INTEGER NOT NULL, `is_read` INTEGER NOT NULL DEFAULT 0, `notice_type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        // This is the widest table. news_id is stored as TEXT here, while the other tables store
        // it as INTEGER, so code that joins or compares across tables has to convert it. The
        // autoincrement id sits between category_id and screen_status instead of at the end.
        // allow_clean defaults to 1, and most other integer columns default to 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `fcm_push` (`notice_type` TEXT NOT NULL DEFAULT '', `jump_pape` TEXT NOT NULL DEFAULT '', `news_id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `comment_count` INTEGER NOT NULL DEFAULT 0, `news_type` INTEGER NOT NULL DEFAULT 0, `obj_type` TEXT NOT NULL DEFAULT '', `push_group` TEXT NOT NULL DEFAULT '0', `push_id` TEXT NOT NULL DEFAULT '', `push_conf` TEXT NOT NULL DEFAULT '', `commentator_list` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `res_id` TEXT NOT NULL DEFAULT '0', `timestamp` INTEGER NOT NULL DEFAULT 0, `day_time` INTEGER NOT NULL DEFAULT 0, `news_list` TEXT NOT NULL DEFAULT '', `is_short_video` TEXT NOT NULL DEFAULT '0', `media_id` INTEGER NOT NULL DEFAULT 0, `from_user_id` INTEGER NOT NULL DEFAULT 0, `news_event` TEXT NOT NULL DEFAULT '0', `recommend_type` TEXT NOT NULL DEFAULT '0', `state_name` TEXT NOT NULL DEFAULT '', `city_name` TEXT NOT NULL DEFAULT '', `iso` TEXT NOT NULL DEFAULT '', `media_name` TEXT NOT NULL DEFAULT '', `like_count` TEXT NOT NULL DEFAULT '0', `read_count` TEXT NOT NULL DEFAULT '0', `user_content` TEXT NOT NULL DEFAULT '', `election_content` TEXT NOT NULL DEFAULT '', `crime_map_report` TEXT NOT NULL DEFAULT '', `data_id` TEXT NOT NULL DEFAULT '', `approx_traffic` TEXT NOT NULL DEFAULT '', `tsf_img_url` TEXT NOT NULL DEFAULT '', `google_trend_list` TEXT NOT NULL DEFAULT '', `safety_warning_msg` TEXT NOT NULL DEFAULT '', `lottery_list` TEXT NOT NULL DEFAULT '', `earthquake_info` TEXT NOT NULL DEFAULT '', `comment_user_id` INTEGER NOT NULL DEFAULT 0, `comment_user_name` TEXT NOT NULL DEFAULT '', `comment_content` TEXT NOT NULL DEFAULT '', `interactive_type` TEXT NOT NULL DEFAULT '', `comment_id` INTEGER NOT NULL DEFAULT 0, `reply_id` INTEGER NOT NULL DEFAULT 0, `from_user_name` TEXT NOT NULL DEFAULT '', `from_user_photo` TEXT NOT NULL DEFAULT '', `black_type` INTEGER NOT NULL DEFAULT 0, `black_end_time` INTEGER NOT NULL DEFAULT 0, `media_icon` TEXT NOT NULL DEFAULT '', `mix_news_type` TEXT NOT NULL DEFAULT '', `copyrighted` INTEGER NOT NULL DEFAULT 0, `reference_ids` TEXT NOT NULL DEFAULT '', `call_flag` INTEGER NOT NULL DEFAULT 0, `is_country_media` INTEGER NOT NULL DEFAULT 0, `max_flag` INTEGER NOT NULL DEFAULT 0, `allow_clean` INTEGER NOT NULL DEFAULT 1, `pre_data` INTEGER NOT NULL DEFAULT 0, `next_data` INTEGER NOT NULL DEFAULT 0, `link_url` TEXT NOT NULL DEFAULT '', `comment_closed` INTEGER NOT NULL DEFAULT 0, `ai_rewrite_flag` INTEGER NOT NULL DEFAULT 0, `is_float` INTEGER NOT NULL DEFAULT 0, `show_float_expire` INTEGER NOT NULL DEFAULT 0, `category_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screen_status` INTEGER NOT NULL DEFAULT 0, `show_expire` INTEGER NOT NULL DEFAULT 0)")
        // Rows are identified only by the autoincrement id, so the same news_id can appear in many
        // rows. push_type and push_shown fall back to 0 when an insert omits them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_push` (`news_id` INTEGER NOT NULL, `push_type` INTEGER NOT NULL DEFAULT 0, `push_shown` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Has no uniqueness on news_id, so recording the same news_id twice creates two rows with
        // different autoincrement ids.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reading_reports` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // push_type and the next sixteen columns through update_time have no DEFAULT clause, so
        // every insert must supply them or the NOT NULL constraint fails. The columns from
        // langscape_display onward have defaults. The id column combines AUTOINCREMENT with
        // DEFAULT 0, and the validation entry for id carries "0" as its default to match.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `push_config` (`push_type` TEXT NOT NULL, `pull_freq` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `pre_load_ad` INTEGER NOT NULL, `is_hang` INTEGER NOT NULL, `screen_status` INTEGER NOT NULL, `light_screen` INTEGER NOT NULL, `need_sound` INTEGER NOT NULL, `need_vibrate` INTEGER NOT NULL, `mask_return_key` INTEGER NOT NULL, `close_pop_window` INTEGER NOT NULL, `use_ac` INTEGER NOT NULL, `first_day_effect` INTEGER NOT NULL, `show_detail` INTEGER NOT NULL, `show_expire` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `langscape_display` INTEGER NOT NULL DEFAULT 0, `reception_display` INTEGER NOT NULL DEFAULT 0, `max_flag` INTEGER NOT NULL DEFAULT 0, `allow_clean` INTEGER NOT NULL DEFAULT 1, `close_pop_window_by_unlock` INTEGER NOT NULL DEFAULT 1, `is_mute` INTEGER NOT NULL DEFAULT 0, `notice_count` INTEGER NOT NULL DEFAULT 1, `notice_expire` INTEGER NOT NULL DEFAULT 0, `sys_flag` INTEGER NOT NULL DEFAULT 0, `mem_type` INTEGER NOT NULL DEFAULT 0, `call_flag` INTEGER NOT NULL DEFAULT 0, `is_float` INTEGER NOT NULL DEFAULT 0, `show_float_expire` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        // No column here has a DEFAULT, so every insert must supply all twelve values. The id
        // column is supplied by the caller. The column name specialId is mixed-case, and the
        // validation map repeats that exact spelling.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `election_schedule` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `specialId` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `has_news` INTEGER NOT NULL, `is_subscription` INTEGER NOT NULL, `subscription_type` INTEGER NOT NULL, `system_calendar_id` INTEGER NOT NULL, `insert_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Rows are keyed by the autoincrement id, so one news_id can be stored under several
        // batch_code values. news_json holds text and defaults to an empty literal when omitted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `resident_push_v2` (`news_id` INTEGER NOT NULL, `push_shown` INTEGER NOT NULL DEFAULT 0, `batch_code` INTEGER NOT NULL DEFAULT 0, `news_json` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Keyed by media_id supplied by the caller, so one row exists per media_id. An insert that
        // repeats a media_id conflicts unless the statement that writes it uses a replace or
        // ignore strategy.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `news_media_v2` (`media_id` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '', `icon_url` TEXT NOT NULL DEFAULT '', `follow_status` INTEGER NOT NULL DEFAULT 0, `media_type` INTEGER NOT NULL DEFAULT 0, `area1` TEXT NOT NULL DEFAULT '', `insert_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`media_id`))")
        // Keyed by the autoincrement id, so the same news_id can repeat, for example once per
        // scene value. show defaults to 0 here, whereas comment_record's show defaults to 1.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pop_recommend_news` (`news_id` INTEGER NOT NULL, `scene` INTEGER NOT NULL DEFAULT 0, `show` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Words are not unique, so inserting the same word twice stores two rows that differ only
        // in id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dict_word` (`word` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // The table consists only of its key, so each row records that a news_id is present, and
        // inserting an existing news_id conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ai_summary_record` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))")
        // news_id is the single-column key, so re-reading an article must update or replace its
        // row rather than add one. type, publish_time and media_id have no default and must be
        // supplied. last_read_time defaults to 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `read_news` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `type` INTEGER NOT NULL, `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `copyrighted` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `obj_type` INTEGER NOT NULL DEFAULT 0, `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `last_read_time` INTEGER NOT NULL DEFAULT 0, `ai_rewrite_flag` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`news_id`))")
        // The key is the pair (news_id, mark_type). News 10 can hold mark_type 1 and mark_type 2
        // as two rows, but a second (10, 1) row conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `mark_news` (`news_id` INTEGER NOT NULL, `mark_type` INTEGER NOT NULL, PRIMARY KEY(`news_id`, `mark_type`))")
        // One row per news_id, with each reaction counter and share_count defaulting to 0.
        // Counters therefore start at 0 for a row inserted with only news_id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `interaction_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `like_count` INTEGER NOT NULL DEFAULT 0, `angry_count` INTEGER NOT NULL DEFAULT 0, `interested_count` INTEGER NOT NULL DEFAULT 0, `not_interested_count` INTEGER NOT NULL DEFAULT 0, `surprised_count` INTEGER NOT NULL DEFAULT 0, `share_count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`news_id`))")
        // Room's bookkeeping table is created here together with the app tables but is absent from
        // dropAllTables. Its name is unquoted and has no column constraints beyond the key, and
        // onValidateSchema does not check it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row id 42 is where Room looks for the stored identity hash. INSERT OR REPLACE overwrites
        // the row if it exists, so calling createAllTables again after dropAllTables leaves
        // exactly one row holding the current hash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bbed10a38a7661c2975828d3e8d7b8fa')")
    }

    /**
     * Removes the sixteen app tables that createAllTables builds, each with IF EXISTS, so a table
     * that is already missing causes no error. No table declares a foreign key, so the drop order
     * does not matter. Dropping an AUTOINCREMENT table also removes its sqlite_sequence entry, so
     * ids restart after the tables are recreated. room_master_table is kept.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // The list must stay in step with createAllTables. A table created there but not dropped
        // here would survive a destructive reset, and CREATE TABLE IF NOT EXISTS would then keep
        // its old shape.
        connection.execSQL("DROP TABLE IF EXISTS `comment_record`")
        connection.execSQL("DROP TABLE IF EXISTS `push_news_record`")
        connection.execSQL("DROP TABLE IF EXISTS `notice`")
        connection.execSQL("DROP TABLE IF EXISTS `fcm_push`")
        connection.execSQL("DROP TABLE IF EXISTS `local_push`")
        connection.execSQL("DROP TABLE IF EXISTS `reading_reports`")
        connection.execSQL("DROP TABLE IF EXISTS `push_config`")
        connection.execSQL("DROP TABLE IF EXISTS `election_schedule`")
        connection.execSQL("DROP TABLE IF EXISTS `resident_push_v2`")
        connection.execSQL("DROP TABLE IF EXISTS `news_media_v2`")
        connection.execSQL("DROP TABLE IF EXISTS `pop_recommend_news`")
        connection.execSQL("DROP TABLE IF EXISTS `dict_word`")
        connection.execSQL("DROP TABLE IF EXISTS `ai_summary_record`")
        connection.execSQL("DROP TABLE IF EXISTS `read_news`")
        connection.execSQL("DROP TABLE IF EXISTS `mark_news`")
        connection.execSQL("DROP TABLE IF EXISTS `interaction_news`")
    }

    /**
     * Nothing runs after the tables are first created. Any seed rows would have to be inserted
     * elsewhere.
     */
    override fun onCreate(connection: SQLiteConnection) {
        //no-op
    }

    /**
     * Passes each newly opened connection to the database object, which is the only use of the
     * database property in this class.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.onConnectionOpened(connection)
    }

    /**
     * No work is done before migrations run.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        // no-op
    }

    /**
     * Drops leftover FTS sync triggers on the same connection once the migration steps are done.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Checks the sixteen tables in the same order as createAllTables. Each block builds the
     * expected TableInfo from a column map plus empty foreign-key and index sets, reads the actual
     * table from the connection, and compares the two. The method returns at the first mismatch,
     * so tables after a failing one are not examined in that call. A success result comes only
     * after all sixteen tables match.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // The map is keyed by column name. Comparing two maps by equals ignores insertion order,
        // so the puts need not follow the CREATE statement's column order, as the id entries of
        // push_news_record and fcm_push show.
        val _columnsCommentRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are: name, declared type, the not-null flag, position in the primary
        // key (1-based, 0 when not part of it), and default as SQL literal text or null when there
        // is none. Here recommend_id = 1 and reply_id = 2 match PRIMARY KEY(`recommend_id`,
        // `reply_id`), while news_id stays 0.
        _columnsCommentRecord.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
        _columnsCommentRecord.put("recommend_id", TableInfo.Column("recommend_id", "INTEGER", true, 1, null, 1))
        _columnsCommentRecord.put("reply_id", TableInfo.Column("reply_id", "INTEGER", true, 2, null, 1))
        _columnsCommentRecord.put("show", TableInfo.Column("show", "INTEGER", true, 0, "1", 1))
        _columnsCommentRecord.put("like", TableInfo.Column("like", "INTEGER", true, 0, "0", 1))
        // Empty sets mean this table is expected to have no foreign keys and no indices. Adding
        // either in the CREATE statement requires adding the matching entry here too.
        val _foreignKeysCommentRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCommentRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCommentRecord: TableInfo = TableInfo("comment_record", _columnsCommentRecord, _foreignKeysCommentRecord, _indicesCommentRecord)
        // Reads the table's current columns, foreign keys and indices through the given
        // connection, so the comparison reflects what is actually on disk after any migration.
        val _existingCommentRecord: TableInfo = TableInfo.read(connection, "comment_record")
        // The comparison uses TableInfo.equals, which covers the table name, the column map and
        // the two sets. A renamed column, a changed not-null flag or a moved primary key makes
        // this check fail.
        if (!_infoCommentRecord.equals(_existingCommentRecord)) {
            // The failure message names the table, then the entity class in parentheses, and
            // prints both descriptions in full. A maintainer can diff the Expected and Found
            // sections to see which column differs.
            return ValidationResult(false, "comment_record(com.telrenia.android.localnews.model.CommentRecord).\n Expected:\n${_infoCommentRecord}\n Found:\n${_existingCommentRecord}")
        }
        val _columnsPushNewsRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // news_id has no default and no key position, matching the bare INTEGER NOT NULL column in
        // the CREATE statement.
        _columnsPushNewsRecord.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
        _columnsPushNewsRecord.put("title", TableInfo.Column("title", "TEXT", true, 0, "''", 1))
        _columnsPushNewsRecord.put("content", TableInfo.Column("content", "TEXT", true, 0, "''", 1))
        _columnsPushNewsRecord.put("img_url", TableInfo.Column("img_url", "TEXT", true, 0, "''", 1))
        _columnsPushNewsRecord.put("comment_count", TableInfo.Column("comment_count", "INTEGER", true, 0, "0", 1))
        // The default is kept as the quoted SQL literal text, including the single quotes,
        // matching DEFAULT 'local' in the DDL.
        _columnsPushNewsRecord.put("type", TableInfo.Column("type", "TEXT", true, 0, "'local'", 1))
        _columnsPushNewsRecord.put("push_show_time", TableInfo.Column("push_show_time", "INTEGER", true, 0, "0", 1))
        _columnsPushNewsRecord.put("badge_shown", TableInfo.Column("badge_shown", "INTEGER", true, 0, "0", 1))
        _columnsPushNewsRecord.put("obj_type", TableInfo.Column("obj_type", "INTEGER", true, 0, "0", 1))
        _columnsPushNewsRecord.put("media_name", TableInfo.Column("media_name", "TEXT", true, 0, "''", 1))
        _columnsPushNewsRecord.put("like_count", TableInfo.Column("like_count", "TEXT", true, 0, "''", 1))
        _columnsPushNewsRecord.put("user_content", TableInfo.Column("user_content", "TEXT", true, 0, "''", 1))
        _columnsPushNewsRecord.put("election_content", TableInfo.Column("election_content", "TEXT", true, 0, "''", 1))
        _columnsPushNewsRecord.put("notice_type", TableInfo.Column("notice_type", "TEXT", true, 0, "'0'", 1))
        _columnsPushNewsRecord.put("comment_closed", TableInfo.Column("comment_closed", "INTEGER", true, 0, "0", 1))
        // Key position 1 marks id as the single-column primary key even though it is the last
        // entry. AUTOINCREMENT itself is not part of this description.
        _columnsPushNewsRecord.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysPushNewsRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPushNewsRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPushNewsRecord: TableInfo = TableInfo("push_news_record", _columnsPushNewsRecord, _foreignKeysPushNewsRecord, _indicesPushNewsRecord)
        val _existingPushNewsRecord: TableInfo = TableInfo.read(connection, "push_news_record")
        if (!_infoPushNewsRecord.equals(_existingPushNewsRecord)) {
            return ValidationResult(false, "push_news_record(com.telrenia.android.localnews.model.PushNewsRecord).\n Expected:\n${_infoPushNewsRecord}\n Found:\n${_existingPushNewsRecord}")
        }
        val _columnsNotice: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is the caller-supplied key, so it has key position 1 and no default.
        _columnsNotice.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsNotice.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
        _columnsNotice.put("comment_id", TableInfo.Column("comment_id", "INTEGER", true, 0, null, 1))
        _columnsNotice.put("reply_id", TableInfo.Column("reply_id", "INTEGER", true, 0, null, 1))
        // The not-null flag is false here because the CREATE statement omits NOT NULL on news_img.
        // Adding NOT NULL in one place without the other fails validation.
        _columnsNotice.put("news_img", TableInfo.Column("news_img", "TEXT", false, 0, "''", 1))
        _columnsNotice.put("news_title", TableInfo.Column("news_title", "TEXT", true, 0, "''", 1))
        _columnsNotice.put("from_user_name", TableInfo.Column("from_user_name", "TEXT", true, 0, "''", 1))
        _columnsNotice.put("from_user_head_url", TableInfo.Column("from_user_head_url", "TEXT", true, 0, "''", 1))
        // from_user_account_type, type, obj_type, create_time and notice_flag have no default in
        // this table and are passed null here, matching their bare NOT NULL declarations.
        _columnsNotice.put("from_user_account_type", TableInfo.Column("from_user_account_type", "INTEGER", true, 0, null, 1))
        _columnsNotice.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        _columnsNotice.put("obj_type", TableInfo.Column("obj_type", "INTEGER", true, 0, null, 1))
        _columnsNotice.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, null, 1))
        _columnsNotice.put("notice_flag", TableInfo.Column("notice_flag", "INTEGER", true, 0, null, 1))
        _columnsNotice.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, "0", 1))
        // notice_type is INTEGER in this table but TEXT in push_news_record and fcm_push, so each
        // table's entry must keep its own type.
        _columnsNotice.put("notice_type", TableInfo.Column("notice_type", "INTEGER", true, 0, "0", 1))
        val _foreignKeysNotice: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotice: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotice: TableInfo = TableInfo("notice", _columnsNotice, _foreignKeysNotice, _indicesNotice)
        val _existingNotice: TableInfo = TableInfo.read(connection, "notice")
        if (!_infoNotice.equals(_existingNotice)) {
            return ValidationResult(false, "notice(com.telrenia.android.localnews.model.Notice).\n Expected:\n${_infoNotice}\n Found:\n${_existingNotice}")
        }
        // This block mirrors the fcm_push CREATE statement column for column, with TEXT defaults
        // quoted and INTEGER defaults unquoted. A column added to the DDL without a matching put
        // here makes the column maps differ and fails validation.
        val _columnsFcmPush: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFcmPush.put("notice_type", TableInfo.Column("notice_type", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("jump_pape", TableInfo.Column("jump_pape", "TEXT", true, 0, "''", 1))
        // news_id is declared TEXT with an empty-literal default in this table, unlike the INTEGER
        // news_id columns elsewhere.
        _columnsFcmPush.put("news_id", TableInfo.Column("news_id", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("title", TableInfo.Column("title", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("content", TableInfo.Column("content", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("img_url", TableInfo.Column("img_url", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("comment_count", TableInfo.Column("comment_count", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("news_type", TableInfo.Column("news_type", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("obj_type", TableInfo.Column("obj_type", "TEXT", true, 0, "''", 1))
        // Quoted defaults such as "'0'" stand for text columns whose default is the character
        // zero, which differs from the unquoted "0" used for integer columns.
        _columnsFcmPush.put("push_group", TableInfo.Column("push_group", "TEXT", true, 0, "'0'", 1))
        _columnsFcmPush.put("push_id", TableInfo.Column("push_id", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("push_conf", TableInfo.Column("push_conf", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("commentator_list", TableInfo.Column("commentator_list", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("hot_comment", TableInfo.Column("hot_comment", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("res_id", TableInfo.Column("res_id", "TEXT", true, 0, "'0'", 1))
        _columnsFcmPush.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("day_time", TableInfo.Column("day_time", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("news_list", TableInfo.Column("news_list", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("is_short_video", TableInfo.Column("is_short_video", "TEXT", true, 0, "'0'", 1))
        _columnsFcmPush.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("from_user_id", TableInfo.Column("from_user_id", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("news_event", TableInfo.Column("news_event", "TEXT", true, 0, "'0'", 1))
        _columnsFcmPush.put("recommend_type", TableInfo.Column("recommend_type", "TEXT", true, 0, "'0'", 1))
        _columnsFcmPush.put("state_name", TableInfo.Column("state_name", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("city_name", TableInfo.Column("city_name", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("iso", TableInfo.Column("iso", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("media_name", TableInfo.Column("media_name", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("like_count", TableInfo.Column("like_count", "TEXT", true, 0, "'0'", 1))
        _columnsFcmPush.put("read_count", TableInfo.Column("read_count", "TEXT", true, 0, "'0'", 1))
        _columnsFcmPush.put("user_content", TableInfo.Column("user_content", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("election_content", TableInfo.Column("election_content", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("crime_map_report", TableInfo.Column("crime_map_report", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("data_id", TableInfo.Column("data_id", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("approx_traffic", TableInfo.Column("approx_traffic", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("tsf_img_url", TableInfo.Column("tsf_img_url", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("google_trend_list", TableInfo.Column("google_trend_list", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("safety_warning_msg", TableInfo.Column("safety_warning_msg", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("lottery_list", TableInfo.Column("lottery_list", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("earthquake_info", TableInfo.Column("earthquake_info", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("comment_user_id", TableInfo.Column("comment_user_id", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("comment_user_name", TableInfo.Column("comment_user_name", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("comment_content", TableInfo.Column("comment_content", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("interactive_type", TableInfo.Column("interactive_type", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("comment_id", TableInfo.Column("comment_id", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("reply_id", TableInfo.Column("reply_id", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("from_user_name", TableInfo.Column("from_user_name", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("from_user_photo", TableInfo.Column("from_user_photo", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("black_type", TableInfo.Column("black_type", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("black_end_time", TableInfo.Column("black_end_time", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("media_icon", TableInfo.Column("media_icon", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("mix_news_type", TableInfo.Column("mix_news_type", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("copyrighted", TableInfo.Column("copyrighted", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("reference_ids", TableInfo.Column("reference_ids", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("call_flag", TableInfo.Column("call_flag", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("is_country_media", TableInfo.Column("is_country_media", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("max_flag", TableInfo.Column("max_flag", "INTEGER", true, 0, "0", 1))
        // allow_clean is one of the few integer columns here that defaults to "1" instead of "0",
        // matching DEFAULT 1 in the DDL.
        _columnsFcmPush.put("allow_clean", TableInfo.Column("allow_clean", "INTEGER", true, 0, "1", 1))
        _columnsFcmPush.put("pre_data", TableInfo.Column("pre_data", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("next_data", TableInfo.Column("next_data", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("link_url", TableInfo.Column("link_url", "TEXT", true, 0, "''", 1))
        _columnsFcmPush.put("comment_closed", TableInfo.Column("comment_closed", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("ai_rewrite_flag", TableInfo.Column("ai_rewrite_flag", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("is_float", TableInfo.Column("is_float", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("show_float_expire", TableInfo.Column("show_float_expire", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("category_id", TableInfo.Column("category_id", "INTEGER", true, 0, "0", 1))
        // id has key position 1 even though it sits between category_id and screen_status. The map
        // is compared by key, so this placement does not affect the result.
        _columnsFcmPush.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsFcmPush.put("screen_status", TableInfo.Column("screen_status", "INTEGER", true, 0, "0", 1))
        _columnsFcmPush.put("show_expire", TableInfo.Column("show_expire", "INTEGER", true, 0, "0", 1))
        val _foreignKeysFcmPush: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFcmPush: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFcmPush: TableInfo = TableInfo("fcm_push", _columnsFcmPush, _foreignKeysFcmPush, _indicesFcmPush)
        val _existingFcmPush: TableInfo = TableInfo.read(connection, "fcm_push")
        if (!_infoFcmPush.equals(_existingFcmPush)) {
            return ValidationResult(false, "fcm_push(com.telrenia.android.localnews.model.FcmPush).\n Expected:\n${_infoFcmPush}\n Found:\n${_existingFcmPush}")
        }
        val _columnsLocalPush: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalPush.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
        _columnsLocalPush.put("push_type", TableInfo.Column("push_type", "INTEGER", true, 0, "0", 1))
        _columnsLocalPush.put("push_shown", TableInfo.Column("push_shown", "INTEGER", true, 0, "0", 1))
        _columnsLocalPush.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysLocalPush: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalPush: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalPush: TableInfo = TableInfo("local_push", _columnsLocalPush, _foreignKeysLocalPush, _indicesLocalPush)
        val _existingLocalPush: TableInfo = TableInfo.read(connection, "local_push")
        if (!_infoLocalPush.equals(_existingLocalPush)) {
            return ValidationResult(false, "local_push(com.telrenia.android.localnews.model.LocalPush).\n Expected:\n${_infoLocalPush}\n Found:\n${_existingLocalPush}")
        }
        val _columnsReadingReports: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReadingReports.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
        _columnsReadingReports.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysReadingReports: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReadingReports: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReadingReports: TableInfo = TableInfo("reading_reports", _columnsReadingReports, _foreignKeysReadingReports, _indicesReadingReports)
        val _existingReadingReports: TableInfo = TableInfo.read(connection, "reading_reports")
        if (!_infoReadingReports.equals(_existingReadingReports)) {
            return ValidationResult(false, "reading_reports(com.telrenia.android.localnews.model.ReadingReports).\n Expected:\n${_infoReadingReports}\n Found:\n${_existingReadingReports}")
        }
        val _columnsPushConfig: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // push_type is a TEXT column with no default, so the CREATE statement and this entry both
        // require it on every insert.
        _columnsPushConfig.put("push_type", TableInfo.Column("push_type", "TEXT", true, 0, null, 1))
        _columnsPushConfig.put("pull_freq", TableInfo.Column("pull_freq", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("pre_load_ad", TableInfo.Column("pre_load_ad", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("is_hang", TableInfo.Column("is_hang", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("screen_status", TableInfo.Column("screen_status", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("light_screen", TableInfo.Column("light_screen", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("need_sound", TableInfo.Column("need_sound", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("need_vibrate", TableInfo.Column("need_vibrate", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("mask_return_key", TableInfo.Column("mask_return_key", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("close_pop_window", TableInfo.Column("close_pop_window", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("use_ac", TableInfo.Column("use_ac", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("first_day_effect", TableInfo.Column("first_day_effect", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("show_detail", TableInfo.Column("show_detail", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("show_expire", TableInfo.Column("show_expire", "INTEGER", true, 0, null, 1))
        // update_time is the last column without a default. Every column after it carries a
        // default literal.
        _columnsPushConfig.put("update_time", TableInfo.Column("update_time", "INTEGER", true, 0, null, 1))
        _columnsPushConfig.put("langscape_display", TableInfo.Column("langscape_display", "INTEGER", true, 0, "0", 1))
        _columnsPushConfig.put("reception_display", TableInfo.Column("reception_display", "INTEGER", true, 0, "0", 1))
        _columnsPushConfig.put("max_flag", TableInfo.Column("max_flag", "INTEGER", true, 0, "0", 1))
        _columnsPushConfig.put("allow_clean", TableInfo.Column("allow_clean", "INTEGER", true, 0, "1", 1))
        _columnsPushConfig.put("close_pop_window_by_unlock", TableInfo.Column("close_pop_window_by_unlock", "INTEGER", true, 0, "1", 1))
        _columnsPushConfig.put("is_mute", TableInfo.Column("is_mute", "INTEGER", true, 0, "0", 1))
        _columnsPushConfig.put("notice_count", TableInfo.Column("notice_count", "INTEGER", true, 0, "1", 1))
        _columnsPushConfig.put("notice_expire", TableInfo.Column("notice_expire", "INTEGER", true, 0, "0", 1))
        _columnsPushConfig.put("sys_flag", TableInfo.Column("sys_flag", "INTEGER", true, 0, "0", 1))
        _columnsPushConfig.put("mem_type", TableInfo.Column("mem_type", "INTEGER", true, 0, "0", 1))
        _columnsPushConfig.put("call_flag", TableInfo.Column("call_flag", "INTEGER", true, 0, "0", 1))
        _columnsPushConfig.put("is_float", TableInfo.Column("is_float", "INTEGER", true, 0, "0", 1))
        _columnsPushConfig.put("show_float_expire", TableInfo.Column("show_float_expire", "INTEGER", true, 0, "0", 1))
        // The id entry carries both key position 1 and default "0", matching the AUTOINCREMENT
        // column that push_config also declares with DEFAULT 0.
        _columnsPushConfig.put("id", TableInfo.Column("id", "INTEGER", true, 1, "0", 1))
        val _foreignKeysPushConfig: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPushConfig: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPushConfig: TableInfo = TableInfo("push_config", _columnsPushConfig, _foreignKeysPushConfig, _indicesPushConfig)
        val _existingPushConfig: TableInfo = TableInfo.read(connection, "push_config")
        if (!_infoPushConfig.equals(_existingPushConfig)) {
            return ValidationResult(false, "push_config(com.telrenia.android.localnews.model.PushConfig).\n Expected:\n${_infoPushConfig}\n Found:\n${_existingPushConfig}")
        }
        val _columnsElectionSchedule: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // election_schedule uses a caller-supplied id as its key, and every column in this block
        // has a null default because the DDL declares none.
        _columnsElectionSchedule.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsElectionSchedule.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
        // The column name keeps its mixed-case spelling specialId, which must match the CREATE
        // statement exactly.
        _columnsElectionSchedule.put("specialId", TableInfo.Column("specialId", "INTEGER", true, 0, null, 1))
        _columnsElectionSchedule.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsElectionSchedule.put("desc", TableInfo.Column("desc", "TEXT", true, 0, null, 1))
        _columnsElectionSchedule.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, 1))
        _columnsElectionSchedule.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0, null, 1))
        _columnsElectionSchedule.put("has_news", TableInfo.Column("has_news", "INTEGER", true, 0, null, 1))
        _columnsElectionSchedule.put("is_subscription", TableInfo.Column("is_subscription", "INTEGER", true, 0, null, 1))
        _columnsElectionSchedule.put("subscription_type", TableInfo.Column("subscription_type", "INTEGER", true, 0, null, 1))
        _columnsElectionSchedule.put("system_calendar_id", TableInfo.Column("system_calendar_id", "INTEGER", true, 0, null, 1))
        _columnsElectionSchedule.put("insert_time", TableInfo.Column("insert_time", "INTEGER", true, 0, null, 1))
        val _foreignKeysElectionSchedule: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesElectionSchedule: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoElectionSchedule: TableInfo = TableInfo("election_schedule", _columnsElectionSchedule, _foreignKeysElectionSchedule, _indicesElectionSchedule)
        val _existingElectionSchedule: TableInfo = TableInfo.read(connection, "election_schedule")
        if (!_infoElectionSchedule.equals(_existingElectionSchedule)) {
            return ValidationResult(false, "election_schedule(com.telrenia.android.localnews.model.election.ElectionSchedule).\n Expected:\n${_infoElectionSchedule}\n Found:\n${_existingElectionSchedule}")
        }
        val _columnsResidentPushV2: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // news_id has no key position here. Rows are identified by the autoincrement id below, so
        // repeated news_id values pass validation and insertion.
        _columnsResidentPushV2.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
        _columnsResidentPushV2.put("push_shown", TableInfo.Column("push_shown", "INTEGER", true, 0, "0", 1))
        _columnsResidentPushV2.put("batch_code", TableInfo.Column("batch_code", "INTEGER", true, 0, "0", 1))
        _columnsResidentPushV2.put("news_json", TableInfo.Column("news_json", "TEXT", true, 0, "''", 1))
        _columnsResidentPushV2.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysResidentPushV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesResidentPushV2: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoResidentPushV2: TableInfo = TableInfo("resident_push_v2", _columnsResidentPushV2, _foreignKeysResidentPushV2, _indicesResidentPushV2)
        val _existingResidentPushV2: TableInfo = TableInfo.read(connection, "resident_push_v2")
        if (!_infoResidentPushV2.equals(_existingResidentPushV2)) {
            return ValidationResult(false, "resident_push_v2(com.telrenia.android.localnews.model.ResidentPush).\n Expected:\n${_infoResidentPushV2}\n Found:\n${_existingResidentPushV2}")
        }
        val _columnsNewsMediaV2: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // media_id is key position 1 and is listed first, matching PRIMARY KEY(`media_id`).
        _columnsNewsMediaV2.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 1, null, 1))
        _columnsNewsMediaV2.put("name", TableInfo.Column("name", "TEXT", true, 0, "''", 1))
        _columnsNewsMediaV2.put("icon_url", TableInfo.Column("icon_url", "TEXT", true, 0, "''", 1))
        _columnsNewsMediaV2.put("follow_status", TableInfo.Column("follow_status", "INTEGER", true, 0, "0", 1))
        _columnsNewsMediaV2.put("media_type", TableInfo.Column("media_type", "INTEGER", true, 0, "0", 1))
        _columnsNewsMediaV2.put("area1", TableInfo.Column("area1", "TEXT", true, 0, "''", 1))
        _columnsNewsMediaV2.put("insert_time", TableInfo.Column("insert_time", "INTEGER", true, 0, "0", 1))
        val _foreignKeysNewsMediaV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNewsMediaV2: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNewsMediaV2: TableInfo = TableInfo("news_media_v2", _columnsNewsMediaV2, _foreignKeysNewsMediaV2, _indicesNewsMediaV2)
        val _existingNewsMediaV2: TableInfo = TableInfo.read(connection, "news_media_v2")
        if (!_infoNewsMediaV2.equals(_existingNewsMediaV2)) {
            return ValidationResult(false, "news_media_v2(com.telrenia.android.localnews.model.NewsMediaV2).\n Expected:\n${_infoNewsMediaV2}\n Found:\n${_existingNewsMediaV2}")
        }
        val _columnsPopRecommendNews: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The pop_recommend_news block lists news_id, scene, show and id. Only id is in the key,
        // so the same news_id with different scene values is allowed.
        _columnsPopRecommendNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
        _columnsPopRecommendNews.put("scene", TableInfo.Column("scene", "INTEGER", true, 0, "0", 1))
        _columnsPopRecommendNews.put("show", TableInfo.Column("show", "INTEGER", true, 0, "0", 1))
        _columnsPopRecommendNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysPopRecommendNews: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPopRecommendNews: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPopRecommendNews: TableInfo = TableInfo("pop_recommend_news", _columnsPopRecommendNews, _foreignKeysPopRecommendNews, _indicesPopRecommendNews)
        val _existingPopRecommendNews: TableInfo = TableInfo.read(connection, "pop_recommend_news")
        if (!_infoPopRecommendNews.equals(_existingPopRecommendNews)) {
            return ValidationResult(false, "pop_recommend_news(com.telrenia.android.localnews.model.PopRecommendShowNews).\n Expected:\n${_infoPopRecommendNews}\n Found:\n${_existingPopRecommendNews}")
        }
        val _columnsDictWord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // word has no default and is not in the key. Only id identifies a row.
        _columnsDictWord.put("word", TableInfo.Column("word", "TEXT", true, 0, null, 1))
        _columnsDictWord.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysDictWord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDictWord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDictWord: TableInfo = TableInfo("dict_word", _columnsDictWord, _foreignKeysDictWord, _indicesDictWord)
        val _existingDictWord: TableInfo = TableInfo.read(connection, "dict_word")
        if (!_infoDictWord.equals(_existingDictWord)) {
            return ValidationResult(false, "dict_word(com.telrenia.android.localnews.model.game.DictWord).\n Expected:\n${_infoDictWord}\n Found:\n${_existingDictWord}")
        }
        val _columnsAiSummaryRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The table has a single column, which is also the whole primary key.
        _columnsAiSummaryRecord.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 1, null, 1))
        val _foreignKeysAiSummaryRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAiSummaryRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAiSummaryRecord: TableInfo = TableInfo("ai_summary_record", _columnsAiSummaryRecord, _foreignKeysAiSummaryRecord, _indicesAiSummaryRecord)
        val _existingAiSummaryRecord: TableInfo = TableInfo.read(connection, "ai_summary_record")
        if (!_infoAiSummaryRecord.equals(_existingAiSummaryRecord)) {
            return ValidationResult(false, "ai_summary_record(com.telrenia.android.localnews.model.AiSummaryRecord).\n Expected:\n${_infoAiSummaryRecord}\n Found:\n${_existingAiSummaryRecord}")
        }
        val _columnsReadNews: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // news_id is key position 1. type, publish_time and media_id keep null defaults because
        // the DDL gives them none.
        _columnsReadNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 1, null, 1))
        _columnsReadNews.put("title", TableInfo.Column("title", "TEXT", true, 0, "''", 1))
        _columnsReadNews.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        _columnsReadNews.put("org_img_url", TableInfo.Column("org_img_url", "TEXT", true, 0, "''", 1))
        _columnsReadNews.put("img_url", TableInfo.Column("img_url", "TEXT", true, 0, "''", 1))
        _columnsReadNews.put("link_url", TableInfo.Column("link_url", "TEXT", true, 0, "''", 1))
        _columnsReadNews.put("copyrighted", TableInfo.Column("copyrighted", "INTEGER", true, 0, "0", 1))
        _columnsReadNews.put("publish_time", TableInfo.Column("publish_time", "INTEGER", true, 0, null, 1))
        _columnsReadNews.put("obj_type", TableInfo.Column("obj_type", "INTEGER", true, 0, "0", 1))
        _columnsReadNews.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 0, null, 1))
        _columnsReadNews.put("media_name", TableInfo.Column("media_name", "TEXT", true, 0, "''", 1))
        _columnsReadNews.put("media_icon_url", TableInfo.Column("media_icon_url", "TEXT", true, 0, "''", 1))
        _columnsReadNews.put("last_read_time", TableInfo.Column("last_read_time", "INTEGER", true, 0, "0", 1))
        _columnsReadNews.put("ai_rewrite_flag", TableInfo.Column("ai_rewrite_flag", "INTEGER", true, 0, "0", 1))
        val _foreignKeysReadNews: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReadNews: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReadNews: TableInfo = TableInfo("read_news", _columnsReadNews, _foreignKeysReadNews, _indicesReadNews)
        val _existingReadNews: TableInfo = TableInfo.read(connection, "read_news")
        if (!_infoReadNews.equals(_existingReadNews)) {
            return ValidationResult(false, "read_news(com.telrenia.android.localnews.model.ReadNews).\n Expected:\n${_infoReadNews}\n Found:\n${_existingReadNews}")
        }
        val _columnsMarkNews: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Positions 1 and 2 record that the key is (news_id, mark_type) in that order. Swapping
        // the order in PRIMARY KEY(...) swaps these numbers, and validation fails if the two
        // places disagree.
        _columnsMarkNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 1, null, 1))
        _columnsMarkNews.put("mark_type", TableInfo.Column("mark_type", "INTEGER", true, 2, null, 1))
        val _foreignKeysMarkNews: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMarkNews: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMarkNews: TableInfo = TableInfo("mark_news", _columnsMarkNews, _foreignKeysMarkNews, _indicesMarkNews)
        val _existingMarkNews: TableInfo = TableInfo.read(connection, "mark_news")
        if (!_infoMarkNews.equals(_existingMarkNews)) {
            return ValidationResult(false, "mark_news(com.telrenia.android.localnews.model.MarkNews).\n Expected:\n${_infoMarkNews}\n Found:\n${_existingMarkNews}")
        }
        val _columnsInteractionNews: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // news_id is the sole key. All counters default to "0", matching the DEFAULT 0 clauses in
        // the CREATE statement.
        _columnsInteractionNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 1, null, 1))
        _columnsInteractionNews.put("type", TableInfo.Column("type", "INTEGER", true, 0, "0", 1))
        _columnsInteractionNews.put("like_count", TableInfo.Column("like_count", "INTEGER", true, 0, "0", 1))
        _columnsInteractionNews.put("angry_count", TableInfo.Column("angry_count", "INTEGER", true, 0, "0", 1))
        _columnsInteractionNews.put("interested_count", TableInfo.Column("interested_count", "INTEGER", true, 0, "0", 1))
        _columnsInteractionNews.put("not_interested_count", TableInfo.Column("not_interested_count", "INTEGER", true, 0, "0", 1))
        _columnsInteractionNews.put("surprised_count", TableInfo.Column("surprised_count", "INTEGER", true, 0, "0", 1))
        _columnsInteractionNews.put("share_count", TableInfo.Column("share_count", "INTEGER", true, 0, "0", 1))
        val _foreignKeysInteractionNews: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInteractionNews: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInteractionNews: TableInfo = TableInfo("interaction_news", _columnsInteractionNews, _foreignKeysInteractionNews, _indicesInteractionNews)
        val _existingInteractionNews: TableInfo = TableInfo.read(connection, "interaction_news")
        if (!_infoInteractionNews.equals(_existingInteractionNews)) {
            return ValidationResult(false, "interaction_news(com.telrenia.android.localnews.model.InteractionNews).\n Expected:\n${_infoInteractionNews}\n Found:\n${_existingInteractionNews}")
        }
        // This success result is reached only when all sixteen comparisons match. The null message
        // is returned with it.
        return ValidationResult(true, null)
    }
}
