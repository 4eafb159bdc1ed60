/*
 * Holds one post as mapped by Gson from its serialized names, with mutable counters and
 * author/content so a held instance can be updated in place. Helpers turn raw fields into display
 * values: relative publish time, a title that falls back to the content, the most specific
 * non-empty area, an avatar letter and a total reaction count. The quoted item is rebuilt as a
 * News object, as a news entry or a video entry depending on which builder the caller picks.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import android.text.TextUtils
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.google.gson.annotations.SerializedName
import app.util5.timeAgo

data class PostContent(
    @SerializedName("news_id")     val newsId: Long,
    @SerializedName("title")            val title: String = "",
    @SerializedName("publish_time")  val publishTime: Long,
    @SerializedName("content")          var content: String,
    @SerializedName("type")          val type: Int,
    @SerializedName("content_total_length")        val contentTotalLength: Int,
    @SerializedName("user_id")       val userId: Long,
    @SerializedName("author")           var author: String,
    @SerializedName("head_url")         val headUrl: String,
    @SerializedName("like_count")       var likeCount: Int,
    @SerializedName("share_count")      var shareCount: Int,
    @SerializedName("comment_count")    var commentCount: Int,
    @SerializedName("area1")            val area1: String,
    @SerializedName("area2")            val area2: String,
    @SerializedName("area3")            val area3: String,
    @SerializedName("city_id")          val cityId: String,
    @SerializedName("subject_id_list")  val subjectIdList: List<SubjectResp>,
    @SerializedName("img_list")         val imgList: List<PostContentImage>,
    @SerializedName("status")        val status : Int,
    @SerializedName("quote_id")         val quoteId: String,
    @SerializedName("quote_type")       val quoteType: Int,
    @SerializedName("quote_data")       val quoteData: QuoteData,
    @SerializedName("angry_count")             var angryCount: Int = 0,
    @SerializedName("interested_count")        var interestedCount: Int = 0,
    @SerializedName("not_interested_count")    var notInterestedCount: Int = 0,
    @SerializedName("surprised_count")         var surprisedCount: Int = 0,
    @SerializedName("reason")      val reason: Int,
){
    // Builds an instance with empty strings, empty lists, zero counts and a fresh QuoteData;
    // quoteType is -1, unlike the other zeroed ints.
    constructor() : this(
        0, "",0,"",0,
        0,0,"","",0,
        0,0,"","","",
        "", arrayListOf(), arrayListOf(), 0, "",
        -1, QuoteData(),0,0,0,0,0
    )

    // Null counts as changed; otherwise only rising like, share or comment counts, or any status
    // change, count, so likes going from 5 to 4 with the same status return false, and reaction
    // counts or edited content are ignored.
    fun contentChange(old : PostContent?) : Boolean {
        if (old == null) {
            return true
        }
        return likeCount > old.likeCount
                || shareCount  > old.shareCount
                || commentCount >old.commentCount
                || status != old.status
    }

    fun hasUserName() = !TextUtils.isEmpty(author)

    fun getPublish(context: Context): String = publishTime.timeAgo(context)

    fun getShowTitle() = if(TextUtils.isEmpty(title)) content else title

    // Falls back from area3 to area2 to area1, so area3 "" and area2 "X" give "X"; all empty gives
    // "".
    fun getDisplayArea() : String {
        var area = area3
        if (area.isEmpty()) {
            area = area2
            if (area.isEmpty()) {
                area = area1
            }
        }
        return area
    }

    // Shares and comments are excluded, so 2 likes and 1 angry give 3 whatever the other counts
    // are.
    fun getInteractCount(): Int {
        return likeCount + angryCount + surprisedCount + interestedCount + notInterestedCount
    }

    // The hasUserName check keeps subSequence(0, 1) off an empty author, which would throw.
    fun getNameAsAvatar() : String {
        return if (hasUserName()) {
            author.subSequence(0, 1).toString()
        } else ""
    }

    // Any status other than 1 blocks sharing.
    fun postCanShare(): Boolean {
        return this.status == 1
    }

    fun quoteNews(): News {
        val news = News()
        // A quoteId that does not parse as a Long gives newsId 0 instead of throwing.
        news.newsId = try { quoteId.toLong() } catch (e:Throwable) {0L}
        news.title = this.quoteData.title
        news.orgImgUrl = this.quoteData.orgImgUrl
        news.objType = ObjTypeEnum.New.type
        news.imgUrl = this.quoteData.imgUrl
        news.mediaName = this.quoteData.author
        news.mediaIconUrl = this.quoteData.authorIcon
        news.linkUrl = this.quoteData.linkUrl
        news.copyrighted = this.quoteData.copyrighted
        news.aiNewsFlag = this.quoteData.aiNewsFlag
        // Quote type 3 is a video, 4 is audio
        when(this.quoteData.type) {
            3 -> news.videoId = "https://fake.video"
            4 -> news.voiceId = "https://fake.voice"
        }
        return news
    }

    fun quoteVideo(): News {
        val news = News()
        news.newsId = try { quoteId.toLong() } catch (e:Throwable) {0L}
        news.title = this.quoteData.title
        news.objType = ObjTypeEnum.Video.type
        news.orgImgUrl = this.quoteData.orgImgUrl
        news.imgUrl = this.quoteData.imgUrl
        news.mediaName = this.quoteData.author
        news.mediaIconUrl = this.quoteData.authorIcon
        return news
    }
}
