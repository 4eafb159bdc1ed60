/*
 * Gives Room the SQL and the parameter binding used to write one FcmPush as a row of fcm_push.
 * createQuery returns an INSERT OR REPLACE naming 68 columns, and bind fills the 68 placeholders
 * from the entity's fields in that same order. FcmPushDao.insert passes its connection and the
 * entity to this adapter.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.FcmPush

/**
 * Extends Room's EntityInsertAdapter, which prepares createQuery's SQL on the connection, calls
 * bind with the entity and executes the statement.
 */
class FcmPushInsertionAdapter : EntityInsertAdapter<FcmPush>() {
  /**
   * OR REPLACE means a row that conflicts on a unique or primary key is deleted and rewritten
   * instead of aborting the insert. The id placeholder is wrapped in nullif(?, 0), so an entity
   * whose id is 0 stores NULL, which for an INTEGER PRIMARY KEY column lets SQLite assign the next
   * row id; any other id is written as given.
   */
  override fun createQuery(): String = "INSERT OR REPLACE INTO `fcm_push` (`notice_type`,`jump_pape`,`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`obj_type`,`push_group`,`push_id`,`push_conf`,`commentator_list`,`hot_comment`,`res_id`,`timestamp`,`day_time`,`news_list`,`is_short_video`,`media_id`,`from_user_id`,`news_event`,`recommend_type`,`state_name`,`city_name`,`iso`,`media_name`,`like_count`,`read_count`,`user_content`,`election_content`,`crime_map_report`,`data_id`,`approx_traffic`,`tsf_img_url`,`google_trend_list`,`safety_warning_msg`,`lottery_list`,`earthquake_info`,`comment_user_id`,`comment_user_name`,`comment_content`,`interactive_type`,`comment_id`,`reply_id`,`from_user_name`,`from_user_photo`,`black_type`,`black_end_time`,`media_icon`,`mix_news_type`,`copyrighted`,`reference_ids`,`call_flag`,`is_country_media`,`max_flag`,`allow_clean`,`pre_data`,`next_data`,`link_url`,`comment_closed`,`ai_rewrite_flag`,`is_float`,`show_float_expire`,`category_id`,`id`,`screen_status`,`show_expire`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)"

  /**
   * Positions are 1-based and must follow the column list in createQuery exactly; adding a column
   * in the middle shifts every later index.
   */
  override fun bind(statement: SQLiteStatement, entity: FcmPush) {
    statement.bindText(1, entity.noticeType)
    statement.bindText(2, entity.jumpPape)
    statement.bindText(3, entity.newsId)
    statement.bindText(4, entity.title)
    statement.bindText(5, entity.content)
    statement.bindText(6, entity.imgUrl)
    // Int fields are widened with toLong because SQLiteStatement binds integers only as Long.
    statement.bindLong(7, entity.commentCount.toLong())
    statement.bindLong(8, entity.newsType.toLong())
    statement.bindText(9, entity.objType)
    statement.bindText(10, entity.group)
    statement.bindText(11, entity.pushId)
    statement.bindText(12, entity.config)
    statement.bindText(13, entity.commentatorList)
    statement.bindText(14, entity.hotComment)
    statement.bindText(15, entity.resId)
    statement.bindLong(16, entity.timestamp)
    statement.bindLong(17, entity.dayTime)
    statement.bindText(18, entity.newsList)
    statement.bindText(19, entity.isShortVideo)
    statement.bindLong(20, entity.mediaId.toLong())
    statement.bindLong(21, entity.userId)
    statement.bindText(22, entity.newsEvent)
    statement.bindText(23, entity.recommendType)
    statement.bindText(24, entity.stateName)
    statement.bindText(25, entity.cityName)
    statement.bindText(26, entity.iso)
    statement.bindText(27, entity.mediaName)
    statement.bindText(28, entity.likeCount)
    statement.bindText(29, entity.readCount)
    statement.bindText(30, entity.userContentJson)
    statement.bindText(31, entity.electionContentJson)
    statement.bindText(32, entity.crimeMapReportJson)
    statement.bindText(33, entity.dataId)
    statement.bindText(34, entity.approxTraffic)
    statement.bindText(35, entity.tsfImgUrl)
    statement.bindText(36, entity.googleTrendList)
    statement.bindText(37, entity.nordaTorMsg)
    statement.bindText(38, entity.lotteryList)
    statement.bindText(39, entity.earthquakeInfo)
    statement.bindLong(40, entity.commentUserId)
    statement.bindText(41, entity.commentUserName)
    statement.bindText(42, entity.commentContent)
    statement.bindText(43, entity.interactiveType)
    statement.bindLong(44, entity.commentInt)
    statement.bindLong(45, entity.replyId)
    statement.bindText(46, entity.fromUserName)
    statement.bindText(47, entity.fromUserPhoto)
    statement.bindLong(48, entity.blackType.toLong())
    statement.bindLong(49, entity.backEndTime)
    statement.bindText(50, entity.mediaIcon)
    statement.bindText(51, entity.mixNewsArgument)
    statement.bindLong(52, entity.copyrighted.toLong())
    statement.bindText(53, entity.referenceIds)
    statement.bindLong(54, entity.callFlag.toLong())
    statement.bindLong(55, entity.countryMedia.toLong())
    statement.bindLong(56, entity.maxFlag.toLong())
    statement.bindLong(57, entity.allowClean.toLong())
    statement.bindLong(58, entity.preData.toLong())
    statement.bindLong(59, entity.nextData.toLong())
    statement.bindText(60, entity.linkUrl)
    statement.bindLong(61, entity.commentClosed.toLong())
    statement.bindLong(62, entity.aiRewriteFlag.toLong())
    statement.bindLong(63, entity.isFloat.toLong())
    statement.bindLong(64, entity.showFloatExpire.toLong())
    statement.bindLong(65, entity.categoryId.toLong())
    // A 0 here meets the nullif in the SQL and is stored as NULL; a nonzero id targets that row,
    // which OR REPLACE then overwrites.
    statement.bindLong(66, entity.id)
    // screen_status and show_expire are written like every other column, although cursorToFcmPush
    // restores them after construction, and only when they are present.
    statement.bindLong(67, entity.screenStatus.toLong())
    statement.bindLong(68, entity.showExpire.toLong())
  }
}
